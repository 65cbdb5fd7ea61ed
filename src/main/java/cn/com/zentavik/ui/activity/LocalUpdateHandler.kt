/*
 * Reacts to a string result for DeviceActivity: any "0" in it shows the SD card toast, and any
 * other string starts updateBinToDeviceOfLocal on the activity.
 */
package cn.com.zentavik.ui.activity

import cn.com.zentavik.R
import cn.com.zentavik.utils.RxToast

class LocalUpdateHandler(private val activity: DeviceActivity) :
    Function1<String, kotlin.Unit> {
    override fun invoke(it: String) {
        //本地更新
        if (it.contains("0")) {
            RxToast.normal(activity.getString(R.string.check_sdcard),activity.resources.getDrawable(R.drawable.jing));
        } else {
            activity.updateBinToDeviceOfLocal()
        }
    }
}
