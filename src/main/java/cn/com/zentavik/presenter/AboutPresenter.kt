package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.presenter.view.AboutView

/**
 * Presenter of AboutActivity; the screen does its own work, so this only holds the view.
 */
class AboutPresenter : BasePresenter<AboutView>()
