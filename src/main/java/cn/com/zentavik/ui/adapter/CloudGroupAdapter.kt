/*
 * Binds cloud group rows, showing each group's name and count and a checkbox taken from isSelect.
 * Checkbox, delete, rename and row taps are each passed to the InternetPlayFileView with the item.
 * Delete and rename close the swipe menu before calling back.
 */
package cn.com.zentavik.ui.adapter

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import cn.com.zentavik.R
import cn.com.zentavik.bean.info.CloudGroupInfo
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.presenter.view.InternetPlayFileView
import cn.ljp.swipemenu.SwipeMenuLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CloudGroupAdapter(val mView: InternetPlayFileView) :
        BaseQuickAdapter<CloudGroupInfo.AaDataBean, BaseViewHolder>(R.layout.adapter_cloud_group) {

    override fun convert(holder: BaseViewHolder, item: CloudGroupInfo.AaDataBean) {
        holder.getView<TextView>(com.zxb.yf.Z3.R.id.tvName).text = item.groupName
        holder.getView<TextView>(R.id.tvCount).text = item.number

        // The checkbox is set from the item on each bind, so a reused row shows this group's
        // state.
        holder.getView<CheckBox>(R.id.cb).isChecked=item.isSelect

        holder.getView<View>(R.id.cb).onClick {
            // The checkbox state is read after the click, and that state is passed to checkGroup.
            // This adapter does not itself write it back to item.isSelect.
            mView.checkGroup(item,holder.getView<CheckBox>(R.id.cb).isChecked)
        }

        holder.getView<Button>(R.id.btnDelete).apply{
            setOnClickListener {
                // The menu is closed first, so the row is not left swiped open after the callback.
                holder.getView<SwipeMenuLayout>(R.id.swipeMenuLayout).quickCloseMenu()
                mView.deleteGroup(item)
            }
        }

        holder.getView<Button>(R.id.btnRename).apply {
            setOnClickListener {
                holder.getView<SwipeMenuLayout>(R.id.swipeMenuLayout).quickCloseMenu()
                mView.renameGroup(item)
            }
        }

        holder.getView<View>(R.id.rlContent).onClick {
            mView.clickGroupItem(item)
        }
    }
}
