/*
 * Binds one device row from a DeviceListInfo.AaDataBean. The row shows the device name, the
 * version text, upload speed and progress, a content row, a run-status label and a selection
 * checkbox. convert first hides the four upload views. It shows them again only when sysVersion is
 * above 224 and updateImageStatus is "1" or "6", and a later block sets the speed icon once more
 * for those two statuses. Checkbox clicks go to the ChooseView passed to the constructor, along
 * with the box's new state.
 */
package cn.com.zentavik.ui.adapter

import android.view.View
import android.widget.CheckBox
import cn.com.zentavik.R
import cn.com.zentavik.bean.info.DeviceListInfo
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.view.ChooseView
import cn.com.zentavik.utils.FileUtil
import cn.com.zentavik.utils.StringMatchesUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DeviceListAdapter(val mView: ChooseView) : BaseQuickAdapter<DeviceListInfo.AaDataBean, BaseViewHolder>(R.layout.adapter_device_list, null) {
    override fun convert(holder: BaseViewHolder, item: DeviceListInfo.AaDataBean) {
        // Holders are recycled, so these views are reset first. Otherwise a row that once showed
        // upload data would keep those views for an item that has none.
        holder.getView<View>(R.id.speed_Imageview).setVisable(false)
        holder.getView<View>(R.id.speed_Textview).setVisable(false)
        holder.getView<View>(R.id.progrees_Imageview).setVisable(false)
        holder.getView<View>(R.id.progrees_Textview).setVisable(false)
        // Upload details apply only to system versions above 224. For example, "225" qualifies and
        // "224" does not.
        if (item.sysVersion!=null&&item.sysVersion.toInt()>224){
            var isUploading= item.updateImageStatus=="1"
            if (isUploading) {
                // Each icon and text pair is shown only when its own value is non-empty, so speed
                // and progress can appear independently.
                holder.getView<View>(R.id.speed_Imageview).setVisable(!item.speed.isNullOrEmpty());
                holder.getView<View>(R.id.speed_Textview).setVisable(!item.speed.isNullOrEmpty());
                holder.getView<View>(R.id.progrees_Imageview).setVisable(!item.progress.isNullOrEmpty());
                holder.getView<View>(R.id.progrees_Textview).setVisable(!item.progress.isNullOrEmpty());
                if (!item.speed.isNullOrEmpty()) {
                    holder.setImageResource(R.id.speed_Imageview, R.drawable.uploading);
                    // speed must parse as a number here. The first two elements of the
                    // FileUtil.fileSize result are joined and "/s" is added after them.
                    val speed: Double = item.speed.toDouble()
                    holder.setText(R.id.speed_Textview, FileUtil.fileSize(speed)?.get(0).toString() + FileUtil.fileSize(speed)?.get(1).toString()+"/s");
                }
                if (!item.progress.isNullOrEmpty()) {
                    holder.setImageResource(R.id.progrees_Imageview, R.drawable.progress);
                    // A non-numeric progress string is shown as "0%" rather than as its raw text.
                    if (StringMatchesUtil.isNumeric(item.progress)) {
                        holder.setText(R.id.progrees_Textview, item.progress + "%");
                    } else {
                        holder.setText(R.id.progrees_Textview, "0" + "%");
                    }
                }
            } else {
                // Status "6" shows progress only. The speed views stay hidden at this point, but
                // the block further down shows the speed icon for this status.
                if (item.updateImageStatus=="6"){
                    holder.getView<View>(R.id.speed_Imageview).setVisable(false);
                    holder.getView<View>(R.id.speed_Textview).setVisable(false);
                    holder.getView<View>(R.id.progrees_Imageview).setVisable(!item.progress.isNullOrEmpty());
                    holder.getView<View>(R.id.progrees_Textview).setVisable(!item.progress.isNullOrEmpty());
                    if (!item.progress.isNullOrEmpty()) {
                        holder.setImageResource(R.id.progrees_Imageview, R.drawable.progress);
                        if (StringMatchesUtil.isNumeric(item.progress)) {
                            holder.setText(R.id.progrees_Textview, item.progress + "%");
                        } else {
                            holder.setText(R.id.progrees_Textview, "0" + "%");
                        }
                    }
                }
            }
        }
        holder.setText(R.id.name, item.deviceName)
        // Both versions are joined with a hyphen, for example "225-705".
        holder.setText(R.id.hv_text, item.sysVersion + "-" + item.hardVersion)

        // The content row is hidden only for hardware versions 401 to 478
        item.hardVersion.isNotNull {
            // Hardware above 700 with system above 200 shows the row, for example hardVersion
            // "705" with sysVersion "210". With sysVersion "190" the code falls through to the 401
            // to 478 test, which 705 fails, so the row still shows.
            var isLocal700Ok=item.hardVersion.toInt()>700&&item.sysVersion!=null&&item.sysVersion.toInt()>200
            if (isLocal700Ok) {
                holder.getView<View>(R.id.llContent).setVisable(true)
            } else {
                var isNoLocalOk=401<=item.hardVersion.toInt()&&item.hardVersion.toInt()<479
                if (isNoLocalOk){
                    holder.getView<View>(R.id.llContent).setVisable(false)
                }else{
                    holder.getView<View>(R.id.llContent).setVisable(true)
                }
            }
        }.otherwise {
            holder.getView<View>(R.id.llContent).setVisable(true)
        }


        // This runs after the upload block and decides the speed icon for statuses "1" and "6".
        // Status "1" shows the uploading icon even when speed is empty, and status "6" shows the
        // update_fail icon. Other statuses keep the visibility set earlier.
        if (item.updateImageStatus=="1"){
            holder.getView<View>(R.id.speed_Imageview).setVisable(true)
            holder.setImageResource(R.id.speed_Imageview,R.drawable.uploading)
        }else{
            if (item.updateImageStatus=="6"){
                holder.getView<View>(R.id.speed_Imageview).setVisable(true)
                holder.setImageResource(R.id.speed_Imageview,R.drawable.update_fail)
            }
        }
        // runStatus is compared as a string. Any value other than "1", "10" or "3", including
        // null, falls to the abnormality label in red.
        if (item.runStatus == "1") {
            holder.setText(R.id.software_vs,context.resources.getString(R.string.normal))
            holder.setTextColor(R.id.software_vs,context.resources.getColor(R.color.green))
        } else if (item.runStatus == "10") {
            holder.setText(R.id.software_vs,context.resources.getString(R.string.Disconnect))
            holder.setTextColor(R.id.software_vs,context.resources.getColor(R.color.red))
        } else if (item.runStatus == "3") {
            holder.setText(R.id.software_vs,context.resources.getString(R.string.netDisnormal))
            holder.setTextColor(R.id.software_vs,context.resources.getColor(R.color.date_picker_text_light))
        } else{
            holder.setText(R.id.software_vs,context.resources.getString(R.string.abnormality))
            holder.setTextColor(R.id.software_vs,context.resources.getColor(R.color.red))
        }
        // isCheck "1" checks the box, and any other value, including null, clears it.
        holder.getView<CheckBox>(R.id.cb).isChecked = item.isCheck == "1"

        // A CheckBox has already toggled when its click listener runs, so isChecked here is the
        // state after the tap. The listener is set again on every bind, so a recycled holder
        // reports the item it now shows.
        holder.getView<CheckBox>(R.id.cb).setOnClickListener {
            mView.onItemChoose(item, holder.getView<CheckBox>(R.id.cb).isChecked)
        }
    }

}
