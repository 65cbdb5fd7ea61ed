/*
 * Binds each LocalPlayInfo row: checkbox state, a Coil video-frame thumbnail, name, size, and a
 * duration line for .mp4 files. Row actions (check, delete, rename, tap thumbnail) go to
 * LocalPlayView, which decides what happens. The adapter itself never changes an item.
 */
package cn.com.zentavik.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import cn.com.zentavik.R
import cn.com.zentavik.bean.info.LocalPlayInfo
import cn.com.zentavik.ext.getCoilVideoImageLoader
import cn.com.zentavik.ext.getVideoPlayTime
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.view.LocalPlayView
import cn.ljp.swipemenu.SwipeMenuLayout
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.videoFrameMillis
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LocalPlayListAdapter(view: LocalPlayView) :
    BaseQuickAdapter<LocalPlayInfo, BaseViewHolder>(R.layout.adapter_local_play_list, null) {
    /**
     * Receives every row action; the adapter only forwards the item.
     */
    val mView: LocalPlayView = view

    override fun convert(holder: BaseViewHolder, item: LocalPlayInfo) {
        // Set from the item on each bind because holders are reused; without it a recycled row
        // would keep the previous row's check.
        holder.getView<CheckBox>(R.id.cb).isChecked = item.isCheck

        holder.getView<CheckBox>(R.id.cb).setOnClickListener {
            // The click has already toggled the box, so its new state is what gets passed.
            mView.checkFile(item, holder.getView<CheckBox>(R.id.cb).isChecked)
        }

        // Only the exact endings "mp4" and "MP4" show the play icon, so a mixed-case ending such
        // as "Mp4" leaves it hidden.
        holder.getView<View>(R.id.ivPlay).setVisable(item.file.path.endsWith("mp4") || item.file.path.endsWith("MP4"))
        holder.getView<ImageView>(R.id.ivPlay).setColorFilter(Color.WHITE)

        // Thumbnail taken from the video frame at 2 seconds
        val siv = holder.getView<ImageView>(R.id.siv)
        val imageLoader: ImageLoader = getCoilVideoImageLoader()
        imageLoader.enqueue(
            ImageRequest.Builder(siv.context)
                .data(item.file)
                .target(siv)
                .videoFrameMillis(2000L)
                .placeholder(R.drawable.main_picture)
                .transformations(RoundedCornersTransformation(10F))
                .build()
        )

        holder.setText(R.id.tvName, item.file.name)
        holder.setText(
            R.id.tvSize,
            context.getString(R.string.size) + "：" + String.format(
                "%.1f",
                item.file.length() / 1024.0f / 1024.0f
            ) + "M"
        )

        // Lowercasing here matches any case of ".mp4", unlike the play-icon check.
        if (item.file.name.lowercase().endsWith(".mp4")) {
            holder.getView<View>(R.id.tvTime).setVisable(true)
            holder.setText(
                R.id.tvTime,
                context.getString(R.string.video_time_size) + "：" + item.file.path.getVideoPlayTime()
                    .toInt() / 1000 + "s"
            )
        } else {
            // Hidden explicitly so a recycled row does not keep another file's duration.
            holder.getView<View>(R.id.tvTime).setVisable(false)
        }

        holder.getView<Button>(R.id.btnDelete).setOnClickListener {
            // The swipe menu is closed before the callback so the row is back in its normal state.
            holder.getView<SwipeMenuLayout>(R.id.swipeMenuLayout).quickCloseMenu()
            mView.deleteFile(item)
        }

        holder.getView<Button>(R.id.btnRename).setOnClickListener {
            holder.getView<SwipeMenuLayout>(R.id.swipeMenuLayout).quickCloseMenu()
            mView.renameFile(item)
        }

        holder.getView<View>(R.id.siv).onClick {
            if (item.file.path.endsWith("mp4") || item.file.path.endsWith("MP4")) {
                mView.showVideo(item.file.path)
            } else {
                // Files that are not mp4 still notify the view, with an empty path.
                mView.showVideo("")
            }
        }
    }
}
