/*
 * onGetShopGroup receives GetVideoShopGroupInfo, and getHaveMaterial receives MyMaterialInfo, the
 * same reply type that MyMaterialView's getHaveMaterial takes.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.GetVideoShopGroupInfo
import cn.com.zentavik.bean.info.MyMaterialInfo

/**
 * Shop groups and the materials already owned.
 */
interface MaterialMallView : BaseView {
    fun onGetShopGroup(baseResp: BaseResp<GetVideoShopGroupInfo>)
    fun getHaveMaterial(baseResp: BaseResp<MyMaterialInfo>)
}
