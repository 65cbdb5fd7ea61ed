package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.presenter.view.ConfigFileShareView

/**
 * Presenter of ConfigFileShareActivity; the screen does its own work, so this only holds the view.
 */
class ConfigFileSharePresenter : BasePresenter<ConfigFileShareView>() {
    // Called by name from the activity, which cannot call the mView setter that way.
    fun setMView(v: ConfigFileShareView) {
        mView = v
    }
}
