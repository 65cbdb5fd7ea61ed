package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseView

/**
 * Device file list screen; its list callbacks are in DisplayControlView; only the loading callbacks.
 */
interface UpdatePlayFileToDeviceView : BaseView
