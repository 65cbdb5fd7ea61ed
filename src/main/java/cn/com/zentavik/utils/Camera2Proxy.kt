package cn.com.zentavik.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Surface
import cn.com.zentavik.bean.event.CameraSetEvent
import org.greenrobot.eventbus.EventBus

/**
 * The back camera behind CameraNewActivity, on android.hardware.camera2. The preview runs in a capture session on the
 * surface that Camera2GLSurfaceView hands over, at the exposure the screen sets (the slider last stored it under
 * "camera_expTime"); a still goes into a YUV_420_888 ImageReader whose listener gets the image; a video goes into a
 * file through MediaRecorder. The camera's callbacks come on the main thread.
 */
class Camera2Proxy(context: Context) {
    private val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    private val handler = Handler(Looper.getMainLooper())
    private var expTime = UserSPUtils.getLong("camera_expTime", 30_000_000L)
    private var previewTexture: SurfaceTexture? = null
    private var previewSurface: Surface? = null
    private var characteristics: CameraCharacteristics? = null
    private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    private var repeatingRequestBuilder: CaptureRequest.Builder? = null
    private var imageReader: ImageReader? = null
    private var imageAvailableListener: ImageReader.OnImageAvailableListener? = null
    private var mediaRecorder: MediaRecorder? = null

    /** The preview's texture (Camera2GLSurfaceView's); the preview starts once the camera is open too. */
    fun setPreviewSurface(texture: SurfaceTexture) {
        if (texture !== previewTexture) {
            previewSurface?.release()
            previewSurface = null
        }
        previewTexture = texture
        startPreview()
    }

    /** Opens the back camera and reports its ISO and exposure ranges with the current exposure. */
    @SuppressLint("MissingPermission") // LocalFragment opens this screen only with the camera permission granted
    fun onResume() {
        val id = cameraManager.cameraIdList.firstOrNull {
            cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
        } ?: return
        val info = cameraManager.getCameraCharacteristics(id)
        characteristics = info
        val stillSize = size(info.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!.getOutputSizes(ImageFormat.YUV_420_888))
        imageReader = ImageReader.newInstance(stillSize.width, stillSize.height, ImageFormat.YUV_420_888, 2).apply {
            setOnImageAvailableListener(imageAvailableListener, handler)
        }
        val isoRange = info.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE)
        val expTimeRange = info.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE)
        if (isoRange != null && expTimeRange != null) {
            EventBus.getDefault().post(CameraSetEvent(isoRange, expTimeRange, expTime))
        }
        val reader = imageReader
        cameraManager.openCamera(id, object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) {
                if (imageReader !== reader) return camera.close()
                cameraDevice = camera
                startPreview()
            }

            override fun onDisconnected(camera: CameraDevice) {
                camera.close()
                cameraDevice = null
            }

            override fun onError(camera: CameraDevice, error: Int) {
                MyLog.e("Camera2Proxy", "camera error $error")
                camera.close()
                cameraDevice = null
            }
        }, handler)
    }

    fun onStop() {
        releaseCamera()
    }

    /** Closes the session, the camera, the still reader and a recording that was going on. */
    fun releaseCamera() {
        mediaRecorder?.release()
        mediaRecorder = null
        captureSession?.close()
        captureSession = null
        cameraDevice?.close()
        cameraDevice = null
        imageReader?.close()
        imageReader = null
    }

    /** ns: exposure time in nanoseconds, set on the repeating request. */
    fun setExpChange(ns: Long) {
        expTime = ns
        val builder = repeatingRequestBuilder ?: return
        builder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, ns)
        captureSession?.setRepeatingRequest(builder.build(), null, handler)
    }

    fun setImageAvailableListener(listener: ImageReader.OnImageAvailableListener) {
        imageAvailableListener = listener
        imageReader?.setOnImageAvailableListener(listener, handler)
    }

    /** One still at the current exposure into the ImageReader. */
    fun captureStillPicture() {
        val camera = cameraDevice ?: return
        val reader = imageReader ?: return
        val builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
        builder.addTarget(reader.surface)
        manualExposure(builder)
        captureSession?.capture(builder.build(), null, handler)
    }

    /** Records the preview into path (MPEG-4, H.264 with the microphone's AAC); the recorder starts with its session. */
    fun startRecordingVideo(path: String) {
        val camera = cameraDevice ?: return
        val surface = previewSurface ?: return
        val info = characteristics!!
        val videoSize = size(info.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!.getOutputSizes(MediaRecorder::class.java))
        val recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setVideoSource(MediaRecorder.VideoSource.SURFACE)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(path)
            setVideoEncodingBitRate(10_000_000)
            setVideoFrameRate(30)
            setVideoSize(videoSize.width, videoSize.height)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOrientationHint(info.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 90)
            prepare()
        }
        mediaRecorder = recorder
        captureSession?.close()
        captureSession = null
        val builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
        builder.addTarget(surface)
        builder.addTarget(recorder.surface)
        openSession(camera, builder, listOf(surface, recorder.surface), "record", { mediaRecorder === recorder }) { recorder.start() }
    }

    /** Ends the recording and goes back to the preview. */
    fun stopRecordingVideo() {
        val recorder = mediaRecorder ?: return
        mediaRecorder = null
        // A recording stopped before its first frame holds no data: stop() throws, and the file stays empty.
        runCatching { recorder.stop() }.onFailure { MyLog.e("Camera2Proxy", "stopRecordingVideo: $it") }
        recorder.release()
        captureSession?.close()
        captureSession = null
        startPreview()
    }

    /** A preview session on the view's surface and the still reader, when both the surface and the camera are there. */
    private fun startPreview() {
        val camera = cameraDevice ?: return
        val texture = previewTexture ?: return
        val reader = imageReader ?: return
        val previewSize = size(characteristics!!.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!.getOutputSizes(SurfaceTexture::class.java))
        texture.setDefaultBufferSize(previewSize.width, previewSize.height)
        val surface = previewSurface ?: Surface(texture).also { previewSurface = it }
        val builder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
        builder.addTarget(surface)
        builder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
        openSession(camera, builder, listOf(surface, reader.surface), "preview", { cameraDevice === camera })
    }

    /**
     * Opens a session on surfaces that repeats builder's request (with the manual exposure), unless current() no longer
     * holds once it is configured; then runs started.
     */
    private fun openSession(
        camera: CameraDevice, builder: CaptureRequest.Builder, surfaces: List<Surface>, what: String,
        current: () -> Boolean, started: () -> Unit = {}
    ) {
        manualExposure(builder)
        repeatingRequestBuilder = builder
        camera.createCaptureSession(surfaces, object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(session: CameraCaptureSession) {
                if (!current()) return session.close()
                captureSession = session
                session.setRepeatingRequest(builder.build(), null, handler)
                started()
            }

            override fun onConfigureFailed(session: CameraCaptureSession) {
                MyLog.e("Camera2Proxy", "$what session not configured")
            }
        }, handler)
    }

    /** The exposure time applies only with auto-exposure off. */
    private fun manualExposure(builder: CaptureRequest.Builder) {
        builder.set(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_OFF)
        builder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, expTime)
    }

    /** The largest of the sizes up to 1920x1080. */
    private fun size(sizes: Array<Size>) =
        sizes.filter { it.width <= 1920 && it.height <= 1080 }.maxByOrNull { it.width * it.height } ?: sizes[0]
}
