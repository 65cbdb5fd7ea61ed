package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView

/**
 * About screen; only the loading callbacks.
 */
interface AboutView : BaseView
