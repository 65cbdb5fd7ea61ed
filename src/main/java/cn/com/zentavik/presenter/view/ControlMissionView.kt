/*
 * Callbacks raised by a mission list row. Each of the four passes that row's
 * MissionBean.AoDataBean, so the screen knows which mission to watch, add, edit or delete.
 */
package cn.com.zentavik.presenter.view

import cn.com.zentavik.bean.info.MissionBean

/**
 * Row actions of the mission list.
 */
interface ControlMissionView {
    fun onWatchMission(item: MissionBean.AoDataBean)
    fun onAddMission(item: MissionBean.AoDataBean)
    fun onEditMission(item: MissionBean.AoDataBean)
    fun onDeleteMission(item: MissionBean.AoDataBean)
}
