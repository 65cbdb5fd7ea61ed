package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView

/**
 * Camera screen; only the loading callbacks.
 */
interface CameraNewView : BaseView
