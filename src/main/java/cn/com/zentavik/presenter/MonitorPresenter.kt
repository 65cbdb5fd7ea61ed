package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.presenter.view.MonitorView

/**
 * Presenter of MonitorActivity; the screen does its own work, so this only holds the view.
 */
class MonitorPresenter : BasePresenter<MonitorView>()
