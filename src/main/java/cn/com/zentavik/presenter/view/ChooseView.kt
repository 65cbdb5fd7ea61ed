package cn.com.zentavik.presenter.view

import cn.com.zentavik.bean.info.DeviceListInfo

/**
 * Row actions of a cloud device list.
 */
interface ChooseView {
    fun onItemChoose(item: DeviceListInfo.AaDataBean, check: Boolean)
    fun onItemControl(item: DeviceListInfo.AaDataBean, power: Boolean)
    fun onDelete(item: DeviceListInfo.AaDataBean)
}
