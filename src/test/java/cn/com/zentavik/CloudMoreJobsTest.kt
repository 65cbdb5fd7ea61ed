/*
 * Drives the app's cloud screens under Robolectric against a CloudStandIn whose maps (sessions,
 * devices, groups, effectGroups, media, owned, shopItems) each test fills before opening a screen,
 * then reads back to see what the app sent. A typical test signs in, seeds the maps, opens a
 * screen through the screens helper, taps rows or answers dialogs, and polls with until because
 * requests finish off the main thread. The media helper writes straight into the shared
 * cloud.media map, so files created in a test are the ones the screens list, rename and delete.
 * Some steps also need ffmpeg and the outside URLs the CloudStandIn serves.
 */
package cn.com.zentavik

import android.app.Activity
import android.app.ActivityManager
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
import android.os.Process
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import cn.com.zentavik.ui.activity.AboutActivity
import cn.com.zentavik.ui.activity.AddMissionDeviceActivity
import cn.com.zentavik.ui.activity.DeviceModelListActivity
import cn.com.zentavik.ui.activity.InternetUpdatePlayFileActivity
import cn.com.zentavik.ui.activity.InternetVideoPjDetailActivity
import cn.com.zentavik.ui.activity.InternetVideoPjListActivity
import cn.com.zentavik.ui.activity.LoginActivity
import cn.com.zentavik.ui.activity.MainActivity
import cn.com.zentavik.ui.activity.MyMaterialActivity
import cn.com.zentavik.ui.activity.PersonalActivity
import cn.com.zentavik.ui.activity.PrivacyPolicyActivity
import cn.com.zentavik.ui.activity.UserAgreementActivity
import cn.com.zentavik.ui.activity.VideoTeachActivity
import cn.com.zentavik.ui.activity.WebViewActivity
import cn.com.zentavik.ui.widget.CommonActionBar
import cn.com.zentavik.utils.FileUtil
import cn.com.zentavik.utils.UserSPUtils
import cn.com.zentavik.views.LSettingItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import standin.CloudStandIn
import java.io.File
import java.net.URL

/** More cloud jobs of jobs.md (2, 4, 10, 36, 37, 40, 45, 47, 51, 53, 54, 55) against the cloud stand-in on 127.0.0.1:8088. */
@RunWith(RobolectricTestRunner::class)
class CloudMoreJobsTest : CloudTest() {
    /**
     * Keeps the server's data under root/cloud, so each test's seeded state lives beside the rest
     * of that test's files.
     */
    override val cloud = CloudStandIn(File(root, "cloud"))

    /**
     * Returns the current text of a TextView, so callers compare plain strings rather than
     * CharSequence spans.
     */
    private fun shown(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    /**
     * Finds the row whose text matches, then the child with the given id inside it, and fails the
     * test if no row matches (the !!) or if the tap reports it was not handled.
     */
    private fun tap(screen: Activity, rowText: String, id: Int) = assertTrue(tap(screens.row(screen.root(), rowText)!!.findViewById<View>(id)))

    /**
     * Uses Robolectric's WebView shadow, which records the last URL passed to loadUrl without
     * fetching anything.
     */
    private fun loadedUrl(screen: Activity, id: Int) = shadowOf(screen.findViewById<WebView>(id)).lastLoadedUrl

    /** A file of the signed-in account's cloud library. */
    private fun media(code: String, name: String, group: String = "", isVersion: String = "5") = CloudStandIn.Media().apply {
        // The owner is always "tester", so every file made here belongs to the account signIn
        // opens; isVersion selects which device model's library lists the file, and groupId ties
        // it to an effect group ("" for none).
        uiCode = code; this.name = name; fileName = name; groupId = group; this.isVersion = isVersion; owner = "tester"
        // The default size of 2048 bytes keeps quota figures near zero unless a test sets size
        // itself.
        url = "http://api.example:8088/media/upload/tester/$name"; size = 2048
        // Registering under the code replaces any earlier file with the same code, so codes must
        // differ within a test.
        cloud.media[code] = this
    }

    /**
     * Clears the server's sessions and the stored userId so the only way "tester" can get a
     * session back is the automatic login that the isAutoLogin flag turns on.
     */
    @Test
    fun logsInAutomaticallyOnStart() {
        // The phone and email are changed on the server after sign-in, so seeing them in local
        // storage proves the account was fetched again and not left over from signIn.
        val account = signIn(cloud).apply { phone = "55555555"; email = "new@mail.example" }
        cloud.sessions.clear()
        UserSPUtils.putString("userId", "")
        UserSPUtils.putBoolean("isAutoLogin", true)
        screens.open<MainActivity>()
        until("the session opened") { "tester" in cloud.sessions }
        until("the account refreshed") { UserSPUtils.getString("phone") == "55555555" }
        // Both userId and AdvertiserCod are expected to hold the account id, while the email comes
        // from the refreshed account.
        assertEquals(listOf(account.id, account.id, "new@mail.example"), listOf("userId", "AdvertiserCod", "email").map { UserSPUtils.getString(it) })
    }

    /**
     * Opens both links on the login screen's consent line and checks that each opens its own page,
     * loaded from the vendor host.
     */
    @Test
    fun opensAgreementAndPrivacyPolicy() {
        // The line with both links shows in the builds other than com.zxb.yf.Z3.
        val processes = listOf(ActivityManager.RunningAppProcessInfo("com.zxb.yf", Process.myPid(), null))
        // Gives the ActivityManager shadow one running process under this test's own pid, so the
        // package check on the login screen takes the branch that shows the line with both links.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(processes)
        val login = screens.open<LoginActivity>()
        val line = login.findViewById<TextView>(R.id.cbPrivacy)
        // The spans are sorted by start offset, so the first is the agreement link and the second
        // the privacy link; zip then pairs each span with its expected screen and page.
        val links = (line.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).sortedBy { s -> it.getSpanStart(s) } }
        for ((link, page) in links.zip(listOf(UserAgreementActivity::class.java to "userAgreement.html", PrivacyPolicyActivity::class.java to "privacyPolicy.html"))) {
            link.onClick(line)
            val screen = screens.next()
            assertEquals(page.first, screen.javaClass)
            val url = loadedUrl(screen, R.id.webview)
            assertEquals("http://www.vendor.example:8088/userAgreement/android/${page.second}", url)
            // Fetches the URL the page loaded and expects the body to name the page's file, which
            // checks that the server really serves it.
            assertTrue(URL(url).readText().contains(page.second))
        }
    }

    /**
     * Checks the personal centre: cache size, device count and quota bar, then that cleaning
     * empties the cache.
     */
    @Test
    fun showsPersonalCentreAndClearsCache() {
        signIn(cloud)
        // Only the three devices bound to "tester" should be counted; the fourth, bound to
        // "other", must not raise the count above 3.
        listOf("BB:01", "BB:02", "BB:03").forEach { cloud.bindDevice("tester", it, "Dev-$it", "2020") }
        cloud.bindDevice("other", "BB:04", "Dev4", "2020")
        // 512 shl 20 bytes is 512 MB, which against the 1.0G quota the screen shows gives a bar at
        // 50 percent and the text "512.0MB".
        media("11", "big.mp4").size = 512L shl 20
        // 3 shl 19 bytes is 1572864 bytes, 1.5 MB, which the screen is expected to show as "1.5M".
        val cached = File(app.cacheDir, "thumbs/t.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(3 shl 19)) }
        val personal = screens.open<PersonalActivity>()
        assertEquals("1.5M", shown(personal, R.id.tvData))
        // The count is read from the second child of the settings item, the text view beside its
        // label.
        val devices = personal.findViewById<LSettingItem>(R.id.lsMyDevice).getChildAt(1) as TextView
        until("the device count") { devices.text.toString() == "3" }
        until("the quota") { personal.findViewById<ProgressBar>(R.id.progress_file).progress == 50 }
        assertEquals("512.0MB" to "1.0G", shown(personal, R.id.tvUserStorageSpaceSize) to shown(personal, R.id.tvUserStorageSpaceSizeMAX))
        click(personal, R.id.lsClean)
        screens.answer(string(R.string.yesclean), string(R.string.yes))
        // After the clean is confirmed the cache file must be gone and the size must read "0.0M",
        // not just a smaller number.
        assertFalse(cached.exists())
        assertEquals("0.0M", shown(personal, R.id.tvData))
    }

    /**
     * Checks the cloud project list for a 2020 device: filtering by model, file counts, rename,
     * and a delete that also removes the group's files.
     */
    @Test
    fun listsRenamesAndDeletesCloudProjects() {
        signIn(cloud)
        cloud.bindDevice("tester", "BB:01", "Dev1", "2020")
        cloud.effectGroups["7"] = arrayOf("tester", "Wall", "5")
        // Group 8 is marked with version "1" while group 7 has "5", so only group 7 is expected in
        // the list for a hardVersion 2020 device.
        cloud.effectGroups["8"] = arrayOf("tester", "Z6 wall", "1")
        media("11", "A1_pj.mp4", "7")
        media("12", "A2_pj.mp4", "7")
        // A file with no group belongs to no project; it is not counted under Wall, and it must
        // outlive the delete.
        media("13", "solo.mp4")
        val projects = screens.open<InternetVideoPjListActivity>("hardVersion" to "2020", "mac" to "BB:01")
        until("the project listed") { screens.row(projects.root(), "Wall") != null }
        // The count "2" comes from the two files whose groupId is "7".
        assertEquals("2", screens.row(projects.root(), "Wall")!!.findViewById<TextView>(R.id.tvCount).text.toString())
        assertNull(screens.text(projects.root(), "Z6 wall"))
        tap(projects, "Wall", R.id.btnRename)
        screens.answer(string(R.string.remameTo), string(R.string.yes), "Lobby")
        // Waits for both the server's copy of the name and the list row, because the rename is
        // sent first and the list is refreshed after.
        until("the project renamed") { cloud.effectGroups["7"]!![1] == "Lobby" && screens.row(projects.root(), "Lobby") != null }
        tap(projects, "Lobby", R.id.btnDelete)
        screens.answer(string(R.string.delete_group), string(R.string.yes))
        // The set of keys left must be exactly {"13"}, so deleting the group must delete files 11
        // and 12 along with it.
        until("the project and its files deleted") { "7" !in cloud.effectGroups && cloud.media.keys == setOf("13") }
        until("the list emptied") { screens.row(projects.root(), "Lobby") == null }
    }

    /**
     * Opens a project's detail, renames one file, then sends the project to its device and checks
     * the play list it receives.
     */
    @Test
    fun renamesProjectFileAndSendsProject() {
        signIn(cloud)
        val device = cloud.bindDevice("tester", "BB:01", "Dev1", "2020")
        cloud.effectGroups["7"] = arrayOf("tester", "Wall", "5")
        media("11", "A1.jpg", "7")
        media("12", "A2.jpg", "7")
        // solo.jpg has no group, so the detail screen must not list it.
        media("13", "solo.jpg")
        val projects = screens.open<InternetVideoPjListActivity>("hardVersion" to "2020", "mac" to "BB:01")
        until("the project listed") { screens.row(projects.root(), "Wall") != null }
        tap(projects, "Wall", R.id.rlContent)
        val detail = screens.next()
        assertTrue(detail is InternetVideoPjDetailActivity)
        until("the files listed") { screens.row(detail.root(), "A1.jpg") != null && screens.row(detail.root(), "A2.jpg") != null }
        assertNull(screens.text(detail.root(), "solo.jpg"))
        tap(detail, "A2.jpg", R.id.btnRename)
        // The answer is "B2" with no extension, and the server name is expected to be "B2.jpg", so
        // the screen adds back the file's extension.
        screens.answer(string(R.string.remameTo), string(R.string.yes), "B2")
        until("the file renamed") { cloud.media["12"]!!.name == "B2.jpg" && screens.row(detail.root(), "B2.jpg") != null }
        // The action bar's right button is tapped before btSend is clicked, which suggests it
        // reveals the send control; the order must be kept.
        assertTrue(tap(detail.findViewById<CommonActionBar>(R.id.mActionBar).rightOne))
        click(detail, R.id.btSend)
        screens.answer(string(R.string.download_device), string(R.string.ok))
        // The device's play list must hold both files in the order A1, then A2.
        until("the project sent") { device.playList == listOf("A1.jpg", "A2.jpg") }
    }

    /**
     * Checks the single-device panel (Bluetooth, name, format, group, unbind), then the panel
     * opened for two ticked devices, where each change must reach both.
     */
    @Test
    fun controlsCloudDeviceFromItsPanel() {
        signIn(cloud)
        cloud.groups["5"] = arrayOf("tester", "Hall")
        // btSwitch "1" means the panel should first show Bluetooth as on; the tap that follows
        // must turn it off.
        val device = cloud.bindDevice("tester", "BB:01", "Dev1", "2020").apply { btSwitch = "1" }
        val pair = listOf("BB:02", "BB:03").map { cloud.bindDevice("tester", it, "Dev-$it", "2020") }
        // Tapping rbInternet switches the main screen to its cloud tab before the rows are looked
        // up.
        val main = screens.open<MainActivity>(); tap(main.findViewById<View>(R.id.rbInternet))
        // The group row is found by the group_name label followed by the group name, and the wait
        // also covers the last paired device so the loop below finds both rows.
        until("the group and devices listed") { screens.row(main.root(), string(R.string.group_name) + "Hall") != null && screens.row(main.root(), "Dev1") != null && screens.row(main.root(), "Dev-BB:03") != null }
        tap(screens.row(main.root(), "Dev1")!!)
        val panel = screens.next()
        val bluetooth = panel.findViewById<cn.com.zentavik.views.SwitchView>(R.id.svBlue)
        until("the Bluetooth switch read") { bluetooth.isOpened }
        tap(bluetooth)
        until("Bluetooth off") { device.btSwitch == "0" }
        click(panel, R.id.tvNickName)
        screens.answer(string(R.string.Please_write), string(R.string.yes), "Stage")
        until("renamed") { device.name == "Stage" && shown(panel, R.id.tvNickName) == "Stage" }
        click(panel, R.id.rlFormat)
        screens.answer(string(R.string.del_sd), string(R.string.yes))
        until("format asked") { device.formatRequested }
        click(panel, R.id.rlAddGroup)
        // This dialog is answered by choosing "Hall", and the device's groupId must then become
        // "5", the key under which Hall was seeded.
        screens.answer(string(R.string.Remove_group), "Hall")
        until("moved to the group") { device.groupId == "5" }
        click(panel, R.id.rlUnbind)
        screens.answer(string(R.string.relieve_device), string(R.string.yes))
        // Unbinding must remove the device from the server and also close the panel.
        until("unbound") { "BB:01" !in cloud.devices && panel.isFinishing }
        // Two devices ticked share one panel, whose calls name both.
        for (d in pair) tap(screens.row(main.root(), d.name)!!.findViewById<View>(R.id.cb))
        assertTrue(tap(views(main.root()).first { it.id == R.id.tvSure && it.isShown })) // the LAN tab has one too
        val both = screens.next()
        // The header shows the number of ticked devices followed by the number_device text, here
        // "2".
        assertEquals("2" + string(R.string.number_device), shown(both, R.id.tvCheckItemCount))
        assertTrue(tap(both.findViewById<View>(R.id.svPower)))
        // A single power tap must turn off both devices, so the panel has to send the command for
        // each MAC.
        until("both switched off") { pair.all { it.power == "0" } }
        assertTrue(tap(both.findViewById<View>(R.id.rlFormat)))
        screens.answer(string(R.string.del_sd), string(R.string.yes))
        until("format asked of both") { pair.all { it.formatRequested } }
        assertTrue(tap(both.findViewById<View>(R.id.rlAddGroup)))
        screens.answer(string(R.string.Remove_group), "Hall")
        until("both moved to the group") { pair.all { it.groupId == "5" } }
    }

    /**
     * Opens the Z6 effect-file entry and checks the library it leads to: hardVersion "600", from
     * 1, only files whose isVersion is "1", and no send button.
     */
    @Test
    fun opensEffectFilesOfAModel() {
        signIn(cloud)
        // z6.jpg carries version "1" and z5s.jpg carries "5"; only the first may be listed for the
        // Z6 entry.
        media("11", "z6.jpg", isVersion = "1")
        media("12", "z5s.jpg", isVersion = "5")
        val models = screens.open<DeviceModelListActivity>()
        click(models, R.id.rlZ6EffectFile)
        val library = screens.next()
        assertTrue(library is InternetUpdatePlayFileActivity)
        assertEquals("600" to 1, library.intent.run { getStringExtra("hardVersion") to getIntExtra("from", 0) })
        until("the model's files listed") { screens.row(library.root(), "z6.jpg") != null }
        assertNull(screens.text(library.root(), "z5s.jpg"))
        // Coming from the model list (from = 1) there is no device to send to, so btSend must be
        // hidden.
        assertFalse(library.findViewById<View>(R.id.btSend).isShown)
    }

    /**
     * Adds a bought material to the cloud library for the Z6 model, then adds it locally; the
     * local path trims the clip with ffmpeg and saves it in the model's folder.
     */
    @Test
    fun addsOwnedMaterialToCloudLibrary() {
        signIn(cloud)
        // The owned set holds the item code EM3, which the screen is expected to list as
        // Material_3.mp4.
        cloud.owned["tester"] = mutableSetOf("EM3")
        val mine = screens.open<MyMaterialActivity>()
        until("the owned material listed") { screens.row(mine.root(), "Material_3.mp4") != null }
        tap(mine, "Material_3.mp4", R.id.tvAddCloud)
        val models = shadowOf(app).latestPopupWindow.contentView as ListView
        // The model list is a popup, so the item is picked by its adapter text and clicked by
        // position; first throws if "Z6(56cm)" is not offered.
        models.performItemClick(null, (0 until models.count).first { models.adapter.getItem(it) == "Z6(56cm)" }, 0)
        // The upload is checked by its result: a file named by the item code, with version "1" for
        // the Z6 model, owned by "tester".
        until("the material in the library") { cloud.media.values.any { it.fileName == "EM3.mp4" && it.isVersion == "1" && it.owner == "tester" } }
        until("the toast") { string(R.string.opera_Success) in toasts() }
        // Add local: the shop's video, downloaded under the item's name, is cut by ffmpeg to the model's square in its folder.
        val clip = File(root, "EM3.mp4").apply { writeBytes(URL(cloud.shopItems["EM3"]!!["empVideoUrl"].toString()).readBytes()) }
        // The width and height are read from the clip itself because the app asks
        // MediaMetadataRetriever for them, and under Robolectric that shadow returns only what was
        // added to it.
        val (width, height) = probe(clip, "stream=width,height").split(",")
        // ffmpeg reports duration in seconds while the metadata key holds milliseconds, so 12.48
        // seconds becomes "12480".
        val duration = (probe(clip, "format=duration").toDouble() * 1000).toLong().toString()
        // The metadata is keyed by the temp path the app downloads the material to, so it must
        // match that path exactly.
        mapOf(METADATA_KEY_VIDEO_WIDTH to width, METADATA_KEY_VIDEO_HEIGHT to height, METADATA_KEY_DURATION to duration)
            .forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(FileUtil.tempPath + "/temp/Material_3.mp4", key, value) }
        tap(mine, "Material_3.mp4", R.id.tvAddLocal)
        val local = shadowOf(app).latestPopupWindow.contentView as ListView
        local.performItemClick(null, (0 until local.count).first { local.adapter.getItem(it) == "Z6(56cm)" }, 0)
        // The wait is 60 seconds because the ffmpeg cut runs in real time.
        until("the cut saved", 60000) { string(R.string.download_success) in toasts() }
        // The saved clip must be 304 by 304 pixels, the square expected for the Z6 model.
        assertEquals("304,304", probe(File(mine.getExternalFilesDir(null), "Z6_quanxiji/Material_3.mp4"), "stream=width,height"))
    }

    /**
     * Checks the device list of mission 9: only its devices show, and removing one clears its
     * cronJobId while the other keeps it.
     */
    @Test
    fun listsAndRemovesMissionDevices() {
        signIn(cloud)
        val (one, two) = listOf("BB:01", "BB:02").map { cloud.bindDevice("tester", it, "Dev-$it", "2020").apply { cronJobId = "9" } }
        // The third device has no mission, so it must not be listed for cronJobID "9".
        cloud.bindDevice("tester", "BB:03", "Dev-BB:03", "2020")
        val devices = screens.open<AddMissionDeviceActivity>("cronJobID" to "9")
        until("the mission's devices listed") { screens.row(devices.root(), "Dev-BB:01") != null && screens.row(devices.root(), "Dev-BB:02") != null }
        assertNull(screens.text(devices.root(), "Dev-BB:03"))
        tap(devices, "Dev-BB:01", R.id.btnDelete)
        // A removed device's cronJobId must be reset to "0".
        until("removed from the mission") { one.cronJobId == "0" && screens.row(devices.root(), "Dev-BB:01") == null }
        assertEquals("9", two.cronJobId)
    }

    @Test
    fun showsUserManual() {
        val manual = screens.open<WebViewActivity>()
        // The manual page comes from the manual host, while the tutorials below come from the api
        // host.
        until("the manual loaded") { loadedUrl(manual, R.id.mWeview) == "http://manual.example:8088/manual/en.html" }
    }

    @Test
    fun showsVideoTutorials() {
        val tutorials = screens.open<VideoTeachActivity>()
        until("the tutorials loaded") { loadedUrl(tutorials, R.id.webView) == "http://api.example:8088/manual/en.html" }
    }

    @Test
    fun showsAppVersion() {
        // The shown version is compared as an exact string, so it must change whenever the app's
        // version name does.
        assertEquals("V3.6.13", shown(screens.open<AboutActivity>(), R.id.tvVersion))
    }
}
