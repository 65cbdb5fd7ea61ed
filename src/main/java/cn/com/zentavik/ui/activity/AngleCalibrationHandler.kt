/*
 * Handles the angle calibration entry for DeviceActivity: if the string passed in contains '0', it
 * shows the check_sdcard warning toast; otherwise it opens AngleCalibrationActivity with the
 * activity's hardVersion, ip and name.
 */
package cn.com.zentavik.ui.activity

import cn.com.zentavik.R
import cn.com.zentavik.utils.RxToast
import org.jetbrains.anko.startActivity

class AngleCalibrationHandler(private val activity: DeviceActivity) :
    Function1<String, kotlin.Unit> {
    override fun invoke(it: String) {
        //角度校准
        if (it.contains("0")) {
            RxToast.normal(activity.getString(R.string.check_sdcard),activity.resources.getDrawable(R.drawable.jing));
        } else {
            activity.startActivity<AngleCalibrationActivity>(
                "hardVersion" to activity.hardVersion,
                "ip" to activity.ip, "name" to activity.name
            );
        }
    }
}
