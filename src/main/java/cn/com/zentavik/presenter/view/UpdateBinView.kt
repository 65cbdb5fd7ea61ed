package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView

/**
 * Firmware download screen; only the loading callbacks.
 */
interface UpdateBinView : BaseView
