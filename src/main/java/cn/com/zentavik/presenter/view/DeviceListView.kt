/*
 * View contract for the cloud device list. It receives three BaseResp replies: the device list,
 * the group list, and the result of adding devices to a mission.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.DeviceListInfo
import cn.com.zentavik.bean.info.GroupInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo

/**
 * Cloud device list for a mission or group.
 */
interface DeviceListView : BaseView {
    fun onGetDeviceList(baseResp: BaseResp<DeviceListInfo>)
    fun getGroupList(baseResp: BaseResp<GroupInfo>)
    fun addDeviceToMission(baseResp: BaseResp<ResponseCommonInfo>)
}
