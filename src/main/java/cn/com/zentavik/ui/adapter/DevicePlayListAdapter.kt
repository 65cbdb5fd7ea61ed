/*
 * Binds one row per DisplayFileInfo in a device play list. Each row has a swipe-to-reveal delete
 * button, a tappable content area and styling that marks the selected file. Swipe state is written
 * back into item.isOpenMenu and passed to DevicePlayView.onOpenMenu. The file-type icon depends on
 * the selected flag and on whether the name ends in ".mp4".
 */
package cn.com.zentavik.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.com.zentavik.R
import cn.com.zentavik.bean.info.DisplayFileInfo
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.view.DevicePlayView
import cn.ljp.swipemenu.SwipeMenuLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DevicePlayListAdapter(val mView: DevicePlayView) : BaseQuickAdapter<DisplayFileInfo, BaseViewHolder>(R.layout.adapter_device_play_list, null) {
    override fun convert(holder: BaseViewHolder, item: DisplayFileInfo) {
        // Each open or close of the swipe menu stores the reported state on the item and passes
        // the item to onOpenMenu.
        holder.getView<SwipeMenuLayout>(R.id.swipeMenuLayout).setSwipeMenuStateListener {
            item.isOpenMenu = it
            mView.onOpenMenu(item)
        }
        holder.setText(com.zxb.yf.Z3.R.id.tvName,item.name)
        holder.getView<View>(R.id.btnDelete).onClick {
            // The menu is closed and reported as closed before onDelete is called, so the deleted
            // item carries isOpenMenu false.
            holder.getView<SwipeMenuLayout>(R.id.swipeMenuLayout).quickCloseMenu()
            item.isOpenMenu = false
            mView.onOpenMenu(item)
            mView.onDelete(item)
        }
        holder.getView<View>(R.id.llContent).onClick {
            mView.onItemClick(item)
        }

        // Selected rows are orange with the play label shown, and unselected rows are white with
        // it hidden. Both branches set the name colour, the play label and the icon, so a recycled
        // row keeps none of that styling from its previous item.
        if (item.isSelect){
            holder.getView<TextView>(com.zxb.yf.Z3.R.id.tvName).setTextColor(context.resources.getColor(R.color.orange_main))
            holder.getView<View>(R.id.tvPlay).setVisable(true)
            // The suffix test is case-sensitive. "clip.mp4" gets the video icon, while "clip.MP4"
            // or any other name gets the picture icon.
            if (item.name.endsWith(".mp4")){
                holder.getView<ImageView>(R.id.ivType).setImageResource(R.drawable.select_video)
            }else{
                holder.getView<ImageView>(R.id.ivType).setImageResource(R.drawable.select_picture)
            }

        }else{
            holder.getView<TextView>(com.zxb.yf.Z3.R.id.tvName).setTextColor(context.resources.getColor(R.color.white))
            holder.getView<View>(R.id.tvPlay).setVisable(false)
            if (item.name.endsWith(".mp4")){
                holder.getView<ImageView>(R.id.ivType).setImageResource(R.drawable.video_left)
            }else{
                holder.getView<ImageView>(R.id.ivType).setImageResource(R.drawable.picture_left)
            }
        }

    }

}
