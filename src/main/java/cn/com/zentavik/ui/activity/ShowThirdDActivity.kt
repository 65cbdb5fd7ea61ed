/*
 * Runs one 3D preview screen in a fixed order: onCreate sets the GL renderer for the shape type,
 * then builds the settings panel, then the tab pager. A setting lives in three places that
 * applySetting keeps in step: the panel's sliders, the shape's SettingInfo object and the
 * preferences, and the renderer gets it through setSetting. Saving runs through the screen-capture
 * consent, a foreground service, a ScreenRecorderUtil recording ended by a Timer, and then a
 * StopScreenRecorderEvent on the EventBus, which starts the crop command. Text content, colour and
 * size for the two lines also arrive as EventBus events, addressed by index 1 or 2.
 */
package cn.com.zentavik.ui.activity

import VideoHandle.EpEditor
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.bean.event.SetTextColorEvent
import cn.com.zentavik.bean.event.SetTextContentEvent
import cn.com.zentavik.bean.event.SetTextSizeEvent
import cn.com.zentavik.bean.event.StopScreenRecorderEvent
import cn.com.zentavik.bean.info.BallSettingInfo
import cn.com.zentavik.bean.info.CubeSettingInfo
import cn.com.zentavik.bean.info.CylinderSettingInfo
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.presenter.ShowThirdDPresenter
import cn.com.zentavik.presenter.view.ShowThirdDView
import cn.com.zentavik.screenrecorder.ScreenRecorderService
import cn.com.zentavik.screenrecorder.ScreenRecorderUtil
import cn.com.zentavik.ui.fragment.TextFragment
import cn.com.zentavik.ui.fragment.ThirdDPictureFragment
import cn.com.zentavik.ui.threeui.ThirdDRender
import cn.com.zentavik.ui.threeui.ball.BallRender
import cn.com.zentavik.ui.threeui.cube.CubeRender
import cn.com.zentavik.ui.threeui.cylinder.CylinderRender
import cn.com.zentavik.utils.UserSPUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import kotlinx.android.synthetic.main.activity_show_third_d.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import kotlin.concurrent.timerTask

/**
 * Makes a 3D effect video: the picked pictures on a spinning cube (type 1), cylinder (type 2) or
 * ball (type 3) in a screen-wide square, with two lines of text over it (TextFragment).
 * "Save" records the screen for the set time, crops that square out of the recording, scales it to
 * the model's picture size into the model's library folder (CropVideoListener), and returns 111
 * with the file in "newPath". Settings (ivSetting) are kept per shape in the preferences.
 */
class ShowThirdDActivity : BaseActivity<ShowThirdDPresenter>(), ShowThirdDView {
    /** The settings panel: bg_set_ball_dialog, bg_set_dialog (cube) or bg_set_cylinder_dialog. */
    var view: View? = null
    /**
     * initGLView sets only one of the three renderers, the one for type, so at most one of these
     * is non-null.
     */
    var ballRender: BallRender? = null
    var cubeRender: CubeRender? = null
    var cylinderRender: CylinderRender? = null
    /**
     * Likewise only the info for the current type is created, and applySetting relies on that to
     * update just one shape.
     */
    var ballSettingInfo: BallSettingInfo? = null
    var cubeSettingInfo: CubeSettingInfo? = null
    var cylinderSettingInfo: CylinderSettingInfo? = null
    /**
     * Picture page first and text page second, in the same order as the two tab labels added in
     * initPager.
     */
    var fragmentList: MutableList<Fragment>? = null
    /**
     * Checks ball, then cube, then cylinder; since only one renderer is set, this is the renderer
     * of the current type, or null before initGLView.
     */
    val render: ThirdDRender? get() = ballRender ?: cubeRender ?: cylinderRender
    /**
     * 1 is the cube, and it is also the default when the intent has no "type"; 2 is the cylinder,
     * and every other value means the ball.
     */
    private var type = 1
    /**
     * Given to the presenter for the picture size and the library folder; it stays null when the
     * intent lacks "model".
     */
    private var model: String? = null
    private var settingDialog: Dialog? = null
    /**
     * Index 0 is the top line and index 1 is the bottom line; the text events count from 1, so
     * they subtract one.
     */
    private val textViews = mutableListOf<TextView>()
    /**
     * Request code of the capture consent screen; onActivityResult acts only on results carrying
     * this code.
     */
    private val screenCaptureCode = 120

    override fun initPresenter(): ShowThirdDPresenter {
        mPresenter = ShowThirdDPresenter()
        mPresenter.mView = this
        return mPresenter
    }

    override fun getContentViewId() = R.layout.activity_show_third_d

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered first so that text events from the pager's fragments reach this activity;
        // onDestroy unregisters.
        EventBus.getDefault().register(this)
        type = intent.getIntExtra("type", 1)
        model = intent.getStringExtra("model")
        val title = getString(when (type) {
            1 -> R.string.three_cube
            2 -> R.string.three_cylinder
            else -> R.string.three_ball
        })
        mActionBar.setTitleText(title)
        rlProgress.visibility = View.GONE
        // initGLView has to run before initSetting, because initSetting sends the direction and
        // the slider values to render, which is null until a renderer exists.
        initGLView()
        initSetting()
        initPager(title)
        ivSetting.onClick { settingDialog?.show() }
        // Preview toggles the spinning on and off.
        btPreview.onClick { render?.let { it.setRotate(!it.isRotate) } }
        btSave.onClick {
            val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            // Only asks the user for consent to capture the screen; recording starts in
            // onActivityResult once consent is given.
            startActivityForResult(manager.createScreenCaptureIntent(), screenCaptureCode)
        }
    }

    private fun initGLView() {
        // The device shows a square picture, so the 3D view is a screen-wide square.
        val screenWidth = resources.displayMetrics.widthPixels
        frameLayout.layoutParams = frameLayout.layoutParams.apply {
            width = screenWidth
            height = screenWidth
        }
        // The GLES 3 context version has to be set before setRenderer.
        mGLView.setEGLContextClientVersion(3)
        mGLView.setRenderer(when (type) {
            1 -> CubeRender(resources).also { cubeRender = it }
            2 -> CylinderRender(resources).also { cylinderRender = it }
            else -> BallRender(resources).also { ballRender = it }
        })
        // text lines 1 (top) and 2 (bottom) over the 3D view
        for (gravity in intArrayOf(Gravity.TOP, Gravity.BOTTOM)) {
            val tv = TextView(this)
            tv.setTextColor(Color.WHITE)
            // Example: on a 1080 px wide screen with a picSize of 540, textSize(24) is 24*1080/540
            // = 48 px, which becomes 24 px once the video is scaled down to 540.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize(24))
            frameLayout.addView(tv, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity or Gravity.CENTER_HORIZONTAL))
            textViews.add(tv)
        }
    }

    /** Text sizes are pixels of the finished video, which is picSize wide. */
    private fun textSize(size: Int) =
        size * resources.displayMetrics.widthPixels / mPresenter.getPicSizeText(model).toFloat()

    private fun initSetting() {
        when (type) {
            1 -> {
                // The key is the class's simple name, the same key that saveInfo writes; when
                // nothing is saved or a field is missing, the defaults apply (size 50, width 50,
                // speed 50, angle 20, time 6, direction 1).
                val saved = loadInfo("CubeSettingInfo")
                cubeSettingInfo = CubeSettingInfo().apply {
                    size = saved.int("size", 50); width = saved.int("width", 50); speed = saved.int("speed", 50)
                    angle = saved.int("angle", 20); time = saved.int("time", 6); direction = saved.int("direction", 1)
                }
                val panel = inflatePanel(R.layout.bg_set_dialog, listOf(R.id.sbCubeSize to R.id.tvCubeSize,
                    R.id.sbCubeWidth to R.id.tvCubeWidth, R.id.sbCubeSpeed to R.id.tvCubeSpeed,
                    R.id.sbCubeAngle to R.id.tvCubeAngle, R.id.sbCubeTime to R.id.tvCubeTime))
                // applySetting at the end reads the sliders back and overwrites these fields, so
                // the loaded values survive only through what showCubeInfo puts on the panel.
                mPresenter.showCubeInfo(cubeSettingInfo!!, panel)
                panel.findViewById<View>(R.id.ivCubeLeft).onClick(CubeDirection1Action(this))
                panel.findViewById<View>(R.id.ivCubeRight).onClick(CubeDirection2Action(this))
                // The direction reaches the renderer only here and through the direction actions;
                // applySetting never touches it.
                render?.setDirection(cubeSettingInfo!!.direction)
            }
            2 -> {
                val saved = loadInfo("CylinderSettingInfo")
                cylinderSettingInfo = CylinderSettingInfo().apply {
                    size = saved.int("size", 50); width = saved.int("width", 50); speed = saved.int("speed", 50)
                    angle = saved.int("angle", 20); time = saved.int("time", 6); direction = saved.int("direction", 1)
                }
                val panel = inflatePanel(R.layout.bg_set_cylinder_dialog, listOf(R.id.sbCylinderSize to R.id.tvCylinderSize,
                    R.id.sbCylinderWidth to R.id.tvCylinderWidth, R.id.sbCylinderSpeed to R.id.tvCylinderSpeed,
                    R.id.sbCylinderAngle to R.id.tvCylinderAngle, R.id.sbCylinderTime to R.id.tvCylinderTime))
                mPresenter.showCylinderInfo(cylinderSettingInfo!!, panel)
                panel.findViewById<View>(R.id.ivCylinderLeft).onClick(CylinderDirection1Action(this))
                panel.findViewById<View>(R.id.ivCylinderRight).onClick(CylinderDirection2Action(this))
                panel.findViewById<View>(R.id.ivCylinderTop).onClick(CylinderDirection3Action(this))
                panel.findViewById<View>(R.id.ivCylinderBelow).onClick(CylinderDirection4Action(this))
                render?.setDirection(cylinderSettingInfo!!.direction)
            }
            else -> {
                val saved = loadInfo("BallSettingInfo")
                ballSettingInfo = BallSettingInfo().apply {
                    // The ball has no width, so applySetting passes a fixed 50 in its place.
                    size = saved.int("size", 50); speed = saved.int("speed", 50); angle = saved.int("angle", 20)
                    time = saved.int("time", 6); direction = saved.int("direction", 1)
                }
                val panel = inflatePanel(R.layout.bg_set_ball_dialog, listOf(R.id.sbBallSize to R.id.tvBallSize,
                    R.id.sbBallSpeed to R.id.tvBallSpeed, R.id.sbBallAngle to R.id.tvBallAngle, R.id.sbBallTime to R.id.tvBallTime))
                mPresenter.showBallInfo(ballSettingInfo!!, panel)
                panel.findViewById<View>(R.id.ivBallLeft).onClick(BallDirection1Action(this))
                panel.findViewById<View>(R.id.ivBallRight).onClick(BallDirection2Action(this))
                render?.setDirection(ballSettingInfo!!.direction)
            }
        }
        // Pushes the values to the renderer and saves them right away, so the first frame already
        // uses the stored setting.
        applySetting()
    }

    /**
     * The settings panel in its dialog. The sliders only label themselves; their values are taken
     * when the dialog closes.
     */
    private fun inflatePanel(layout: Int, sliders: List<Pair<Int, Int>>): View {
        // Inflated without a parent because the dialog becomes its parent.
        val panel = layoutInflater.inflate(layout, null)
        // progress() reads the sliders from this view, so it has to be the panel of the current
        // shape.
        view = panel
        for ((sb, tv) in sliders) {
            mPresenter.showSbText(panel.findViewById(sb), panel.findViewById(tv))
        }
        settingDialog = Dialog(this).apply {
            setContentView(panel)
            // Any way of closing the dialog commits the slider values; there is no cancel path.
            setOnDismissListener { applySetting() }
        }
        return panel
    }

    /**
     * Gives 0 when there is no panel or it lacks the slider, for example another shape's ids, but
     * applySetting only asks for those when that shape's info exists.
     */
    private fun progress(id: Int) = view?.findViewById<SeekBar>(id)?.progress ?: 0

    /** Takes the panel's slider values into the setting, the renderer and the preferences. */
    private fun applySetting() {
        // Each block runs only when its info is non-null, so only the current shape is updated;
        // the !! calls are on values assigned just above.
        ballSettingInfo?.apply {
            size = progress(R.id.sbBallSize)
            speed = progress(R.id.sbBallSpeed)
            angle = progress(R.id.sbBallAngle)
            time = progress(R.id.sbBallTime)
            ballRender?.setSetting(size!!, 50, speed!!, angle!!)
            saveInfo(this)
        }
        cubeSettingInfo?.apply {
            size = progress(R.id.sbCubeSize)
            width = progress(R.id.sbCubeWidth)
            speed = progress(R.id.sbCubeSpeed)
            angle = progress(R.id.sbCubeAngle)
            time = progress(R.id.sbCubeTime)
            cubeRender?.setSetting(size!!, width!!, speed!!, angle!!)
            saveInfo(this)
        }
        cylinderSettingInfo?.apply {
            size = progress(R.id.sbCylinderSize)
            width = progress(R.id.sbCylinderWidth)
            speed = progress(R.id.sbCylinderSpeed)
            angle = progress(R.id.sbCylinderAngle)
            time = progress(R.id.sbCylinderTime)
            cylinderRender?.setSetting(size!!, width!!, speed!!, angle!!)
            saveInfo(this)
        }
    }

    /** The saved setting as JSON (empty the first time), read field by field. */
    private fun loadInfo(key: String): JSONObject =
        runCatching { JSON.parseObject(UserSPUtils.getString(key, "")) }.getOrNull() ?: JSONObject()

    private fun JSONObject.int(key: String, default: Int) = getInteger(key) ?: default

    /**
     * Writes under the simple class name, for example "CubeSettingInfo", which is the key that
     * initSetting loads.
     */
    private fun saveInfo(info: Any) = UserSPUtils.putString(info.javaClass.simpleName, JSON.toJSONString(info))

    private fun initPager(title: String) {
        fragmentList = mutableListOf(ThirdDPictureFragment.newInstance(type), TextFragment())
        for (text in listOf(title, getString(R.string.text))) {
            val tv = TextView(this)
            tv.text = text
            tv.setPadding(20, 20, 20, 20)
            dtl.addView(tv)
        }
        viewpager.adapter = ThirdDPagerAdapter(this)
        // Links the tab layout and the pager, so that tapping a label switches pages and swiping
        // moves the selection.
        ViewPager2Delegate.install(viewpager, dtl)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the user refuses or cancels, nothing happens and Save stays enabled.
        if (requestCode == screenCaptureCode && resultCode == RESULT_OK && data != null) {
            // From Android 10 on, the projection is handed out only while a mediaProjection foreground service runs.
            ScreenRecorderService.start(this) {
                val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                startRecord(manager.getMediaProjection(resultCode, data))
            }
        }
    }

    /** Records the screen for the set time from the shape's starting position. */
    private fun startRecord(mediaProjection: MediaProjection?) {
        // Takes in the current slider values, so the time and renderer settings match the panel
        // even if the dialog was never closed.
        applySetting()
        // Starts the shape again from its initial position, so every video begins in the same
        // place.
        render?.restart()
        // Save stays disabled until cropFinish, which blocks a second recording while one runs.
        btSave.isEnabled = false
        rlProgress.visibility = View.VISIBLE
        tvProgress.text = getString(R.string.wait)
        // Only one info exists; the 6 applies only if none does.
        val time = ballSettingInfo?.time ?: cubeSettingInfo?.time ?: cylinderSettingInfo?.time ?: 6
        ScreenRecorderUtil.register(mediaProjection)
        // A time slider at 0 would make an empty recording, so the shortest time set is 1.
        ScreenRecorderUtil.setVideoTime(maxOf(time, 1))
        ScreenRecorderUtil.startCapturing(mediaProjection)
        // The Timer fires on its own thread after videoTime and stops the recorder;
        // onStopScreenRecorder then continues once the StopScreenRecorderEvent arrives.
        ScreenRecorderUtil.timer = Timer().apply {
            schedule(timerTask { ScreenRecorderUtil.stopRecorder() }, ScreenRecorderUtil.videoTime)
        }
    }

    /** The recording is done: cut the 3D square out of it and scale it to the model's size. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStopScreenRecorder(event: StopScreenRecorderEvent) {
        // Cancels the timer in case the recording ended before it fired, so stopRecorder is not
        // called again.
        ScreenRecorderUtil.timer?.cancel()
        ScreenRecorderService.stop(this)
        tvProgress.text = getString(R.string.transcoding)
        val location = IntArray(2)
        // The recording covers the whole screen, so the crop uses screen coordinates. Example: a
        // 1080 px square at (0, 300) with picSize 720 gives crop=1080:1080:0:300,scale=720:720.
        frameLayout.getLocationOnScreen(location)
        val side = frameLayout.width
        val picSize = mPresenter.getPicSizeText(model)
        val dir = File(getExternalFilesDir(null)?.path + mPresenter.getFilePathText(model))
        if (!dir.exists()) dir.mkdirs()
        // The file is named by second; -y in the command overwrites a file of the same name.
        val newPath = dir.path + "/" + SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date()) + ".mp4"
        // -an leaves out audio, and the output is H.264 in yuv420p.
        val command = "-y -i ${event.url} -vf crop=$side:$side:${location[0]}:${location[1]},scale=$picSize:$picSize " +
                "-an -vcodec libx264 -pix_fmt yuv420p $newPath"
        // videoTime goes in as the expected duration.
        EpEditor.execCmd(command, ScreenRecorderUtil.videoTime, CropVideoListener(this, newPath, event))
    }

    /** After the crop, done or failed: the raw recording goes and the controls come back. */
    fun cropFinish(newPath: String, url: String) {
        // The raw recording at url is removed both when the crop succeeds and when it fails.
        File(url).delete()
        rlProgress.visibility = View.GONE
        btSave.isEnabled = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetTextContent(event: SetTextContentEvent) {
        // Index 1 is the top line and 2 the bottom; any other index fits no line, so getOrNull
        // ignores it.
        textViews.getOrNull(event.index - 1)?.text = event.content
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetTextColor(event: SetTextColorEvent) {
        textViews.getOrNull(event.index - 1)?.setTextColor(event.color)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetTextSize(event: SetTextSizeEvent) {
        // The size is converted with textSize, so the value is in pixels of the finished video.
        textViews.getOrNull(event.index - 1)?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize(event.size))
    }

    override fun onResume() {
        super.onResume()
        // The GL view has to follow the activity's lifecycle so that its render thread resumes.
        mGLView.onResume()
    }

    override fun onPause() {
        // Pauses rendering before the activity itself pauses.
        mGLView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Cancels the timer and the recorder and stops the service, so a recording in progress
        // does not outlive the screen.
        ScreenRecorderUtil.timer?.cancel()
        ScreenRecorderUtil.cancelRecorder()
        ScreenRecorderService.stop(this)
        super.onDestroy()
    }
}
