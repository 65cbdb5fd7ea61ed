package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.presenter.view.DeviceSettingView

/**
 * Presenter of DeviceSettingActivity; the screen does its own work, so this only holds the view.
 */
class DeviceSettingPresenter : BasePresenter<DeviceSettingView>()
