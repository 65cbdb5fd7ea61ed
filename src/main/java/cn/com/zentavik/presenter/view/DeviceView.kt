package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView

/**
 * LAN device panel; only the loading callbacks.
 */
interface DeviceView : BaseView
