/*
 * Tests rules of the app's core helpers without going through any screen: the LAN frame format
 * over a real socket, the mapping of hardware version to model and file type, the input checks,
 * RSA encryption of the login password, and the HTTP helper's handling of a good and a broken
 * reply. Network tests start a local peer on a thread, use the helper under test, and poll with
 * waitFor, which pumps the main looper between checks. Each test closes its own server in a
 * finally block, so a failed assertion does not leave the port taken.
 */
package cn.com.zentavik

import android.os.Looper
import android.util.Base64
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.GetLoginKeyInfo
import cn.com.zentavik.ext.getDeviceModel
import cn.com.zentavik.ext.getUpdateFileType
import cn.com.zentavik.presenter.DeviceVersionMapper
import cn.com.zentavik.utils.NewSendSocket
import cn.com.zentavik.utils.RSAUtils
import cn.com.zentavik.utils.SendDataUtil
import cn.com.zentavik.utils.StringMatchesUtil
import com.lzy.okgo.model.HttpParams
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.DataInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey
import java.util.Collections
import javax.crypto.Cipher
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {

    /**
     * Makes at most 501 checks with a 10 ms sleep between them, about five seconds in all, and
     * idles the main looper each time so callbacks posted there can run.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        // Counted rather than clocked: under Robolectric the clock may stand still.
        for (i in 0..500) {
            // Checks before idling, so a condition that is already true returns at once.
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun lanFrameRoundTrip() {
        // The peer reads each frame by its own rules (0x7E, little-endian length, command, payload, 0x7F) and answers it in kind.
        val got = Collections.synchronizedList(ArrayList<String>())
        val server = ServerSocket(9910, 1, InetAddress.getByName("127.0.0.20"))
        thread {
            server.accept().use { peer ->
                val input = DataInputStream(peer.getInputStream())
                while (true) {
                    // Any byte other than 0x7E, including -1 at end of stream, stops the loop and
                    // closes the peer.
                    if (input.read() != 0x7E) break
                    // readInt reads big-endian, so reversing the bytes turns the frame's
                    // little-endian length into an int; bytes 05 00 00 00 become 5.
                    val length = Integer.reverseBytes(input.readInt())
                    val command = input.read()
                    val payload = ByteArray(length).also { input.readFully(it) }
                    // A frame whose byte after the payload is not 0x7F is taken as out of step and
                    // ends the session.
                    if (input.read() != 0x7F) break
                    got.add("$command:" + String(payload))
                    // The reply writes the length as two bytes followed by two zero bytes, which
                    // matches the four-byte little-endian form only for payloads under 65536
                    // bytes.
                    val reply = byteArrayOf(0x7E, length.toByte(), (length shr 8).toByte(), 0, 0, command.toByte()) + payload + 0x7F
                    peer.getOutputStream().write(reply)
                }
            }
        }
        // The socket is created here but connected through NewSendSocket, so the helper opens the
        // connection on the address it is given.
        val sendSocket = NewSendSocket.getInstance()
        val socket = Socket()
        try {
            assertTrue(sendSocket.connect(socket, "127.0.0.20"))
            // Nothing has been sent yet, so receive is expected to give back an empty string.
            assertEquals("", sendSocket.receive(socket))
            fun roundTrip(frame: ByteArray, length: Int) {
                sendSocket.send(socket, frame, 0, length)
                // The reply has the same layout and length as the frame sent, so enough available
                // bytes means the whole echo has arrived before receive reads it.
                waitFor("reply") { socket.getInputStream().available() >= length }
            }
            val name = "DeviceName=展示屏一号&Power=1"
            // Command 0x09 sends the name and power text as the payload; the peer records it as
            // "9:" followed by the text.
            roundTrip(SendDataUtil.sendCommonData(name, 0x09), SendDataUtil.getSendDataLength(name))
            assertEquals(name, sendSocket.receive(socket))
            // The expected length comes from the display payload, so sendPlayData is expected to
            // wrap getDisplayData("a.mp4"), which the peer sees under command 27 as
            // "playing=a.mp4".
            roundTrip(SendDataUtil.sendPlayData("a.mp4"), SendDataUtil.getSendDataLength(SendDataUtil.getDisplayData("a.mp4")))
            // receivePayloadByte returns the first payload byte of the echoed frame, the 'p' of
            // "playing".
            assertEquals('p'.code, sendSocket.receivePayloadByte(socket))
            // A command with no payload: the peer records "3:", and sendDataNormalLength is the
            // length of such a frame.
            roundTrip(SendDataUtil.sendCommonData(3.toByte()), SendDataUtil.sendDataNormalLength)
            assertEquals(3, sendSocket.receiveCommandByte(socket))
            assertEquals(listOf("9:$name", "27:playing=a.mp4", "3:"), got.toList())
        } finally {
            socket.close()
            server.close()
        }
    }

    @Test
    fun hardwareVersionGivesModel() {
        // Ranges at these edges: up to 299 z3old, 300-479 z3, 480-499 z3h, 500-598 z5, 600-609 z6,
        // 610-698 z6h, 700-709 z7, 710-799 z7h; 599, 699, 800 and 2019 fall back to z3, while -1
        // and 2020 give z5s.
        val models = mapOf(-1 to "z5s", 0 to "z3old", 299 to "z3old", 300 to "z3", 479 to "z3", 480 to "z3h", 499 to "z3h",
            500 to "z5", 598 to "z5", 599 to "z3", 600 to "z6", 609 to "z6", 610 to "z6h", 698 to "z6h", 699 to "z3",
            700 to "z7", 709 to "z7", 710 to "z7h", 799 to "z7h", 800 to "z3", 2019 to "z3", 2020 to "z5s")
        for ((version, model) in models) {
            assertEquals("model of $version", model, getDeviceModel(version))
            // The cloud's version class (DeviceVersionMapper) must name the same file type as the model.
            val code = Ref.ObjectRef<String>().apply { element = "?" }
            // The mapper writes its result into the first ref from the version text in the second;
            // starting it at "?" makes a missing write fail the assertion.
            DeviceVersionMapper(code, Ref.ObjectRef<String>().apply { element = "$version" }).invoke("")
            assertEquals("class of $version", model.getUpdateFileType(), code.element)
        }
        val code = Ref.ObjectRef<String>().apply { element = "kept" }
        // A version that is not a number must leave the ref unchanged, whether the mapper throws
        // or returns; runCatching lets the test pass in either case.
        runCatching { DeviceVersionMapper(code, Ref.ObjectRef<String>().apply { element = "v2" }).invoke("") }
        assertEquals("kept", code.element)
    }

    @Test
    fun inputChecks() {
        assertTrue(StringMatchesUtil.compileBlank("my file.jpg"))
        assertFalse(StringMatchesUtil.compileBlank("my_file.jpg"))
        assertFalse(StringMatchesUtil.compileExChar("展示屏_A-1"))
        // Dot, space, slash, ampersand and equals each count as special characters, while
        // underscore, hyphen and CJK text do not.
        for (name in listOf("a.b", "a b", "a/b", "a&b", "a=b")) assertTrue(name, StringMatchesUtil.compileExChar(name))
        // Passwords take 6 to 16 characters of letters, digits or underscore: "abc_12" at 6 and
        // sixteen a's pass, while 5 or 17 characters, a space or a hyphen fail.
        assertTrue(StringMatchesUtil.isPassword("abc_12") && StringMatchesUtil.isPassword("a".repeat(16)))
        for (psw in listOf("abc12", "a".repeat(17), "abc 123", "abc-123")) assertFalse(psw, StringMatchesUtil.isPassword(psw))
        // User names take 4 to 20 characters; "usr" at 3, 21 characters and CJK text all fail.
        assertTrue(StringMatchesUtil.isUserName("user") && StringMatchesUtil.isUserName("u".repeat(20)))
        assertFalse(StringMatchesUtil.isUserName("usr") || StringMatchesUtil.isUserName("u".repeat(21)) || StringMatchesUtil.isUserName("用户名字"))
        // Mobile numbers may begin with a plus and need 5 to 15 digits in these cases; 4 digits, a
        // hyphen or 16 digits fail.
        assertTrue(StringMatchesUtil.isMobile("+8613800138000") && StringMatchesUtil.isMobile("12345"))
        assertFalse(StringMatchesUtil.isMobile("1234") || StringMatchesUtil.isMobile("138-0013") || StringMatchesUtil.isMobile("1".repeat(16)))
        assertTrue(StringMatchesUtil.isEmail("a.b+c@mail.example.com"))
        // An address needs a dotted domain, no space and a non-empty local part.
        assertFalse(StringMatchesUtil.isEmail("a@example") || StringMatchesUtil.isEmail("a b@x.com") || StringMatchesUtil.isEmail("@x.com"))
        assertTrue(StringMatchesUtil.isContainChinese("a展b"))
        assertFalse(StringMatchesUtil.isContainChinese("abc.mp4"))
        assertTrue(StringMatchesUtil.isNumeric("42") && StringMatchesUtil.isNumeric("12.5"))
        // Numbers may have one decimal part with digits after the point; an empty string, a
        // trailing point and a percent sign fail.
        assertFalse(StringMatchesUtil.isNumeric("") || StringMatchesUtil.isNumeric("1.") || StringMatchesUtil.isNumeric("50%"))
    }

    @Test
    fun loginPasswordEncryptsForTheServerKey() {
        // The key is generated for each run, so the test does not depend on any stored server key.
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
        // BigInteger.toByteArray may add a leading zero sign byte; the parser must still read the
        // same modulus from the base64 text.
        val modulus = Base64.encodeToString((pair.public as RSAPublicKey).modulus.toByteArray(), Base64.DEFAULT)
        val appKey = RSAUtils.getRSAPublidKeyBybase64(modulus)
        // RSA public keys compare equal only with the same modulus and exponent, so the app's
        // parser must supply the same public exponent the generator used.
        assertEquals(pair.public, appKey)
        val sent = RSAUtils.encrypt(appKey, "pass_1234".toByteArray())
        // Decrypting with the standard PKCS#1 v1.5 cipher shows the app's encrypt output is what a
        // server using that padding can read.
        val server = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, pair.private) }
        assertEquals("pass_1234", String(server.doFinal(sent)))
    }

    @Test
    fun requestObjParsesOrAnswersEmpty() {
        val forms = Collections.synchronizedList(ArrayList<String>())
        // Port 0 lets the system pick a free port, read back from server.address for the URLs.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            forms.add(exchange.requestMethod + " " + String(exchange.requestBody.readBytes()))
            // Only /good gets JSON; every other path gets an HTML body that cannot be parsed into
            // GetLoginKeyInfo.
            val body = if (exchange.requestURI.path == "/good") """{"result":"0","pubmodules_base64":"AQAB"}""" else "<html>busy</html>"
            // The body is ASCII, so its character count equals the byte count sent as the content
            // length.
            exchange.sendResponseHeaders(200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        try {
            val presenter = BasePresenter<BaseView>()
            // Gives the presenter a view whose loading calls do nothing, so the request can run
            // with no activity.
            presenter.mView = object : BaseView {
                override fun showLoading() {}
                override fun showLoading(text: String) {}
                override fun hideLoading() {}
            }
            val answers = Collections.synchronizedList(ArrayList<BaseResp<GetLoginKeyInfo>>())
            // Each request is awaited before the next is made, so answers[0] is the good reply and
            // answers[1] the broken one.
            listOf("good", "broken").forEachIndexed { index, path ->
                val params = HttpParams().apply { put("account", "user1") }
                presenter.requestObj("http://127.0.0.1:${server.address.port}/$path", params, GetLoginKeyInfo::class.java) { answers.add(it) }
                waitFor(path) { answers.size == index + 1 }
            }
            // Both requests must be form POSTs carrying the account parameter, even the one that
            // fails to parse.
            assertEquals(listOf("POST account=user1", "POST account=user1"), forms.toList())
            assertEquals("AQAB", answers[0].data.pubmodules_base64)
            assertEquals("0", answers[0].data.result)
            // A body that cannot be parsed still produces one callback, with data left null rather
            // than no answer at all.
            assertNull(answers[1].data)
        } finally {
            server.stop(0)
        }
    }
}
