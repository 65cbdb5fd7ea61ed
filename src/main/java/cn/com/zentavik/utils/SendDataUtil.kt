/*
 * Builds the byte frames sent to a device over a socket and runs a firmware update through that
 * socket and FTP. Every frame has the same layout: byte 126, the payload length in four
 * little-endian bytes, one command byte, the payload, then byte 127. That makes the total length
 * payload + 7, which getSendDataLength computes. The get* methods return only the payload text, so
 * callers can size a send for a frame from a matching send* method. writeSendUpdateData chains
 * frames, socket replies and FTP calls in a fixed order, polling through waitReply.
 */
package cn.com.zentavik.utils

import cn.com.zentavik.bean.event.SocketCloseEvent
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SendDataUtil {
    /**
     * Builds a frame with no payload: the four length bytes stay 0, so the whole packet is exactly
     * 7 bytes, matching sendDataNormalLength.
     */
    fun sendCommonData(command:Byte): ByteArray {
        val b = ByteArray(7)
        b[0] = 126
        b[1] = 0
        b[2] = 0
        b[3] = 0
        b[4] = 0
        b[5] = command
        b[6] = 127
        // The hex string is only logged; the raw bytes are what gets returned.
        val data= PingUtils.bytes2Hex(b)
        MyLog.e("meixi","data=="+data)
        return b
    }

        /**
         * Payload bytes come from the string's encoding, so the length field counts bytes, not
         * characters. For "ab", bytes 1..4 are 2,0,0,0, the payload fills 6..7, and 127 lands at
         * index 8. The rest of the 1024-byte buffer stays zero, so callers must send only payload
         * + 7 bytes. A payload over 1017 bytes overruns the buffer.
         */
        fun sendWifiData(wifiData: String): ByteArray {
        val b = ByteArray(1024)
        val msg = wifiData
        val msgByte = msg.toByteArray()
        val lengthByte: ByteArray = littleIntToByte(msgByte.size, 4)
        b[0] = 126
        var i = 0
        var k = 1
        for (curByte in lengthByte) {
            b[k] = curByte
            k++
        }
        b[5] = 0x75
        for (curByte in msgByte) {
            b[i + 6] = curByte
            i++
        }
        // Placing the end byte at size + 6 puts it right after the last payload byte.
        b[msgByte.size + 6] =127
        return b
    }


    /**
     * Same frame as sendWifiData, but the caller chooses the command byte.
     */
    fun sendCommonData(wifiData: String,command:Byte): ByteArray {
        val b = ByteArray(1024)
        val msg = wifiData
        val msgByte = msg.toByteArray()
        val lengthByte: ByteArray = littleIntToByte(msgByte.size, 4)
        b[0] = 126
        var i = 0
        var k = 1
        for (curByte in lengthByte) {
            b[k] = curByte
            k++
        }
        b[5] = command
        for (curByte in msgByte) {
            b[i + 6] = curByte
            i++
        }
        b[msgByte.size + 6] = 127
        return b
    }
    /**
     * 更新设备的图片
     */
    fun sendUpdateFileData(path:String): ByteArray {
        // Frames "DisplayImageId=" plus path under command 0x01. getUpdateFileData returns the
        // same payload text for length calculation.
        val b = ByteArray(1024)
        MyLog.e("fileName","fileName$path")
        val msg = "DisplayImageId="+path
        val msgByte = msg.toByteArray()
        val lengthByte: ByteArray = littleIntToByte(msgByte.size, 4)
        b[0] = 126
        var i = 0
        var k = 1
        for (curByte in lengthByte) {
            b[k] = curByte
            k++
        }
        b[5] = 0x01
        for (curByte in msgByte) {
            b[i + 6] = curByte
            i++
        }
        b[msgByte.size + 6] = 127
        return b
    }
    /**
     * Same payload as sendUpdateFileData but under command 0x03.
     */
    fun sendFile03(path:String): ByteArray {
        val b = ByteArray(1024)
        MyLog.e("fileName","fileName$path")
        val msg = "DisplayImageId="+path
        val msgByte = msg.toByteArray()
        val lengthByte: ByteArray = littleIntToByte(msgByte.size, 4)
        b[0] = 126
        var i = 0
        var k = 1
        for (curByte in lengthByte) {
            b[k] = curByte
            k++
        }
        b[5] = 0x03
        for (curByte in msgByte) {
            b[i + 6] = curByte
            i++
        }
        b[msgByte.size + 6] = 127
        return b
    }

    /**
     * 连接设备，发送我正在播放哪个文件
     */
    fun sendPlayData(name:String): ByteArray {
        // The payload equals getDisplayData(name), so getSendDataLength of that string gives this
        // frame's size.
        val b = ByteArray(1024)
        val msg = "playing="+name
        val msgByte = msg.toByteArray()
        val lengthByte: ByteArray = littleIntToByte(msgByte.size, 4)
        b[0] = 126
        var i = 0
        var k = 1
        for (curByte in lengthByte) {
            b[k] = curByte
            k++
        }
        //播放
        b[5] = 0x1b
        for (curByte in msgByte) {
            b[i + 6] = curByte
            i++
        }
        b[msgByte.size + 6] = 127

        return b
    }

    /**
     * 发送绑定设备后的数据
     */
    fun sendBindData(bindData:String, nikeName:String, hostIP:String): ByteArray {
        // The three values are joined without escaping, so an '&' or '=' inside them changes how
        // the payload splits.
        val b = ByteArray(1024)
        val msg = "AdvertisersCode="+bindData+"&DeviceName="+nikeName+"&Domain="+hostIP
        val msgByte = msg.toByteArray()
        val lengthByte: ByteArray = littleIntToByte(msgByte.size, 4)
        b[0] = 126
        var i = 0
        var k = 1
        for (curByte in lengthByte) {
            b[k] = curByte
            k++
        }
        b[5] = 0x09
        for (curByte in msgByte) {
            b[i + 6] = curByte
            i++
        }
        b[msgByte.size + 6] = 127

        return b
    }


    /**
     * 发送控制总电源的数据包
     */
    fun sendPowerData(number:Int): ByteArray {
        // The payload equals getControlPowerData(number).
        val b = ByteArray(1024)
        val msg = "Power="+number
        val msgByte = msg.toByteArray()
        val lengthByte: ByteArray = littleIntToByte(msgByte.size, 4)
        b[0] = 126
        var i = 0
        var k = 1
        for (curByte in lengthByte) {
            b[k] = curByte
            k++
        }
        b[5] = 0x0d
        for (curByte in msgByte) {
            b[i + 6] = curByte
            i++
        }
        b[msgByte.size + 6] = 127
        return b
    }


    /**
     * Writes the lowest byte first. For i = 300 and len 4 the result is 0x2C, 0x01, 0, 0. Any len
     * other than 1 or 2 writes four bytes, so it needs len >= 4.
     */
    private fun littleIntToByte(i: Int, len: Int):ByteArray {
        val bArr = ByteArray(len)
        // 由低位到高位（小端序）
        when (len) {
            1 -> {
                bArr[0] = (i and 0xFF).toByte()
            }
            2 -> {
                bArr[0] = (i and 0xFF).toByte()
                bArr[1] = (i and 0xFF00 shr 8).toByte()
            }
            else -> {
                bArr[0] = (i and 0xFF).toByte()
                bArr[1] = (i and 0xFF00 shr 8).toByte()
                bArr[2] = (i and 0xFF0000 shr 16).toByte()
                bArr[3] = (i and -0x1000000 shr 24).toByte()
            }
        }
        return bArr
    }

    /**
     * 更新设备的图片
     */
    fun getUpdateFileData(path:String): String {

        return "DisplayImageId="+path
    }

    /**
     * 连接设备，发送我正在播放哪个文件
     */
    fun getDisplayData(name:String): String {
       return "playing="+name
    }

    /**
     * 发送控制总电源的数据包
     */
    fun getControlPowerData(power:Int): String {
        return "Power="+power
    }
    /**
     * 发送播放模式的界面
     */
    fun getPlayModeData(playMode:String,group:String): String {
        // When playMode is "0", Class is sent as 0 whatever group holds.
        return if(playMode=="0"){
            "PlayMode="+playMode + "&Class=0"
        }else {
            "PlayMode="+playMode + "&Class="+group
        }
    }
    /**
     * 数据总长度正常包的长度
     */
    fun getSendDataLength(data:String): Int {
        // Adds the 7 bytes of start, length, command and end to the encoded payload size.
        val msgByte = data.toByteArray()
        return msgByte.size + 7
    }
    /**
     * 得到不带数据字段的一般包的长度
     */
    fun getSendDataNormalLength():Int{
        return 7
    }

    /**
     * The same length as a constant, for the screens that read it as a property.
     */
    const val sendDataNormalLength = 7

    /**
     * Firmware update of the device at ip, in DeviceActivity's order: 0x03 and wait for 4, announce
     * a temporary name with 0x01, FTP upload under that name, rename it to the .bin name, then 0x71
     * when restart is 1 so the device applies it. timeOut bounds each wait for a reply in ms; -1
     * waits without limit. The upload reads the file by path (FTPUtils takes a File), so the
     * caller's stream is only closed. Returns whether the file reached the device under its name.
     */
    fun writeSendUpdateData(inputStream: FileInputStream, path: String, ip: String, timeOut: Int, restart: Int, ftpUtils: FTPUtils): Boolean {
        // The stream is closed first because the upload below reads the file again from path.
        inputStream.close()
        val sendSocket = NewSendSocket.getInstance()
        val socket = sendSocket.getSocket(ip) ?: return false
        // The timestamped name is used for the device announcement, the upload and the rename
        // source, so all three refer to the same file.
        val tempName = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date()) + ".jpg"
        sendSocket.send(socket, sendCommonData(3.toByte()), 0, sendDataNormalLength)
        var reply = 0
        // The lambda stores each reply byte and ends the wait on 4 or -1. If the wait ends on -1,
        // reply != 4 still makes the method return false.
        if (!waitReply(timeOut) { reply = sendSocket.receiveCommandByte(socket); reply == 4 || reply == -1 } || reply != 4) {
            return false
        }
        sendSocket.send(socket, sendUpdateFileData(tempName), 0, getSendDataLength(getUpdateFileData(tempName)))
        var data = ""
        // Any non-empty reply counts as an answer; only "close" is treated specially below.
        if (!waitReply(timeOut) { data = sendSocket.receive(socket); data.isNotEmpty() }) {
            return false
        }
        // When the peer says "close", the socket is dropped from NewSendSocket and a sticky event
        // is posted, so subscribers registered later still see it.
        if (data == "close") {
            sendSocket.deleteSocket(socket)
            EventBus.getDefault().postSticky(SocketCloseEvent(socket))
            return false
        }
        Thread.sleep(200)
        // && makes the rename run only after a successful upload. The rename moves
        // ./sd_card/<tempName> to the file's own name in the same folder.
        val done = ftpUtils.sendFTP(ip, "YOUR_FTP_USER", "YOUR_FTP_PASSWORD", File(path), tempName, "300") &&
                ftpUtils.renameTo(ip, "YOUR_FTP_USER", "YOUR_FTP_PASSWORD", "./sd_card/$tempName", "./sd_card/" + File(path).name)
        if (done && restart == 1) {
            sendSocket.send(socket, sendCommonData(0x71.toByte()), 0, sendDataNormalLength)
        }
        return done
    }

    /**
     * Polls read every 50 ms until it answers true; false once timeOut ms pass (never for -1).
     */
    private fun waitReply(timeOut: Int, read: () -> Boolean): Boolean {
        // For timeOut 1000, read runs about 20 times, 50 ms apart, before giving up. For -1, end
        // is computed but never checked.
        val end = System.currentTimeMillis() + timeOut
        while (!read()) {
            if (timeOut >= 0 && System.currentTimeMillis() > end) {
                return false
            }
            Thread.sleep(50)
        }
        return true
    }


}
