package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.presenter.view.DeviceModelListView

/**
 * Presenter of DeviceModelListActivity; the screen does its own work, so this only holds the view.
 */
class DeviceModelListPresenter : BasePresenter<DeviceModelListView>()
