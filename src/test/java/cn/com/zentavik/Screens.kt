package cn.com.zentavik

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.zentavik.ui.activity.MainActivity
import cn.com.zentavik.utils.AppExecutors
import cn.com.zentavik.utils.UserSPUtils
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.CloudStandIn
import standin.DeviceStandIn
import standin.Phone
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/**
 * The screens a job test opens, started as the system would and closed after it (last first), and what a user finds on them.
 * [shownOnly]: texts and rows are found only when shown, a row by any text of it (else by its name's ending), and a dialog's
 * button is its last such text. [waits]: next() waits for the screen to be started.
 */
class Screens(private val shownOnly: Boolean = false, private val waits: Boolean = false) {
    val opened = mutableListOf<ActivityController<out Activity>>()

    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()
    }

    inline fun <reified T : Activity> open(vararg extras: Pair<String, Any>): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), T::class.java)
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        return open(intent)
    }

    /** The screen the last one started, started as the system would. */
    fun next(): Activity {
        var intent: Intent? = null
        if (waits) until("a screen started") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        return open(intent ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: error("no screen was started"))
    }

    fun close() = opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    fun text(root: View, text: String) = views(root).firstOrNull { it is TextView && (!shownOnly || it.isShown) && it.text.toString() == text }

    /** The list row (a child of a RecyclerView) holding the given text, or else whose name ends with it. */
    fun row(root: View, text: String): View? {
        var v: View = (if (shownOnly) text(root, text) else views(root).firstOrNull { it.id == R.id.tvName && (it as TextView).text.endsWith(text) })
            ?: return null
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** Fills the showing dialog that holds the given text (its edit box, if input is given) and taps the button. */
    fun answer(holding: String, button: String, input: String? = null) {
        lateinit var dialog: View
        until("a dialog with '$holding'") {
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && text(it.window!!.decorView, holding) != null }
                ?.also { dialog = it.window!!.decorView } != null
        }
        if (input != null) views(dialog).filterIsInstance<EditText>().first().setText(input)
        assertTrue(button, tap(if (shownOnly) views(dialog).last { it is TextView && it.isShown && it.text.toString() == button } else text(dialog, button)!!))
    }
}

/** The app started on the LAN (phone at 127.0.0.1), scanned until both devices are listed. */
fun Screens.scan(): Activity {
    Phone.joinWifi("127.0.0.1")
    val main = open<MainActivity>()
    val listed = { row(main.root(), "Lan-A") != null && row(main.root(), "Lan-B") != null }
    // A probe can lose its socket to the previous test's teardown; the user then pulls to refresh.
    runCatching { until("both devices listed", 8000, listed) }.onFailure {
        main.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
        until("both devices listed", 15000, listed)
    }
    return main
}

/** A signed-in account, as the login screen leaves it. */
fun signIn(cloud: CloudStandIn): CloudStandIn.Account = CloudStandIn.Account().apply {
    name = "tester"; password = "secret1"; phone = "12345678"; email = "t@mail.example"; address = ""
    question = "pet"; answer = "cat"; id = "77"; upkey = "K77"
    cloud.accounts[name] = this
    cloud.sessions += name
    listOf("account" to name, "psw" to password, "userId" to id, "AdvertiserCod" to id, "phone" to phone, "email" to email).forEach { (k, v) -> UserSPUtils.putString(k, v) }
}

/** The platform picker's side: a document provider naming files of this machine by their path (the bytes come through the resolver's registered stream). */
class Picker : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(projection).apply { addRow(projection!!.map { if (it == OpenableColumns.DISPLAY_NAME) File(uri.path!!).name else uri.path }) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/** Runs the phone's looper until the condition holds, or fails. */
fun until(what: String, millis: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + millis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Phone.run(50)
    }
}

fun views(v: View): Sequence<View> = sequence {
    yield(v)
    if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
}

fun Activity.root(): View = window.decorView
fun click(screen: Activity, id: Int) = tap(screen.findViewById(id))
/** Taps the view as a user would: only when it is shown. */
fun tap(v: View): Boolean {
    assertTrue("$v is not shown", v.isShown)
    return v.performClick()
}
fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

/** What ffprobe reads of a media file: the given entries, comma-separated. */
fun probe(file: File, entries: String) = ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-select_streams", "v:0",
    "-show_entries", entries, "-of", "csv=p=0", file.path).start().inputStream.bufferedReader().readText().trim()

fun toasts() = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.map { it.view?.findViewById<TextView>(R.id.toast_text)?.text.toString() }

/** EventBus keeps one main-thread poster for the JVM; a delivery the looper reset dropped between tests would stall it. */
fun freshBus() = EventBus::class.java.getDeclaredField("defaultInstance").run { isAccessible = true; set(null, null) }

/** The LAN job tests: two stand-in devices on 127.0.0.2 and 127.0.0.3, and the teardown of screens, sockets and devices. */
abstract class LanTest {
    protected val app = RuntimeEnvironment.getApplication()
    protected val stopAfter = mutableListOf<() -> Unit>()
    protected val screens = Screens()
    protected lateinit var a: DeviceStandIn
    protected lateinit var b: DeviceStandIn

    protected fun devices(hardVersion: Int = 301) {
        val root = Files.createTempDirectory("lan").toFile()
        a = DeviceStandIn("127.0.0.2", "Lan-A", hardVersion, 120, File(root, "a"))
        b = DeviceStandIn("127.0.0.3", "Lan-B", hardVersion, 120, File(root, "b"))
        stopAfter += { a.stop(); b.stop(); root.deleteRecursively() }
        a.start()
        b.start()
    }

    @Before
    fun startWithFreshBus() = freshBus()

    @After
    fun tearDown() {
        // MainActivity.onDestroy closes the scanned sockets on the schedule queue: wait for it, so each test scans afresh.
        try {
            screens.close()
            AppExecutors.getInstance().schedule().submit {}.get(20, TimeUnit.SECONDS)
        } finally {
            AppExecutors.getInstance().schedule().shutdownNow()
            stopAfter.forEach { it() }
            freshBus()
        }
    }
}

/** The cloud job tests: the cloud stand-in started on fresh preferences, and the teardown of screens, cloud and files. */
abstract class CloudTest {
    protected val app = RuntimeEnvironment.getApplication()
    protected val screens = Screens(shownOnly = true, waits = true)
    protected val root: File = Files.createTempDirectory(javaClass.simpleName).toFile()
    protected abstract val cloud: CloudStandIn

    @Before
    fun setUp() {
        freshBus()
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
        screens.close()
        runCatching { cloud.stop() }
        root.deleteRecursively()
    }
}
