package cn.com.zentavik.utils

import android.media.ImageReader
import android.util.Range
import cn.com.zentavik.bean.event.CameraSetEvent
import org.greenrobot.eventbus.EventBus

/**
 * Plain stand-in for the camera behind CameraNewActivity (a camera is a device, and none is driven
 * here). It keeps the exposure the screen sets (starting from the one the slider last stored under
 * "camera_expTime") and, on resume, reports the ISO and exposure ranges with it as a
 * CameraSetEvent. No picture or video comes out, so the image listener is never called.
 */
class Camera2Proxy {
    private var expTime = UserSPUtils.getLong("camera_expTime", 30_000_000L)

    fun onResume() {
        EventBus.getDefault().post(CameraSetEvent(Range(100, 3200), Range(100_000L, 100_000_000L), expTime))
    }

    fun onStop() {}

    fun releaseCamera() {}

    /** ns: exposure time in nanoseconds. */
    fun setExpChange(ns: Long) {
        expTime = ns
    }

    fun setImageAvailableListener(listener: ImageReader.OnImageAvailableListener) {}

    fun captureStillPicture() {
        MyLog.e("Camera2Proxy", "captureStillPicture: no camera")
    }

    fun startRecordingVideo(path: String) {
        MyLog.e("Camera2Proxy", "startRecordingVideo $path: no camera")
    }

    fun stopRecordingVideo() {}
}
