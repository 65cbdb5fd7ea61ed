package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView

/**
 * Device model list screen; only the loading callbacks.
 */
interface DeviceModelListView : BaseView
