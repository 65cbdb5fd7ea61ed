/*
 * One callback: the teaching video reply arrives as VideoTeachInfo wrapped in a BaseResp.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.VideoTeachInfo

/**
 * Teaching video address.
 */
interface VideoTeachView : BaseView {
    fun onVideoTeachResult(baseResp: BaseResp<VideoTeachInfo>)
}
