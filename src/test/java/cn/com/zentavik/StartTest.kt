package cn.com.zentavik

import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import cn.com.zentavik.ui.activity.LoginActivity
import cn.com.zentavik.ui.activity.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.CloudStandIn
import standin.DeviceStandIn
import standin.Phone
import java.nio.file.Files

/** The start path: splash → main → the LAN tab finds the stand-in devices; the cloud tab → login → the account's devices. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Each test instance gets its own temp directory, shared by the cloud's and each device's
     * files.
     */
    private val root = Files.createTempDirectory("start").toFile()
    private val cloud = CloudStandIn(root.resolve("cloud"))
    private val devices = listOf("127.0.0.2" to "Device-A", "127.0.0.3" to "Device-B").map { (ip, name) ->
        DeviceStandIn(ip, name, 300, 120, root.resolve(name))
    }

    @Before
    fun start() {
        cloud.start()
        devices.forEach { it.start() }
    }

    @After
    fun stop() {
        cloud.stop()
        devices.forEach { it.stop() }
    }

    @Test
    fun startsFromTheLauncherAndReachesBothSides() {
        Phone.joinWifi("127.0.0.1")
        val main = Phone.launch()
        assertTrue(main is MainActivity)
        val listed = { Phone.screen(main).let { it.contains("Device-A") && it.contains("Device-B") } }
        // Up to 80 steps of 100 ms, about 8 s, before falling back to a refresh.
        for (i in 0 until 80) if (!listed()) Phone.run(100)
        // A probe can lose its socket to a second scan of the start; the user then pulls to refresh.
        if (!listed()) main.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
        for (i in 0 until 80) if (!listed()) Phone.run(100)
        assertTrue(Phone.screen(main), listed())

        cloud.accounts["alice"] = CloudStandIn.Account().apply {
            name = "alice"; password = "secret1"; id = "7"; upkey = "K7"; phone = ""; email = ""; address = ""
        }
        // The bound device's name is the text main must show once sign-in completes.
        cloud.bindDevice("alice", "AA:BB:CC:00:00:01", "Hall screen", "2020")
        tap(main.findViewById<RadioButton>(R.id.rbInternet))
        Phone.run(300)
        tap(main.findViewById<android.view.View>(R.id.rlLogin))
        val login = Phone.follow() as LoginActivity
        assertFalse(login.findViewById<android.view.View>(R.id.cbPrivacy).isShown) // this app id accepts the policy for the user
        login.findViewById<EditText>(R.id.etAccount).setText("alice")
        login.findViewById<EditText>(R.id.etPassword).setText("secret1")
        tap(login.findViewById<Button>(R.id.btLogin))
        // The loop ends quietly at the deadline, and the assertions below then report what the
        // screen held.
        val deadline = System.currentTimeMillis() + 10000
        while (!Phone.screen(main).contains("Hall screen") && System.currentTimeMillis() < deadline) Phone.run(200)
        assertTrue(login.isFinishing)
        // The stored account name shows the sign-in reached the app's preferences.
        assertEquals("alice", main.getSharedPreferences("zxb_user", 0).getString("account", ""))
        assertTrue(Phone.screen(main), Phone.screen(main).contains("Hall screen"))
    }
}
