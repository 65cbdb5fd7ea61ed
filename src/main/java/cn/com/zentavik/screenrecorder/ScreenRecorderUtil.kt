/*
 * Records the screen to an MP4 under the app's external files directory by mirroring a
 * `MediaProjection` into a `VirtualDisplay` that feeds a `ScreenRecorder`. `startCapturing` builds
 * an AVC video config with no audio, names a timestamped file, creates the recorder and starts it.
 * Starting also registers a stop broadcast receiver on the current activity. A recording ends
 * through `stopRecorder`, which can be called directly, through `cancelRecorder`, on the
 * `ACTION_STOP` broadcast, or when a projection passed to `register` stops. Stopping quits the
 * recorder, unregisters the receiver and posts `StopScreenRecorderEvent` with the file path. All
 * state lives in this object's fields, and the virtual display outlives single recordings.
 */
package cn.com.zentavik.screenrecorder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaCodecInfo
import android.media.projection.MediaProjection
import android.os.Handler
import cn.com.zentavik.bean.event.StopScreenRecorderEvent
import cn.com.zentavik.utils.AppManager
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.NavigationBarUtils
import cn.com.zentavik.utils.RxTool
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import org.greenrobot.eventbus.EventBus

object ScreenRecorderUtil{
    val VIDEO_AVC = "video/avc"

    val ACTION_STOP = "BuildConfig.APPLICATION_ID.action.STOP"
    private var mRecorder: ScreenRecorder? = null
    private var mVirtualDisplay: VirtualDisplay? = null
    private var mDisplayProjection: MediaProjection? = null
    private var mReceiverContext: Context? = null
    /**
     * Path of the most recently started file. It is kept after stopping and is what the stop event
     * reports, or "" if nothing has started yet.
     */
    private var currentPath = ""
    /**
     * Milliseconds, 6000 by default. `setVideoTime` takes seconds, so 10 becomes 10000.
     */
    var videoTime = (1000 * 6).toLong()
    var timer: Timer? = null
    /**
     * Registered in `startRecorder` on whichever activity is current. Any matching broadcast ends
     * the recording.
     */
    private val mStopActionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (ACTION_STOP == intent.action) {
                stopRecorder()
            }
        }
    }

    fun startCapturing(mediaProjection: MediaProjection?) {
        val video = createVideoConfig()
        val audio = createAudioConfig() // audio can be null
        // Without a video config the method returns before any directory or file is created, and
        // no event is posted.
        if (video == null) {
            return
        }

        val externalFilesDir = RxTool.getContext().getExternalFilesDir(null)

        val dir = File(externalFilesDir?.path.toString()+ "/3dtemp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        val format = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US);
        // Names follow Screenshots-yyyyMMdd-HHmmss.mp4 at one-second resolution, so two starts
        // within the same second get the same name.
        val file = File(dir, "Screenshots-" + format.format(Date()) + ".mp4")
        currentPath = file.path

        MyLog.e("devlog","Create recorder with :" + video + " \n " + audio + "\n " + file)
        // The recorder must exist before `startRecorder`, which does nothing while `mRecorder` is
        // null.
        mRecorder = newRecorder(mediaProjection, video, audio, file)
        startRecorder()
    }

    private fun createAudioConfig(): AudioEncodeConfig? {
        return null
    }

    private fun createVideoConfig(): VideoEncodeConfig? {
        val codecs = Utils.findEncodersByType(VIDEO_AVC) ?: return null
        val codecInfo = codecs[0]
        val type = codecInfo.name ?: return null
        // The width comes from the display metrics. The height actually used comes from
        // `NavigationBarUtils.getDpi`, and the metrics height is only logged.
        val defaultWidth = RxTool.getContext().resources.displayMetrics.widthPixels
        val defaultHeight = RxTool.getContext().resources.displayMetrics.heightPixels
        MyLog.e("devlog","height==$$defaultHeight")

        val defaultHeight2 = NavigationBarUtils.getDpi(RxTool.getContext())
       MyLog.e("devlog","height==$defaultHeight2")

        // the encoder needs even dimensions
        val width = if (defaultWidth % 2 != 0) defaultWidth-1 else defaultWidth
        // Odd sizes drop one pixel to stay even, so 1081 becomes 1080 and 2340 is kept.
        val height =if (defaultHeight2 % 2 != 0) defaultHeight2-1 else defaultHeight2
        MyLog.e("devlog","height==$$height")
        // The bitrate is fixed at 10,368,000 whatever the screen size, with 30 fps and an I-frame
        // interval of 1.
        val bitrate = 5 * 1920 * 1080
        val framerate = 30
        val iframe = 1
        val profile = "Default"
        val level: MediaCodecInfo.CodecProfileLevel = Utils.toProfileLevel(profile)
        return VideoEncodeConfig(width, height, bitrate, framerate, iframe, type, VIDEO_AVC, level)
    }

    private fun newRecorder(mediaProjection: MediaProjection?, video: VideoEncodeConfig, audio: AudioEncodeConfig?, output: File): ScreenRecorder {
        // Reuses the display from earlier recordings unless a different projection is given.
        val virtualDisplay = getOrCreateVirtualDisplay(mediaProjection, video)
        val r = ScreenRecorder(video, audio, virtualDisplay, output.absolutePath)
        // The callback is bound to this recording's output file.
        r.setCallback(NewRecorderCallback(output))
        return r
    }

    /**
     * Created with dpi 1 and no surface; later calls only resize it unless a different non-null
     * mediaProjection is passed, which recreates it. A null projection on first use yields a null display.
     */
    private fun getOrCreateVirtualDisplay(mediaProjection: MediaProjection?, config: VideoEncodeConfig): VirtualDisplay? {
        if (mVirtualDisplay == null || (mediaProjection != null && mediaProjection !== mDisplayProjection)) {
            mVirtualDisplay?.release()
            mDisplayProjection = mediaProjection
            mVirtualDisplay = mediaProjection?.createVirtualDisplay("ScreenRecorder-display0",
                    config.width, config.height, 1 /*dpi*/,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                    null /*surface*/, null, null);
        } else {
            // resize if size not matched
            val size = Point()
            mVirtualDisplay?.display?.getSize(size);
            if (size.x != config.width || size.y != config.height) {
                mVirtualDisplay?.resize(config.width, config.height, 1)
            }
        }
        return mVirtualDisplay
    }

    private fun startRecorder() {
        if (mRecorder == null) return

        mRecorder?.start()

        val activity = AppManager.currentActivity()
        // The receiver is registered on the current activity, and that activity is remembered so
        // `stopRecorder` unregisters from the same context. With no current activity nothing is
        // registered and the stored context is null.
        activity?.registerReceiver(mStopActionReceiver, IntentFilter(ACTION_STOP))
        mReceiverContext = activity
    }



    fun stopRecorder() {
        mRecorder?.quit()
        // Clearing the recorder makes the projection callback and `cancelRecorder` skip any later
        // stop for this recording.
        mRecorder = null
        try {
            // Unregisters from the activity it was registered on at start. Unregistering a
            // receiver that is not registered throws, hence the catch.
            val context = mReceiverContext
            mReceiverContext = null
            context?.unregisterReceiver(mStopActionReceiver)
        } catch (e: Exception) {
            //ignored
        }
        // This is posted on every call, even when nothing was recording, and carries the last
        // path.
        EventBus.getDefault().post(StopScreenRecorderEvent(currentPath));

    }

     fun cancelRecorder() {
        // Only an active recording is stopped, so a cancel while idle posts no event.
        if (mRecorder==null)return
        stopRecorder()
    }

    fun setVideoTime(videoTime: Int) {
        this.videoTime = videoTime * 1000L
    }


    fun register(mediaProjection: MediaProjection?) {
        // `Handler()` binds to the calling thread's `Looper`, so this must run on a thread that
        // has one. Only projections registered here trigger the stop when the projection ends.
        mediaProjection?.registerCallback(mProjectionCallback, Handler())
    }

    private val mProjectionCallback: MediaProjection.Callback = object : MediaProjection.Callback() {
        override fun onStop() {
            // The projection can end after the recording has already stopped, so the check
            // prevents a second stop and a duplicate event.
            if (mRecorder != null) {
                stopRecorder()
            }
        }
    }

}
