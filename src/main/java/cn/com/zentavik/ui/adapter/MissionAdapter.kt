/*
 * Binds MissionBean.AoDataBean rows to a mission's name, state, job count and start/end fields.
 * The date and time values are split on a space. Watch, add, edit and delete taps each go to a
 * matching ControlMissionView method with the item.
 */
package cn.com.zentavik.ui.adapter

import android.view.View
import cn.com.zentavik.R
import cn.com.zentavik.bean.info.MissionBean
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.presenter.view.ControlMissionView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MissionAdapter(controlMissionView: ControlMissionView) :
    BaseQuickAdapter<MissionBean.AoDataBean, BaseViewHolder>(R.layout.adapter_mission,  null) {
    val mView: ControlMissionView = controlMissionView

    override fun convert(holder: BaseViewHolder, item: MissionBean.AoDataBean) {
        holder.setText(R.id.tvName, item.className)

        // Only "1" and "2" have their own labels; any other status, including an empty one, shows
        // the stale label.
        when (item.status) {
            "1" -> {
                holder.setText(R.id.tvState,
                    context.resources.getString(R.string.mission_open))
            }
            "2" -> {
                holder.setText(R.id.tvState,
                    context.resources.getString(R.string.mission_close))
            }
            else -> {
                holder.setText(R.id.tvState,
                    context.resources.getString(R.string.mission_stale))
            }
        }

        // A null or empty count shows "0", so the view never gets a null text.
        if (item.cronJobCount.isNullOrEmpty()) {
            holder.setText(R.id.tvCount,
                "0")
        } else {
            holder.setText(R.id.tvCount,
                item.cronJobCount)
        }

        // Dates come from startTime and endTime, and times from the effect fields, so each shown
        // field pair mixes two sources.
        val startTimeT: String = item.effectStartTime
        val endTimeT: String = item.effectEndTime
        val startTime: String = item.startTime
        val endTime: String = item.endTime

        // If a value has no space, this field is left empty during this bind.
        holder.setText(R.id.tvStateDate, "")
        // Cleared first because holders are reused; otherwise a value without a space would leave
        // the previous row's text.
        holder.setText(R.id.tvStartTime, "")
        holder.setText(R.id.tvEndDate, "")
        holder.setText(R.id.tvEndTime, "")
        if (startTime.contains(" ")) {
            holder.setText(R.id.tvStateDate,
                startTime.split(" ")[0])
        }

        if (startTimeT.contains(" "))
            holder.setText(R.id.tvStartTime,
                startTimeT.split(" ")[1])

        if (endTime.contains(" ")) {
            holder.setText(R.id.tvEndDate,
                endTime.split(" ")[0])
        }

        if (endTimeT.contains(" ")) {
            holder.setText(R.id.tvEndTime,
                endTimeT.split(" ")[1])
        }

        // Each of these four views sends the same item to its own callback.
        holder.getView<View>(R.id.tvWatch).onClick {
            mView.onWatchMission(item)
        }

        holder.getView<View>(R.id.tvAdd).onClick {
            mView.onAddMission(item)
        }

        holder.getView<View>(R.id.ivEdit).onClick {
            mView.onEditMission(item)
        }

        holder.getView<View>(R.id.btDelete).onClick {
            mView.onDeleteMission(item)
        }
    }
}
