/*
 * Six callbacks, each given a BaseResp: two deliver lists (GroupInfo, DeviceListInfo), one a power
 * change, and three the group add, rename and delete replies.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.AddGroupInfo
import cn.com.zentavik.bean.info.ControlPowerInfo
import cn.com.zentavik.bean.info.DeviceListInfo
import cn.com.zentavik.bean.info.GroupInfo
import cn.com.zentavik.bean.info.GroupList

/**
 * Cloud tab: groups and devices.
 */
interface InternetFragmentView : BaseView {
    fun getGroupList(baseResp: BaseResp<GroupInfo>)
    fun getDeviceList(baseResp: BaseResp<DeviceListInfo>)
    /**
     * deviceId and devicePower travel beside the reply, so the screen can tell which device and
     * power state the request was for.
     */
    fun onControlPower(baseResp: BaseResp<ControlPowerInfo>, deviceId: String, devicePower: String)
    fun onAddGroup(baseResp: BaseResp<AddGroupInfo>)
    fun onRenameGroup(baseResp: BaseResp<GroupList>)
    fun onDeleteGroup(baseResp: BaseResp<GroupList>)
}
