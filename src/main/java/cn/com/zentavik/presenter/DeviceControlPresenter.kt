package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.presenter.view.DeviceControlView

/**
 * Presenter of DeviceControlActivity; the screen does its own work, so this only holds the view.
 */
class DeviceControlPresenter : BasePresenter<DeviceControlView>() {
    // Called by name from the activity, which cannot call the mView setter that way.
    fun setMView(v: DeviceControlView) {
        mView = v
    }
}
