package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView

/**
 * LAN device settings screen; only the loading callbacks.
 */
interface DeviceSettingView : BaseView
