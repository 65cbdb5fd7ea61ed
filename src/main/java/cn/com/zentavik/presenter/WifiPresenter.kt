package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.presenter.view.WifiView

/**
 * Presenter of WifiActivity; the screen does its own work, so this only holds the view.
 */
class WifiPresenter : BasePresenter<WifiView>()
