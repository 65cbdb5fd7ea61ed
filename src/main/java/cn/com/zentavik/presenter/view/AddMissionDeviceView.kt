/*
 * View contract for a mission's device screen. One callback receives the cloud device list and the
 * other the reply to adding devices to a mission, each wrapped in BaseResp.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.DeviceListInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo

/**
 * Devices of a mission.
 */
interface AddMissionDeviceView : BaseView {
    fun getDeviceList(baseResp: BaseResp<DeviceListInfo>)
    fun addDeviceToMission(baseResp: BaseResp<ResponseCommonInfo>)
}
