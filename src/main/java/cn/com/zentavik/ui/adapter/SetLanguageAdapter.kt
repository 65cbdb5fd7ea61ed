/*
 * Fills each row from a SetLanguageInfo at bind time; changing select alone redraws nothing until
 * the row is bound again.
 */
package cn.com.zentavik.ui.adapter

import android.view.View
import cn.com.zentavik.R
import cn.com.zentavik.bean.info.SetLanguageInfo
import cn.com.zentavik.ext.setVisable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Language names; the check mark shows only on the selected row.
 */
class SetLanguageAdapter : BaseQuickAdapter<SetLanguageInfo, BaseViewHolder>(R.layout.adapter_set_language) {
    override fun convert(holder: BaseViewHolder, item: SetLanguageInfo) {
        holder.setText(R.id.tvLanguage, item.name)
        holder.getView<View>(R.id.ivSelect).setVisable(item.select)
    }
}
