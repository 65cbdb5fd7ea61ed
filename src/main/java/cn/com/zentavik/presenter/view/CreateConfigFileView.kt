package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView

/**
 * Config file creation screen; only the loading callbacks.
 */
interface CreateConfigFileView : BaseView
