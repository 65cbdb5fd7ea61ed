/*
 * getMissionList receives the missions as MissionBean, while deleteMission gets only
 * ResponseCommonInfo, the reply type other screens' delete callbacks also use.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.MissionBean
import cn.com.zentavik.bean.info.ResponseCommonInfo

/**
 * Mission list.
 */
interface MissionView : BaseView {
    fun getMissionList(baseResp: BaseResp<MissionBean>)
    fun deleteMission(baseResp: BaseResp<ResponseCommonInfo>)
}
