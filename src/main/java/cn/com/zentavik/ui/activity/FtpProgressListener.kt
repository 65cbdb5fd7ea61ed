package cn.com.zentavik.ui.activity

import android.os.Bundle
import android.os.Message
import cn.com.zentavik.utils.FTP
import java.io.File

/**
 * Turns the firmware download steps into UpdateBinActivity's handler codes: 1 done, 2 failed,
 * 3 started, 4 already downloaded, 5 progress ("pro"; 111 = network failure).
 */
class FtpProgressListener(private val activity: UpdateBinActivity) : FTP.DownLoadProgressListener {

    override fun onDownLoadProgress(currentStep: String, downProcess: Long, file: File?) {
        when {
            currentStep == "ftp连接成功" -> send(3)
            currentStep == "ftp文件正在下载" || downProcess == 111L -> send(5, downProcess.toInt())
            currentStep == "ftp文件下载成功" -> send(1)
            currentStep != "ftp断开连接" -> send(2)
        }
    }

    override fun onRelayDown() {
        send(4)
    }

    /**
     * The end is reported with the saved file in onDownLoadProgress.
     */
    override fun onDownSucees() {
    }

    private fun send(what: Int, pro: Int = 0) {
        val message = Message.obtain(activity.handler, what)
        if (what == 5) {
            message.data = Bundle().apply { putInt("pro", pro) }
        }
        message.sendToTarget()
    }
}
