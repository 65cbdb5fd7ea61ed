/*
 * Drives the app's cloud screens under Robolectric against a local cloud object; each test seeds
 * its accounts, sessions, devices, groups, missions, media or shop state first, then inspects it.
 * A test opens a screen through `screens`, types into fields, clicks or taps views and answers
 * dialogs, then waits with until for a toast, a list row or a change in the cloud, because replies
 * arrive asynchronously. signIn supplies the account tester, with password secret1, phone
 * 12345678, question pet and answer cat, as the assertions show. One test stops the cloud and
 * binds its own HttpServer to the same address to serve error statuses and non-JSON bodies; the
 * @After hook stops that server.
 */
package cn.com.zentavik

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import standin.CloudStandIn
import standin.Phone
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey
import java.util.Base64
import javax.imageio.ImageIO

/** The cloud jobs (A, E, F, G, H of jobs.md) driven through their screens against the cloud stand-in on 127.0.0.1:8088. */
@RunWith(RobolectricTestRunner::class)
class CloudJobsTest : CloudTest() {
    /** The stand-in, whose shop takes a purchase as paid only when the test says so. */
    class Cloud(root: File) : CloudStandIn(root) {
        /**
         * Starts false, so every purchase fails until a test sets it;
         * browsesMallAndBuysOnlyWhenPaid flips it between its two taps.
         */
        var paid = false
        /**
         * Ignores which user and item are asked about: every purchase gets the same answer.
         */
        override fun pays(userName: String, uiCode: String) = paid
    }

    override val cloud = Cloud(File(root, "cloud"))
    private var canned: HttpServer? = null

    @After
    fun stopCanned() {
        // stop(0) closes at once without waiting for open exchanges, so the port is free when the
        // next test's cloud starts.
        canned?.stop(0)
    }

    /**
     * Each pair is a view id and the text for that EditText; setText replaces the old contents,
     * which the login loop relies on when it retypes both fields.
     */
    private fun type(screen: Activity, vararg fields: Pair<Int, String>) = fields.forEach { (id, t) -> screen.findViewById<EditText>(id).setText(t) }
    private fun actionBar(screen: Activity) = screen.findViewById<CommonActionBar>(R.id.mActionBar)

    /** Runs the action and waits for the toast it should show. */
    private fun toastAfter(id: Int, action: () -> Unit) {
        // Remembers how many toasts were already shown, so an identical toast from an earlier step
        // cannot end the wait; only toasts added after this index are searched.
        val before = toasts().size
        action()
        until("toast '${string(id)}'") { string(id) in toasts().drop(before) }
    }

    @Test
    fun registersThenLogsIn() {
        val login = screens.open<LoginActivity>()
        click(login, R.id.tvRegister)
        val register = screens.next()
        // Fills every register field; after confirming, the new account must hold each value,
        // compared below in the same order.
        type(register, R.id.etAccount to "newuser", R.id.etPsw to "secret1", R.id.etPswAgain to "secret1", R.id.etPhone to "12345678",
            R.id.etEmail to "n@mail.example", R.id.etPasswordQuestion to "pet", R.id.etPasswordAnswer to "cat")
        toastAfter(R.string.regist_success) { click(register, R.id.btConfirm) }
        assertTrue(register.isFinishing)
        val account = cloud.accounts["newuser"]!!
        assertEquals(listOf("secret1", "12345678", "n@mail.example", "pet", "cat"),
            listOf(account.password, account.phone, account.email, account.question, account.answer))
        // The same name again is refused (result 2): the screen stays and the account is kept.
        val again = screens.open<RegisterActivity>()
        type(again, R.id.etAccount to "newuser", R.id.etPsw to "other22", R.id.etPswAgain to "other22", R.id.etPhone to "99999999",
            R.id.etEmail to "x@mail.example", R.id.etPasswordQuestion to "car", R.id.etPasswordAnswer to "red")
        // No toast is awaited here. After the pause, the check is only that the screen stayed open
        // and the first account was not overwritten.
        click(again, R.id.btConfirm)
        Phone.run(1000)
        assertFalse(again.isFinishing)
        assertEquals("secret1" to "12345678", cloud.accounts["newuser"]!!.run { password to phone })
        // A wrong password (result 1) and an unknown name (result 2) are refused, and nothing is stored.
        for ((name, psw) in listOf("newuser" to "secret9", "nobody" to "secret1")) {
            // Retyping replaces both fields, so each pass tries exactly one name and password
            // pair.
            type(login, R.id.etAccount to name, R.id.etPassword to psw)
            // Both refusals show the same toast, so the login screen never tells a wrong password
            // apart from an unknown name.
            toastAfter(R.string.username_cipher_error) { click(login, R.id.btLogin) }
        }
        // After two refused logins no account name has been saved.
        assertEquals("", UserSPUtils.getString("account"))
        assertFalse(login.isFinishing)
        type(login, R.id.etAccount to "newuser", R.id.etPassword to "secret1")
        // The box is ticked before the successful login; the isAutoLogin assertion below expects
        // this choice to be saved.
        click(login, R.id.checkBox_password)
        click(login, R.id.btLogin)
        until("logged in") { login.isFinishing }
        // A successful login stores the name, the password and the cloud's id for the account
        // under three keys.
        assertEquals(listOf("newuser", "secret1", account.id), listOf("account", "psw", "userId").map { UserSPUtils.getString(it) })
        assertTrue(UserSPUtils.getBoolean("isAutoLogin"))
        assertTrue("newuser" in cloud.sessions)
    }

    @Test
    fun editsProfile() {
        // signIn returns the same record the cloud holds for tester, so after the save its fields
        // show the new values without another fetch.
        val account = signIn(cloud)
        // show=1 opens the register screen in edit mode: the fields are filled from the account
        // and the account name field is hidden.
        val edit = screens.open<RegisterActivity>("show" to 1)
        assertEquals("12345678", edit.findViewById<EditText>(R.id.etPhone).text.toString())
        assertFalse(edit.findViewById<View>(R.id.etAccount).isShown)
        type(edit, R.id.etPsw to "secret2", R.id.etPswAgain to "secret2", R.id.etPhone to "87654321", R.id.etEmail to "new@mail.example")
        toastAfter(R.string.Set_success) { click(edit, R.id.btConfirm) }
        assertEquals(listOf("secret2", "87654321", "new@mail.example"), listOf(account.password, account.phone, account.email))
        assertTrue(edit.isFinishing)
    }

    @Test
    fun setsForgottenPassword() {
        val account = signIn(cloud)
        // Only the account name is passed in; the screen fetches that account's question itself.
        val forget = screens.open<ForgetActivity>("account" to "tester")
        val question = forget.findViewById<TextView>(R.id.etPasswordQuestion)
        // The question is displayed after the psw_question label, for example the label followed
        // by pet for tester.
        until("the question shown") { question.text.toString() == string(R.string.psw_question) + "pet" }
        type(forget, R.id.etPasswordAnswer to "dog", R.id.etPsw to "secret3")
        // The stored answer is cat, so dog is refused and the password stays secret1.
        click(forget, R.id.btConfirm)
        Phone.run(1000)
        assertEquals("secret1", account.password)
        type(forget, R.id.etPasswordAnswer to "cat")
        toastAfter(R.string.Set_success) { click(forget, R.id.btConfirm) }
        assertEquals("secret3", account.password)
    }

    @Test
    fun logsOutFromPersonalCentre() {
        signIn(cloud)
        // Set true first so the test can see the logout clear it.
        UserSPUtils.putBoolean("isAutoLogin", true)
        // currentFragment=1 opens main on the tab whose action bar leads to the personal centre;
        // Phone.run(500) lets it settle before the tap.
        val main = screens.open<MainActivity>("currentFragment" to 1)
        Phone.run(500)
        assertTrue(tap(actionBar(main).leftImg))
        val personal = screens.next()
        click(personal, R.id.btLogout)
        screens.answer(string(R.string.sign_out), string(R.string.yes))
        // The login screen is not followed through screens. peek reads the app's queue of started
        // activities without consuming it.
        until("the login screen") { shadowOf(app).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        assertFalse("tester" in cloud.sessions)
        assertTrue(personal.isFinishing)
        assertFalse(UserSPUtils.getBoolean("isAutoLogin"))
        assertEquals("", UserSPUtils.getString("account"))
        // Back on main, the login panel is visible again.
        assertTrue(main.findViewById<View>(R.id.rlLogin).isShown)
    }

    @Test
    fun deletesAccount() {
        signIn(cloud)
        val edit = screens.open<RegisterActivity>("show" to 1)
        // rightOne on the edit screen's action bar starts the deletion: first a confirm dialog,
        // then a bottom sheet.
        assertTrue(tap(actionBar(edit).rightOne))
        screens.answer(string(R.string.user__logout_text), string(R.string.user_logout))
        // The sheet only appears after the confirmation, so the test waits until the latest dialog
        // shows select_img.
        until("the bottom sheet") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.select_img)?.isShown == true }
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.select_img))
        // The test waits for the cloud to drop the account first, then for the screen to close.
        // nextStartedActivity consumes the queued MainActivity start.
        until("the account deleted") { !cloud.accounts.containsKey("tester") }
        until("the main screen") { edit.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(listOf("", ""), listOf(UserSPUtils.getString("account"), UserSPUtils.getString("psw")))
    }

    @Test
    fun listsGroupsAndDevices() {
        signIn(cloud)
        // groups maps an id to owner and name; group 5 belongs to tester and is called Hall.
        cloud.groups["5"] = arrayOf("tester", "Hall")
        // Dev1 is placed in group 5, so it shows inside the group and not in main's own device
        // list.
        cloud.bindDevice("tester", "BB:01", "Dev1", "2020").groupId = "5"
        // Dev2 has no group, and its runStatus of 10 is displayed as the Disconnect text in its
        // row.
        cloud.bindDevice("tester", "BB:02", "Dev2", "300").runStatus = "10"
        // Dev3 belongs to another user and must appear nowhere in tester's lists.
        cloud.bindDevice("other", "BB:03", "Dev3", "300")
        val main = screens.open<MainActivity>("currentFragment" to 1)
        val group = string(R.string.group_name) + "Hall"
        until("the lists") { screens.row(main.root(), group) != null && screens.row(main.root(), "Dev2") != null }
        val groupRow = screens.row(main.root(), group)!!
        // The group row counts its devices in three fields; with Dev1 as its only device they read
        // 0, 0 and 1.
        assertEquals(listOf("0", "0", "1"), listOf(R.id.tvDisconnectNumber, R.id.tvNotnetNumber, R.id.tvNormalNumber).map { groupRow.findViewById<TextView>(it).text.toString() })
        assertEquals(string(R.string.Disconnect), screens.row(main.root(), "Dev2")!!.findViewById<TextView>(R.id.software_vs).text.toString())
        assertNull(screens.text(main.root(), "Dev1"))
        assertNull(screens.text(main.root(), "Dev3"))
        // Opening the group lists only its own devices: Dev1 is shown and Dev2 is not.
        tap(groupRow)
        val inGroup = screens.next()
        until("the group's device listed") { screens.text(inGroup.root(), "Dev1") != null }
        assertNull(screens.text(inGroup.root(), "Dev2"))
    }

    @Test
    fun addsAndRenamesGroup() {
        signIn(cloud)
        val main = screens.open<MainActivity>("currentFragment" to 1)
        Phone.run(500)
        click(main, R.id.ivAddFile)
        // Types Hall into the Please_write dialog and presses yes.
        screens.answer(string(R.string.Please_write), string(R.string.yes), "Hall")
        val label = string(R.string.group_name)
        until("the group listed") { screens.row(main.root(), label + "Hall") != null }
        // single() fails unless exactly one group was created; its id is kept so the rename can be
        // checked on the same entry.
        val (id, group) = cloud.groups.entries.single()
        assertEquals(listOf("tester", "Hall"), group.toList())
        // A long click offers a choice dialog, and its rename option leads to a second
        // Please_write dialog for the new name.
        assertTrue(screens.row(main.root(), label + "Hall")!!.performLongClick())
        screens.answer(string(R.string.Please_choose), string(R.string.remameTo))
        screens.answer(string(R.string.Please_write), string(R.string.yes), "Lobby")
        // The cloud keeps the id and changes only the name at index 1.
        until("the group renamed") { cloud.groups[id]!![1] == "Lobby" }
        until("the new name listed") { screens.row(main.root(), label + "Lobby") != null }
    }

    @Test
    fun switchesDevicePower() {
        signIn(cloud)
        val device = cloud.bindDevice("tester", "BB:01", "Dev1", "2020")
        cloud.bindDevice("tester", "BB:05", "Dev5", "500")
        val main = screens.open<MainActivity>("currentFragment" to 1)
        // Dev1 is model 2020 and Dev5 is model 500; the two rows are compared for the power
        // switch.
        until("the devices listed") { screens.row(main.root(), "Dev1") != null && screens.row(main.root(), "Dev5") != null }
        // Only some models have the switch.
        assertFalse(screens.row(main.root(), "Dev5")!!.findViewById<View>(R.id.device_setPower).isShown)
        val switch = screens.row(main.root(), "Dev1")!!.findViewById<View>(R.id.device_setPower)
        assertTrue(switch.isShown)
        // Waiting for Set_success before reading power ensures the cloud has handled the request.
        toastAfter(R.string.Set_success) { tap(switch) }
        assertEquals("0", device.power)
    }

    @Test
    fun setsBrightness() {
        signIn(cloud)
        // A stored luminance of 102 is read as 40, and 102/255 is 40%. The later values match the
        // same scale: 105 is 41% of 255 (104.55) rounded, and reset writes the full 255.
        val device = cloud.bindDevice("tester", "BB:01", "Dev1", "2020").apply { luminance = "102" }
        // controlType 1 opens the control screen on the brightness value that tvCurrentValue
        // shows.
        val control = screens.open<InternetControlActivity>("hardVersion" to "2020", "mac" to "BB:01", "controlType" to 1)
        val value = control.findViewById<TextView>(R.id.tvCurrentValue)
        until("the brightness read") { value.text.toString() == "40" }
        click(control, R.id.ivIncrease)
        until("the brightness set") { device.luminance == "105" }
        click(control, R.id.tvReset)
        until("the brightness reset") { device.luminance == "255" }
    }

    @Test
    fun setsPlayMode() {
        signIn(cloud)
        val device = cloud.bindDevice("tester", "BB:01", "Dev1", "2020")
        val mode = screens.open<InternetPlayModeActivity>("hardVersion" to "2020", "mac" to "BB:01")
        val current = mode.findViewById<TextView>(R.id.tvCurrentMode)
        // A newly bound device reads as single play mode.
        until("the mode read") { current.text.toString() == string(R.string.single_play_mode) }
        click(mode, R.id.tvSplicingMode)
        val grid = mode.findViewById<ViewGroup>(R.id.mRecyclerView)
        // Switching to splicing mode shows a grid of 15 groups.
        until("the groups shown") { grid.childCount == 15 }
        // Child 2 is the third cell, group C; picking it stores playMode 1 and dClass 2, the
        // cell's zero-based index.
        tap(grid.getChildAt(2))
        until("group C set") { device.playMode == "1" && device.dClass == "2" }
        click(mode, R.id.tvSingleMode)
        // Going back to single mode resets both fields to 0.
        until("single mode set") { device.playMode == "0" && device.dClass == "0" }
    }

    @Test
    fun playsFromPlayListAndFollowsTheDevice() {
        signIn(cloud)
        // The device starts out displaying b.mp4, so that row must be marked before anything is
        // tapped.
        val device = cloud.bindDevice("tester", "BB:01", "Dev1", "2020").apply { playList += listOf("a.jpg", "b.mp4"); display = "b.mp4" }
        val list = screens.open<DevicePlayListActivity>("hardVersion" to "2020", "mac" to "BB:01")
        // A row counts as playing when its tvPlay marker is shown; a missing row counts as not
        // playing.
        fun playing(name: String) = screens.row(list.root(), name)?.findViewById<View>(R.id.tvPlay)?.isShown == true
        until("b.mp4 marked playing") { playing("b.mp4") && !playing("a.jpg") }
        // The istoplaying toast marks the play request as done, so display is read right after it.
        toastAfter(R.string.istoplaying) { tap(screens.row(list.root(), "a.jpg")!!.findViewById<View>(R.id.llContent)) }
        assertEquals("a.jpg", device.display)
        until("a.jpg marked playing") { playing("a.jpg") && !playing("b.mp4") }
        device.display = "b.mp4" // the device moved on by itself
        // Nothing is tapped here: the list has to pick up the change by polling the cloud.
        until("the poll following") { playing("b.mp4") && !playing("a.jpg") }
    }

    @Test
    fun uploadsPictureToLibraryAndSendsIt() {
        signIn(cloud)
        val device = cloud.bindDevice("tester", "BB:01", "Dev1", "2020")
        val picture = File(root, "pic.jpg")
        // ffmpeg renders a single 400x300 frame into pic.jpg; the test needs ffmpeg on the PATH
        // and fails on a nonzero exit code.
        val ffmpeg = ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=red:s=400x300", "-frames:v", "1",
            "-pix_fmt", "yuvj420p", picture.path).inheritIO().start()
        assertEquals(0, ffmpeg.waitFor())
        // Registers the Picker provider under PICKER, so the content URI built below resolves
        // through it.
        Robolectric.setupContentProvider(Picker::class.java, PICKER)
        // Grants ahead of time both the older storage permission and the newer media permissions,
        // so no permission prompt stops the album screen on any API level.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO)
        val library = screens.open<InternetUpdatePlayFileActivity>("hardVersion" to "2020", "mac" to "BB:01")
        assertTrue(tap(actionBar(library).rightTwo))
        val album = screens.next()
        Phone.run(100)
        // The album screen asks the system for content with ACTION_GET_CONTENT; the test takes
        // that request and answers it itself.
        val request = shadowOf(album).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        // The URI is the PICKER authority followed by the file's absolute path. The supplier
        // registered on it serves the file's bytes when the app opens it.
        val uri = Uri.parse("content://$PICKER${picture.path}")
        shadowOf(album.contentResolver).registerInputStreamSupplier(uri) { picture.inputStream() }
        shadowOf(album).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
        // Processing and uploading the picture gets its own 30000 ms limit for this wait.
        until("the picture listed", 30000) { screens.row(library.root(), "pic.jpg") != null }
        assertEquals("5", cloud.media.values.single().isVersion)
        // The 400x300 source is stored on the FTP side as 720x720, so it is resized on the way to
        // the cloud.
        ImageIO.read(File(cloud.ftpRoot, "upload/tester/pic.jpg")).run { assertEquals(720 to 720, width to height) }
        // Ticks the uploaded row, sends it, and confirms the download_device prompt; the device's
        // play list must then hold only pic.jpg.
        tap(screens.row(library.root(), "pic.jpg")!!.findViewById<View>(R.id.cb))
        click(library, R.id.btSend)
        screens.answer(string(R.string.download_device), string(R.string.ok))
        until("the picture sent") { device.playList == listOf("pic.jpg") }
    }

    @Test
    fun createsMissionWithAllDevices() {
        signIn(cloud)
        // 45 devices, five more than the 40 the chooser lists at first, so a second page has to be
        // loaded.
        val devices = (1..45).map { "BB:%02d".format(it) }.map { cloud.bindDevice("tester", it, "Dev-$it", "2020") }
        val missions = screens.open<MissionActivity>()
        assertTrue(tap(actionBar(missions).rightOne))
        val add = screens.next()
        type(add, R.id.etName to "Night")
        toastAfter(R.string.add_success) { click(add, R.id.btConfirm) }
        val mission = cloud.missions.values.single()
        // The default mission spans today, from 00:00:01 to 23:59:59, written in yyyy-MM-dd form.
        val today = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date())
        assertEquals(listOf("Night", "$today 00:00:01", "$today 23:59:59"), listOf("className", "startTime", "endTime").map { mission[it] })
        until("the mission listed") { screens.row(missions.root(), "Night") != null }
        tap(screens.row(missions.root(), "Night")!!.findViewById<View>(R.id.tvAdd))
        val choose = screens.next()
        val list = choose.findViewById<ViewGroup>(R.id.mRecyclerView)
        until("the first page listed") { list.childCount == 40 }
        // The user drags the list up past its end: the next page is added to it.
        val layout = choose.findViewById<View>(R.id.mSmartRefreshLayout)
        assertTrue(layout.isShown)
        // A down at y=400, moves to 350 and then 0, and an up at 0: a 400px upward drag, which the
        // refresh layout takes as pulling past the end.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 350f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f)) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
        }
        until("all devices listed") { list.childCount == 45 && screens.row(choose.root(), "Dev-BB:01") != null && screens.row(choose.root(), "Dev-BB:45") != null }
        // rightOne in the chooser's action bar selects the listed devices before btAdd, so all 45
        // end up on the mission.
        assertTrue(tap(actionBar(choose).rightOne))
        click(choose, R.id.btAdd)
        // Each device's cronJobId must equal the mission's cronJobID.
        until("all devices on the mission") { devices.all { it.cronJobId == mission["cronJobID"] } }
        until("the count shown") { screens.row(missions.root(), "Night")!!.findViewById<TextView>(R.id.tvCount).text.toString() == "45" }
    }

    @Test
    fun browsesMallAndBuysOnlyWhenPaid() {
        signIn(cloud)
        val mall = screens.open<MaterialMallActivity>()
        until("the first tab's items") { screens.row(mall.root(), "Material_1.mp4") != null }
        assertNotNull(screens.text(mall.root(), "Holidays"))
        assertNotNull(screens.text(mall.root(), "Products"))
        // The preview plays the item's video; the player's decoder here is ffprobe, reading what the shop serves.
        val video = cloud.shopItems["EM1"]!!["empVideoUrl"].toString()
        // The clip the shop serves is saved as a local file, so its length can be probed.
        val clip = File(root, "EM1.mp4").apply { writeBytes(URL(video).readBytes()) }
        // The probed duration is in seconds and becomes milliseconds for ShadowMediaPlayer; for
        // example 2.0 s gives 2000 ms, which the player shows as 00:02.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), ShadowMediaPlayer.MediaInfo((probe(clip, "format=duration").toDouble() * 1000).toInt(), 0))
        tap(screens.row(mall.root(), "Material_1.mp4")!!.findViewById<View>(R.id.rlVideo))
        val player = screens.next().findViewById<MonitorJzvdStd>(R.id.mPlayer)
        until("the preview playing") { player.currentState == Jzvd.STATE_PLAYING && player.totalTimeTextView.text == "00:02" }
        assertEquals(video, player.jzDataSource.url)
        val price = screens.row(mall.root(), "Material_1.mp4")!!.findViewById<View>(R.id.tvMoney)
        // While paid is false the same tap fails and nothing is owned; once it is true, tester
        // owns EM1.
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
            val languages = screens.open<SetLanguageActivity>()
            tap(screens.row(languages.root(), language)!!)
            assertTrue(screens.row(languages.root(), language)!!.findViewById<View>(R.id.ivSelect).isShown)
            assertTrue(tap(actionBar(languages).rightOne))
            // The choice is saved as a short code, de or zh, under current_language.
            assertEquals(code, UserSPUtils.getString("current_language"))
            assertTrue(languages.isFinishing)
            // Confirming closes the language screen and starts MainActivity again, which then
            // shows the title in the new language.
            val main = screens.next()
            assertTrue(main is MainActivity)
            assertNotNull(title, screens.text(main.root(), title))
        }
    }

    @Test
    fun refusesEmptyFields() {
        val login = screens.open<LoginActivity>()
        // Each empty field has its own toast, checked in order: name before password on login, and
        // username before the question on register.
        toastAfter(R.string.check_name) { click(login, R.id.btLogin) }
        type(login, R.id.etAccount to "tester")
        toastAfter(R.string.check_pw) { click(login, R.id.btLogin) }
        click(login, R.id.tvRegister)
        val register = screens.next()
        toastAfter(R.string.check_username) { click(register, R.id.btConfirm) }
        // Every field except question and answer is filled, so the question check is the first one
        // to fail.
        type(register, R.id.etAccount to "newuser", R.id.etPsw to "secret1", R.id.etPswAgain to "secret1", R.id.etPhone to "12345678", R.id.etEmail to "n@mail.example")
        toastAfter(R.string.check_psw_question) { click(register, R.id.btConfirm) }
        // signIn comes after the login and register checks, so those run while logged out; the
        // mission screen needs the session.
        signIn(cloud)
        val add = screens.open<cn.com.zentavik.ui.activity.AddMissionActivity>()
        toastAfter(R.string.write_mission) { click(add, R.id.btConfirm) }
        Phone.run(300)
        // The cloud saw none of these requests: only tester exists and no mission was created.
        assertEquals(setOf("tester"), cloud.accounts.keys)
        assertTrue(cloud.missions.isEmpty())
        assertFalse(login.isFinishing || register.isFinishing || add.isFinishing)
    }

    @Test
    fun expiredSessionOpensLogin() {
        // The session ended and the password was changed elsewhere, so the auto-login fails too.
        signIn(cloud).password = "secret5"
        // With the session gone and the saved secret1 now wrong, the automatic login is refused.
        cloud.sessions.clear()
        UserSPUtils.putBoolean("isAutoLogin", true)
        val main = screens.open<MainActivity>("currentFragment" to 1)
        // Opening main leads straight to LoginActivity.
        assertTrue(screens.next() is LoginActivity)
        assertFalse(UserSPUtils.getBoolean("isAutoLogin"))
        assertEquals(listOf("", "", ""), listOf("account", "psw", "userId").map { UserSPUtils.getString(it) })
        until("the login panel") { main.findViewById<View>(R.id.rlLogin).isShown }
    }

    @Test
    fun unreachableOrBrokenServerReachesScreensAsEmpty() {
        signIn(cloud)
        cloud.bindDevice("tester", "BB:01", "Dev1", "2020")
        // These extras open the control screen three times below, each time against a different
        // server state.
        val control = arrayOf("hardVersion" to "2020", "mac" to "BB:01", "controlType" to 1)
        // With the cloud stopped, nothing listens on its address, so the login and the control
        // screen's read both fail.
        cloud.stop()
        val login = screens.open<LoginActivity>()
        type(login, R.id.etAccount to "tester", R.id.etPassword to "secret1")
        toastAfter(R.string.login_fail) { click(login, R.id.btLogin) }
        // Just opening the control screen triggers network_fail, because it reads the device
        // settings when it starts.
        toastAfter(R.string.network_fail) { screens.open<InternetControlActivity>(*control) }
        // A server that answers an error status, a body that is no JSON, and login results 3, 4 and 5.
        val key = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair().public as RSAPublicKey
        // A fresh RSA key supplies a real modulus for the /admin/AdminLoginR answer that login
        // uses, sent as Base64.
        val answers = mutableMapOf("/admin/AdminLoginR" to """{"pubmodules_base64":"${Base64.getEncoder().encodeToString(key.modulus.toByteArray())}"}""")
        canned = HttpServer.create(InetSocketAddress("127.0.0.1", 8088), 0).apply {
            createContext("/") { exchange ->
                val body = answers[exchange.requestURI.path]?.toByteArray()
                // Paths without a canned answer get status 500 and a length of -1, which sends no
                // body; known paths get 200 and the body.
                exchange.sendResponseHeaders(if (body == null) 500 else 200, body?.size?.toLong() ?: -1)
                body?.let { exchange.responseBody.write(it) }
                exchange.close()
            }
            start()
        }
        // Each login result code has its own toast: 3 unknown_error, 4 username_cipher_error, 5
        // login_error.
        for ((code, message) in listOf("3" to R.string.unknown_error, "4" to R.string.username_cipher_error, "5" to R.string.login_error)) {
            answers["/User/loginR"] = """{"result":"$code"}"""
            toastAfter(message) { click(login, R.id.btLogin) }
        }
        // selectDeviceSetting has no canned answer yet, so the 500 shows as network_fail, the
        // second one so far.
        toastAfter(R.string.network_fail) { screens.open<InternetControlActivity>(*control) }
        answers["/User/selectDeviceSetting"] = "<html>busy</html>"
        val broken = screens.open<InternetControlActivity>(*control)
        // The count reaches three: the stopped cloud, the 500, and now the HTML body, which cannot
        // be parsed as JSON.
        until("the unparsable answer shown") { toasts().count { it == string(R.string.network_fail) } == 3 }
        // After the unparsable reply the value field stays empty.
        assertEquals("", broken.findViewById<TextView>(R.id.tvCurrentValue).text.toString())
        assertFalse(login.isFinishing)
    }

    @Test
    fun newMissionIsSavedOpen() {
        signIn(cloud)
        val add = screens.open<cn.com.zentavik.ui.activity.AddMissionActivity>()
        // The add screen starts out in the open state, and saving stores status 1 for the mission.
        assertEquals(string(R.string.mission_open), add.findViewById<TextView>(R.id.tvState).text.toString())
        type(add, R.id.etName to "Night")
        toastAfter(R.string.add_success) { click(add, R.id.btConfirm) }
        assertEquals("1", cloud.missions.values.single()["status"])
    }

    @Test
    fun keepsDeviceTickedBeforeLoadingMore() {
        signIn(cloud)
        val devices = (1..45).map { "BB:%02d".format(it) }.map { cloud.bindDevice("tester", it, "Dev-$it", "2020") }
        // cronJobID 9 is passed in directly, so no mission is created first; devices start at
        // cronJobId 0, as the final list shows.
        val choose = screens.open<cn.com.zentavik.ui.activity.DeviceListActivity>("cronJobID" to "9")
        val list = choose.findViewById<ViewGroup>(R.id.mRecyclerView)
        until("the first page listed") { list.childCount == 40 && screens.row(choose.root(), "Dev-BB:01") != null }
        // The first device is ticked before the second page loads, to check that the tick survives
        // loading more.
        assertTrue(tap(screens.row(choose.root(), "Dev-BB:01")!!.findViewById<View>(R.id.cb)))
        // The user drags the list up past its end: the next page is added to it.
        val layout = choose.findViewById<View>(R.id.mSmartRefreshLayout)
        assertTrue(layout.isShown)
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 350f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f)) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
        }
        until("all devices listed") { list.childCount == 45 }
        click(choose, R.id.btAdd)
        until("the ticked device on the mission") { devices[0].cronJobId == "9" }
        // Only the first device gets 9 and the other 44 stay at 0, so loading the next page
        // neither dropped the tick nor added others.
        assertEquals(listOf("9") + List(44) { "0" }, devices.map { it.cronJobId })
    }

    companion object {
        /**
         * Authority of the test's content provider; the picture's content URI is built from it.
         */
        const val PICKER = "cn.com.zentavik.test.cloudpicker"
    }
}
