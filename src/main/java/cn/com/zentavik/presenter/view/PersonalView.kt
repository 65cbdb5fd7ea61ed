/*
 * Three replies, each in BaseResp: logout as LogoutInfo, devices as DeviceListInfo, the type
 * InternetFragmentView.getDeviceList also takes, and storage as Storage_SpaceBean.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.DeviceListInfo
import cn.com.zentavik.bean.info.LogoutInfo
import cn.com.zentavik.bean.info.Storage_SpaceBean

/**
 * Personal centre.
 */
interface PersonalView : BaseView {
    fun onLogout(baseResp: BaseResp<LogoutInfo>)
    fun onGetDeviceList(baseResp: BaseResp<DeviceListInfo>)
    fun onGetStorage(baseResp: BaseResp<Storage_SpaceBean>)
}
