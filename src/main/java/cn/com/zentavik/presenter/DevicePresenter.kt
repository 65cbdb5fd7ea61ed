package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.presenter.view.DeviceView
import cn.com.zentavik.ui.activity.AngleCalibrationActivity
import cn.com.zentavik.ui.activity.DeviceActivity
import org.jetbrains.anko.startActivity

/**
 * Presenter of DeviceActivity.
 */
class DevicePresenter : BasePresenter<DeviceView>() {

    /**
     * Opens angle calibration for the devices at ip (comma-joined), as AngleCalibrationHandler does.
     */
    fun openAngleCalibration(ip: String) {
        val activity = mView as DeviceActivity
        activity.startActivity<AngleCalibrationActivity>(
            "hardVersion" to activity.hardVersion,
            "ip" to ip, "name" to activity.name
        )
    }
}
