/*
 * Binds each device record to a row showing its name, versions, run status, upload state,
 * selection checkbox and power switch. The upload rows depend on sysVersion and updateImageStatus.
 * The power switch appears only for certain models derived from hardVersion, and the run status
 * picks a label and a color. Checkbox and switch taps are reported to the ChooseView, which
 * receives the new checked or opened state.
 */
package cn.com.zentavik.ui.adapter

import android.view.View
import android.widget.CheckBox
import cn.com.zentavik.R
import cn.com.zentavik.bean.info.DeviceListInfo
import cn.com.zentavik.ext.getDeviceModel
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.view.ChooseView
import cn.com.zentavik.utils.FileUtil
import cn.com.zentavik.views.SwitchView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class InternetFragmentDeviceAdapter(val mView: ChooseView) :
    BaseQuickAdapter<DeviceListInfo.AaDataBean, BaseViewHolder>(R.layout.adapter_internet_fragment_device) {
    override fun convert(holder: BaseViewHolder, item: DeviceListInfo.AaDataBean) {
        // Upload status rows start hidden and are only shown when sysVersion is set. "0" hides
        // both rows, "1" shows speed and progress, and "6" shows the failure icon. Other statuses
        // keep both rows hidden.
        holder.getView<View>(R.id.llSpeed).setVisable(false)
        holder.getView<View>(R.id.llProgress).setVisable(false)
        if(item.sysVersion!=null){
            if(item.updateImageStatus == "0"){
                holder.getView<View>(R.id.llSpeed).setVisable(false)
                holder.getView<View>(R.id.llProgress).setVisable(false)
            }else if(item.updateImageStatus == "1"){
                holder.getView<View>(R.id.llSpeed).setVisable(true)
                holder.getView<View>(R.id.llProgress).setVisable(true)
                holder.setImageResource(R.id.ivSpeed,R.drawable.uploading)
                holder.setImageResource(R.id.ivProgress,R.drawable.progress)
                item.speed?.apply {
                    if(length>0){
                        // The speed string is parsed to a double and FileUtil.fileSize is called
                        // twice; its first two entries are joined and "/s" is appended. An empty
                        // or null speed clears the text.
                        holder.setText(R.id.tvSpeed, FileUtil.fileSize(toDouble())?.get(0)+"${FileUtil.fileSize(toDouble())?.get(1)}"+"/s")
                    }else{
                        holder.setText(R.id.tvSpeed,"")
                    }
                }?:let {
                    holder.setText(R.id.tvSpeed,"")
                }
                item.progress?.apply {
                    if(length>0) {
                        // Progress is shown as given with a percent sign, so "45" becomes "45%".
                        holder.setText(R.id.tvProgress,"$this%")
                    }else{
                        holder.setText(R.id.tvProgress,"")
                    }
                }?:let {
                    holder.setText(R.id.tvProgress,"")
                }
            }else if(item.updateImageStatus == "6"){
                holder.getView<View>(R.id.llSpeed).setVisable(true)
                holder.getView<View>(R.id.llProgress).setVisable(false)
                holder.setImageResource(R.id.ivSpeed,R.drawable.update_fail)
                holder.setText(R.id.tvSpeed,"")
            }
        }
        holder.setText(R.id.name,item.deviceName)
        // String templates print null values as "null", so a missing sysVersion shows as "null-"
        // followed by hardVersion.
        holder.setText(R.id.hv_text,"${item.sysVersion}-${item.hardVersion}")
        item.hardVersion.isNotNull {
            // hardVersion is parsed as an integer and mapped to a model name. The switch shows
            // only for z3, z3h, z5s, z6h and z7h, and it is set on when devicePower is "1".
            val deviceModel = item.hardVersion.toInt().getDeviceModel()
            holder.getView<View>(R.id.device_setPower).setVisable(
                deviceModel == "z3" || deviceModel == "z3h" || deviceModel == "z5s" || deviceModel == "z6h" || deviceModel == "z7h"
            )
            holder.getView<SwitchView>(R.id.device_setPower)
                .setOpened(item.devicePower == "1")
        }.otherwise {
            holder.getView<View>(R.id.device_setPower).setVisable(false)
        }
        // runStatus "1" shows the normal label in green, "10" shows Disconnect in red, and "3"
        // shows the netDisnormal label in a light text color. Any other value, null included,
        // shows the abnormality label in red.
        if (item.runStatus == "1") {
            holder.setText(R.id.software_vs, context.resources.getString(R.string.normal))
            holder.setTextColor(R.id.software_vs, context.resources.getColor(R.color.green))
        } else if (item.runStatus == "10") {
            holder.setText(R.id.software_vs, context.resources.getString(R.string.Disconnect))
            holder.setTextColor(R.id.software_vs, context.resources.getColor(R.color.red))
        } else if (item.runStatus == "3") {
            holder.setText(R.id.software_vs, context.resources.getString(R.string.netDisnormal))
            holder.setTextColor(
                R.id.software_vs,
                context.resources.getColor(R.color.date_picker_text_light)
            )
        } else {
            holder.setText(R.id.software_vs, context.resources.getString(R.string.abnormality))
            holder.setTextColor(R.id.software_vs, context.resources.getColor(R.color.red))
        }
        (holder.getView<CheckBox>(R.id.cb)).setChecked(item.isCheck == "1")
        holder.getView<CheckBox>(R.id.cb).setOnClickListener {
            mView.onItemChoose(item, holder.getView<CheckBox>(R.id.cb).isChecked)

        }
        // The switch is set from the opposite of devicePower rather than from its own state, so
        // with devicePower "1" a tap shows it off and reports false; devicePower itself is not
        // changed here.
        holder.getView<SwitchView>(R.id.device_setPower).setOnClickListener {
            holder.getView<SwitchView>(R.id.device_setPower).setOpened(item.devicePower != "1")
            mView.onItemControl(
                item,
                holder.getView<SwitchView>(R.id.device_setPower).isOpened
            )
        }
    }
}
