package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView

/**
 * Language screen; only the loading callbacks.
 */
interface SetLanguageView : BaseView
