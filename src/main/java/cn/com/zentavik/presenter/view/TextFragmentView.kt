package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView

/**
 * Text page; only the loading callbacks.
 */
interface TextFragmentView : BaseView
