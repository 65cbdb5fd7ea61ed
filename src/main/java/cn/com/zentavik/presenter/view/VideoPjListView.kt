/*
 * Each action receives the LocalVideoPjListInfo of its group row; extending BaseView, the screen
 * also gets the loading callbacks.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.LocalVideoPjListInfo

/**
 * Local splicing groups.
 */
interface VideoPjListView : BaseView {
    fun onItemSend(item: LocalVideoPjListInfo)
    fun onClickItem(item: LocalVideoPjListInfo)
    fun renameGroup(item: LocalVideoPjListInfo)
    fun deleteGroup(item: LocalVideoPjListInfo)
}
