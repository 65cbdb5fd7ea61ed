/*
 * Binds each LocalVideoDetailInfo and forwards every user action to the VideoPjListDetailView,
 * keeping no state of its own. Listeners are set again on each bind, so a recycled row always
 * reports the item it currently shows.
 */
package cn.com.zentavik.ui.adapter

import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import cn.com.zentavik.R
import cn.com.zentavik.bean.info.LocalVideoDetailInfo
import cn.com.zentavik.ext.getCoilVideoImageLoader
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.presenter.view.VideoPjListDetailView
import cn.ljp.swipemenu.SwipeMenuLayout
import coil.request.ImageRequest
import coil.request.videoFrameMillis
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Files of one splicing folder: a check box for the send selection, a video thumbnail that plays
 * the file, and the name. Rename and delete sit in the swipe menu.
 */
class VideoPjListDetailAdapter(val mView: VideoPjListDetailView) :
    BaseQuickAdapter<LocalVideoDetailInfo, BaseViewHolder>(R.layout.adapter_video_pj_list_detail, null) {
    override fun convert(holder: BaseViewHolder, item: LocalVideoDetailInfo) {
        // Checked state comes from item.isSelect; a tap reports the box's new state to the view,
        // and nothing here writes it back into the item.
        holder.getView<CheckBox>(R.id.cb).isChecked = item.isSelect
        holder.getView<CheckBox>(R.id.cb).setOnClickListener {
            mView.checkFile(item, holder.getView<CheckBox>(R.id.cb).isChecked)
        }
        val ivVideo = holder.getView<ImageView>(R.id.ivVideo)
        // The thumbnail is the frame at 2000 ms of the file, with the placeholder shown until it
        // loads.
        getCoilVideoImageLoader().enqueue(
            ImageRequest.Builder(ivVideo.context)
                .data(item.file)
                .target(ivVideo)
                .videoFrameMillis(2000L)
                .placeholder(R.drawable.main_picture)
                .build()
        )
        ivVideo.onClick {
            // Only names ending in .mp4, in any letter case, are passed with their path; any other
            // file sends an empty path.
            mView.showVideo(if (item.file.name.lowercase().endsWith(".mp4")) item.file.path else "")
        }
        holder.setText(R.id.tvName, item.file.name)
        holder.getView<Button>(R.id.btnRename).setOnClickListener {
            holder.getView<SwipeMenuLayout>(R.id.swipeMenuLayout).quickCloseMenu()
            mView.renameFile(item)
        }
        holder.getView<Button>(R.id.btnDelete).setOnClickListener {
            holder.getView<SwipeMenuLayout>(R.id.swipeMenuLayout).quickCloseMenu()
            mView.deleteFile(item)
        }
    }
}
