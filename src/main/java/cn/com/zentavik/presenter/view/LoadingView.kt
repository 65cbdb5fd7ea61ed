/*
 * One callback, delivering LoadImgInfo wrapped in BaseResp; the rest comes from BaseView.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.LoadImgInfo

/**
 * Splash screen.
 */
interface LoadingView : BaseView {
    fun onLoadImg(baseResp: BaseResp<LoadImgInfo>)
}
