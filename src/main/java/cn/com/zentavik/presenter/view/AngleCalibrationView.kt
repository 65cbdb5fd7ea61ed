package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView

/**
 * Angle calibration screen; only the loading callbacks.
 */
interface AngleCalibrationView : BaseView
