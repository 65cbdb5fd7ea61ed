package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView

/**
 * LAN tab; its list callbacks are in LocalControlView; only the loading callbacks.
 */
interface LanView : BaseView
