package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.presenter.view.AngleCalibrationView

/**
 * Presenter of AngleCalibrationActivity; the screen does its own work, so this only holds the view.
 */
class AngleCalibrationPresenter : BasePresenter<AngleCalibrationView>()
