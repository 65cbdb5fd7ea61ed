package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.presenter.view.VideoPjListView

/**
 * Presenter of LocalVideoPjListActivity; the screen does its own work, so this only holds the view.
 */
class VideoPjListPresenter : BasePresenter<VideoPjListView>()
