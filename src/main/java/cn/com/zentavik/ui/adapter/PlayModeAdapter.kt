package cn.com.zentavik.ui.adapter

import android.widget.TextView
import cn.com.zentavik.R
import cn.com.zentavik.bean.info.PlayModeInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Splicing groups; the selected group gets the same solid orange look as the selected mode button.
 */
class PlayModeAdapter : BaseQuickAdapter<PlayModeInfo, BaseViewHolder>(R.layout.adapter_play_mode) {
    override fun convert(holder: BaseViewHolder, item: PlayModeInfo) {
        holder.getView<TextView>(R.id.tvGroup).apply {
            text = item.name
            setBackgroundResource(if (item.select) R.drawable.shape_orange_solid else R.drawable.shape_orange_stroke)
            setTextColor(context.resources.getColor(if (item.select) R.color.white else R.color.orange_main))
        }
    }
}
