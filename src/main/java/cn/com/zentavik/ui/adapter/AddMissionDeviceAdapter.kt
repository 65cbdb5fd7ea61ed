/*
 * Binds device rows for adding a mission, one row per DeviceListInfo.AaDataBean. convert first
 * hides the transfer speed and progress views, then shows them again only for devices whose
 * sysVersion is above 224 and whose updateImageStatus is "1" or "6". After that it fills the name,
 * version text, receive-card area and a coloured connection status. A tap on the delete button is
 * sent to the ChooseView passed in.
 */
package cn.com.zentavik.ui.adapter

import android.view.View
import cn.com.zentavik.R
import cn.com.zentavik.bean.info.DeviceListInfo
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.view.ChooseView
import cn.com.zentavik.utils.FileUtil
import cn.com.zentavik.utils.StringMatchesUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * mView gets the delete tap for each row through onDelete.
 */
class AddMissionDeviceAdapter(val mView: ChooseView) : BaseQuickAdapter<DeviceListInfo.AaDataBean, BaseViewHolder>(R.layout.adapter_add_mission_device)  {
    override fun convert(holder: BaseViewHolder, item: DeviceListInfo.AaDataBean) {
        //隐藏或显示传输速度图标、传输速度、传输进度图标、传输进度
        setVisable(holder.getView(R.id.speed_Imageview), false) //传输速度图标
        setVisable(holder.getView(R.id.speed_Textview), false) //传输速度文字
        setVisable(holder.getView(R.id.progrees_Imageview), false) //传输进度图标
        setVisable(holder.getView(R.id.progrees_Textview), false) //传输进度文字
        // sysVersion must parse as an integer when it is not null. For example, "230" passes and
        // shows transfer info, but "224" does not.
        if (item.sysVersion != null && item.sysVersion!!.toInt() > 224) {
            // Status "1" shows speed and progress, "6" shows progress only, and any other status
            // leaves these four views hidden.
            if (item.updateImageStatus == "1") {
                setVisable(holder.getView(R.id.speed_Imageview), !item.speed.isNullOrEmpty()) //传输速度图标
                setVisable(holder.getView(R.id.speed_Textview), !item.speed.isNullOrEmpty()) //传输速度文字
                setVisable(holder.getView(R.id.progrees_Imageview), !item.progress.isNullOrEmpty()) //传输进度图标
                setVisable(holder.getView(R.id.progrees_Textview), !item.progress.isNullOrEmpty()) //传输进度文字

                //传输速度和传输进度
                if (!item.speed.isNullOrEmpty()) {
                    holder.setImageResource(R.id.speed_Imageview, R.drawable.uploading)
                    // speed must be a numeric string. The text is element 0 plus element 1 of
                    // FileUtil.fileSize's result, followed by "/s".
                    val speed = item.speed!!.toDouble()
                    holder.setText(R.id.speed_Textview, FileUtil.fileSize(speed)?.get(0).toString() + FileUtil.fileSize(speed)?.get(1).toString() + "/s")
                }
                if (!item.progress.isNullOrEmpty()) {
                    holder.setImageResource(R.id.progrees_Imageview, R.drawable.progress)
                    // A numeric progress such as "45" is shown as "45%". Any other non-empty value
                    // is shown as "0%".
                    if (StringMatchesUtil.isNumeric(item.progress)) {
                        holder.setText(R.id.progrees_Textview, item.progress + "%")
                    } else {
                        holder.setText(R.id.progrees_Textview, "0%")
                    }
                }
            } else if (item.updateImageStatus == "6") { //校验
                setVisable(holder.getView(R.id.speed_Imageview), false) //传输速度图标
                setVisable(holder.getView(R.id.speed_Textview), false) //传输速度文字
                setVisable(holder.getView(R.id.progrees_Imageview), !item.progress.isNullOrEmpty()) //传输进度图标
                setVisable(holder.getView(R.id.progrees_Textview), !item.progress.isNullOrEmpty()) //传输进度文字

                //传输进度(校验进度)
                if (!item.progress.isNullOrEmpty()) {
                    holder.setImageResource(R.id.progrees_Imageview, R.drawable.progress)
                    if (StringMatchesUtil.isNumeric(item.progress)) {
                        holder.setText(R.id.progrees_Textview, item.progress + "%")
                    } else {
                        holder.setText(R.id.progrees_Textview, "0%")
                    }
                }
            }
        }

        //设备名称、设备软硬件版本号
        holder.setText(R.id.name, item.deviceName)
        // Shows the two versions joined by a dash, for example "230-705".
        holder.setText(R.id.hv_text, item.sysVersion + "-" + item.hardVersion)

        //接收卡类型
        item.hardVersion.isNotNull {
            when{
                // When the hardVersion check passes, it must parse as an integer. Branches are
                // tried in order: "705" with sysVersion "210" takes this one, and "450" takes the
                // next. In every branch shown, and in otherwise, llContent is made visible.
                item.hardVersion!!.toInt() > 700 && item.sysVersion != null && item.sysVersion!!.toInt() > 200 -> {
                    setVisable(holder.getView(R.id.llContent),true)
                }
                (item.hardVersion!!.toInt() in 401..478)-> {
                    setVisable(holder.getView(R.id.llContent),true)
                }
                else -> {
                    setVisable(holder.getView(R.id.llContent),true)
                }
            }
        }.otherwise {
            setVisable(holder.getView(R.id.llContent),true)
        }

        if (item.updateImageStatus == "1" || item.updateImageStatus == "6") {
        }

        //连接状态
        with(holder) {
            // runStatus "1" shows normal in green, "10" shows disconnect in red, and "3" shows a
            // network problem in date_picker_text_light. Any other value, null included, shows
            // abnormality in red.
            if (item.runStatus == "1") {
                setText(R.id.software_vs,context.resources.getString(R.string.normal))
                setTextColor(R.id.software_vs, context.resources.getColor(R.color.green))
            } else if (item.runStatus == "10") {
                setText(R.id.software_vs,context.resources.getString(R.string.Disconnect))
                setTextColor(R.id.software_vs, context.resources.getColor(R.color.red))
            } else if (item.runStatus == "3") {
                setText(R.id.software_vs,context.resources.getString(R.string.netDisnormal))
                setTextColor(R.id.software_vs, context.resources.getColor(R.color.date_picker_text_light))
            } else {
                setText(R.id.software_vs,context.resources.getString(R.string.abnormality))
                setTextColor(R.id.software_vs, context.resources.getColor(R.color.red))
            }
        }

        //删除设备
        holder.getView<View>(R.id.btnDelete).onClick {
            mView.onDelete(item)
        }
    }
}
