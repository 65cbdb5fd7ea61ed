package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.presenter.view.TextFragmentView

/**
 * Presenter of TextFragment; the screen does its own work, so this only holds the view.
 */
class TextFragmentPresenter : BasePresenter<TextFragmentView>()
