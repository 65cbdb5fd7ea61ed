package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView

/**
 * 3D effect screen; only the loading callbacks.
 */
interface ShowThirdDView : BaseView
