/*
 * View contract with a single callback, which receives the reply to an add-mission request as a
 * BaseResp carrying AddJobInfo.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.AddJobInfo

/**
 * Add or edit a mission.
 */
interface AddMissionView : BaseView {
    fun addMission(baseResp: BaseResp<AddJobInfo>)
}
