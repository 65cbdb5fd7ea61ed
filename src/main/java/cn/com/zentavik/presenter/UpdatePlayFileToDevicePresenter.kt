package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.presenter.view.UpdatePlayFileToDeviceView

/**
 * Presenter of LocalPlayListActivity; the screen does its own work, so this only holds the view.
 */
class UpdatePlayFileToDevicePresenter : BasePresenter<UpdatePlayFileToDeviceView>()
