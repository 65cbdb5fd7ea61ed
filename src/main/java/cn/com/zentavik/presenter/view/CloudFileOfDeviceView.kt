package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView

/**
 * Cloud files of a device; only the loading callbacks.
 */
interface CloudFileOfDeviceView : BaseView
