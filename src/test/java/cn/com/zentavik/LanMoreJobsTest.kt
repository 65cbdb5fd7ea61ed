/*
 * Drives more LAN screens end to end under Robolectric, then checks what reached the devices'
 * state or files. Each test first prepares devices, files or a local cloud server. It then opens a
 * screen through the shared screens object, taps its controls and polls with until for the effect
 * on device fields or on disk. The private helpers wrap the repeated steps of tapping, matching
 * toasts, ticking both devices and writing a project folder. Session keeps the camera's capture
 * requests in companion lists that the two camera tests read afterwards. Each test that starts a
 * server or a watcher registers its cleanup in stopAfter as soon as it creates it.
 */
package cn.com.zentavik

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.wifi.ScanResult
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.impl.CameraCaptureSessionImpl
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import cn.com.zentavik.ui.activity.AngleCalibrationActivity
import cn.com.zentavik.ui.activity.CameraNewActivity
import cn.com.zentavik.ui.activity.DeviceControlActivity
import cn.com.zentavik.ui.activity.LocalVideoPjListActivity
import cn.com.zentavik.ui.activity.LocalVideoPjListDetailActivity
import cn.com.zentavik.ui.activity.MainActivity
import cn.com.zentavik.ui.activity.PreviewActivity
import cn.com.zentavik.ui.activity.UpdateBinActivity
import cn.com.zentavik.ui.activity.WifiActivity
import cn.com.zentavik.ui.widget.CommonActionBar
import cn.com.zentavik.ui.widget.RecordView
import cn.com.zentavik.utils.UserSPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.CloudStandIn
import standin.Phone
import java.io.File
import java.nio.file.FileSystems
import java.nio.file.StandardWatchEventKinds.ENTRY_CREATE
import java.nio.file.StandardWatchEventKinds.ENTRY_DELETE
import java.nio.file.Files
import java.time.Duration

/** More LAN jobs (12, 18, 19, 25, 26, 33, 34, 35) driven through their screens against stand-in devices on 127.0.0.2 and 127.0.0.3. */
@RunWith(RobolectricTestRunner::class)
class LanMoreJobsTest : LanTest() {
    /**
     * Wraps tap in assertTrue, so the test fails at this step when tap returns false, rather than
     * later on an until timeout.
     */
    private fun click(screen: Activity, id: Int) = assertTrue(tap(screen.findViewById(id)))
    /**
     * Accepts the text whether the screen showed it as a plain toast or as a custom toast whose
     * text view is R.id.toast_text.
     */
    private fun toasted(text: String) = ShadowToast.showedToast(text) || ShadowToast.showedCustomToast(text, R.id.toast_text)

    /** Ticks the two devices in the scanned list and confirms: DeviceActivity for both. */
    private fun bothDevices(): Activity {
        val main = screens.scan()
        // Ticks each row's R.id.cb checkbox, finding the row by its label; the !! fails the test
        // if either label is missing from the scanned list.
        listOf("Lan-A", "Lan-B").forEach { tap(screens.row(main.root(), it)!!.findViewById<View>(R.id.cb)) }
        click(main, R.id.tvSure)
        return screens.next()
    }

    /** A project folder "Hall" in the given model library, one small file a tile. */
    private fun project(library: String, vararg names: String) = File(app.getExternalFilesDir(null), "$library/Hall").apply {
        mkdirs()
        names.forEach { File(this, it).writeText("tile $it") }
    }

    @Test
    fun formatsAndSwitchesOffFromTheHotspotRow() {
        devices(hardVersion = 2020)
        // A file already on the card, so the format has something to remove; the wait for an empty
        // card below depends on it.
        File(a.sdCard, "old.jpg").writeText("x")
        // Single mode: the phone's Wi-Fi address is only compared with 192.168.10.; the device is reached at hotspotIp.
        Phone.joinWifi("192.168.10.5")
        UserSPUtils.putString("hotspotIp", "127.0.0.2")
        val main = screens.open<MainActivity>()
        // The row only appears once the screen has found the device, so the test waits for it
        // before tapping its format button.
        until("the device listed") { screens.row(main.root(), "Lan-A") != null }
        tap(screens.row(main.root(), "Lan-A")!!.findViewById<View>(R.id.tvFormatSD))
        screens.answer(string(R.string.del_sd), string(R.string.yes))
        until("the card empty") { a.sdCard.list()!!.isEmpty() }
        // The success toast is checked only after the card is empty, so the toast follows the
        // format rather than the tap alone.
        until("success shown") { toasted("格式化成功") }
        val power = screens.row(main.root(), "Lan-A")!!.findViewById<View>(R.id.svPower)
        // The power switch must be visible before it is tapped; otherwise the tap would not count
        // as a user action on the row.
        assertTrue(power.isShown)
        tap(power)
        until("the device off") { a.power == "0" }
        // The second device staying at "1" shows that the off command went only to the tapped
        // row's device.
        assertEquals("1", b.power)
    }

    @Test
    fun pushesFirmwareToBothDevices() {
        devices()
        File(app.getExternalFilesDir(null), "Z3_quanxiji").mkdirs()
        // Two firmware files sit in the library; the confirmation below must name _150, the larger
        // version, whichever file is listed first.
        listOf("Z3_firmware_110.bin", "Z3_firmware_150.bin").forEach { File(app.getExternalFilesDir(null), "Z3_quanxiji/$it").writeText(it) }
        val watch = FileSystems.getDefault().newWatchService()
        stopAfter += { watch.close() }
        // Maps each card's WatchKey to its own event log, so the two devices' sequences are
        // checked separately.
        val keys = listOf(a, b).associate { it.sdCard.toPath().register(watch, ENTRY_CREATE, ENTRY_DELETE) to StringBuilder() }
        val device = bothDevices()
        click(device, R.id.rlUpdateDevcie)
        screens.answer(app.getString(R.string.sendup, "Z3_firmware_150.bin"), string(R.string.yes))
        // Per device: uploaded under a temporary name, renamed to the newest firmware's, then applied (and removed) on restart 0x71.
        val done = Regex("CREATE (\\d{8}-\\d{6}\\.jpg) DELETE \\1 CREATE Z3_firmware_150.bin DELETE Z3_firmware_150.bin ")
        until("both devices updated", 30000) {
            // poll returns null when no event is waiting, so the loop just re-checks;
            // kind().name() is e.g. "ENTRY_CREATE", so substring(6) gives "CREATE"; reset is
            // needed or the key stops queuing further events.
            watch.poll()?.also { k -> k.pollEvents().forEach { keys[k]!!.append("${it.kind().name().substring(6)} ${it.context()} ") }; k.reset() }
            keys.values.all { done.matches(it) }
        }
        // The update panel finishes itself only after both devices are done.
        until("the panel closed") { device.isFinishing }
    }

    @Test
    fun downloadsFirmwareFromVendor() {
        val cloud = CloudStandIn(Files.createTempDirectory("cloud").toFile())
        // Cleanup is registered before start, so the server is stopped and its temporary folder
        // removed after the test.
        stopAfter += { cloud.stop(); cloud.ftpRoot.deleteRecursively() }
        cloud.start()
        val library = File(app.getExternalFilesDir(null), "Z3_quanxiji").apply { mkdirs() }
        // An older firmware in the library, which the download must remove; the last assertion
        // checks this.
        val old = File(library, "Z3_firmware_120.bin").apply { writeText("old") }
        click(screens.open<UpdateBinActivity>(), R.id.Z3_UpdateFile)
        until("the download done") { toasted(string(R.string.success_downing)) }
        // The downloaded file must match the server's Firmware/Z3_firmware_150.bin byte for byte
        // as text.
        assertEquals(File(cloud.ftpRoot, "Firmware/Z3_firmware_150.bin").readText(), File(library, "Z3_firmware_150.bin").readText())
        assertFalse(old.exists())
    }

    @Test
    fun calibratesAngleAndSendsCalibrationPicture() {
        devices()
        b.angle = 90
        // A fresh install: the model's folder is not there yet.
        assertFalse(File(app.getExternalFilesDir(null), "Z3_quanxiji").exists())
        click(bothDevices(), R.id.rlAngleCalibration)
        val calibration = screens.next()
        assertTrue(calibration is AngleCalibrationActivity)
        val grid = calibration.findViewById<ViewGroup>(R.id.mRecyclerView)
        val info = calibration.findViewById<TextView>(R.id.tvInfo)
        // The slider sits half a turn from the device angle: 0° reads as 180, 90° as 270.
        until("A's angle read") { info.text.toString() == "Lan-A  180°" }
        // Tapping the second tile of the grid selects Lan-B, and the info line switches to that
        // device's angle.
        tap(grid.getChildAt(1))
        until("B's angle read") { info.text.toString() == "Lan-B  270°" }
        click(calibration, R.id.ivIncrease)
        // One tap on increase moves the selected device by one degree, 90 to 91.
        until("B turned") { b.angle == 91 }
        // The other device keeps 0, so the step went only to the selected device.
        assertEquals(0, a.angle)
        click(calibration, R.id.tvSend)
        until("the picture on both cards and playing") {
            // Both cards must hold a non-empty jiaozhun.jpg and show it, so the picture is both
            // uploaded and played on each device.
            listOf(a, b).all { File(it.sdCard, "jiaozhun.jpg").length() > 0 && it.displayImageId == "jiaozhun.jpg" }
        }
    }

    @Test
    fun warnsOfAnAngleOutOfRangeOnBothAngleScreens() {
        devices()
        // A reported angle of 400 must raise the noUseing warning on each screen that reads angle
        // replies.
        a.angle = 400
        click(bothDevices(), R.id.rlAngleCalibration)
        screens.next()
        until("the calibration's warning") { toasted(string(R.string.noUseing)) }
        // Back from the calibration (the other screen that takes angle replies), on to the angle control.
        screens.opened.removeLast().pause().stop().destroy()
        // Clearing the toasts keeps the calibration's warning from satisfying the next check.
        shadowOf(app).shownToasts.clear()
        screens.open<DeviceControlActivity>("ip" to "127.0.0.2", "controlType" to 2)
        until("the angle control's warning") { toasted(string(R.string.noUseing)) }
    }

    @Test
    fun joinsRouterAndBinds() {
        devices()
        UserSPUtils.putString("account", "alice")
        // The bind code the devices must receive, checked below as AD42.
        UserSPUtils.putString("AdvertiserCod", "AD42")
        screens.scan()
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The screen reads the scan from its own WifiManager as it is created.
        val screen = Robolectric.buildActivity(WifiActivity::class.java,
            Intent(app, WifiActivity::class.java).putExtra("ip", "127.0.0.2,127.0.0.3").putExtra("name", "Lan-A,Lan-B"))
        // buildActivity does not create the screen until setup, so scan results set here are
        // already present when it is created.
        val wifi = screen.get().getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setScanResults(listOf(ScanResult().apply { SSID = "Home"; capabilities = "[WPA2-PSK-CCMP][ESS]" }))
        // Added to screens.opened, so this controller is torn down with the others.
        val join = screen.setup().also { screens.opened += it }.get()
        click(join, R.id.tvWifiName)
        // Picks the Home network from the popup list that the name field opened.
        tap(screens.row(shadowOf(app).latestPopupWindow.contentView, "Home")!!)
        join.findViewById<EditText>(R.id.etWifiPsw).setText("secret123")
        click(join, R.id.btConnect)
        screens.answer(string(R.string.Check2), string(R.string.yes))
        // Both devices must get the same bind code and router name from one confirmation.
        until("both bound and joined") { listOf(a, b).all { it.bindCode == "AD42" && it.routerSsid == "Home" } }
        until("the screen closed") { join.isFinishing }
        // The Check1 toast is checked only after the screen has closed.
        assertTrue(toasted(string(R.string.Check1)))
    }

    @Test
    fun sendsProjectTileNToDeviceN() {
        // A model other than z5s: each device is formatted (0x6D) before its tile goes up.
        devices()
        // An old file on each card, which formatting must remove; the exact listing below checks
        // this.
        listOf(a, b).forEach { File(it.sdCard, "old.jpg").writeText("x") }
        project("Z3_quanxiji", "A1_pj.mp4", "A2_pj.mp4")
        click(bothDevices(), R.id.rlVideoPj)
        val projects = screens.next()
        assertTrue(projects is LocalVideoPjListActivity)
        until("the project listed") { screens.row(projects.root(), "Hall") != null }
        tap(screens.row(projects.root(), "Hall")!!.findViewById<View>(R.id.btSend))
        // Tile n (by name) goes to device n and plays there.
        val tiles = listOf("A1_pj.mp4", "A2_pj.mp4")
        // Pairs device n with tiles[n] by position in the list, so a swapped order fails.
        until("each device playing its tile") { listOf(a, b).withIndex().all { (n, d) -> d.displayImageId == tiles[n] } }
        // Each card must list exactly its own tile, so old.jpg is gone and the other tile never
        // arrived.
        listOf(a, b).forEachIndexed { n, d -> assertEquals(listOf(tiles[n]), d.sdCard.list()!!.toList()) }
    }

    @Test
    fun sendsProjectDetailFileIToDeviceI() {
        devices()
        val folder = project("Z3_quanxiji", "A1_pj.mp4", "A2_pj.mp4")
        click(bothDevices(), R.id.rlVideoPj)
        val projects = screens.next()
        until("the project listed") { screens.row(projects.root(), "Hall") != null }
        // Tapping the row body, not its send button, opens the detail list.
        tap(screens.row(projects.root(), "Hall")!!.findViewById<View>(R.id.rlContent))
        val detail = screens.next()
        assertTrue(detail is LocalVideoPjListDetailActivity)
        until("the files listed") { screens.row(detail.root(), "A1_pj.mp4") != null && screens.row(detail.root(), "A2_pj.mp4") != null }
        tap(detail.findViewById<CommonActionBar>(R.id.mActionBar).rightOne)
        click(detail, R.id.btSend)
        // File i (by name) goes to device i.
        val files = listOf("A1_pj.mp4", "A2_pj.mp4").map { File(folder, it) }
        // Compares file lengths, so each upload must be complete and go to the matching device.
        until("file i on device i") { listOf(a, b).withIndex().all { (i, d) -> File(d.sdCard, files[i].name).length() == files[i].length() } }
        // One file per card: no device got both files.
        listOf(a, b).forEach { assertEquals(1, it.sdCard.list()!!.size) }
        // The rows' swipe menus rename and delete the project's files.
        tap(screens.row(detail.root(), "1_pj.mp4")!!.findViewById<View>(R.id.btnRename))
        // Types the new name into the first EditText of the latest dialog.
        views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<EditText>().first().setText("Intro")
        screens.answer(string(R.string.remameTo), string(R.string.yes))
        until("the file renamed") { File(folder, "Intro.mp4").exists() && !File(folder, "1_pj.mp4").exists() && screens.row(detail.root(), "Intro.mp4") != null }
        tap(screens.row(detail.root(), "2_pj.mp4")!!.findViewById<View>(R.id.btnDelete))
        until("the file deleted") { !File(folder, "2_pj.mp4").exists() && screens.row(detail.root(), "2_pj.mp4") == null }
    }

    /** Robolectric's capture session, keeping the requests that the camera screen gives it. */
    @Implements(CameraCaptureSessionImpl::class, isInAndroidSdk = false)
    class Session : ShadowCameraCaptureSessionImpl() {
        /**
         * Records every repeating request (preview and recording) and returns 0 as its sequence
         * id.
         */
        @Implementation
        override fun setRepeatingRequest(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
            repeating += request
            return 0
        }

        /**
         * Records every single capture, such as a photo, and returns 0.
         */
        @Implementation
        override fun capture(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
            captures += request
            return 0
        }

        /**
         * The lists live in the companion, so tests read them without a Session instance.
         */
        companion object {
            val repeating = mutableListOf<CaptureRequest>()
            val captures = mutableListOf<CaptureRequest>()
        }
    }

    /** Job 33: LAN tab → Camera opens the back camera at its ranges; the slider's exposure, a photo and a video go to the camera. */
    @Test
    @Config(shadows = [Session::class])
    fun cameraTakesTheSlidersExposureForPreviewPhotoAndVideo() {
        Phone.backCamera()
        // The permissions are granted before the screen opens, so it proceeds straight to the
        // camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        Phone.joinWifi("127.0.0.1")
        val main = screens.open<MainActivity>()
        // The camera button is rightTwo on the first action bar that is shown; hidden tabs' bars
        // are skipped.
        val camera = views(main.root()).filterIsInstance<CommonActionBar>().first { it.isShown }.rightTwo
        tap(camera)
        val screen = screens.next()
        assertTrue(screen is CameraNewActivity)
        Phone.run(100)
        // The camera's exposure range 20 µs - 40 ms within the screen's 0.1 - 60 ms: the stored 30 ms sits at 75 of 100.
        val slider = screen.findViewById<SeekBar>(R.id.mExpTimeSeekBar)
        assertEquals(75, slider.progress)
        assertTrue(slider.isShown)
        // Setting progress in code still reaches the screen's listener, which must rebuild the
        // preview request.
        slider.progress = 50
        // Progress p gives p × 399 000 + 100 000 ns: 0 gives 0.1 ms, 100 gives 40 ms, and 50 gives
        // 20 050 000 ns; the stored 30 ms gives (30 000 000 − 100 000) / 399 000 ≈ 74.9, shown as
        // 75.
        val exposure = 50 * 399_000 + 100_000L
        assertEquals(exposure, Session.repeating.last().get(CaptureRequest.SENSOR_EXPOSURE_TIME))
        val record = screen.findViewById<RecordView>(R.id.mRecordView)
        tap(record)
        // A short tap takes exactly one still capture, and it carries the slider's exposure, not
        // the default.
        assertEquals(exposure, Session.captures.single().get(CaptureRequest.SENSOR_EXPOSURE_TIME))
        // A long press records (preview and recorder targets) until the finger lifts; then the preview opens on the file.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Advances the main looper by 600 ms, so the press counts as long before it is released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(2, Session.repeating.last().targets.size)
        record.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // Lifting the finger starts the preview screen, which is read from the application's
        // started activities.
        val preview = shadowOf(app).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        assertTrue(preview.getStringExtra(PreviewActivity.KEY_PREVIEW_URL)!!.endsWith(".mp4"))
    }

    @Test
    fun redownloadsFirmwareOverAnUnfinishedFile() {
        val cloud = CloudStandIn(Files.createTempDirectory("cloud").toFile())
        stopAfter += { cloud.stop(); cloud.ftpRoot.deleteRecursively() }
        cloud.start()
        val library = File(app.getExternalFilesDir(null), "Z3_quanxiji").apply { mkdirs() }
        // An earlier download of the same file broke off after its first bytes.
        val unfinished = File(library, "Z3_firmware_150.bin").apply { writeText("firm") }
        click(screens.open<UpdateBinActivity>(), R.id.Z3_UpdateFile)
        until("the download done") { toasted(string(R.string.success_downing)) }
        // Equal contents show the existing file was replaced or completed, not kept because its
        // name was already present.
        assertEquals(File(cloud.ftpRoot, "Firmware/Z3_firmware_150.bin").readText(), unfinished.readText())
    }

    /** Job 33 again: after the user leaves the camera screen and comes back, the slider's next move still sets the exposure. */
    @Test
    @Config(shadows = [Session::class])
    fun cameraTakesTheSlidersExposureAfterComingBack() {
        Phone.backCamera()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        Phone.joinWifi("127.0.0.1")
        val main = screens.open<MainActivity>()
        tap(views(main.root()).filterIsInstance<CommonActionBar>().first { it.isShown }.rightTwo)
        val screen = screens.next()
        assertTrue(screen is CameraNewActivity)
        Phone.run(100)
        // Home and back: the camera closes and opens again, its ranges come again with the stored 30 ms.
        screens.opened.last().pause().stop().restart().resume()
        Phone.run(100)
        val slider = screen.findViewById<SeekBar>(R.id.mExpTimeSeekBar)
        // After the restart, the slider again shows 75 from the stored 30 ms, not the position it
        // had before.
        assertEquals(75, slider.progress)
        assertTrue(slider.isShown)
        slider.progress = 50
        // The exposure reaches the new session's last repeating request, with the same 20 050 000
        // ns as before leaving.
        assertEquals(50 * 399_000 + 100_000L, Session.repeating.last().get(CaptureRequest.SENSOR_EXPOSURE_TIME))
    }
}
