/*
 * Shows one local-network device per row, with its name, serial and version lines, and an optional
 * selection checkbox. Checkbox clicks go to the LanChooseView through onItemChoose. Whether the
 * box is visible and ticked is read from the item on every bind, so the view must keep those
 * fields current.
 */
package cn.com.zentavik.ui.adapter

import android.view.View
import android.widget.CheckBox

import cn.com.zentavik.R
import cn.com.zentavik.bean.info.LocalNetDeviceInfo
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.view.LanChooseView
import cn.com.zentavik.utils.RxTool

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LanFragmentDataAdapter(val mView: LanChooseView) : BaseQuickAdapter<LocalNetDeviceInfo, BaseViewHolder>(R.layout.adapter_lan_fragment_data, null) {
    override fun convert(helper: BaseViewHolder, item: LocalNetDeviceInfo) {
        // The checkbox is shown only when show equals 1, so selection is possible only while that
        // mode is on.
        setVisable(helper.getView<View>(R.id.cb),item.show==1)
        // isCheck is a string, and only "1" counts as ticked; any other value, including null,
        // leaves the box clear.
        helper.getView<CheckBox>(R.id.cb).isChecked = item.isCheck=="1"
        // The listener reads isChecked after the click has toggled it, so the view receives the
        // new state.
        helper.getView<CheckBox>(R.id.cb).onClick { mView.onItemChoose(item, helper.getView<CheckBox>(R.id.cb).isChecked) }
        // Each text line is a localized label from RxTool's context followed by the raw device
        // field.
        helper.setText(R.id.tvName, RxTool.getContext().resources.getString(R.string.device_name)+item.commonDeviceInfo.deviceName)
        helper.setText(R.id.tvState, RxTool.getContext().resources.getString(R.string.sn)+item.commonDeviceInfo.deviceMacAdd)
        // The version line joins the software and hardware versions with a dash, e.g. "2.1" and
        // "310" give "2.1-310".
        helper.setText(R.id.tvVersion, RxTool.getContext().resources.getString(R.string.Version)+item.commonDeviceInfo.version+"-"+item.commonDeviceInfo.hardVersion)
    }
}
