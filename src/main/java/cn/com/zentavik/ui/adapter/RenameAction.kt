package cn.com.zentavik.ui.adapter

import cn.com.zentavik.R
import cn.com.zentavik.bean.info.DisplayFileInfo
import cn.ljp.swipemenu.SwipeMenuLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Rename tap of a file row: like delete, the menu is closed and reported first, then the owner
 * is asked to rename the file.
 */
fun renameAction(holder: BaseViewHolder, item: DisplayFileInfo, adapter: FileListAdapter): () -> Unit = {
    holder.getView<SwipeMenuLayout>(R.id.swipeMenuLayout).quickCloseMenu()
    item.openMenu = false
    adapter.mView.onOpenMenu(item)
    adapter.mView.rename(item.name)
}
