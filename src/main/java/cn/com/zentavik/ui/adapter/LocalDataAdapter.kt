/*
 * Binds one local device per row: name, serial and version text, a selection checkbox, control
 * links, and a power switch on some models. Every action goes to the LocalControlView passed in:
 * update, file list, SD format, selection and power. Which controls are shown depends on
 * item.isSingle, item.show, and the model that getDeviceModel derives from hardVersion.
 * hardVersion must parse as an integer, because it is converted without a guard in two places.
 */
package cn.com.zentavik.ui.adapter

import android.view.View
import android.widget.CheckBox

import cn.com.zentavik.R
import cn.com.zentavik.bean.info.LocalNetDeviceInfo
import cn.com.zentavik.ext.getDeviceModel
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.view.LocalControlView
import cn.com.zentavik.utils.RxTool
import cn.com.zentavik.views.SwitchView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LocalDataAdapter(val mView: LocalControlView) : BaseQuickAdapter<LocalNetDeviceInfo, BaseViewHolder>(R.layout.adapter_local_data, null) {
    override fun convert(helper: BaseViewHolder, item: LocalNetDeviceInfo) {
        // The control links block is shown only when isSingle is true.
        setVisable(helper.getView<View>(R.id.llControl),item.isSingle)
        // The update link is hidden only when hardVersion is below 300 and version is non-empty.
        // For example, "250" with "1.4" hides it, "250" with "" shows it, and "310" always shows
        // it.
        if (item.commonDeviceInfo.hardVersion.toInt()<300){
            if (item.commonDeviceInfo.version.length>0){
                setVisable(helper.getView<View>(R.id.tvUpdateFile),false)
            }else{
                setVisable(helper.getView<View>(R.id.tvUpdateFile),true)
            }
        }else{
            setVisable(helper.getView<View>(R.id.tvUpdateFile),true)
        }
        // getDeviceModel turns the numeric hardVersion into a model name. Only the four models
        // listed get a power switch, and even then only for single-device rows.
        when(getDeviceModel(item.commonDeviceInfo.hardVersion.toInt())){
            "z3h","z5s","z6h","z7h"->{
                setVisable(helper.getView<View>(R.id.svPower),item.isSingle)
                try{
                    // Any power value above 0 shows the switch as on. If power does not parse as
                    // an integer, the catch shows it as on.
                    helper.getView<SwitchView>(R.id.svPower).setOpened(item.commonDeviceInfo.power.toInt()>0)
                }catch (e:Exception){
                    helper.getView<SwitchView>(R.id.svPower).setOpened(true)
                }
            }
            else->{setVisable(helper.getView<View>(R.id.svPower),false)}
        }
        // The selection checkbox follows the same rule as the LAN list: visible only when show is
        // 1, and ticked only when isCheck is "1".
        setVisable(helper.getView<View>(R.id.cb),item.show==1)
        helper.getView<CheckBox>(R.id.cb).isChecked = item.isCheck=="1"
        helper.getView<CheckBox>(R.id.cb).onClick { mView.onItemChoose(item, helper.getView<CheckBox>(R.id.cb).isChecked) }
        helper.setText(R.id.tvName, RxTool.getContext().resources.getString(R.string.device_name)+item.commonDeviceInfo.deviceName)
        helper.setText(R.id.tvState, RxTool.getContext().resources.getString(R.string.sn)+item.commonDeviceInfo.deviceMacAdd)
        helper.setText(R.id.tvVersion, RxTool.getContext().resources.getString(R.string.Version)+item.commonDeviceInfo.version+"-"+item.commonDeviceInfo.hardVersion)
        helper.getView<View>(R.id.tvUpdateFile).onClick { mView.onItemGoUpdateFile(item) }
        helper.getView<View>(R.id.tvFileList).onClick { mView.onItemGoFileList(item) }
        helper.getView<View>(R.id.tvFormatSD).onClick { mView.onItemFormatSD(item) }
        helper.getView<SwitchView>(R.id.svPower).setOnClickListener {
            // The new switch position comes from the stored power, not from the switch itself: "1"
            // turns it off, and any other value turns it on. The item is not changed here, so
            // power keeps its old value until the view updates it.
            helper.getView<SwitchView>(R.id.svPower).setOpened(if (item.commonDeviceInfo.power=="1") false else true)
            // The view receives the position that was just set, so it can send the matching
            // command.
            mView.onItemPower(item, helper.getView<SwitchView>(R.id.svPower).isOpened)
        }
    }
}
