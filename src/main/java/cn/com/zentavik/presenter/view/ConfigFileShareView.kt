package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView

/**
 * Config file share screen; only the loading callbacks.
 */
interface ConfigFileShareView : BaseView
