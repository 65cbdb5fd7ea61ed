/*
 * Three callbacks, one per reading, each handed a BaseResp typed by its own info class; a screen
 * implementing this also gets the BaseView callbacks.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.AngleInfo
import cn.com.zentavik.bean.info.LightInfo
import cn.com.zentavik.bean.info.VoiceInfo

/**
 * Angle, volume and brightness of a cloud device.
 */
interface InternetControlView : BaseView {
    fun onGetAngleValue(baseResp: BaseResp<AngleInfo>)
    fun onGetVoiceValue(baseResp: BaseResp<VoiceInfo>)
    fun onGetLightValue(baseResp: BaseResp<LightInfo>)
}
