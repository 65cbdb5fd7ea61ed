/*
 * onGetPlayMode receives the mode read from the device as InternetPlayModeInfo; onSetPlayMode gets
 * only ResponseCommonInfo, the common reply type.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.InternetPlayModeInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo

/**
 * Play mode of a cloud device.
 */
interface InternetPlayModeView : BaseView {
    fun onGetPlayMode(baseResp: BaseResp<InternetPlayModeInfo>)
    fun onSetPlayMode(baseResp: BaseResp<ResponseCommonInfo>)
}
