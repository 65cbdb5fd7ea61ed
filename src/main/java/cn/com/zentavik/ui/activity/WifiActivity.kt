/*
 * Lets the user pick a Wi-Fi network from a scan, type its password, and push binding data and
 * then Wi-Fi settings to one or more devices over sockets. Device IPs and names arrive as
 * comma-separated intent extras, and each IP becomes a socket from the NewSendSocket singleton.
 * Socket writes run on executor threads, and each task posts a WifiActivityEvent. getEvent, on the
 * main thread, picks the next step by state: state 2 sends the Wi-Fi command and waits for a
 * reply, then posts state 1, which finishes the screen. When the save switch is on, the network
 * fields are stored through UserSPUtils.
 */
package cn.com.zentavik.ui.activity

import android.Manifest
import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle

import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.bean.event.FinishEvent
import cn.com.zentavik.bean.event.SocketCloseEvent
import cn.com.zentavik.bean.event.WifiActivityEvent
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.presenter.WifiPresenter
import cn.com.zentavik.presenter.view.WifiView
import cn.com.zentavik.ui.widget.SpinerPopWindow
import cn.com.zentavik.utils.AppExecutors
import cn.com.zentavik.utils.GpsUtil
import cn.com.zentavik.utils.IsInternet
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.NewSendSocket
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.SendDataUtil
import cn.com.zentavik.utils.UserSPUtils
import cn.com.zentavik.views.SwitchView

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import java.net.Socket

import kotlinx.android.synthetic.main.activity_wifi.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as both the screen and the WifiView handed to its presenter.
 */
class WifiActivity : BaseActivity<WifiPresenter>(), WifiView {

    /**
     * Creates the presenter and sets this activity as its view before returning it, so presenter
     * callbacks can reach the screen.
     */
    override fun initPresenter(): WifiPresenter {
        this.mPresenter = WifiPresenter()
        this.mPresenter!!.mView = this

        return this.mPresenter!!
    }

    private var mSpinerPopWindow: SpinerPopWindow? = null
    private var wifiSSIDList: MutableList<String>? = null
    private var capabilities: MutableList<String>? = null
    private var sendSocket: NewSendSocket? = null
    private var bindData: ByteArray? = null
    private var wifiData: ByteArray? = null
    /**
     * Filled in the order of the "ip" extra, so setWifi pairs socketList[i] with nameList[i] by
     * position.
     */
    private var socketList: MutableList<Socket>? = null
    private var ipList: MutableList<String>? = null
    private var nameList: MutableList<String>? = null


    /**
     * Read from preferences in initRes; while it is empty, the Connect button only shows a toast.
     */
    private var advertiser = ""
    private var ssid = ""
    /**
     * Encryption code sent as encry: "2" for WPA, "1" for WEP, "0" otherwise. It is set on list
     * selection or restored from preferences.
     */
    private var capability = ""
    private var nickName = ""
    private var ip = ""
    private var show = 0
    private var index = 0
    private var len = 0


    override fun getContentViewId(): Int = R.layout.activity_wifi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered first so that events posted by executor tasks reach getEvent; it is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this)

        // initRes must run before initView, because initView uses mSpinerPopWindow and
        // wifiSSIDList, which initRes creates.
        initRes()
        initView()
        // The scan is read at once only when location is on; otherwise permissions are requested,
        // and the grant callback reads it.
        if (GpsUtil.isOPen(this)) {
            getWiFiList()
        } else {
            showOpenGpsDialog()
        }
        // The three list builders need the lists and the ip and nickName values that initRes set
        // up.
        getSocketList()
        getNameList()
        getIpList()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The current name, password and capability are kept only while the save switch is on.
        if (svSaveWifi.isOpened) {
            UserSPUtils.putBoolean("saveWifi", true)
            UserSPUtils.putString("wifiName", tvWifiName.text.toString())
            UserSPUtils.putString("wifiPsw", etWifiPsw.text.toString())
            UserSPUtils.putString("wifiCapability", capability)
        }
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        // Restores the switch and, when it is on, the saved name, password and capability;
        // otherwise the stored values are cleared.
        svSaveWifi.isOpened = UserSPUtils.getBoolean("saveWifi")
        if (svSaveWifi.isOpened) {
            tvWifiName.text = UserSPUtils.getString("wifiName")
            etWifiPsw.setText(UserSPUtils.getString("wifiPsw"))
            capability = UserSPUtils.getString("wifiCapability")
        } else {
            UserSPUtils.putString("wifiName", "")
            UserSPUtils.putString("wifiPsw", "")
            UserSPUtils.putString("wifiCapability", "")
            tvWifiName.text = ""
            etWifiPsw.setText("")
        }
        // Toggling on stores the current fields at once, and toggling off blanks them, so the
        // stored values follow the switch.
        svSaveWifi.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView) {
                svSaveWifi.isOpened = true
                UserSPUtils.putBoolean("saveWifi", true)
                UserSPUtils.putString("wifiName", tvWifiName.text.toString())
                UserSPUtils.putString("wifiPsw", etWifiPsw.text.toString())
                UserSPUtils.putString("wifiCapability", capability)
            }

            override fun toggleToOff(view: SwitchView) {
                svSaveWifi.isOpened = false
                UserSPUtils.putBoolean("saveWifi", false)
                UserSPUtils.putString("wifiName", "")
                UserSPUtils.putString("wifiPsw", "")
                UserSPUtils.putString("wifiCapability", "")
            }
        })

        btConnect.onClick {
            if (advertiser.isEmpty()) {
                RxToast.normal(getString(R.string.login_state))
                return@onClick
            }
            showConnectDialog()
        }

        tvWifiName.onClick {
            showWifiListPop()
        }

        mActionBar.rightOne.onClick {
            formatSDcard()
        }

        // Gives the adapter the same list instance that getWiFiList appends to, so later scan
        // results appear after notifyDataSetChanged.
        mSpinerPopWindow?.mAdapter?.setNewInstance(wifiSSIDList)
        mSpinerPopWindow?.mAdapter?.setOnItemClickListener { adapter, view, position ->
            if (position >= wifiSSIDList!!.size) {
                return@setOnItemClickListener
            }
            tvWifiName.text = wifiSSIDList!![position]
            // WPA is checked before WEP, so "[WPA2-PSK-CCMP][ESS]" gives "2", "[WEP][ESS]" gives
            // "1" and "[ESS]" gives "0". The case-sensitive contains needs both spellings.
            capability = if (capabilities!![position].contains("WPA",)||capabilities!![position].contains("wpa",)){
                "2"
            } else if (capabilities!![position].contains("WEP",)||capabilities!![position].contains("wep",)){
                "1"
            } else{
                "0"
            }
            mSpinerPopWindow?.dismiss()
        }
    }

    private fun initRes() {
        socketList = ArrayList()
        nameList = ArrayList()
        ipList = ArrayList()
        advertiser = UserSPUtils.getString("AdvertiserCod")
        MyLog.e("meixi", "UserSpConstant.key_AdvertiserCod==" + advertiser)
        mSpinerPopWindow = SpinerPopWindow(this)
        wifiSSIDList = ArrayList()
        capabilities = ArrayList()
        sendSocket = NewSendSocket.getInstance()
        // When an extra is missing, getStringExtra returns null and toString() gives the text
        // "null", so the lists still get one entry.
        nickName = this.intent.getStringExtra("name").toString()
        MyLog.e("meixi", "nickName==" + nickName)
        ip = this.intent.getStringExtra("ip").toString()
    }

    private  fun getSocketList() {
        // Splitting "a,b" yields two sockets; an empty string yields one element "".
        val ips = ip.split(",").toTypedArray()
        for (item in ips) {
            // The !! throws if getSocket returns null for an address.
            socketList?.add(sendSocket?.getSocket(item)!!)
        }
    }

    private  fun getNameList() {
        val names = nickName.split(",").toTypedArray()
        for (name in names) {
            nameList?.add(name)
        }
    }

    private fun getIpList() {
        val ips = ip.split(",").toTypedArray()
        for (item in ips) {
            ipList?.add(item)
        }
    }

    /**
     * Starts one executor task per socket. Each task sends command 107, waits 200 ms, sends 0xB,
     * then posts state 4, which hides the loading view and shows a success toast.
     */
    private fun formatSDcard() {
        showLoading("")
        socketList?.forEach { socket ->
            AppExecutors.getInstance().schedule().execute {
                sendSocket?.send(socket, SendDataUtil.sendCommonData(107.toByte()), 0,
                        SendDataUtil.sendDataNormalLength)
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                sendSocket?.send(socket, SendDataUtil.sendCommonData(0xB.toByte()), 0, SendDataUtil.sendDataNormalLength)
                EventBus.getDefault().post(WifiActivityEvent(4, "", socket))
            }
        }
    }


    //  --------------获取Wi-Fi列表--------------
    private inner class OpenGpsPermissionCallback : OnPermissionCallback {
        /**
         * Once permission is granted, the scan results can be read.
         */
        override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
            getWiFiList()
        }

        override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
            // never is true when the user denied permanently; the app then opens the settings page
            // for those permissions instead of asking again.
            if (never) {
                RxToast.warning(getString(R.string.start_failed_gps_permission))
                XXPermissions.startPermissionActivity(this@WifiActivity, permissions!!)
            } else {
                RxToast.warning(getString(R.string.get_gps_permission_failed))
            }
        }
    }

    private fun showOpenGpsDialog() {
        // Both location permissions are requested together, and OpenGpsPermissionCallback decides
        // what follows.
        XXPermissions.with(this).permission(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).request(OpenGpsPermissionCallback())
    }

    private fun getWiFiList() {
        // 获得WifiManager
        val mWifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager
        // 获取扫描结果
        val scanResults: MutableList<ScanResult> = mWifiManager.scanResults
        // 从后往前删除，避免删除后下标越界
        for (i in scanResults.size - 1 downTo 0) {
            if (scanResults[i].SSID == "") {
                scanResults.removeAt(i)
            }
        }
        // SSIDs and capability strings are appended in the same order, so one index addresses both
        // lists in the item click handler.
        for (i in scanResults.indices) {
            wifiSSIDList!!.add(scanResults[i].SSID)
            capabilities!!.add(scanResults[i].capabilities)
        }
        mSpinerPopWindow?.mAdapter?.setNewInstance(wifiSSIDList)
        mSpinerPopWindow?.mAdapter?.notifyDataSetChanged()
    }


    //--------------------加入Wi-Fi--------------------------

    private fun showConnectDialog() {
        // Only the yes action calls setWifi; no just closes the dialog.
        QMUIDialog.MessageDialogBuilder(this)
                .setTitle(R.string.prompt)
                .setMessage(R.string.Check2)
                .addAction(getString(R.string.no)) { dialog, index -> dialog.dismiss() }
                .addAction(getString(R.string.yes)) { dialog, index ->
                    dialog.dismiss()
                    setWifi()
                }
                .create(R.style.CommonDialogTheme).show()
    }

    private fun setWifi() {
        val loading = getString(R.string.Binding_devices)
        showLoading(loading)
        // One task per socket, indexed so the name at the same position goes with it. The bind
        // payload and its length are built from the same advertiser, name and domain values.
        for (i in 0 until socketList!!.size) {
            AppExecutors.getInstance().schedule().execute {
                MyLog.e("meixi", "advertiser==$advertiser-----nickName==" + nameList?.get(i) + "----UrlConstant.hostIp==service.example:8088")
                sendSocket?.send(
                        socketList?.get(i),
                        SendDataUtil.sendBindData(advertiser, nameList?.get(i).toString(), "service.example:8088"),
                        0,
                        SendDataUtil.getSendDataLength(
                                "AdvertisersCode=$advertiser&DeviceName=" + nameList?.get(i) + "&Domain=service.example:8088"
                        )
                )
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // Posting state 2 with this socket makes getEvent send the Wi-Fi settings to the
                // same device after binding.
                EventBus.getDefault().post(WifiActivityEvent(2, "", socketList!![i]))
            }
        }
    }

    private fun showWifiListPop() {
        mSpinerPopWindow!!.width = tvWifiName.width
        mSpinerPopWindow!!.showAsDropDown(tvWifiName)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(wifiActivityEvent: WifiActivityEvent) {
        // Dispatches on the state code carried by the event; codes outside 1 to 7 do nothing.
        when (wifiActivityEvent.state) {
            1 -> {
                hideLoading()
                MyLog.e("meixi", "getEvent  1")
                RxToast.normal(getString(R.string.Check1))
                // FinishEvent is posted before finish() so that other subscribers can also close.
                // Because state 1 is posted once per socket, the first device to finish ends the
                // screen.
                EventBus.getDefault().post(FinishEvent())
                finish()
            }
            2 -> {
                MyLog.e("meixi", "getEvent  2")
                // Network and SSID checks come first; either failure hides the loading view and
                // stops the flow for this socket.
                if (!IsInternet.isNetworkAvalible(this)) {
                    hideLoading()
                    RxToast.normal(getString(R.string.no_network))
                    return
                }
                if (tvWifiName.text == null || tvWifiName.text.isEmpty()) {
                    hideLoading()
                    RxToast.normal(getString(R.string.wifi_name))
                    return
                }
                if (svSaveWifi.isOpened) {
                    UserSPUtils.putString("wifiName", tvWifiName.text.toString())
                    // Here the password and capability keys have the SSID appended, so values are
                    // stored per network, unlike the plain keys used in onDestroy and initView.
                    UserSPUtils.putString("wifiPsw" + tvWifiName.text, etWifiPsw.text.toString())
                    UserSPUtils.putString("wifiCapability" + tvWifiName.text, capability)
                }
                AppExecutors.getInstance().schedule().execute {
                    // A blank password sends pass=0 and encry=0 whatever the capability. For
                    // example, SSID "Home" with no password gives "ssid=Home&pass=0&encry=0".
                    val cmd: String = if (etWifiPsw.text == null || etWifiPsw.text.isEmpty()) ("ssid=" + tvWifiName.text
                            + "&pass=" + "0" + "&encry=" + "0")
                    else ("ssid=" + tvWifiName.text + "&pass=" + etWifiPsw.text + "&encry=" + capability)
                    MyLog.e("meixi", "ssid==" + tvWifiName.text + "---pass==\$" + "***" + "---capability==" + capability)

                    // The length is computed from the same cmd string that is wrapped with type
                    // byte 0x64.
                    sendSocket?.send(wifiActivityEvent.socket, SendDataUtil.sendCommonData(cmd, 0x64.toByte()), 0,
                            SendDataUtil.getSendDataLength(cmd))

                    // Blocks this executor thread until receivePayloadByte returns a non-zero value; the
                    // socket is closed and state 1 posted only after that.
                    var result = sendSocket?.receivePayloadByte(wifiActivityEvent.socket)!!
                    while (result == 0) {
                        result = sendSocket?.receivePayloadByte(wifiActivityEvent.socket)!!
                    }

                    // The socket is closed only after a non-zero reply. Posting state 1 afterwards
                    // hands control back to the main thread.
                    sendSocket?.close(wifiActivityEvent.socket)
                    EventBus.getDefault().post(WifiActivityEvent(1, "", wifiActivityEvent.socket))

                }
            }
            // States 3 through 7 only hide the loading view and show the matching message.
            3 -> {
                MyLog.e("meixi", "getEvent  3")
                hideLoading()
                RxToast.normal(getString(R.string.Bound_state))
            }
            4 -> {
                hideLoading()
                RxToast.normal(getString(R.string.Set_success))
            }
            5 -> {
                hideLoading()
                RxToast.normal(getString(R.string.Setting_failure))
            }
            6 -> {
                hideLoading()
                RxToast.normal(getString(R.string.network_state))
            }
            7 -> {
                hideLoading()
                RxToast.normal(getString(R.string.unknown_host_error))
            }
        }
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    private fun onFinishEvent(event: SocketCloseEvent) {
    }
}
