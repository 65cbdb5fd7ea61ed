package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.presenter.view.VideoPjListDetailView

/**
 * Presenter of LocalVideoPjListDetailActivity; the screen does its own work, so this only holds the view.
 */
class VideoPjListDetailPresenter : BasePresenter<VideoPjListDetailView>()
