package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.BuyVideoResultInfo
import cn.com.zentavik.bean.info.MaterialMallInfo
import cn.com.zentavik.bean.info.MaterialMallShowInfo

/**
 * One shop group page; showVideo and buyVideo come from the list.
 */
interface MaterialMallFragmentView : BaseView {
    fun getListOfGroup(baseResp: BaseResp<MaterialMallInfo>)
    fun buyVideoResult(baseResp: BaseResp<BuyVideoResultInfo>)
    fun showVideo(item: MaterialMallShowInfo)
    fun buyVideo(item: MaterialMallShowInfo)
}
