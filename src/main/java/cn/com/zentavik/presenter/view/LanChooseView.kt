package cn.com.zentavik.presenter.view

import cn.com.zentavik.bean.info.LocalNetDeviceInfo

/**
 * Row choice of a LAN device list.
 */
interface LanChooseView {
    fun onItemChoose(item: LocalNetDeviceInfo, check: Boolean)
}
