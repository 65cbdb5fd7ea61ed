package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.presenter.view.LocalPlayListView

/**
 * Presenter of LocalUpdateFileActivity; the screen does its own work, so this only holds the view.
 */
class LocalPlayListPresenter : BasePresenter<LocalPlayListView>()
