package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.presenter.view.LanView

/**
 * Presenter of LocalFragment; the screen does its own work, so this only holds the view.
 */
class LanPresenter : BasePresenter<LanView>()
