/*
 * Not a BaseView: each action receives the LocalNetDeviceInfo of its row; choose and power also
 * carry a Boolean state.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.bean.info.LocalNetDeviceInfo

/**
 * Row actions of the LAN device list.
 */
interface LocalControlView {
    fun onItemChoose(item: LocalNetDeviceInfo, check: Boolean)
    fun onItemGoUpdateFile(item: LocalNetDeviceInfo)
    fun onItemGoFileList(item: LocalNetDeviceInfo)
    fun onItemFormatSD(item: LocalNetDeviceInfo)
    fun onItemPower(item: LocalNetDeviceInfo, power: Boolean)
}
