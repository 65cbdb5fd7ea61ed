package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView

/**
 * LAN device control screen; only the loading callbacks.
 */
interface DeviceControlView : BaseView
