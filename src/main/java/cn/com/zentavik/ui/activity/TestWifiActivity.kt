/*
 * Screen that reads a device's identity over the hotspot socket and runs a ping test against the
 * hotspot. Each onResume starts getSingleSocket on a background executor, which connects, sends a
 * request, polls for the reply and posts it as a LocalDeviceEvent. getLocalDevice then parses that
 * reply on the main thread and fills the info views. The start button launches the ping on another
 * executor, and getPingEvent grades the posted result as pass or fail. Both handlers rely on the
 * EventBus registration made in onCreate and removed in onDestroy.
 */
package cn.com.zentavik.ui.activity

import android.graphics.Color
import android.os.Bundle
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.event.LocalDeviceEvent
import cn.com.zentavik.bean.event.PingEvent
import cn.com.zentavik.bean.info.CommonDeviceInfo
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.utils.AppExecutors
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.NewSendSocket
import cn.com.zentavik.utils.PingUtils
import cn.com.zentavik.utils.SendDataUtil
import java.net.Socket
import kotlinx.android.synthetic.main.activity_test_wifi.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TestWifiActivity : BaseActivity<BasePresenter<BaseView>>() {

    /**
     * Created only while null, so later resumes reuse the same socket instead of opening a new
     * one.
     */
    private var singleSocket: Socket? = null
    private var sendSocket: NewSendSocket? = NewSendSocket.getInstance()
    private val pingUtils = PingUtils()

    override fun initPresenter(): BasePresenter<BaseView> {
        mPresenter = BasePresenter()
        mPresenter.mView = this
        return mPresenter
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_test_wifi
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        initRes()
        initView()

    }

    override fun onResume() {
        super.onResume()
        getSingleSocket()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initRes() {

    }

    private fun initView() {
        btStart.onClick {
            startTest()
        }


    }

    private fun startTest() {
        btStart.setVisable(false)
        pbWifi.setVisable(true)
        // The ping runs off the UI thread; the button stays hidden and the progress bar visible
        // until getPingEvent restores them.
        AppExecutors.getInstance().schedule().execute { pingUtils.pingHotspot(10000) }
    }

    private fun getSingleSocket() {
        // Old device info stays hidden until a fresh reply has been parsed.
        llDeviceInfo.setVisable(false)
        AppExecutors.getInstance().localNetWorkIO().execute {
            val hotspotIp = NewSendSocket.getHotspotIp()
            try {
                if (singleSocket == null) {
                    singleSocket = Socket(hotspotIp, 9910)
                }
                var isConnect = true
                // Connects only when the shared sender reports the socket as not connected; if
                // connect returns false, nothing is sent or posted.
                if (!sendSocket!!.isConnect(singleSocket)) {
                    isConnect =
                        sendSocket?.connect(singleSocket, hotspotIp)!!
                }
                if (isConnect) {
                    sendSocket?.send(
                        singleSocket,
                        SendDataUtil.sendCommonData(1),
                        0, SendDataUtil.sendDataNormalLength
                    )
                    var data: String?
                    try {
                        // Short pause so the device has time to answer before polling starts.
                        Thread.sleep(200)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()

                    }
                    // Poll until the device answers with a non-empty reply
                    do {
                        data = sendSocket?.receive(singleSocket)
                        MyLog.e("meixi", "data==$data")
                    } while (data!!.isEmpty())

                    // Registers the socket with the shared NewSendSocket under the hotspot IP
                    // before other screens are told about the device.
                    sendSocket?.setSocket(hotspotIp, singleSocket)
                    EventBus.getDefault()
                        .post(LocalDeviceEvent(data, hotspotIp, singleSocket!!))
                }
            } catch (e: java.lang.Exception) {

            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getLocalDevice(localDeviceEvent: LocalDeviceEvent) {
        // A "close" reply is ignored, so the info panel stays hidden.
        val data = localDeviceEvent.data.trim()
        if (data.isNotEmpty()) {
            if ("close" == data) {
                return
            }
            // The reply is "&"-separated key=value pairs, and each value is the text after the
            // first "="; "DeviceName=Box&Version=2" gives deviceName "Box" and version "2".
            val temp = data.split("&")
            val deviceInfo = CommonDeviceInfo()
            for (s in temp) {
                if (s.contains("DeviceMacAdd")) {
                    deviceInfo.mac = s.substring(s.indexOf("=") + 1)
                    deviceInfo.deviceMacAdd = s.substring(s.indexOf("=") + 1)
                    deviceInfo.original_Macname = s.substring(s.indexOf("=") + 1)
                }
                if (s.contains("DisplayImageId")) {
                    deviceInfo.displayImageId = s.substring(s.indexOf("=") + 1)
                }
                if (s.startsWith("HardVersion")) {
                    deviceInfo.hardVersion = s.substring(s.indexOf("=") + 1)
                }
                // startsWith keeps a "HardVersion=..." pair out of this branch, so it cannot
                // overwrite version.
                if (s.startsWith("Version")) {
                    deviceInfo.version = s.substring(s.indexOf("=") + 1)
                }
                if (s.contains("StatusCode")) {
                    deviceInfo.beingShown = s.substring(s.indexOf("=") + 1)
                }
                if (s.contains("Power")) {
                    deviceInfo.power = s.substring(s.indexOf("=") + 1)
                }
                if (s.contains("DeviceName")) {
                    deviceInfo.deviceName = s.substring(s.indexOf("=") + 1)
                }
                // This runs for every pair, so sdcard ends up holding the value from the last pair
                // only: that pair's value if it contains "sdcard", otherwise "1".
                if (s.contains("sdcard")) {
                    deviceInfo.sdcard = s.substring(s.indexOf("=") + 1)
                } else {
                    deviceInfo.sdcard = "1"
                }
            }

            tvName.text = deviceInfo.deviceName
            tvState.text = deviceInfo.deviceMacAdd
            tvVersion.text = "${deviceInfo.version}-${deviceInfo.hardVersion}"

            llDeviceInfo.setVisable(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPingEvent(pingEvent: PingEvent) {
        btStart.setVisable(true)
        pbWifi.setVisable(false)
        tvPing.text = pingEvent.info
        // Takes the second-to-last space-separated token; with ping's usual summary "rtt
        // min/avg/max/mdev = 1.2/45.6/80.1/3.0 ms" this is "1.2/45.6/80.1/3.0".
        val result =
            pingEvent.info.split(" ")[pingEvent.info.split(" ").size - 2]
        MyLog.e("meixi", "result==$result")
        // Without a "/" in that token, the result text is left unchanged.
        if (result.contains("/")) {
            // The second field, the average time, decides the grade: 45.6 is below 70 and passes,
            // 80 fails.
            if (result.split("/")[1].toDouble() < 70) {
                tvResult.text = "结果：通过"
                tvResult.setTextColor(Color.GREEN)
            } else {
                tvResult.text = "结果：不通过"
                tvResult.setTextColor(Color.RED)
            }
        }
    }
}
