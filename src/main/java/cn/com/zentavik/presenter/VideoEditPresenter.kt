package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.presenter.view.VideoEditView

/**
 * Presenter of VideoEditActivity; the screen does its own work, so this only holds the view.
 */
class VideoEditPresenter : BasePresenter<VideoEditView>() {
    // Called by name from the activity, which cannot call the mView setter that way.
    fun setMView(v: VideoEditView) {
        mView = v
    }
}
