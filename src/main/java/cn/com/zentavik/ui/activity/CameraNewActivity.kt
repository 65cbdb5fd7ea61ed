/*
 * Runs a Camera2 screen for photos, video recording and manual exposure time. The preview surface
 * supplies a Camera2Proxy; this activity forwards lifecycle calls to it and releases it in
 * onDestroy. Photos and videos are written under a camera_temp folder in the app's external files
 * directory and opened in PreviewActivity. Device limits arrive as a CameraSetEvent on the
 * EventBus: onCameraSetEvent narrows the exposure range and moves the seek bar, and the seek bar
 * listener maps progress back to an exposure time for the proxy.
 */
package cn.com.zentavik.ui.activity

import android.os.Bundle
import android.widget.SeekBar

import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.bean.event.CameraSetEvent
import cn.com.zentavik.presenter.CameraNewPresenter
import cn.com.zentavik.presenter.view.CameraNewView
import cn.com.zentavik.ui.widget.RecordView
import cn.com.zentavik.utils.Camera2Proxy
import cn.com.zentavik.utils.ImageUtils
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.UserSPUtils

import java.io.File

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.activity_camera_new.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CameraNewActivity : BaseActivity<CameraNewPresenter>(),
        CameraNewView {
    private var camera2Proxy: Camera2Proxy? = null
    override fun getContentViewId(): Int {

        return R.layout.activity_camera_new
    }

    override fun initPresenter(): CameraNewPresenter {
        mPresenter = CameraNewPresenter()
        mPresenter.mView = this
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        initRes()
        initView()

    }

    private var tempDir = ""
    private var videoPath = ""
    private fun initRes() {
        tempDir = getExternalFilesDir(null)?.path +"/camera_temp"
        val file = File(tempDir)
        if (!file.exists())
        {
            // mkdir creates only the last directory level, not any missing parents.
            file.mkdir()
        }
        camera2Proxy = surfaceView.cameraProxy
    }

    override fun onResume() {
        super.onResume()
        camera2Proxy?.onResume()
    }

    override fun onStop() {
        super.onStop()
        camera2Proxy?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate, so the activity stops receiving CameraSetEvent
        // before the camera is released.
        EventBus.getDefault().unregister(this)
        camera2Proxy?.releaseCamera()
    }

    private var isCanIsoSet = false
    private var isCanExpTimeSet = false
    private var isShowIso = false
    private var isShowExpTime = false
    private fun initView() {
        mExpTimeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // After onCameraSetEvent moves the bar, the flag is false, so that programmatic
                // move only re-arms the flag. Later user moves map progress to an exposure time,
                // capped at expTimeUpper.
                if (isCanExpTimeSet) {
                    val exposureTime = min(expTimeUpper, progress * expTimeStep + expTimeLower)
                    MyLog.e("meixi", "expTime==" + exposureTime)
                    camera2Proxy?.setExpChange(min(progress * expTimeStep + expTimeLower, expTimeUpper))

                } else {
                    isCanExpTimeSet = true
                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Stores the mapped exposure time only when the user lifts the finger, not on
                // every step.
                UserSPUtils.putLong("camera_expTime",min(expTimeUpper, seekBar!!.progress * expTimeStep + expTimeLower))
            }


        })

        mRecordView.setOnRecordListener(object : RecordView.OnRecordListener{
            override fun onFinish() {
                MyLog.e("meixi","onFinish")
                camera2Proxy?.stopRecordingVideo()
                // Stays empty until onRecordVideo has set a path at least once.
                if (videoPath.isNotEmpty())
                {
                    PreviewActivity.start(this@CameraNewActivity,videoPath,true)
                }
            }

            override fun onTackPicture() {
                MyLog.e("meixi","onTackPicture")
                // The listener is set before the capture request so that the captured image
                // reaches it; each shot gets a timestamped jpg path.
                camera2Proxy?.setImageAvailableListener{
                    val picPath =tempDir+ "/" + System.currentTimeMillis() + ".jpg"
                    ImageUtils.coverImage(picPath, it?.acquireLatestImage())
                    PreviewActivity.start(this@CameraNewActivity,picPath,false)
                }
                camera2Proxy?.captureStillPicture()

            }

            override fun onRecordVideo() {
                MyLog.e("meixi","onRecordVideo")
                // Each recording gets a new timestamped mp4 path, which onFinish later previews.
                videoPath = tempDir+ "/" + System.currentTimeMillis() + ".mp4"
                camera2Proxy?.startRecordingVideo(videoPath)
            }

        })


    }

    /**
     * These bounds start at fixed defaults, and every event can only narrow them, because new
     * limits are combined with the current values through max and min.
     */
    private var isoLower = 100
    private var isoUpper = 2600
    private var expTimeLower = 100000L
    private var expTimeUpper = 60000000L
    private var isoStep = 0
    private var expTimeStep = 0
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCameraSetEvent(cameraSetEvent: CameraSetEvent) {
        isCanIsoSet = false
        isCanExpTimeSet = false
        MyLog.e("meixi", "onCameraSetEvent")
        // 将 ISO 与曝光时间范围限制在设备支持的范围内
        isoLower = max(isoLower, cameraSetEvent.isoRange.lower)
        isoUpper = min(isoUpper, cameraSetEvent.isoRange.upper)
        expTimeLower = max(expTimeLower, cameraSetEvent.expTimeRange.lower)
        expTimeUpper = min(expTimeUpper, cameraSetEvent.expTimeRange.upper)
        MyLog.e("meixi", "isoLower==$isoLower-----isoUpper==$isoUpper")
        MyLog.e("meixi", "expTimeLower==$expTimeLower-----expTimeUpper==$expTimeUpper")
        // 每一格进度对应的步长（进度共 100 格）
        isoStep =  ((isoUpper - isoLower) * 1.0f / 100).roundToInt()

        // Progress spans 100 steps. With bounds 100000 and 60000000, the step is 599000, so
        // progress 50 maps to 30050000 and progress 100 maps to 60000000.
        expTimeStep =  ((expTimeUpper - expTimeLower) * 1.0f / 100).roundToInt()
        // Inverse of the listener's mapping: an event expTime of 30050000 gives 100 * 29950000 /
        // 59900000 = 50.
        val newExpProgress = Math.round(100*(cameraSetEvent.expTime - expTimeLower) * 1.0f / (expTimeUpper - expTimeLower))
        // SeekBar does not call its listener when the clamped progress equals the current one, so
        // the flag is set true directly in that case. Otherwise it stays false, and the listener's
        // next callback absorbs the programmatic change without sending it to the camera.
        isCanExpTimeSet = newExpProgress.coerceIn(0, mExpTimeSeekBar.max) == mExpTimeSeekBar.progress
        mExpTimeSeekBar.progress = newExpProgress
        MyLog.e("meixi","cameraSetEvent.expTime=="+cameraSetEvent.expTime)
        MyLog.e("meixi","expTimeUpper - expTimeLower=="+(expTimeUpper - expTimeLower))
    }


}
