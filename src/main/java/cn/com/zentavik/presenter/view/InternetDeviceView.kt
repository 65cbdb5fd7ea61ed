/*
 * Callbacks through which network requests about one device report back to its screen, each with
 * the server reply wrapped in `BaseResp`. Group updates also pass the `groupId` that was sent, and
 * renames pass the new device name, next to the reply. The screen can then apply the change
 * without reading it back out of the reply.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.BluePowerInfo
import cn.com.zentavik.bean.info.ControlPowerInfo
import cn.com.zentavik.bean.info.FormatInfo
import cn.com.zentavik.bean.info.GroupList
import cn.com.zentavik.bean.info.ResponseCommonInfo

interface InternetDeviceView : BaseView {
    /**
     * 获取设备电量功率等信息
     * @param baseResp
     */
    fun onGetValue(baseResp: BaseResp<BluePowerInfo>)

    /**
     * 设置设备值，如播放模式等
     * @param baseResp
     */
    fun onSetValue(baseResp: BaseResp<ResponseCommonInfo>)

    /**
     * `groupId` is the group named in the request, passed back so the view knows which group the
     * `GroupList` reply concerns.
     */
    fun onUpdateGroupInfo(baseResp: BaseResp<GroupList>,groupId: String)

    fun onControlPower(baseResp: BaseResp<ControlPowerInfo>)

    fun onFormatInfo(baseResp: BaseResp<FormatInfo>)

    fun onUpdateDevice(baseResp: BaseResp<ResponseCommonInfo>)
    /**
     * 解除绑定
     */
    fun onUnbindDevice(baseResp: BaseResp<ResponseCommonInfo>)
    /**
     * 更新设备名
     */
    fun onUpdateDeviceName(baseResp: BaseResp<ResponseCommonInfo>,deviceNewName: String)

}
