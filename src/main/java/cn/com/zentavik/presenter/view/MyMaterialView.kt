/*
 * Mixes two kinds of callback: getHaveMaterial and updateMaterialVideo deliver replies in
 * BaseResp, while the rest are row actions taking a MyMaterialInfo.AaDataBean.
 */
package cn.com.zentavik.presenter.view

import android.widget.TextView
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.MyMaterialInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo

/**
 * Owned materials; showVideo, addLocal and addCloud come from the list.
 */
interface MyMaterialView : BaseView {
    fun getHaveMaterial(baseResp: BaseResp<MyMaterialInfo>)
    fun updateMaterialVideo(baseResp: BaseResp<ResponseCommonInfo>)
    fun showVideo(item: MyMaterialInfo.AaDataBean)
    /**
     * addLocal and addCloud are handed the row's TextView along with its item.
     */
    fun addLocal(item: MyMaterialInfo.AaDataBean, textView: TextView)
    fun addCloud(item: MyMaterialInfo.AaDataBean, textView: TextView)
}
