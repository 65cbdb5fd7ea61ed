package cn.com.zentavik.screenrecorder

import cn.com.zentavik.utils.MyLog
import java.io.File

/**
 * Logs a screen recording's start and end. A recording that ends in an error leaves no file
 * behind.
 */
class NewRecorderCallback(private val output: File) : ScreenRecorder.Callback {
    override fun onStart() {
        MyLog.e("devlog", "recording to $output")
    }

    override fun onStop(error: Throwable?) {
        if (error != null) {
            MyLog.e("devlog", "recording failed: $error")
            output.delete()
        } else {
            MyLog.e("devlog", "recorded $output")
        }
    }
}
