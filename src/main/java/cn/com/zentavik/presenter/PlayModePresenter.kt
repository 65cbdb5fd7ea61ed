package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.presenter.view.PlayModeView

/**
 * Presenter of PlayModeActivity; the screen does its own work, so this only holds the view.
 */
class PlayModePresenter : BasePresenter<PlayModeView>()
