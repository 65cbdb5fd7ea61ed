package cn.com.zentavik

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.zentavik.ui.activity.DevicePlayListActivity
import cn.com.zentavik.ui.activity.ForgetActivity
import cn.com.zentavik.ui.activity.InternetControlActivity
import cn.com.zentavik.ui.activity.InternetPlayModeActivity
import cn.com.zentavik.ui.activity.InternetUpdatePlayFileActivity
import cn.com.zentavik.ui.activity.LoginActivity
import cn.com.zentavik.ui.activity.MainActivity
import cn.com.zentavik.ui.activity.MaterialMallActivity
import cn.com.zentavik.ui.activity.MissionActivity
import cn.com.zentavik.ui.activity.RegisterActivity
import cn.com.zentavik.ui.activity.SetLanguageActivity
import cn.com.zentavik.ui.widget.CommonActionBar
import cn.com.zentavik.ui.widget.MonitorJzvdStd
import cn.com.zentavik.utils.UserSPUtils
import cn.jzvd.Jzvd
import com.sun.net.httpserver.HttpServer
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import standin.CloudStandIn
import standin.Phone
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import java.nio.file.Files
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import javax.imageio.ImageIO

/** The cloud jobs (A, E, F, G, H of jobs.md) driven through their screens against the cloud stand-in on 127.0.0.1:8088. */
@RunWith(RobolectricTestRunner::class)
class CloudJobsTest {
    /** The stand-in, whose shop takes a purchase as paid only when the test says so. */
    class Cloud(root: File) : CloudStandIn(root) {
        var paid = false
        override fun pays(userName: String, uiCode: String) = paid
    }

    /** The platform picker's side: a document provider serving files of this machine by their path. */
    class Picker : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply { addRow(projection!!.map { if (it == OpenableColumns.DISPLAY_NAME) File(uri.path!!).name else uri.path }) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()
    private val screens = mutableListOf<ActivityController<out Activity>>()
    private val root = Files.createTempDirectory("cloudjobs").toFile()
    private val cloud = Cloud(File(root, "cloud"))
    private var canned: HttpServer? = null

    @Before
    fun setUp() {
        // EventBus keeps one main-thread poster for the JVM; a delivery the looper reset dropped between tests would stall it.
        EventBus::class.java.getDeclaredField("defaultInstance").run { isAccessible = true; set(null, null) }
        // UserSPUtils keeps the preferences of the first application the JVM ran; each test has its own.
        val prefs = app.getSharedPreferences("zxb_user", 0)
        mapOf("sp" to prefs, "ed" to prefs.edit()).forEach { (k, v) -> UserSPUtils::class.java.getDeclaredField(k).run { isAccessible = true; set(null, v) } }
        cloud.start()
        // On a device hotspot the LAN tab talks to one address only: point it at an address of these tests' own, where nothing answers.
        Phone.joinWifi("192.168.10.5")
        UserSPUtils.putString("hotspotIp", "127.0.0.40")
    }

    @After
    fun tearDown() {
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        runCatching { cloud.stop() }
        canned?.stop(0)
        root.deleteRecursively()
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().also { screens += it }.get()
    }

    private inline fun <reified T : Activity> open(vararg extras: Pair<String, Any>): Activity {
        val intent = Intent(app, T::class.java)
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        return open(intent)
    }

    /** The screen the last one started, started as the system would. */
    private fun next(): Activity {
        var intent: Intent? = null
        until("a screen started") { shadowOf(app).nextStartedActivity?.also { intent = it } != null }
        return open(intent!!)
    }

    private fun until(what: String, millis: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Phone.run(50)
        }
    }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun Activity.root(): View = window.decorView
    private fun text(root: View, text: String) = views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
    private fun click(screen: Activity, id: Int) = tap(screen.findViewById(id))
    /** Taps the view as a user would: only when it is shown. */
    private fun tap(v: View): Boolean {
        assertTrue("$v is not shown", v.isShown)
        return v.performClick()
    }
    private fun type(screen: Activity, vararg fields: Pair<Int, String>) = fields.forEach { (id, t) -> screen.findViewById<EditText>(id).setText(t) }
    private fun actionBar(screen: Activity) = screen.findViewById<CommonActionBar>(R.id.mActionBar)
    private fun string(id: Int) = app.getString(id)

    /** The list row (a child of a RecyclerView) holding the given text. */
    private fun row(root: View, text: String): View? {
        var v: View = text(root, text) ?: return null
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** Fills the showing dialog that holds the given text (its edit box, if input is given) and taps the button. */
    private fun answer(holding: String, button: String, input: String? = null) {
        lateinit var dialog: View
        until("a dialog with '$holding'") {
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && text(it.window!!.decorView, holding) != null }
                ?.also { dialog = it.window!!.decorView } != null
        }
        if (input != null) views(dialog).filterIsInstance<EditText>().first().setText(input)
        assertTrue(button, tap(views(dialog).last { it is TextView && it.isShown && it.text.toString() == button }))
    }

    /** What ffprobe reads of a media file: the given entries, comma-separated. */
    private fun probe(file: File, entries: String) = ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-select_streams", "v:0",
        "-show_entries", entries, "-of", "csv=p=0", file.path).start().inputStream.bufferedReader().readText().trim()

    private fun toasts() = shadowOf(app).shownToasts.map { it.view?.findViewById<TextView>(R.id.toast_text)?.text.toString() }

    /** Runs the action and waits for the toast it should show. */
    private fun toastAfter(id: Int, action: () -> Unit) {
        val before = toasts().size
        action()
        until("toast '${string(id)}'") { string(id) in toasts().drop(before) }
    }

    /** A signed-in account, as the login screen leaves it. */
    private fun signIn(): CloudStandIn.Account = CloudStandIn.Account().apply {
        name = "tester"; password = "secret1"; phone = "12345678"; email = "t@mail.example"; address = ""
        question = "pet"; answer = "cat"; id = "77"; upkey = "K77"
        cloud.accounts[name] = this
        cloud.sessions += name
        listOf("account" to name, "psw" to password, "userId" to id, "AdvertiserCod" to id, "phone" to phone, "email" to email).forEach { (k, v) -> UserSPUtils.putString(k, v) }
    }

    @Test
    fun registersThenLogsIn() {
        val login = open<LoginActivity>()
        click(login, R.id.tvRegister)
        val register = next()
        type(register, R.id.etAccount to "newuser", R.id.etPsw to "secret1", R.id.etPswAgain to "secret1", R.id.etPhone to "12345678",
            R.id.etEmail to "n@mail.example", R.id.etPasswordQuestion to "pet", R.id.etPasswordAnswer to "cat")
        toastAfter(R.string.regist_success) { click(register, R.id.btConfirm) }
        assertTrue(register.isFinishing)
        val account = cloud.accounts["newuser"]!!
        assertEquals(listOf("secret1", "12345678", "n@mail.example", "pet", "cat"),
            listOf(account.password, account.phone, account.email, account.question, account.answer))
        // The same name again is refused (result 2): the screen stays and the account is kept.
        val again = open<RegisterActivity>()
        type(again, R.id.etAccount to "newuser", R.id.etPsw to "other22", R.id.etPswAgain to "other22", R.id.etPhone to "99999999",
            R.id.etEmail to "x@mail.example", R.id.etPasswordQuestion to "car", R.id.etPasswordAnswer to "red")
        click(again, R.id.btConfirm)
        Phone.run(1000)
        assertFalse(again.isFinishing)
        assertEquals("secret1" to "12345678", cloud.accounts["newuser"]!!.run { password to phone })
        // A wrong password (result 1) and an unknown name (result 2) are refused, and nothing is stored.
        for ((name, psw) in listOf("newuser" to "secret9", "nobody" to "secret1")) {
            type(login, R.id.etAccount to name, R.id.etPassword to psw)
            toastAfter(R.string.username_cipher_error) { click(login, R.id.btLogin) }
        }
        assertEquals("", UserSPUtils.getString("account"))
        assertFalse(login.isFinishing)
        type(login, R.id.etAccount to "newuser", R.id.etPassword to "secret1")
        click(login, R.id.checkBox_password)
        click(login, R.id.btLogin)
        until("logged in") { login.isFinishing }
        assertEquals(listOf("newuser", "secret1", account.id), listOf("account", "psw", "userId").map { UserSPUtils.getString(it) })
        assertTrue(UserSPUtils.getBoolean("isAutoLogin"))
        assertTrue("newuser" in cloud.sessions)
    }

    @Test
    fun editsProfile() {
        val account = signIn()
        val edit = open<RegisterActivity>("show" to 1)
        assertEquals("12345678", edit.findViewById<EditText>(R.id.etPhone).text.toString())
        assertFalse(edit.findViewById<View>(R.id.etAccount).isShown)
        type(edit, R.id.etPsw to "secret2", R.id.etPswAgain to "secret2", R.id.etPhone to "87654321", R.id.etEmail to "new@mail.example")
        toastAfter(R.string.Set_success) { click(edit, R.id.btConfirm) }
        assertEquals(listOf("secret2", "87654321", "new@mail.example"), listOf(account.password, account.phone, account.email))
        assertTrue(edit.isFinishing)
    }

    @Test
    fun setsForgottenPassword() {
        val account = signIn()
        val forget = open<ForgetActivity>("account" to "tester")
        val question = forget.findViewById<TextView>(R.id.etPasswordQuestion)
        until("the question shown") { question.text.toString() == string(R.string.psw_question) + "pet" }
        type(forget, R.id.etPasswordAnswer to "dog", R.id.etPsw to "secret3")
        click(forget, R.id.btConfirm)
        Phone.run(1000)
        assertEquals("secret1", account.password)
        type(forget, R.id.etPasswordAnswer to "cat")
        toastAfter(R.string.Set_success) { click(forget, R.id.btConfirm) }
        assertEquals("secret3", account.password)
    }

    @Test
    fun logsOutFromPersonalCentre() {
        signIn()
        UserSPUtils.putBoolean("isAutoLogin", true)
        val main = open<MainActivity>("currentFragment" to 1)
        Phone.run(500)
        assertTrue(tap(actionBar(main).leftImg))
        val personal = next()
        click(personal, R.id.btLogout)
        answer(string(R.string.sign_out), string(R.string.yes))
        until("the login screen") { shadowOf(app).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertFalse("tester" in cloud.sessions)
        assertTrue(personal.isFinishing)
        assertFalse(UserSPUtils.getBoolean("isAutoLogin"))
        assertEquals("", UserSPUtils.getString("account"))
        assertTrue(main.findViewById<View>(R.id.rlLogin).isShown)
    }

    @Test
    fun deletesAccount() {
        signIn()
        val edit = open<RegisterActivity>("show" to 1)
        assertTrue(tap(actionBar(edit).rightOne))
        answer(string(R.string.user__logout_text), string(R.string.user_logout))
        until("the bottom sheet") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.select_img)?.isShown == true }
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.select_img))
        until("the account deleted") { !cloud.accounts.containsKey("tester") }
        until("the main screen") { edit.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(listOf("", ""), listOf(UserSPUtils.getString("account"), UserSPUtils.getString("psw")))
    }

    @Test
    fun listsGroupsAndDevices() {
        signIn()
        cloud.groups["5"] = arrayOf("tester", "Hall")
        cloud.bindDevice("tester", "BB:01", "Dev1", "2020").groupId = "5"
        cloud.bindDevice("tester", "BB:02", "Dev2", "300").runStatus = "10"
        cloud.bindDevice("other", "BB:03", "Dev3", "300")
        val main = open<MainActivity>("currentFragment" to 1)
        val group = string(R.string.group_name) + "Hall"
        until("the lists") { row(main.root(), group) != null && row(main.root(), "Dev2") != null }
        val groupRow = row(main.root(), group)!!
        assertEquals(listOf("0", "0", "1"), listOf(R.id.tvDisconnectNumber, R.id.tvNotnetNumber, R.id.tvNormalNumber).map { groupRow.findViewById<TextView>(it).text.toString() })
        assertEquals(string(R.string.Disconnect), row(main.root(), "Dev2")!!.findViewById<TextView>(R.id.software_vs).text.toString())
        assertNull(text(main.root(), "Dev1"))
        assertNull(text(main.root(), "Dev3"))
        tap(groupRow)
        val inGroup = next()
        until("the group's device listed") { text(inGroup.root(), "Dev1") != null }
        assertNull(text(inGroup.root(), "Dev2"))
    }

    @Test
    fun addsAndRenamesGroup() {
        signIn()
        val main = open<MainActivity>("currentFragment" to 1)
        Phone.run(500)
        click(main, R.id.ivAddFile)
        answer(string(R.string.Please_write), string(R.string.yes), "Hall")
        val label = string(R.string.group_name)
        until("the group listed") { row(main.root(), label + "Hall") != null }
        val (id, group) = cloud.groups.entries.single()
        assertEquals(listOf("tester", "Hall"), group.toList())
        assertTrue(row(main.root(), label + "Hall")!!.performLongClick())
        answer(string(R.string.Please_choose), string(R.string.remameTo))
        answer(string(R.string.Please_write), string(R.string.yes), "Lobby")
        until("the group renamed") { cloud.groups[id]!![1] == "Lobby" }
        until("the new name listed") { row(main.root(), label + "Lobby") != null }
    }

    @Test
    fun switchesDevicePower() {
        signIn()
        val device = cloud.bindDevice("tester", "BB:01", "Dev1", "2020")
        cloud.bindDevice("tester", "BB:05", "Dev5", "500")
        val main = open<MainActivity>("currentFragment" to 1)
        until("the devices listed") { row(main.root(), "Dev1") != null && row(main.root(), "Dev5") != null }
        // Only some models have the switch.
        assertFalse(row(main.root(), "Dev5")!!.findViewById<View>(R.id.device_setPower).isShown)
        val switch = row(main.root(), "Dev1")!!.findViewById<View>(R.id.device_setPower)
        assertTrue(switch.isShown)
        toastAfter(R.string.Set_success) { tap(switch) }
        assertEquals("0", device.power)
    }

    @Test
    fun setsBrightness() {
        signIn()
        val device = cloud.bindDevice("tester", "BB:01", "Dev1", "2020").apply { luminance = "102" }
        val control = open<InternetControlActivity>("hardVersion" to "2020", "mac" to "BB:01", "controlType" to 1)
        val value = control.findViewById<TextView>(R.id.tvCurrentValue)
        until("the brightness read") { value.text.toString() == "40" }
        click(control, R.id.ivIncrease)
        until("the brightness set") { device.luminance == "105" }
        click(control, R.id.tvReset)
        until("the brightness reset") { device.luminance == "255" }
    }

    @Test
    fun setsPlayMode() {
        signIn()
        val device = cloud.bindDevice("tester", "BB:01", "Dev1", "2020")
        val mode = open<InternetPlayModeActivity>("hardVersion" to "2020", "mac" to "BB:01")
        val current = mode.findViewById<TextView>(R.id.tvCurrentMode)
        until("the mode read") { current.text.toString() == string(R.string.single_play_mode) }
        click(mode, R.id.tvSplicingMode)
        val grid = mode.findViewById<ViewGroup>(R.id.mRecyclerView)
        until("the groups shown") { grid.childCount == 15 }
        tap(grid.getChildAt(2))
        until("group C set") { device.playMode == "1" && device.dClass == "2" }
        click(mode, R.id.tvSingleMode)
        until("single mode set") { device.playMode == "0" && device.dClass == "0" }
    }

    @Test
    fun playsFromPlayListAndFollowsTheDevice() {
        signIn()
        val device = cloud.bindDevice("tester", "BB:01", "Dev1", "2020").apply { playList += listOf("a.jpg", "b.mp4"); display = "b.mp4" }
        val list = open<DevicePlayListActivity>("hardVersion" to "2020", "mac" to "BB:01")
        fun playing(name: String) = row(list.root(), name)?.findViewById<View>(R.id.tvPlay)?.isShown == true
        until("b.mp4 marked playing") { playing("b.mp4") && !playing("a.jpg") }
        toastAfter(R.string.istoplaying) { tap(row(list.root(), "a.jpg")!!.findViewById<View>(R.id.llContent)) }
        assertEquals("a.jpg", device.display)
        until("a.jpg marked playing") { playing("a.jpg") && !playing("b.mp4") }
        device.display = "b.mp4" // the device moved on by itself
        until("the poll following") { playing("b.mp4") && !playing("a.jpg") }
    }

    @Test
    fun uploadsPictureToLibraryAndSendsIt() {
        signIn()
        val device = cloud.bindDevice("tester", "BB:01", "Dev1", "2020")
        val picture = File(root, "pic.jpg")
        val ffmpeg = ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=red:s=400x300", "-frames:v", "1",
            "-pix_fmt", "yuvj420p", picture.path).inheritIO().start()
        assertEquals(0, ffmpeg.waitFor())
        Robolectric.setupContentProvider(Picker::class.java, PICKER)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        val library = open<InternetUpdatePlayFileActivity>("hardVersion" to "2020", "mac" to "BB:01")
        assertTrue(tap(actionBar(library).rightTwo))
        val album = next()
        Phone.run(100)
        val request = shadowOf(album).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        val uri = Uri.parse("content://$PICKER${picture.path}")
        shadowOf(album.contentResolver).registerInputStreamSupplier(uri) { picture.inputStream() }
        shadowOf(album).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
        until("the picture listed", 30000) { row(library.root(), "pic.jpg") != null }
        assertEquals("5", cloud.media.values.single().isVersion)
        ImageIO.read(File(cloud.ftpRoot, "upload/tester/pic.jpg")).run { assertEquals(720 to 720, width to height) }
        tap(row(library.root(), "pic.jpg")!!.findViewById<View>(R.id.cb))
        click(library, R.id.btSend)
        answer(string(R.string.download_device), string(R.string.ok))
        until("the picture sent") { device.playList == listOf("pic.jpg") }
    }

    @Test
    fun createsMissionWithAllDevices() {
        signIn()
        val devices = (1..45).map { "BB:%02d".format(it) }.map { cloud.bindDevice("tester", it, "Dev-$it", "2020") }
        val missions = open<MissionActivity>()
        assertTrue(tap(actionBar(missions).rightOne))
        val add = next()
        type(add, R.id.etName to "Night")
        toastAfter(R.string.add_success) { click(add, R.id.btConfirm) }
        val mission = cloud.missions.values.single()
        val today = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date())
        assertEquals(listOf("Night", "$today 00:00:01", "$today 23:59:59"), listOf("className", "startTime", "endTime").map { mission[it] })
        until("the mission listed") { row(missions.root(), "Night") != null }
        tap(row(missions.root(), "Night")!!.findViewById<View>(R.id.tvAdd))
        val choose = next()
        val list = choose.findViewById<ViewGroup>(R.id.mRecyclerView)
        until("the first page listed") { list.childCount == 40 }
        // The user drags the list up past its end: the next page is added to it.
        val layout = choose.findViewById<View>(R.id.mSmartRefreshLayout)
        assertTrue(layout.isShown)
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 350f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f)) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
        }
        until("all devices listed") { list.childCount == 45 && row(choose.root(), "Dev-BB:01") != null && row(choose.root(), "Dev-BB:45") != null }
        assertTrue(tap(actionBar(choose).rightOne))
        click(choose, R.id.btAdd)
        until("all devices on the mission") { devices.all { it.cronJobId == mission["cronJobID"] } }
        until("the count shown") { row(missions.root(), "Night")!!.findViewById<TextView>(R.id.tvCount).text.toString() == "45" }
    }

    @Test
    fun browsesMallAndBuysOnlyWhenPaid() {
        signIn()
        val mall = open<MaterialMallActivity>()
        until("the first tab's items") { row(mall.root(), "Material_1.mp4") != null }
        assertNotNull(text(mall.root(), "Holidays"))
        assertNotNull(text(mall.root(), "Products"))
        // The preview plays the item's video; the player's decoder here is ffprobe, reading what the shop serves.
        val video = cloud.shopItems["EM1"]!!["empVideoUrl"].toString()
        val clip = File(root, "EM1.mp4").apply { writeBytes(URL(video).readBytes()) }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), ShadowMediaPlayer.MediaInfo((probe(clip, "format=duration").toDouble() * 1000).toInt(), 0))
        tap(row(mall.root(), "Material_1.mp4")!!.findViewById<View>(R.id.rlVideo))
        val player = next().findViewById<MonitorJzvdStd>(R.id.mPlayer)
        until("the preview playing") { player.currentState == Jzvd.STATE_PLAYING && player.totalTimeTextView.text == "00:02" }
        assertEquals(video, player.jzDataSource.url)
        val price = row(mall.root(), "Material_1.mp4")!!.findViewById<View>(R.id.tvMoney)
        toastAfter(R.string.common_fail) { tap(price) }
        assertTrue(cloud.owned.isEmpty())
        cloud.paid = true
        toastAfter(R.string.common_success) { tap(price) }
        assertEquals(setOf("EM1"), cloud.owned["tester"])
    }

    @Test
    fun changesLanguageAndRestartsMain() {
        // Main restarts in the chosen language: the LAN tab's title read in German, then in simplified Chinese.
        for ((language, code, title) in listOf(Triple("Deutsch", "de", "Lokal"), Triple("简体中文", "zh", "本地"))) {
            val languages = open<SetLanguageActivity>()
            tap(row(languages.root(), language)!!)
            assertTrue(row(languages.root(), language)!!.findViewById<View>(R.id.ivSelect).isShown)
            assertTrue(tap(actionBar(languages).rightOne))
            assertEquals(code, UserSPUtils.getString("current_language"))
            assertTrue(languages.isFinishing)
            val main = next()
            assertTrue(main is MainActivity)
            assertNotNull(title, text(main.root(), title))
        }
    }

    @Test
    fun refusesEmptyFields() {
        val login = open<LoginActivity>()
        toastAfter(R.string.check_name) { click(login, R.id.btLogin) }
        type(login, R.id.etAccount to "tester")
        toastAfter(R.string.check_pw) { click(login, R.id.btLogin) }
        click(login, R.id.tvRegister)
        val register = next()
        toastAfter(R.string.check_username) { click(register, R.id.btConfirm) }
        type(register, R.id.etAccount to "newuser", R.id.etPsw to "secret1", R.id.etPswAgain to "secret1", R.id.etPhone to "12345678", R.id.etEmail to "n@mail.example")
        toastAfter(R.string.check_psw_question) { click(register, R.id.btConfirm) }
        signIn()
        val add = open<cn.com.zentavik.ui.activity.AddMissionActivity>()
        toastAfter(R.string.write_mission) { click(add, R.id.btConfirm) }
        Phone.run(300)
        assertEquals(setOf("tester"), cloud.accounts.keys)
        assertTrue(cloud.missions.isEmpty())
        assertFalse(login.isFinishing || register.isFinishing || add.isFinishing)
    }

    @Test
    fun expiredSessionOpensLogin() {
        // The session ended and the password was changed elsewhere, so the auto-login fails too.
        signIn().password = "secret5"
        cloud.sessions.clear()
        UserSPUtils.putBoolean("isAutoLogin", true)
        val main = open<MainActivity>("currentFragment" to 1)
        assertTrue(next() is LoginActivity)
        assertFalse(UserSPUtils.getBoolean("isAutoLogin"))
        assertEquals(listOf("", "", ""), listOf("account", "psw", "userId").map { UserSPUtils.getString(it) })
        until("the login panel") { main.findViewById<View>(R.id.rlLogin).isShown }
    }

    @Test
    fun unreachableOrBrokenServerReachesScreensAsEmpty() {
        signIn()
        cloud.bindDevice("tester", "BB:01", "Dev1", "2020")
        val control = arrayOf("hardVersion" to "2020", "mac" to "BB:01", "controlType" to 1)
        cloud.stop()
        val login = open<LoginActivity>()
        type(login, R.id.etAccount to "tester", R.id.etPassword to "secret1")
        toastAfter(R.string.login_fail) { click(login, R.id.btLogin) }
        toastAfter(R.string.network_fail) { open<InternetControlActivity>(*control) }
        // A server that answers an error status, a body that is no JSON, and login results 3, 4 and 5.
        val key = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair().public as RSAPublicKey
        val answers = mutableMapOf("/admin/AdminLoginR" to """{"pubmodules_base64":"${Base64.getEncoder().encodeToString(key.modulus.toByteArray())}"}""")
        canned = HttpServer.create(InetSocketAddress("127.0.0.1", 8088), 0).apply {
            createContext("/") { exchange ->
                val body = answers[exchange.requestURI.path]?.toByteArray()
                exchange.sendResponseHeaders(if (body == null) 500 else 200, body?.size?.toLong() ?: -1)
                body?.let { exchange.responseBody.write(it) }
                exchange.close()
            }
            start()
        }
        for ((code, message) in listOf("3" to R.string.unknown_error, "4" to R.string.username_cipher_error, "5" to R.string.login_error)) {
            answers["/User/loginR"] = """{"result":"$code"}"""
            toastAfter(message) { click(login, R.id.btLogin) }
        }
        toastAfter(R.string.network_fail) { open<InternetControlActivity>(*control) }
        answers["/User/selectDeviceSetting"] = "<html>busy</html>"
        val broken = open<InternetControlActivity>(*control)
        until("the unparsable answer shown") { toasts().count { it == string(R.string.network_fail) } == 3 }
        assertEquals("", broken.findViewById<TextView>(R.id.tvCurrentValue).text.toString())
        assertFalse(login.isFinishing)
    }

    companion object {
        const val PICKER = "cn.com.zentavik.test.cloudpicker"
    }
}
