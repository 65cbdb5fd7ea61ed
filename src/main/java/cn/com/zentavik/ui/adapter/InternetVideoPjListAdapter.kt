/*
 * Fills each row of a group list with the group's name and count, and passes every user action to
 * the InternetVideoPjListView given to the constructor. The send button and a tap on the row's
 * content area act on the group directly. The rename and delete buttons in the swipe menu first
 * close that menu, then hand the group to the view.
 */
package cn.com.zentavik.ui.adapter

import android.view.View
import android.widget.Button
import android.widget.TextView

import cn.com.zentavik.R
import cn.com.zentavik.bean.info.InternetGroupInfo
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.presenter.view.InternetVideoPjListView
import cn.ljp.swipemenu.SwipeMenuLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class InternetVideoPjListAdapter(val mView: InternetVideoPjListView) : BaseQuickAdapter<InternetGroupInfo.AaDataBean, BaseViewHolder>(R.layout.adapter_internet_video_pj_list, null) {
    override fun convert(helper: BaseViewHolder, item: InternetGroupInfo.AaDataBean) {
        helper.getView<TextView>(R.id.tvName).text = item.groupName
        // count is put straight into the TextView with no label or formatting.
        helper.getView<TextView>(R.id.tvCount).text = item.count
        helper.getView<View>(R.id.btSend).onClick { mView.onSendGroupFile(item) }
        helper.getView<Button>(R.id.btnRename).setOnClickListener {
            // Closing the menu before the callback keeps the row from staying swiped open while
            // rename runs.
            helper.getView<SwipeMenuLayout>(R.id.swipeMenuLayout).quickCloseMenu()
            mView.renameGroup(item)
        }
        // Only rlContent counts as a row tap, so the send button and the menu buttons keep their
        // own actions.
        helper.getView<View>(R.id.rlContent).onClick { mView.clickGroupItem(item) }
        helper.getView<Button>(R.id.btnDelete).setOnClickListener {
            helper.getView<SwipeMenuLayout>(R.id.swipeMenuLayout).quickCloseMenu()
            mView.deleteGroup(item)
        }
    }
}
