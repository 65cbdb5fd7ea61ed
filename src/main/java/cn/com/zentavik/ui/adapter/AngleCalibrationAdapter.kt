package cn.com.zentavik.ui.adapter

import android.view.View
import android.view.ViewGroup
import cn.com.zentavik.R
import cn.com.zentavik.bean.info.AngleCalibrationInfo
import cn.com.zentavik.ext.setVisable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * One square cell per screen in a grid of `line` columns across the screen width. The outer frame
 * marks the screen being calibrated.
 */
class AngleCalibrationAdapter(private val screenWidth: Int, private val line: Int) :
    BaseQuickAdapter<AngleCalibrationInfo, BaseViewHolder>(R.layout.adapter_angle_calibration) {
    override fun convert(holder: BaseViewHolder, item: AngleCalibrationInfo) {
        val rlContent = holder.getView<View>(R.id.rlContent)
        rlContent.layoutParams = (rlContent.layoutParams ?: ViewGroup.LayoutParams(0, 0)).apply {
            width = screenWidth / line
            height = screenWidth / line
        }
        holder.getView<View>(R.id.ivOut).setVisable(item.isSelect)
    }
}
