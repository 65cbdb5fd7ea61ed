package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView

/**
 * LAN play mode screen; only the loading callbacks.
 */
interface PlayModeView : BaseView
