package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView

/**
 * Video crop screen; only the loading callbacks.
 */
interface VideoEditView : BaseView
