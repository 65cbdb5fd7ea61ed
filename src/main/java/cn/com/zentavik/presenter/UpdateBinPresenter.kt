package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.presenter.view.UpdateBinView

/**
 * Presenter of UpdateBinActivity; the screen does its own work, so this only holds the view.
 */
class UpdateBinPresenter : BasePresenter<UpdateBinView>()
