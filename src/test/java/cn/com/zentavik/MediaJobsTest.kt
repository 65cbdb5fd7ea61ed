package cn.com.zentavik

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import cn.com.zentavik.bean.event.StopScreenRecorderEvent
import cn.com.zentavik.bean.info.CutLocationInfo
import cn.com.zentavik.bean.info.LocationInfo
import cn.com.zentavik.bean.info.VideoEditInfo
import cn.com.zentavik.screenrecorder.ScreenRecorderService
import cn.com.zentavik.ui.activity.LocalUpdateFileActivity
import cn.com.zentavik.ui.activity.LocalVideoPjListActivity
import cn.com.zentavik.ui.activity.MonitorActivity
import cn.com.zentavik.ui.activity.ShowThirdDActivity
import cn.com.zentavik.ui.activity.VideoEditActivity
import cn.com.zentavik.ui.activity.VideoPjActivity
import cn.com.zentavik.ui.widget.CommonActionBar
import cn.com.zentavik.ui.widget.MonitorJzvdStd
import cn.com.zentavik.ui.widget.MonitorJzvdStdOfPj
import cn.com.zentavik.utils.FileUtil
import cn.com.zentavik.utils.NewSendSocket
import cn.jzvd.Jzvd
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import standin.DeviceStandIn
import java.io.File
import java.net.Socket
import java.nio.file.Files

/** Jobs 28, 30, 31, 32, 34: pick, square cut, edit crop, tiles, 3D video and preview, on real ffmpeg-made media. */
@RunWith(RobolectricTestRunner::class)
class MediaJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val screens = mutableListOf<ActivityController<*>>()
    private lateinit var device: DeviceStandIn
    private lateinit var second: DeviceStandIn
    private lateinit var media: File

    @Before
    fun setUp() {
        // EventBus keeps one main-thread poster for the JVM; a delivery the looper reset dropped between tests would stall it.
        freshBus()
        media = Files.createTempDirectory("media").toFile()
        device = DeviceStandIn("127.0.0.30", "Wall-A", 300, 120, File(media, "device")).start()
        second = DeviceStandIn("127.0.0.31", "Wall-B", 300, 120, File(media, "second")).start()
        // the device screen left the phone connected to both
        for (ip in listOf("127.0.0.30", "127.0.0.31")) {
            val socket = Socket()
            NewSendSocket.getInstance().connect(socket, ip)
            NewSendSocket.getInstance().setSocket(ip, socket)
        }
        Robolectric.setupContentProvider(Picker::class.java, PICKER)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
    }

    @After
    fun tearDown() {
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        EventBus.getDefault().removeAllStickyEvents()
        NewSendSocket.getInstance().clearSocket()
        device.stop()
        second.stop()
        media.deleteRecursively()
    }

    /** Job 28: a picked mp4, not edited, is cut to the z3 square by the screen's command and sent to both ticked devices, which play it. */
    @Test
    fun pickedVideoIsCutToTheModelSquareAndSentToTheDevice() {
        val clip = clip("clip.mp4", "testsrc=size=640x360")
        val screen = uploadScreen("127.0.0.30,127.0.0.31")
        pick(screen, actionBar(screen).rightTwo, clip)
        tap(screen.getString(R.string.no))
        val cut = File(screen.getExternalFilesDir(null), "Z3_quanxiji/clip.mp4")
        // the second device's upload ends with its closing 0x05
        until("upload", 60_000) { listOf(device, second).all { it.displayImageId == "clip.mp4" && File(it.sdCard, "clip.mp4").length() == cut.length() && !it.ftpOpen } }
        assertEquals("368x368", size(cut))
        listOf(device, second).forEach { assertArrayEquals(cut.readBytes(), File(it.sdCard, "clip.mp4").readBytes()) }
    }

    /** Job 28: a picked content:// image reaches the select callback and goes out as a square jpg to both ticked devices; another file type gets its toast. */
    @Test
    fun pickedImageIsSquaredAndSentWhileOtherTypesAreRefused() {
        val screen = uploadScreen("127.0.0.30,127.0.0.31")
        pick(screen, actionBar(screen).rightTwo, File(media, "notes.txt").apply { writeText("notes") })
        assertTrue(ShadowToast.showedCustomToast(screen.getString(R.string.sele_right_file), R.id.toast_text))
        val picture = File(media, "pic.png")
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=400x300", "-frames:v", "1", picture.path)
        pick(screen, actionBar(screen).rightTwo, picture)
        val jpg = File(screen.getExternalFilesDir(null), "Z3_quanxiji/pic.jpg")
        until("upload", 60_000) { listOf(device, second).all { it.displayImageId == "pic.jpg" && File(it.sdCard, "pic.jpg").length() == jpg.length() && !it.ftpOpen } }
        listOf(device, second).forEach { assertEquals("368x368", size(File(it.sdCard, "pic.jpg"))) }
    }

    /** Job 31: the video editor returns the crop of a drag, and the upload screen cuts with it (pad where the picture left the frame). */
    @Test
    fun editorReturnsTheCropOfADragAndTheCutFollowsIt() {
        val clip = clip("white.mp4", "color=c=white:size=640x360")
        val screen = uploadScreen()
        pick(screen, actionBar(screen).rightTwo, clip)
        tap(screen.getString(R.string.yes))
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        val editor = open(VideoEditActivity::class.java, request)
        val player = editor.findViewById<MonitorJzvdStdOfPj>(R.id.mPlayer)
        for ((action, x, y) in listOf(Triple(MotionEvent.ACTION_DOWN, 100f, 100f), Triple(MotionEvent.ACTION_MOVE, 140f, 120f),
                Triple(MotionEvent.ACTION_UP, 140f, 120f))) {
            player.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        tap(actionBar(editor).rightOne)
        // screen 320 px wide: the 640x360 video shows 320x180 at y 70, dragged by (40, 20), 2 source px a screen px
        val result = shadowOf(editor).resultIntent
        assertEquals(110, shadowOf(editor).resultCode)
        val edit = result.getSerializableExtra("editInfo") as VideoEditInfo
        val crop = result.getSerializableExtra("info") as CutLocationInfo
        val pad = result.getSerializableExtra("padInfo") as LocationInfo
        assertEquals("0-2 2000 2.0", "${edit.startTime}-${edit.endTime} ${edit.duration} ${edit.scale}")
        assertEquals("0,0 560x360 pad 80.0,180.0", "${crop.x},${crop.y} ${crop.width}x${crop.height} pad ${pad.x},${pad.y}")
        shadowOf(screen).receiveResult(request, 110, result)
        until("upload", 60_000) { device.displayImageId == "white.mp4" }
        val cut = File(screen.getExternalFilesDir(null), "Z3_quanxiji/white.mp4")
        assertEquals("368x368", size(cut))
        // 640 -> 368: the picture sits at (46, 103), 322x207; black pad left of and under it
        assertTrue(gray(cut, 200, 200) > 200 && gray(cut, 20, 200) < 40 && gray(cut, 200, 340) < 40)
    }

    /** Job 34: the splicing screen (opened as the project list opens it) cuts a video into 2x2 tiles, named by the project list. */
    @Test
    fun videoIsCutIntoTwoByTwoTilesForADeviceWall() {
        // white top-left quadrant: only tile A1 is white at its centre
        val clip = clip("wall.mp4", "color=c=black:size=640x640", "-vf", "drawbox=x=0:y=0:w=320:h=320:c=white:t=fill")
        val list = open(LocalVideoPjListActivity::class.java, Intent().putExtra("hardVersion", "300").putExtra("ip", "127.0.0.30"))
        tap(actionBar(list).rightOne)
        val request = shadowOf(list).nextStartedActivityForResult.intent
        val cutter = open(VideoPjActivity::class.java, request)
        pick(cutter, cutter.findViewById(R.id.ivVideo), clip)
        for (id in intArrayOf(R.id.llLine, R.id.llRow)) {
            tap(cutter.findViewById<View>(id))
            dialogViews().filterIsInstance<EditText>().last().setText("2")
            tap(cutter.getString(R.string.yes))
        }
        tap(cutter.findViewById<View>(R.id.btCut))
        until("tiles", 60_000) { cutter.isFinishing }
        assertEquals(111, shadowOf(cutter).resultCode)
        shadowOf(list).receiveResult(request, 111, shadowOf(cutter).resultIntent)
        idle()
        dialogViews().filterIsInstance<EditText>().last().setText("wall")
        tap(list.getString(R.string.yes))
        val tiles = File(list.getExternalFilesDir(null), "Z3_quanxiji/wall").listFiles()!!.sortedBy { it.name }
        assertEquals("A1_pj.mp4 A2_pj.mp4 B1_pj.mp4 B2_pj.mp4", tiles.joinToString(" ") { it.name })
        assertEquals("368x368 white black black black", tiles.joinToString(" ") { tile ->
            if (tile == tiles[0]) size(tile) + " white".takeIf { gray(tile, 184, 184) > 200 }.orEmpty()
            else "black".takeIf { gray(tile, 184, 184) < 40 }.orEmpty()
        })
    }

    /**
     * Job 30: the 3D screen opens for cube, cylinder and ball; Save starts the mediaProjection service; its recording is
     * cut to the square and returned (111, newPath) for upload.
     */
    @Test
    fun threeDScreenOpensForEachShapeAndReturnsItsVideo() {
        val screen = uploadScreen()
        lateinit var request: Intent
        lateinit var threeD: ShowThirdDActivity
        for ((index, shape) in listOf(R.string.three_cube, R.string.three_cylinder, R.string.three_ball).withIndex()) {
            if (index > 0) screens.removeAt(screens.size - 1).pause().stop().destroy()
            tap(actionBar(screen).rightOne)
            (shadowOf(app).latestPopupWindow.contentView as ListView).performItemClick(null, index, index.toLong())
            request = shadowOf(screen).nextStartedActivityForResult.intent
            threeD = open(ShowThirdDActivity::class.java, request)
            assertEquals(screen.getString(shape), threeD.findViewById<TextView>(R.id.mTvTitle).text.toString())
        }
        // Save: once the user allows the capture, the mediaProjection service starts before the recording takes the projection
        val save = threeD.findViewById<View>(R.id.btSave)
        tap(save)
        shadowOf(threeD).receiveResult(shadowOf(threeD).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        val service = shadowOf(app).nextStartedService
        assertEquals(ScreenRecorderService::class.java.name, service.component!!.className)
        assertTrue(save.isEnabled)
        // the system runs it; in the foreground it lets the screen take the projection and record (no AVC encoder here)
        Robolectric.buildService(ScreenRecorderService::class.java, service).create().startCommand(0, 1)
        idle()
        assertFalse(save.isEnabled)
        // the screen recorder stops with a recording of the whole screen, and the service with it
        val recording = clip("record.mp4", "color=c=white:size=320x470")
        EventBus.getDefault().post(StopScreenRecorderEvent(recording.path))
        assertEquals(ScreenRecorderService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        until("3D cut", 60_000) { threeD.isFinishing }
        assertEquals(111, shadowOf(threeD).resultCode)
        val video = File(shadowOf(threeD).resultIntent.getStringExtra("newPath")!!)
        assertEquals("368x368", size(video))
        shadowOf(screen).receiveResult(request, 111, shadowOf(threeD).resultIntent)
        until("upload", 60_000) { device.displayImageId == video.name }
    }

    /** Job 32: a library video's row opens the preview, which plays that file (the voice-over row shows only in the com.ml.device build). */
    @Test
    fun libraryVideoOpensInThePreviewPlayer() {
        val clip = clip("show.mp4", "testsrc=size=320x320")
        val library = File(app.getExternalFilesDir(null), "Z3_quanxiji").apply { mkdirs() }
        val shown = clip.copyTo(File(library, clip.name))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(shown.path), ShadowMediaPlayer.MediaInfo(duration(clip).toInt(), 0))
        val screen = uploadScreen()
        until("scan", 60_000) { screen.findViewById<View>(R.id.siv) != null }
        tap(screen.findViewById<View>(R.id.siv))
        val preview = open(MonitorActivity::class.java, shadowOf(screen).nextStartedActivity)
        val player = preview.findViewById<MonitorJzvdStd>(R.id.mPlayer)
        until("playing", 60_000) { player.currentState == Jzvd.STATE_PLAYING && player.totalTimeTextView.text == "00:02" }
        assertEquals(shown.path, player.jzDataSource.url)
        assertEquals(View.GONE, preview.findViewById<View>(R.id.llRecord).visibility)
        assertFalse(preview.findViewById<View>(R.id.btStart).isShown)
    }

    /** As LocalPlayListActivity opens it for one device, or DeviceActivity for the ticked ones. */
    private fun uploadScreen(ip: String = "127.0.0.30") = open(LocalUpdateFileActivity::class.java,
        Intent().putExtra("hardVersion", "300").putExtra("version", "120").putExtra("ip", ip).putExtra("playListString", ""))

    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { screens.add(it) }.setup().get().also { idle() }

    private fun actionBar(screen: Activity) = screen.findViewById<CommonActionBar>(R.id.mActionBar)

    /** The user allows the permissions, the platform picker opens and answers with the file's content:// uri. */
    private fun pick(screen: Activity, button: View, file: File) {
        val copy = FileUtil.tempPath + "/temp/" + file.name // where the select callback copies the pick (FileUtil keeps the first test's dir)
        if (file.name.endsWith(".mp4")) {
            val (width, height) = size(file).split("x")
            ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width)
            ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, height)
            ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_DURATION, "${duration(file)}")
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy), ShadowMediaPlayer.MediaInfo(duration(file).toInt(), 0))
        }
        tap(button)
        idle()
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        val uri = Uri.parse("content://$PICKER${file.path}")
        shadowOf(screen.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
        idle()
    }

    private fun dialogViews() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { views(it.window!!.decorView) }

    private fun tap(text: String) {
        tap(dialogViews().filterIsInstance<Button>().last { it.text.toString() == text })
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A real 2-second video from an ffmpeg test source. */
    private fun clip(name: String, source: String, vararg filter: String) = File(media, name).also {
        ffmpeg("-f", "lavfi", "-i", "$source:rate=25:duration=2", *filter, "-pix_fmt", "yuv420p", "-c:v", "libx264", it.path)
    }

    private fun ffmpeg(vararg args: String) = run("/usr/bin/ffmpeg", "-y", "-loglevel", "error", *args)

    private fun run(vararg command: String): String {
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        val out = process.inputStream.readBytes()
        check(process.waitFor() == 0) { String(out) }
        return String(out, Charsets.ISO_8859_1)
    }

    private fun size(file: File) =
        run("/usr/bin/ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height", "-of", "csv=s=x:p=0", file.path).trim()

    private fun duration(file: File) =
        (run("/usr/bin/ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.path).trim().toDouble() * 1000).toLong()

    /** Brightness (0-255) of one pixel of the first frame. */
    private fun gray(file: File, x: Int, y: Int) = run("/usr/bin/ffmpeg", "-loglevel", "error", "-i", file.path, "-vf", "crop=2:2:$x:$y",
        "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "gray", "-").let { if (it.isEmpty()) 0 else it[0].code }

    companion object {
        const val PICKER = "cn.com.zentavik.test.picker"
    }
}
