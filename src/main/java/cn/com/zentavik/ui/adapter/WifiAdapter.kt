/*
 * Shows each SSID string unchanged in tvName; the adapter holds no selection or click handling of
 * its own.
 */
package cn.com.zentavik.ui.adapter

import cn.com.zentavik.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * SSIDs in the Wi-Fi drop-down (SpinerPopWindow).
 */
class WifiAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_wifi) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvName, item)
    }
}
