/*
 * Shows each group as a row with its name and its disconnected, unstable and normal device counts.
 */
package cn.com.zentavik.ui.adapter

import cn.com.zentavik.R
import cn.com.zentavik.bean.info.GroupInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class InternetFragmentGroupAdapter :
    BaseQuickAdapter<GroupInfo.AaDataBean, BaseViewHolder>(R.layout.adapter_internet_fragment_group) {
    override fun convert(holder: BaseViewHolder, item: GroupInfo.AaDataBean) {
        // The group name is appended to a localized label.
        holder.setText(R.id.tvSoftwareName, context.resources.getString(R.string.group_name)+item.groupName)
        holder.setText(R.id.tvDisconnectNumber, item.disconnect)
        holder.setText(R.id.tvNotnetNumber, item.instability)
        holder.setText(R.id.tvNormalNumber, item.normal)
    }

}
