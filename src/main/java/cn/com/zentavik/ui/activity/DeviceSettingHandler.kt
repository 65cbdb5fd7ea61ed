/*
 * Opens DeviceSettingActivity with version, power, hardVersion and ip only when hardVersion is
 * non-empty and parses above 300; otherwise it shows the device_nousing warning toast.
 */
package cn.com.zentavik.ui.activity

import cn.com.zentavik.R
import cn.com.zentavik.utils.RxToast
import org.jetbrains.anko.startActivity

class DeviceSettingHandler(private val activity: DeviceActivity) :
    Function1<String, kotlin.Unit> {
    override fun invoke(it: String) {
        //设备设置
        if (activity.hardVersion.isNotEmpty() && activity.hardVersion.toInt() > 300) {
            activity.startActivity<DeviceSettingActivity>(
                "version" to activity.version,
                "power" to activity.power,
                "hardVersion" to activity.hardVersion,
                "ip" to activity.ip
            );
        } else {
            RxToast.normal(activity.getString(R.string.device_nousing),activity.resources.getDrawable(R.drawable.jing));
        }
    }
}
