/*
 * Receives the result callbacks of a video crop and reports them back to ShowThirdDActivity.
 * Success and failure both switch to the UI thread, show feedback and call cropFinish with newPath
 * and the event's url. Only success also sets a result for the caller and closes the activity.
 * Progress values are only logged.
 */
package cn.com.zentavik.ui.activity

import VideoHandle.OnEditorListener
import android.content.Intent
import cn.com.zentavik.R
import cn.com.zentavik.bean.event.StopScreenRecorderEvent
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.StringMatchesUtil
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

class CropVideoListener(
    private val activity: ShowThirdDActivity,
    private val newPath: String,
    private val event: StopScreenRecorderEvent
) : OnEditorListener {

    override fun onSuccess() {
        activity.runOnUiThread {
            RxToast.normal(activity.getString(R.string.cut_successfully))
            activity.cropFinish(newPath,event.url)
            // Result code 111 with the "newPath" extra gives the caller the cropped file path; it
            // is set before finish so it is delivered.
            activity.setResult(111, Intent().putExtra("newPath",newPath))
            activity.finish()
        }
    }

    override fun onFailure() {
        activity.runOnUiThread {
            // When compileBlank accepts the source url, a dialog about blanks in the name replaces
            // the plain failure toast; cropFinish still runs afterwards in both branches.
            if (StringMatchesUtil.compileBlank(event.url)) {
                QMUIDialog.MessageDialogBuilder(activity).setTitle(R.string.prompt)
                    .setMessage(R.string.name_contain_blank)
                    .addAction(activity.getString(R.string.yes)){ dialog, _ ->
                        dialog.dismiss()
                    }.create(R.style.CommonDialogTheme).show()
            } else {
                RxToast.normal(activity.getString(R.string.cut_fail))
            }
            activity.cropFinish(newPath,event.url)
        }
    }

    override fun onProgress(progress: Float) {
        MyLog.e("meixi","onCropVideo=="+progress)
    }

}
