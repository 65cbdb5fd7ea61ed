package cn.com.zentavik

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import cn.com.zentavik.ui.activity.CreateConfigFileActivity
import cn.com.zentavik.ui.activity.DeviceControlActivity
import cn.com.zentavik.ui.activity.LocalPlayListActivity
import cn.com.zentavik.ui.activity.LocalUpdateFileActivity
import cn.com.zentavik.ui.activity.MainActivity
import cn.com.zentavik.ui.activity.PlayModeActivity
import cn.com.zentavik.ui.activity.TestWifiActivity
import cn.com.zentavik.ui.activity.TimeSwitchActivity
import cn.com.zentavik.ui.fragment.LocalFragment
import cn.com.zentavik.utils.AppExecutors
import cn.com.zentavik.utils.NewSendSocket
import cn.com.zentavik.utils.UserSPUtils
import com.loper7.date_time_picker.DateTimePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.Phone
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile

/** The LAN jobs (11-29, 56) driven through their screens against two stand-in devices on 127.0.0.2 and 127.0.0.3. */
@RunWith(RobolectricTestRunner::class)
class LanJobsTest : LanTest() {
    /**
     * Looks the text up by resource id and accepts either a plain toast or a custom one whose
     * toast_text view shows that text.
     */
    private fun toasted(id: Int) = string(id).let { ShadowToast.showedToast(it) || ShadowToast.showedCustomToast(it, R.id.toast_text) }

    /** The app on device A's own hotspot (phone at 192.168.10.x): one device, listed with its row actions. */
    private fun onHotspot(): Activity {
        Phone.joinWifi("192.168.10.5")
        UserSPUtils.putString("hotspotIp", "127.0.0.2")
        val main = screens.open<MainActivity>()
        until("the device listed") { screens.row(main.root(), "Lan-A") != null }
        return main
    }

    /** Ticks the two devices in the scanned list and confirms: DeviceActivity for both. */
    private fun bothDevices(main: Activity): Activity {
        // Ticks the checkbox in each row and confirms with tvSure; both rows must already be
        // listed, or the !! fails.
        listOf("Lan-A", "Lan-B").forEach { tap(screens.row(main.root(), it)!!.findViewById<View>(R.id.cb)) }
        click(main, R.id.tvSure)
        return screens.next()
    }

    @Test
    fun findsTwoDevices() {
        devices()
        val main = screens.scan()
        assertTrue(main.findViewById<View>(R.id.recyclerview).isShown)
        assertFalse(main.findViewById<View>(R.id.llUnConnect).isShown)
        val rowA = screens.row(main.root(), "Lan-A")!!
        assertNotNull(screens.text(rowA, string(R.string.Version) + "120-301"))
        assertFalse(rowA.findViewById<View>(R.id.tvFileList).isShown) // row actions are for the hotspot only
        val rows = main.findViewById<ViewGroup>(R.id.recyclerview)
        assertTrue(rows.indexOfChild(rowA) < rows.indexOfChild(screens.row(main.root(), "Lan-B")))
        // The device count line must end with the number_device text.
        assertTrue(main.findViewById<TextView>(R.id.tvDevice).text.endsWith(string(R.string.number_device)))
        // A scan must leave NewSendSocket holding a connected socket for each device address.
        listOf("127.0.0.2", "127.0.0.3").forEach { assertTrue(NewSendSocket.getInstance().getSocket(it).isConnected) }
    }

    @Test
    fun keepsOneTabOfEachAfterTurningThePhone() {
        devices()
        screens.scan()
        // recreate rebuilds the activity as a screen rotation does, and get returns the new
        // instance to check.
        val main = screens.opened.last().recreate().get()
        until("both devices listed again") { screens.row(main.root(), "Lan-A") != null && screens.row(main.root(), "Lan-B") != null }
        // A second LocalFragment after recreation would mean the tab was added again on top of the
        // restored one.
        assertEquals(1, main.fragmentManager.fragments.count { it is LocalFragment })
    }

    @Test
    fun renamesDevice() {
        devices()
        val main = screens.scan()
        tap(screens.row(main.root(), "Lan-A")!!)
        val device = screens.next()
        click(device, R.id.dtvNikeName)
        screens.answer(string(R.string.set_devicename), string(R.string.yes), "Hall1")
        until("the device renamed") { a.name == "Hall1" }
        until("the new name shown") { device.findViewById<TextView>(R.id.dtvNikeName).text.toString() == "Hall1" }
        until("the list following") { screens.row(main.root(), "Hall1") != null }
        // Only the device that was opened may be renamed; b keeps "Lan-B".
        assertEquals("Lan-B", b.name)
    }

    @Test
    fun switchesPowerOff() {
        // hardVersion 2020 is the case in which the power switch is shown on the device screen.
        devices(hardVersion = 2020)
        val main = screens.scan()
        tap(screens.row(main.root(), "Lan-A")!!)
        val device = screens.next()
        assertTrue(device.findViewById<View>(R.id.svDevice).isShown)
        click(device, R.id.svDevice)
        until("the device off") { a.power == "0" }
        until("success shown") { toasted(R.string.Set_success) }
        // b's power stays "1", so the command went only to A.
        assertEquals("1", b.power)
    }

    @Test
    fun switchesBluetoothAndTestModeInSettings() {
        devices(hardVersion = 2020)
        val main = screens.scan()
        tap(screens.row(main.root(), "Lan-A")!!)
        click(screens.next(), R.id.rlSetting)
        val settings = screens.next()
        // The screen first reads both switches from the device on the schedule queue.
        AppExecutors.getInstance().schedule().submit {}.get(10, TimeUnit.SECONDS)
        click(settings, R.id.svBlue)
        until("Bluetooth on") { a.btSwitch == "1" }
        click(settings, R.id.svTestModel)
        until("test mode on") { a.testMode == "1" }
        // b's Bluetooth and test mode stay "0", so both commands went only to A.
        assertEquals(listOf("0", "0"), listOf(b.btSwitch, b.testMode))
    }

    @Test
    fun formatsBothSelectedDevices() {
        devices()
        // Each card gets a file so that an empty card afterwards proves the format reached that
        // device.
        listOf(a, b).forEach { File(it.sdCard, "old.jpg").writeText("x") }
        val device = bothDevices(screens.scan())
        assertEquals("2" + string(R.string.number_device), device.findViewById<TextView>(R.id.tvCheckItemCount).text.toString())
        click(device, R.id.rlClearStorage)
        screens.answer(string(R.string.del_sd), string(R.string.yes))
        until("both cards empty") { a.sdCard.list()!!.isEmpty() && b.sdCard.list()!!.isEmpty() }
        until("success shown") { toasted(R.string.del_state) }
    }

    @Test
    fun setsHotspotNameAndPassword() {
        // hardVersion 200 is the case in which the hotspot name and password rows are offered.
        devices(hardVersion = 200)
        val main = screens.scan()
        tap(screens.row(main.root(), "Lan-A")!!)
        val device = screens.next()
        click(device, R.id.rlSetWifiName)
        screens.answer(string(R.string.wifi_tilet), string(R.string.yes), "Hall-AP")
        until("the hotspot named") { a.wifiName == "Hall-AP" }
        // Each hotspot change is followed by a restart prompt; answering "no" keeps the screen
        // open for the next step.
        screens.answer(string(R.string.restart), string(R.string.no))
        click(device, R.id.rlSetWifiPsw)
        screens.answer(string(R.string.wifi_tilet), string(R.string.yes), "12345678")
        until("the password set") { a.wifiPass == "12345678" }
        screens.answer(string(R.string.restart), string(R.string.no))
        // b's hotspot name stays empty, so the change went only to A.
        assertEquals("", b.wifiName)
    }

    @Test
    fun setsBrightness() {
        devices()
        screens.scan()
        // controlType 1 opens the control for brightness on A's address.
        val control = screens.open<DeviceControlActivity>("ip" to "127.0.0.2", "controlType" to 1)
        val value = control.findViewById<TextView>(R.id.tvCurrentValue)
        until("the brightness read") { value.text.toString() == "50" }
        click(control, R.id.ivIncrease)
        // One press raises A's raw level to 130, while b stays at 128.
        until("the brightness set") { a.luminance == 130 }
        assertEquals(128, b.luminance)
    }

    @Test
    fun setsSplicingGroup() {
        devices(hardVersion = 2020)
        screens.scan()
        val mode = screens.open<PlayModeActivity>("ip" to "127.0.0.2", "hardVersion" to "2020")
        val current = mode.findViewById<TextView>(R.id.tvCurrentMode)
        until("the mode read") { current.text.toString() == string(R.string.single_play_mode) }
        click(mode, R.id.tvSplicingMode)
        // Clicking the splicing mode lists 15 groups to choose from.
        until("the groups shown") { mode.findViewById<ViewGroup>(R.id.mRecyclerView).childCount == 15 }
        // The third row, index 2, is the group that should set playClass to "2" along with
        // playMode "1".
        tap(mode.findViewById<ViewGroup>(R.id.mRecyclerView).getChildAt(2))
        until("group C set") { a.playMode == "1" && a.playClass == "2" }
        assertEquals(string(R.string.splicing_play_mode), current.text.toString())
    }

    @Test
    fun setsTimedPowerOnAndOff() {
        devices(hardVersion = 2020)
        screens.scan()
        val timer = screens.open<TimeSwitchActivity>("ip" to "127.0.0.2")
        // Runs the phone's clock for one second so the screen's first work is done before the date
        // fields are used.
        Phone.run(1000)
        // Picks a day one year ahead to start and two years ahead to stop, turning the year wheel as the user does.
        for ((field, years) in listOf(R.id.tvStartDate to 1, R.id.tvEndDate to 2)) {
            click(timer, field)
            val dialog = ShadowDialog.getLatestDialog()
            val year = dialog.findViewById<DateTimePicker>(R.id.picker).getChildAt(0) as NumberPicker
            // Read each time round the loop; the end date's year is two years after the current
            // year, not after the start date.
            val now = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
            year.value = now + years
            // Setting value from code does not call NumberPicker's change listener, so the test
            // calls it itself through the shadow with the old and new year.
            shadowOf(year).onValueChangeListener.onValueChange(year, now + years - 1, now + years)
            tap(dialog.findViewById<View>(R.id.tvConfirm))
        }
        click(timer, R.id.btConfirm)
        // Device times are compared in seconds, so the current time is divided by 1000.
        val now = System.currentTimeMillis() / 1000
        until("the timer set") { a.powerOn > now }
        // Start and end are one calendar year apart, so the gap is 365 days or 366 when it spans a
        // 29 February.
        assertTrue(a.powerOff - a.powerOn in 365L * 86400..366L * 86400)
        until("success shown") { toasted(R.string.Set_success) }
        // b never gets a timer, so its powerOn stays 0.
        assertEquals(0L, b.powerOn)
    }

    @Test
    fun uploadsPicture() {
        devices()
        // Pictures to upload are read from this folder under the app's external files.
        val library = File(app.getExternalFilesDir(null), "Z3_quanxiji").apply { mkdirs() }
        val picture = File(library, "pic.jpg")
        // ffmpeg writes a single 64 by 64 red JPEG frame; -y overwrites an old file and -v error
        // keeps its output to errors only.
        val ffmpeg = ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=red:s=64x64", "-frames:v", "1",
            "-pix_fmt", "yuvj420p", picture.path).inheritIO().start()
        // An exit code other than 0 means no picture was made, so the test stops here.
        assertEquals(0, ffmpeg.waitFor())
        tap(screens.row(onHotspot().root(), "Lan-A")!!.findViewById<View>(R.id.tvUpdateFile))
        val upload = screens.next()
        assertTrue(upload is LocalUpdateFileActivity)
        until("the library listed") { screens.row(upload.root(), "pic.jpg") != null }
        click(upload, R.id.tvAllSelect)
        click(upload, R.id.btSend)
        // Waits until the card copy has the full length and A shows the file, then compares the
        // bytes so a copy of the right length but wrong content also fails.
        until("the picture on the card and playing") { File(a.sdCard, "pic.jpg").length() == picture.length() && a.displayImageId == "pic.jpg" }
        assertTrue(File(a.sdCard, "pic.jpg").readBytes().contentEquals(picture.readBytes()))
    }

    @Test
    fun listsPlaysRenamesAndDeletesFiles() {
        devices()
        // Each file's text is its own name, so two files never have the same content.
        listOf("a.jpg", "b.jpg").forEach { File(a.sdCard, it).writeText(it) }
        tap(screens.row(onHotspot().root(), "Lan-A")!!.findViewById<View>(R.id.tvFileList))
        val files = screens.next()
        assertTrue(files is LocalPlayListActivity)
        until("the files listed") { screens.row(files.root(), "a.jpg") != null && screens.row(files.root(), "b.jpg") != null }
        tap(screens.row(files.root(), "a.jpg")!!.findViewById<View>(R.id.content))
        until("a.jpg playing") { a.displayImageId == "a.jpg" }
        tap(screens.row(files.root(), "b.jpg")!!.findViewById<View>(R.id.btnRename))
        // The answer "c" has no extension, and the device file is expected as c.jpg, so the
        // extension is kept.
        screens.answer(string(R.string.remameTo), string(R.string.yes), "c")
        until("b.jpg renamed") { File(a.sdCard, "c.jpg").exists() && !File(a.sdCard, "b.jpg").exists() }
        until("the new name listed") { screens.row(files.root(), "c.jpg") != null }
        tap(screens.row(files.root(), "a.jpg")!!.findViewById<View>(R.id.btnDelete))
        screens.answer(string(R.string.Delete_files), string(R.string.yes))
        until("a.jpg deleted") { !File(a.sdCard, "a.jpg").exists() }
        until("a.jpg gone from the list") { screens.row(files.root(), "a.jpg") == null }
    }

    @Test
    fun createsConfigFilesFor2x2() {
        val create = screens.open<CreateConfigFileActivity>()
        create.findViewById<EditText>(R.id.etLineNumber).setText("2")
        create.findViewById<EditText>(R.id.etRowNumber).setText("2")
        click(create, R.id.btCreate)
        var share: Intent? = null
        // Takes the next started activity, the share screen, and keeps its intent for the path
        // check.
        until("the share screen") { shadowOf(app).nextStartedActivity?.also { share = it } != null }
        val dir = File(app.getExternalFilesDir(null), "config/ConfigFile_2x2")
        // The share screen must get the zip path: the folder path followed by ".zip".
        assertEquals("$dir.zip", share!!.getStringExtra("path"))
        // A 2 by 2 wall gives names A1, A2, B1 and B2, each in its own folder.
        for (name in listOf("A1", "A2", "B1", "B2")) {
            val config = File(dir, "$name/network.cfg").readText()
            // The config text is passed as the message, so a failure shows what was written.
            assertTrue(config, config.contains("DEVICE_NAME=$name\n") && config.contains("PLAY_MODE=1"))
        }
        // The zip must hold exactly four network.cfg entries, one for each screen.
        ZipFile("$dir.zip").use { zip -> assertEquals(4, zip.entries().toList().count { it.name.endsWith("network.cfg") }) }
    }

    @Test
    fun wifiTestScreenReadsAndPingsHotspotDevice() {
        devices()
        // With hotspotIp set to A's address the test screen reads device A.
        UserSPUtils.putString("hotspotIp", "127.0.0.2")
        val test = screens.open<TestWifiActivity>()
        until("the device shown") { test.findViewById<View>(R.id.llDeviceInfo).isShown }
        assertEquals("Lan-A", test.findViewById<TextView>(R.id.tvName).text.toString())
        // The state field is expected to show A's MAC address.
        assertEquals(a.mac, test.findViewById<TextView>(R.id.tvState).text.toString())
        assertEquals("120-301", test.findViewById<TextView>(R.id.tvVersion).text.toString())
        // Ten pings of 6 KB to the hotspot address; a mean round trip under 70 ms passes.
        click(test, R.id.btStart)
        // The wait is 30 seconds because the ping runs in real time; the result view must show the
        // exact passing text.
        until("the link judged", 30000) { test.findViewById<TextView>(R.id.tvResult).text.toString() == "结果：通过" }
        // All ten pings must come back.
        assertTrue(test.findViewById<TextView>(R.id.tvPing).text.contains("10 received"))
    }

    @Test
    fun refusesBadInput() {
        devices(hardVersion = 200)
        val main = screens.scan()
        tap(screens.row(main.root(), "Lan-A")!!)
        val device = screens.next()
        click(device, R.id.dtvNikeName)
        // A 17-character device name is refused as too long.
        screens.answer(string(R.string.set_devicename), string(R.string.yes), "A".repeat(17))
        assertTrue(toasted(R.string.File_name_too_long))
        screens.answer(string(R.string.set_devicename), string(R.string.yes), "")
        assertTrue(toasted(R.string.name_null))
        screens.answer(string(R.string.set_devicename), string(R.string.no))
        click(device, R.id.rlSetWifiName)
        // A 32-character hotspot name is refused.
        screens.answer(string(R.string.wifi_tilet), string(R.string.yes), "W".repeat(32))
        assertTrue(toasted(R.string.wifiname_leng))
        click(device, R.id.rlSetWifiPsw)
        // A 7-digit hotspot password is refused.
        screens.answer(string(R.string.wifi_tilet), string(R.string.yes), "1234567")
        assertTrue(toasted(R.string.Check_cipher))
        // Waits for the executor and runs the clock 300 ms so that any command sent by mistake
        // would have reached A before the check.
        AppExecutors.getInstance().schedule().submit {}.get(5, TimeUnit.SECONDS)
        Phone.run(300)
        // A keeps its name and has no hotspot name or password, so no refused value was sent.
        assertEquals(listOf("Lan-A", "", ""), listOf(a.name, a.wifiName, a.wifiPass))
        // A config set with the device password box ticked but no password is refused.
        val create = screens.open<CreateConfigFileActivity>()
        create.findViewById<EditText>(R.id.etLineNumber).setText("2")
        create.findViewById<EditText>(R.id.etRowNumber).setText("2")
        // Ticks the option that needs a device password while leaving the password empty.
        click(create, R.id.cbChangeDeviceName)
        click(create, R.id.btCreate)
        assertTrue(toasted(R.string.ps))
        assertFalse(File(app.getExternalFilesDir(null), "config/ConfigFile_2x2").exists())
    }

    @Test
    fun silentHotspotDeviceIsNotListed() {
        // A device on the hotspot address that takes the connection but never answers.
        val silent = ServerSocket(9910, 1, InetAddress.getByName("127.0.0.3"))
        // Closes the socket after the test so the port is free for later tests.
        stopAfter += { silent.close() }
        var asked = 0
        var port = 0
        Thread {
            // Reads the app's first 7-byte frame, the size of a frame with no payload; byte 5 is
            // its command, after 0x7E and four length bytes. The peer then holds the connection
            // open for 5 seconds without a word.
            runCatching { silent.accept().use { port = it.port; asked = it.getInputStream().readNBytes(7)[5].toInt(); Thread.sleep(5000) } }
        }.apply { isDaemon = true }.start()
        Phone.joinWifi("192.168.10.5")
        UserSPUtils.putString("hotspotIp", "127.0.0.3")
        val main = screens.open<MainActivity>()
        // Waits until the app has sent its command 1 to the silent device.
        until("the device asked") { asked == 1 }
        // Runs the phone's clock 2.6 seconds, past the time the app allows for an answer.
        Phone.run(2600)
        assertNotEquals(port, NewSendSocket.getInstance().getSocket("127.0.0.3")?.localPort)
        // With no answer the device stays unlisted, and the main screen shows the not-connected
        // view instead of the list.
        assertTrue(main.findViewById<View>(R.id.llUnConnect).isShown)
        assertFalse(main.findViewById<View>(R.id.recyclerview).isShown)
    }
}
