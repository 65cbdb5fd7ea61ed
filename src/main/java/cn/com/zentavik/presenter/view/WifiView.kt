package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView

/**
 * Device Wi-Fi screen; only the loading callbacks.
 */
interface WifiView : BaseView
