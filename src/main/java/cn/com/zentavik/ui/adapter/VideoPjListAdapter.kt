package cn.com.zentavik.ui.adapter

import android.view.View
import android.widget.Button
import cn.com.zentavik.R
import cn.com.zentavik.bean.info.LocalVideoPjListInfo
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.presenter.view.VideoPjListView
import cn.ljp.swipemenu.SwipeMenuLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One row per local splicing folder with its file count. Rename and delete sit in the swipe menu,
 * tapping the content opens the folder and the send button sends its files.
 */
class VideoPjListAdapter(val mView: VideoPjListView) :
    BaseQuickAdapter<LocalVideoPjListInfo, BaseViewHolder>(R.layout.adapter_video_pj_list, null) {
    override fun convert(holder: BaseViewHolder, item: LocalVideoPjListInfo) {
        holder.setText(R.id.tvName, item.file.name)
        holder.setText(R.id.tvCount, item.count.toString())
        holder.getView<View>(R.id.btSend).onClick { mView.onItemSend(item) }
        holder.getView<View>(R.id.rlContent).onClick { mView.onClickItem(item) }
        holder.getView<Button>(R.id.btnRename).setOnClickListener {
            holder.getView<SwipeMenuLayout>(R.id.swipeMenuLayout).quickCloseMenu()
            mView.renameGroup(item)
        }
        holder.getView<Button>(R.id.btnDelete).setOnClickListener {
            holder.getView<SwipeMenuLayout>(R.id.swipeMenuLayout).quickCloseMenu()
            mView.deleteGroup(item)
        }
    }
}
