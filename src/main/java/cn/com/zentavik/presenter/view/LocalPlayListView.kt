package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView

/**
 * Local file upload screen; its list callbacks are in LocalPlayView; only the loading callbacks.
 */
interface LocalPlayListView : BaseView
