/*
 * Actions a list row raises for one `DisplayFileInfo`: open its menu, select it, or delete it.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.bean.info.DisplayFileInfo

interface DevicePlayView{
    fun onOpenMenu(displayFileInfo:DisplayFileInfo);
    fun onItemClick(name:DisplayFileInfo);
    fun onDelete(name: DisplayFileInfo)

}
