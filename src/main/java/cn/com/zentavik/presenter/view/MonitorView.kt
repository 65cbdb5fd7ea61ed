package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView

/**
 * Monitor screen; only the loading callbacks.
 */
interface MonitorView : BaseView
