/*
 * Row actions for display files, keyed by `DisplayFileInfo`, plus rename and delete, which take
 * only a name string.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.bean.info.DisplayFileInfo

interface DisplayControlView{
    fun onOpenMenu(displayFileInfo:DisplayFileInfo);
    fun onItemClick(displayFileInfo: DisplayFileInfo)
    fun onPlayCount(displayFileInfo: DisplayFileInfo,playCount:String)
    fun rename(name:String)
    fun delete(name:String)
}
