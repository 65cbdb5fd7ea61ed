/*
 * Binds each remote play-file entry to one list row, showing a thumbnail, name, size and duration,
 * and forwarding row actions to the InternetPlayFileView passed in. The checkbox, thumbnail tap
 * and the swipe-menu delete and rename buttons each call one method on that view with the bound
 * item. The adapter keeps no selection state of its own: the checkbox is redrawn from item.isCheck
 * on every bind, so the view must update that flag for a choice to survive recycling.
 */
package cn.com.zentavik.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView

import cn.com.zentavik.R
import cn.com.zentavik.bean.info.GetPlayFileInfo
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.view.InternetPlayFileView
import cn.ljp.swipemenu.SwipeMenuLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class InternetUpdatePlayFileAdapter(val mView: InternetPlayFileView) : BaseQuickAdapter<GetPlayFileInfo.AaDataBean, BaseViewHolder>(R.layout.adapter_internet_update_play_file, null) {
    override fun convert(helper: BaseViewHolder, item: GetPlayFileInfo.AaDataBean) {
        // The thumbnail is the first entry of imgsUrl when that list is non-null and non-empty,
        // otherwise binUrl itself. For example, imgsUrl ["a.jpg","b.jpg"] loads a.jpg, and an
        // empty list loads binUrl.
        val url: String = when {
            item.imgsUrl != null && item.imgsUrl.size>0 -> item.imgsUrl.get(0)
            else -> item.binUrl
        }
        // The play badge appears only when binUrl ends in exactly "mp4" or "MP4".
        setVisable(helper.getView(R.id.ivPlay), item.binUrl.endsWith("mp4") || item.binUrl.endsWith("MP4"))
        helper.getView<ImageView>(R.id.ivPlay).setColorFilter(Color.WHITE)
        Glide.with(context).load(url).placeholder(R.drawable.main_picture).into(helper.getView<ImageView>(R.id.siv))
        helper.setText(R.id.tvName, item.resourcesName)
        helper.getView<CheckBox>(R.id.cb).isChecked = item.isCheck
        // A CheckBox toggles before its click listener runs, so isChecked here is the new state
        // the user just chose.
        helper.getView<CheckBox>(R.id.cb).setOnClickListener { mView.checkFile(item,helper.getView<CheckBox>(R.id.cb).isChecked) }
        helper.getView<View>(R.id.siv).onClick {
            val mUrl: String = item.binUrl
            when {
                // Any file not ending in mp4/MP4 still calls showVideo, but with an empty string.
                mUrl.endsWith("mp4") || mUrl.endsWith("MP4") -> mView.showVideo(mUrl)
                else -> mView.showVideo("")
            }
        }
        helper.getView<Button>(R.id.btnDelete).setOnClickListener {
            // The swipe menu is closed first so the row is not left open when the view acts on the
            // item.
            helper.getView<SwipeMenuLayout>(R.id.swipeMenuLayout).quickCloseMenu()
            mView.deleteFile(item)
        }
        helper.getView<Button>(R.id.btnRename).setOnClickListener {
            helper.getView<SwipeMenuLayout>(R.id.swipeMenuLayout).quickCloseMenu()
            mView.renameFile(item)
        }
        // videoSize is divided by 1024 and shown to one decimal, e.g. 2560 gives "2.5M".
        helper.setText(R.id.tvSize,context.getString(R.string.size)+"："+String.format("%.1f",item.videoSize.toFloat() / 1024)+"M")
        // videoTime is treated as milliseconds; integer division truncates, so 12999 shows as 12s.
        helper.setText(R.id.tvTime,context.getString(R.string.video_time_size)+"："+item.videoTime.toInt()/1000+"s")
    }

}
