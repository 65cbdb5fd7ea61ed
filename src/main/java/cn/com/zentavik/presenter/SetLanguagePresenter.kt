package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.presenter.view.SetLanguageView

/**
 * Presenter of SetLanguageActivity; the screen does its own work, so this only holds the view.
 */
class SetLanguagePresenter : BasePresenter<SetLanguageView>()
