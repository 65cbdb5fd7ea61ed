package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.presenter.view.CreateConfigFileView

/**
 * Presenter of CreateConfigFileActivity; the screen does its own work, so this only holds the view.
 */
class CreateConfigFilePresenter : BasePresenter<CreateConfigFileView>()
