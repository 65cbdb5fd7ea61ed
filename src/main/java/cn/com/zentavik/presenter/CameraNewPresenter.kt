package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.presenter.view.CameraNewView

/**
 * Presenter of CameraNewActivity; the screen does its own work, so this only holds the view.
 */
class CameraNewPresenter : BasePresenter<CameraNewView>()
