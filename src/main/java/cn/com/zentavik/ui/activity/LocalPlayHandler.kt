/*
 * Handles the local play entry for DeviceActivity: a string containing '0' shows the check_sdcard
 * warning toast; otherwise it opens LocalPlayListActivity with hardVersion, version and ip.
 */
package cn.com.zentavik.ui.activity

import cn.com.zentavik.R
import cn.com.zentavik.utils.RxToast
import org.jetbrains.anko.startActivity

class LocalPlayHandler(private val activity: DeviceActivity) :
    Function1<String, kotlin.Unit> {
    override fun invoke(it: String) {
        if (it.contains("0")) {
            RxToast.normal(activity.getString(R.string.check_sdcard),activity.resources.getDrawable(R.drawable.jing));
        } else {
//        立即播放
            activity.startActivity<LocalPlayListActivity>(
                "hardVersion" to activity.hardVersion,
                "version" to activity.version,
                "ip" to activity.ip
            );
        }
    }
}
