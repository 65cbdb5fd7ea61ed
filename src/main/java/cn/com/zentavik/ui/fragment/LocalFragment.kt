/*
 * Finds devices on the local network, lists them, and forwards taps, selections and control
 * commands for them. refresh() picks a mode from the phone's IP: either a single connection to the
 * hotspot address, or a probe of every host in the current /24 subnet. Probes run on background
 * executors and post each reply as a LocalDeviceEvent. getLocalDevice parses the reply on the main
 * thread, updates currentDeviceList and posts NewLanRefreshEvent, and finishRefresh then updates
 * the views. Connected sockets are stored in NewSendSocket by IP, so the later power and SD-card
 * commands can find them by the item's IP.
 */
package cn.com.zentavik.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseFragment
import cn.com.zentavik.bean.event.DeviceChangeNameEvent
import cn.com.zentavik.bean.event.LocalDeviceEvent
import cn.com.zentavik.bean.event.NewLanRefreshEvent
import cn.com.zentavik.bean.event.SetPowerEvent
import cn.com.zentavik.bean.event.SocketCloseEvent
import cn.com.zentavik.bean.event.UpdatePercentEvent
import cn.com.zentavik.bean.info.CommonDeviceInfo
import cn.com.zentavik.bean.info.LocalNetDeviceInfo
import cn.com.zentavik.ext.getDeviceModel
import cn.com.zentavik.ext.getLocalDir
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.ext.patternFirst
import cn.com.zentavik.ext.patternSecond
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.LanPresenter
import cn.com.zentavik.presenter.view.LanView
import cn.com.zentavik.presenter.view.LocalControlView
import cn.com.zentavik.ui.activity.CameraNewActivity
import cn.com.zentavik.ui.activity.CreateConfigFileActivity
import cn.com.zentavik.ui.activity.DeviceActivity
import cn.com.zentavik.ui.activity.LocalPlayListActivity
import cn.com.zentavik.ui.activity.LocalUpdateFileActivity
import cn.com.zentavik.ui.activity.PersonalActivity
import cn.com.zentavik.ui.adapter.LocalDataAdapter
import cn.com.zentavik.utils.AppExecutors
import cn.com.zentavik.utils.FTPUtils
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.NewSendSocket
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.RxTool
import cn.com.zentavik.utils.SendDataUtil
import cn.com.zentavik.utils.UserSPUtils
import cn.com.zentavik.utils.WifiUtils
import cn.com.zentavik.views.SendMultipleFileDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import java.io.File
import java.io.FileInputStream
import java.net.Socket
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.fragment_lan_new.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.startActivity

/**
 * Acts as the presenter's LanView and as the LocalControlView that LocalDataAdapter calls back
 * into, because initRes builds the adapter with this fragment.
 */
class LocalFragment : BaseFragment<LanPresenter>(), LanView, LocalControlView {
    /**
     * Read from WifiUtils on each resume and only logged in this class.
     */
    private var gateway = ""
    /**
     * Assigned in initRes from the FTPUtils singleton and passed to each upload in updateDevice.
     */
    internal lateinit var ftpUtils: FTPUtils
    /**
     * Created in initRes, or again in startTime after stopTimer has nulled it; cancelled in
     * onStop.
     */
    private var timer: Timer? = null
    /**
     * Built in initProgressBar once the view exists; getUpdatePercent ignores events while this is
     * still null.
     */
    internal var progressBar: SendMultipleFileDialog? = null
    /**
     * The list instance given to the adapter. It is changed in place (clear, add, removeAll, sort)
     * and each change is followed by notifyDataSetChanged.
     */
    internal var currentDeviceList: MutableList<LocalNetDeviceInfo>? = mutableListOf()

    internal var mAdapter: LocalDataAdapter? = null
    /**
     * Shared socket helper: it sends and receives bytes, and keeps sockets by host address through
     * setSocket and getSocket.
     */
    internal var sendSocket: NewSendSocket? = NewSendSocket.getInstance()
    private var isSelectAll = false //是否全选

    /**
     * Refreshed from WifiUtils in onResume.
     */
    private var currentConnectState = WifiUtils.NETWORK_NONE
    /**
     * Refreshed on resume and on each refresh; both isSingle and the scan's subnet prefix come
     * from it.
     */
    private var currentIp = ""

    /**
     * Holds the entries whose isCheck is "1". onItemChoose and the select-all button rebuild it,
     * refresh clears it, and deviceListSure reads it.
     */
    private var selectDeviceList: MutableList<LocalNetDeviceInfo>? = mutableListOf()
    /**
     * Links the presenter back to this view before BaseFragment uses it.
     */
    override fun initPresenter(): LanPresenter {
        mPresenter = LanPresenter()
        mPresenter.mView = this
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime rather than the view's, and unregistered in
        // onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the framework attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_lan_new, null)
        return view
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initRes creates the adapter and lists that initView binds; the dialog
        // must exist before progress events; refresh comes last because it touches the views.
        initRes()
        initView()
        initProgressBar()
        refresh()

    }

    private fun initProgressBar() {
        progressBar = SendMultipleFileDialog(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // requireNotNull throws if the fragment is no longer attached to a context.
        currentConnectState = WifiUtils.getNetWorkState(requireNotNull(context))
        gateway = WifiUtils.getGateway().toString()
        MyLog.e("meixi", "gateway==" + gateway)
        currentIp = WifiUtils.getIpAddress().toString()
        MyLog.e("meixi", "currentIp==" + currentIp)

        // isNeedRefresh is only set when the user leaves for Wi‑Fi settings from the "not
        // connected" panel, so coming back triggers a new scan.
        if (isNeedRefresh) {
            refresh()
        }
    }

    private var isNeedRefresh = false
    private fun refresh() {
        isNeedRefresh = false
        isSelectAll = false
        tvAllSelect.text = resources.getString(R.string.all)
        selectDeviceList?.clear()
        currentIp = WifiUtils.getIpAddress().toString()
        if (isSingle(currentIp)) {
            // show is copied into every LocalNetDeviceInfo that getLocalDevice creates: 0 in
            // single mode, 1 in scan mode.
            show = 0
            getSingleSocket()
            // The refresh animation stops at once; results still arrive later through
            // LocalDeviceEvent.
            mSmartRefreshLayout.finishRefresh()
        } else {
            show = 1
            // The scan has no single point at which it finishes, so a 3-second timer ends the
            // pull-to-refresh animation.
            startTime()
            getLocalNetDevice()
        }
    }

    private fun initView() {
        mActionBar.leftImg.setOnClickListener {
            //跳转到个人信息
            startActivity(
                Intent(
                    context,
                    PersonalActivity::class.java
                )
            )
        }
        mActionBar.rightOne.onClick {
            //跳转到创建配置文件
            startActivity(
                Intent(
                    context,
                    CreateConfigFileActivity::class.java
                )
            )
        }

        // The camera screen opens only if every listed permission is granted.
        mActionBar.rightTwo.onClick {
            XXPermissions.with(this)
                .permission(
                    Permission.CAMERA,
                    Permission.RECORD_AUDIO,
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.READ_MEDIA_IMAGES,
                    Permission.READ_MEDIA_VIDEO,
                    Permission.READ_MEDIA_AUDIO,
                )
                .request(object : OnPermissionCallback {

                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        if (all) {
                            startActivity(
                                Intent(
                                    context,
                                    CameraNewActivity::class.java
                                )
                            )
                        } else {
                            // A partial grant only shows a toast, and the camera screen is not
                            // opened.
                            RxToast.normal("获取部分权限成功，但部分权限未正常授予")
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        // If permission was permanently denied, the system permission page is
                        // opened with request code 1024.
                        if (never) {
                            RxToast.normal("被永久拒绝授权，请手动授予权限")
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(
                                requireNotNull(context),
                                permissions,
                                1024
                            )
                        } else {
                            RxToast.normal("获取权限失败")
                        }
                    }
                })
        }
        mSmartRefreshLayout.setOnRefreshListener {
            refresh()
        }


        // Opens the device screen for one device, using the same extra keys that deviceListSure
        // fills with comma-joined values.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            if (position >= currentDeviceList?.size!!) {
                // Ignores a position that is beyond the list, which can happen when a click
                // arrives after the list has been cleared.
                return@setOnItemClickListener
            }
            val itemInfo = currentDeviceList?.get(position)
            //跳转到单个的设备
            startActivity(
                Intent(context, DeviceActivity::class.java)
                    .putExtra("power", itemInfo?.commonDeviceInfo?.power)
                    .putExtra(
                        "checkedItemCount",
                        1
                    )
                    .putExtra("name", itemInfo?.commonDeviceInfo?.deviceName)
                    .putExtra(
                        "hardVersion",
                        itemInfo?.commonDeviceInfo?.hardVersion
                    )
                    .putExtra("mac", itemInfo?.commonDeviceInfo?.mac)
                    .putExtra("ip", itemInfo?.ip)
                    .putExtra("sdCard", itemInfo?.commonDeviceInfo?.sdcard)
                    .putExtra("version", itemInfo?.commonDeviceInfo?.version)
            )
        }
        recyclerview.adapter = mAdapter
        recyclerview.layoutManager = LinearLayoutManager(context)
        // The adapter gets the same list object that the scan code changes.
        mAdapter?.setNewInstance(currentDeviceList)

        // Sends the user to system Wi‑Fi settings and marks a refresh for onResume.
        llUnConnect.onClick {
            isNeedRefresh = true
            startActivity(
                Intent("android.settings.WIFI_SETTINGS")
            )
        }
        // Starts with the list hidden and the "not connected" panel shown; finishRefresh switches
        // them once the device count is known.
        recyclerview.setVisable(false)
        llUnConnect.setVisable(true)

        tvSure.onClick {
            // If nothing is selected, a toast is shown and no screen opens.
            if (selectDeviceList?.size!! <= 0) {
                RxToast.normal(getString(R.string.noData))
                return@onClick
            }
            val newTime = Date().time
            val oldTime = UserSPUtils.getLong("oneDay", 0L)
            deviceListSure()
        }
        // Sets the check flag on every entry, then rebuilds selectDeviceList to hold all entries
        // or none.
        tvAllSelect.onClick {
            isSelectAll = !isSelectAll
            MyLog.e("meixi", "isSelectAll==" + isSelectAll)
            tvAllSelect.text =
                resources.getString(if (isSelectAll) R.string.NoChoice else R.string.all)
            MyLog.e("meixi", "isSelectAll==" + tvAllSelect.text)

            currentDeviceList?.forEach {
                it.isCheck = if (isSelectAll) "1" else "0"
            }
            mAdapter?.notifyDataSetChanged()
            selectDeviceList?.clear()
            if (isSelectAll) {
                selectDeviceList?.addAll(requireNotNull(currentDeviceList))
            }
        }
    }

    private fun deviceListSure() {
        var macs = StringBuilder()
        var hardVersions = StringBuilder()
        var ips = StringBuilder()
        var versions = StringBuilder()
        var sdcards = StringBuilder()
        var names = StringBuilder()
        val size = selectDeviceList?.size!!
        for (i in 0 until size) {
            val item = selectDeviceList?.get(i)
            macs.append(item?.commonDeviceInfo?.mac)
            hardVersions.append(item?.commonDeviceInfo?.hardVersion)
            ips.append(item?.ip)
            versions.append(item?.commonDeviceInfo?.version)
            sdcards.append(item?.commonDeviceInfo?.sdcard)
            names.append(item?.commonDeviceInfo?.deviceName)
            // The separator goes only between items, so there is no trailing comma.
            if (i < size - 1) {
                macs.append(",")
                hardVersions.append(",")
                ips.append(",")
                versions.append(",")
                sdcards.append(",")
                names.append(",")
            }
        }
        // The power extra is read from the first entry of currentDeviceList.
        startActivity(
            Intent(context, DeviceActivity::class.java)
                .putExtra("power", currentDeviceList?.get(0)?.commonDeviceInfo?.power)
                .putExtra("checkedItemCount", size)
                .putExtra("name", names.toString())
                .putExtra("mac", macs.toString())
                .putExtra("checkCount", size)
                .putExtra(
                    "hardVersion",
                    hardVersions.toString()
                )
                .putExtra("ip", ips.toString())
                .putExtra(
                    "sdCard",
                    sdcards.toString()
                )
                .putExtra("version", versions.toString())
        )
    }

    private var show = 0
    private fun startTime() {
        // The timer is recreated after stopTimer because a cancelled java.util.Timer cannot
        // schedule new tasks.
        if (timer == null) {
            timer = Timer()
        }
        // A one-shot task, 3000 ms after the scan starts.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // stop the refresh animation once the scan has had time to answer
                RxTool.getContext().runOnUiThread {
                    mSmartRefreshLayout.finishRefresh()
                }
            }
        }, 3000)
    }


    /**
     * Hides the multi-select controls. A scan also starts in this state, and finishRefresh
     * switches to showListUI once devices are present.
     */
    private fun showSingleUI() {
        tvSure.setVisable(false)
        tvAllSelect.setVisable(false)
        tvDevice.text = getString(R.string.WiFi_list)
    }

    private fun showListUI() {
        tvSure.setVisable(true)
        tvAllSelect.setVisable(true)
        // Builds the title from the device count; for three devices it reads WiFi_list, then "3",
        // then number_device.
        tvDevice.text = getString(R.string.WiFi_list) + currentDeviceList?.size + getString(R.string.number_device)
    }

    private var singleSocket: Socket? = null

    /**
     * Clears the list, then submits one connection task per host address.
     */
    private fun getLocalNetDevice() {
        showSingleUI()
        currentDeviceList?.clear()
        mAdapter?.notifyDataSetChanged()
        for (i in 1..255) {
            try {
                // If currentIp has no dot, lastIndexOf returns -1, substring throws, and the catch
                // below ends the loop.
                val subnetPrefix = currentIp.substring(0, currentIp.lastIndexOf("."))
                val ip = "$subnetPrefix.$i"
                MyLog.e("meixi", "ip==" + ip + "----currentIp==" + currentIp)
                if (ip == currentIp) {
                    continue
                }
                // Each probe runs on the localNetWorkIO executor, so replies arrive in any order.
                AppExecutors.getInstance().localNetWorkIO().execute {
                    val socket = Socket()
                    if (sendSocket?.connect(socket, ip)!!) {
                        MyLog.e("meixi", "connectIP==" + socket.inetAddress.hostAddress)
                        sendSocket?.send(
                            socket,
                            SendDataUtil.sendCommonData(1.toByte()),
                            0,
                            SendDataUtil.sendDataNormalLength
                        )
                        var data: String? = null
                        var polls = 0
                        // Polls every 200 ms, at most 11 times as in single mode, and stops when
                        // receive returns a non-empty string.
                        do {
                            try {
                                java.lang.Thread.sleep(200)
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                            data = sendSocket?.receive(socket)
                            polls++
                        } while (data.isNullOrEmpty() && polls <= 10)
                        // A host that does not answer in time is closed without any event.
                        if (data.isNullOrEmpty()) {
                            try {
                                socket.close()
                            } catch (e: Exception) {
                            }
                            return@execute
                        }
                        // A "close" reply ends this probe and closes the socket without
                        // registering it or posting a device.
                        if (data == "close") {
                            try {
                                socket.close()
                            } catch (e: Exception) {
                            }
                            // A "close" reply also ends the refresh animation.
                            RxTool.getContext().runOnUiThread {
                                mSmartRefreshLayout?.finishRefresh()
                            }
                            return@execute
                        }
                        // Stores the socket under its host address so that onItemPower and
                        // formatSDcard can find it later by the item's IP.
                        sendSocket?.setSocket(
                            socket.inetAddress.hostAddress,
                            socket
                        )

                        // Views cannot be touched from this thread; the MAIN-mode subscriber
                        // getLocalDevice handles the reply.
                        EventBus.getDefault().post(
                            LocalDeviceEvent(
                                requireNotNull(data),
                                socket.inetAddress.hostAddress,
                                socket
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                break
            }
        }
    }

    /**
     * Uses one socket to the hotspot address on port 9910. singleSocket is kept across refreshes
     * until onCloseSocketEvent clears it.
     */
    private fun getSingleSocket() {
        currentDeviceList?.clear()
        mAdapter?.notifyDataSetChanged()
        AppExecutors.getInstance().localNetWorkIO().execute {
            val hotspotIp = NewSendSocket.getHotspotIp()
            try {
                if (singleSocket == null) {
                    // This Socket constructor connects immediately. If it fails, the exception
                    // goes to the catch below, where it is only logged.
                    singleSocket = Socket(hotspotIp, 9910)
                }
                val isConnected = sendSocket?.isConnect(singleSocket)!!
                // Connects again only if the stored socket reports that it is not connected.
                val isCon = if (!isConnected) sendSocket?.connect(singleSocket, hotspotIp)!! else true
                if (isCon) {
                    sendSocket?.send(
                        singleSocket,
                        SendDataUtil.sendCommonData(1.toByte()),
                        0,
                        SendDataUtil.sendDataNormalLength
                    )
                    // Up to 11 reads, 200 ms apart, which is about 2.2 s in total.
                    for (i in 0..10) {
                        try {
                            java.lang.Thread.sleep(200)
                        } catch (e: java.lang.InterruptedException) {
                            e.printStackTrace()
                        }
                        val data: String? = sendSocket?.receive(singleSocket)
                        MyLog.e("meixi", "data==" + data)
                        // The first non-empty reply is stored and posted, and the task returns.
                        if (data!!.length > 0) {
                            sendSocket?.setSocket(
                                hotspotIp,
                                singleSocket
                            )
                            EventBus.getDefault().post(
                                LocalDeviceEvent(
                                    data,
                                    hotspotIp,
                                    requireNotNull(singleSocket)
                                )
                            )
                            return@execute
                        }
                        // If the eleventh read is also empty, the task ends without an event, so
                        // the list stays empty.
                        if (i == 10) {
                            activity?.runOnUiThread {
                            }
                            return@execute
                        }
                    }
                }
            } catch (e: Exception) {
                MyLog.e("meixi", "getSingleSocket e==" + e)

            }
        }
    }

    /**
     * Runs on each view creation, so a recreated view starts with a new selection list, adapter
     * and timer.
     */
    private fun initRes() {
        selectDeviceList = mutableListOf()
        mAdapter = LocalDataAdapter(this)
        timer = Timer()
        ftpUtils = FTPUtils.getInstance()
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Turns one device reply into a list entry, replacing any earlier entry with the same IP, then
     * re-sorts the list.
     */
    fun getLocalDevice(localDeviceEvent: LocalDeviceEvent) {
        val data = localDeviceEvent.data.trim().toString()
        MyLog.e("meixi", "getLocalDevice data==" + data)
        if (data.isNotEmpty()) {
            // "close" replies are dropped here too, not only in the scan task.
            if (data == "close") {
                return
            }
            // The reply is a set of key=value pairs joined by "&". Each value is the text after
            // the first "=". For example, "DeviceMacAdd=AA&DeviceName=Z1&Power=1" sets mac "AA",
            // name "Z1" and power "1".
            val shareInfo = data.split("&")
            val deviceInfo = CommonDeviceInfo()
            // Defaults to "1" when the reply has no sdcard pair.
            deviceInfo.sdcard = "1"
            for (i in shareInfo.indices) {
                // Most keys match anywhere in the pair, and the matching is case-sensitive.
                if (shareInfo[i].contains("DeviceMacAdd")) {
                    deviceInfo.mac =
                        shareInfo[i].substring(shareInfo[i].indexOf("=") + 1)
                    deviceInfo.deviceMacAdd =
                        shareInfo[i].substring(shareInfo[i].indexOf("=") + 1)
                    deviceInfo.original_Macname =
                        shareInfo[i].substring(shareInfo[i].indexOf("=") + 1)
                }
                if (shareInfo[i].contains("DisplayImageId")) {
                    deviceInfo.displayImageId =
                        shareInfo[i].substring(shareInfo[i].indexOf("=") + 1)
                }
                // HardVersion and Version match only as prefixes, so "HardVersion=…" does not also
                // set version.
                if (shareInfo[i].startsWith("HardVersion")) {
                    deviceInfo.hardVersion =
                        shareInfo[i].substring(shareInfo[i].indexOf("=") + 1)
                }
                if (shareInfo[i].startsWith("Version")) {
                    deviceInfo.version =
                        shareInfo[i].substring(shareInfo[i].indexOf("=") + 1)
                }
                if (shareInfo[i].contains("StatusCode")) {
                    deviceInfo.beingShown =
                        shareInfo[i].substring(shareInfo[i].indexOf("=") + 1)
                }

                if (shareInfo[i].contains("Power")) {
                    deviceInfo.power =
                        shareInfo[i].substring(shareInfo[i].indexOf("=") + 1)
                }
                if (shareInfo[i].contains("DeviceName")) {
                    var name = shareInfo[i].substring(shareInfo[i].indexOf("=") + 1)
                    // substring(0, length) copies the whole name unchanged.
                    deviceInfo.deviceName = name.substring(0, name.length)
                }
                if (shareInfo[i].contains("sdcard")) {
                    deviceInfo.sdcard = shareInfo[i].substring(shareInfo[i].indexOf("=") + 1)
                }
            }
            // A missing name, or the literal text "null", falls back to the MAC.
            if (deviceInfo.deviceName.isNullOrEmpty() || deviceInfo.deviceName == "null") {
                deviceInfo.deviceName = deviceInfo.mac
            }

            // Removing by IP first means a repeated reply replaces the entry instead of adding a
            // duplicate.
            currentDeviceList?.apply {
                removeAll {
                    it.ip == localDeviceEvent.ip
                }
            }
            // The entry is kept only if it has a name or a MAC.
            if (!(deviceInfo.deviceName.isNullOrEmpty() && deviceInfo.mac.isNullOrEmpty())) {
                currentDeviceList?.add(
                    LocalNetDeviceInfo(show, localDeviceEvent.ip, deviceInfo, "0", isSingle(currentIp))
                )
            }
            try {
                // Names that all pass the two pattern checks are ordered by first character, then
                // by the rest; otherwise they are ordered by the whole name.
                if (isCanSort(currentDeviceList)) {
                    currentDeviceList?.sortWith(
                        compareBy<LocalNetDeviceInfo>(
                            { it.commonDeviceInfo.deviceName.substring(0, 1) },
                            { it.commonDeviceInfo.deviceName.substring(1) }
                        )
                    )
                } else {
                    currentDeviceList?.sortBy { it.commonDeviceInfo.deviceName }
                }
            } catch (e: Exception) {
                currentDeviceList?.sortBy { it.ip }
            }
            MyLog.e("meixi", "currentDeviceList==" + currentDeviceList?.size)
            // The views are updated through an event that is handled on the main thread by
            // finishRefresh.
            EventBus.getDefault().post(
                NewLanRefreshEvent()
            )
        }
    }


    /**
     * Returns true only if every name has at least two characters and passes patternFirst and
     * patternSecond. An empty or null list returns true.
     */
    private fun isCanSort(dataList: MutableList<LocalNetDeviceInfo>?): Boolean {
        dataList?.forEach {
            val deviceName = it.commonDeviceInfo.deviceName
            if (deviceName.length < 2) {
                return false
            }
            if (!patternFirst(deviceName.substring(0, 1))) {
                return false
            }
            if (!patternSecond(deviceName.substring(1, 2))) {
                return false
            }
        }
        return true
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Shows either the list or the "not connected" panel depending on the count. The multi-select
     * controls appear only in scan mode when there are devices.
     */
    fun finishRefresh(newLanRefreshEvent: NewLanRefreshEvent) {
        mSmartRefreshLayout.finishRefresh()
        mAdapter?.notifyDataSetChanged()
        recyclerview.setVisable(currentDeviceList?.size!! > 0)
        llUnConnect.setVisable(currentDeviceList?.size!! == 0)
        if (!isSingle(currentIp)) {
            if (currentDeviceList?.size!! > 0) {
                showListUI()
            }
        }
    }

    /**
     * Counts devices already sent the update file; it is reset in onStart and shown in the
     * progress text.
     */
    internal var currentUpdatePosition = 0
    private var needUpdateCount = 0
    internal var localDeviceVersion = ""
    /**
     * Only for the four listed models. It takes the version from the first .bin file in the local
     * folder and counts the devices whose version differs.
     */
    private fun checkDeviceVersion(isSure: Boolean) {
        // Reads the first device's hardVersion as an Int; a non-numeric value throws.
        val hardVersion = currentDeviceList?.get(0)?.commonDeviceInfo?.hardVersion!!.toInt()
        if (getDeviceModel(hardVersion) != "z5s" && getDeviceModel(hardVersion) != "z3h" &&
            getDeviceModel(hardVersion) != "z6h" && getDeviceModel(hardVersion) != "z7h"
        ) {
            return
        }
        val localDir = getLocalDir(getDeviceModel(hardVersion))
        val localDirFile = File(localDir)
        if (localDirFile.exists() && localDirFile.isDirectory) {
            val files = localDirFile.listFiles()
            // only the first .bin file in the folder is used
            for (listFile in files) {
                if (listFile.name.endsWith(".bin")) {
                    val filePath = listFile.path
                    val name = listFile.name
                    val split = name.split("_")
                    val str = split.last()
                    val last = str.split(".bin").first()
                    //判断后缀是几位数
                    if (last.length > 3) {
                        // Uses the last three characters of the final "_" segment. For example,
                        // "fw_a_v1234.bin" gives "v1234", then "234". If the segment has three or
                        // fewer characters, the previous value is kept.
                        localDeviceVersion = last.substring(last.length - 3, last.length)
                    }
                    break
                }
            }
        }
        needUpdateCount = 0
        currentDeviceList?.forEach { info ->
            if (info.commonDeviceInfo.version != localDeviceVersion) {
                needUpdateCount++
            }
        }
    }

    /**
     * Shown at most once every 24 hours.
     */
    private fun showUpdateDialog(filePath: String) {
        //默认和没数据的时候每一天提示一次
        val newTime = Date().time
        val oldTime = UserSPUtils.getLong("oneDay", 0L)
        // 60*60*24*1000 is 86,400,000 ms. A missing stored time defaults to 0, so the first call
        // always passes.
        if (newTime - oldTime >= 60 * 60 * 24 * 1000) {
            //将当前时间保存
            UserSPUtils.putLong("oneDay", newTime)
            QMUIDialog.MessageDialogBuilder(context)
                .setTitle(R.string.prompt)
                .setMessage(getString(R.string.device_has_new_version))
                .addAction(
                    getString(R.string.no)
                ) { dialog, index ->
                    dialog.dismiss()
                }.addAction(getString(R.string.yes)) { dialog, index ->
                    dialog.dismiss()
                    //开始更新
                    updateDevice(filePath)
                }.create(R.style.CommonDialogTheme).show()
        }
    }

    internal var isUpdateDevice = false
    /**
     * Sends the file to each listed device, one after another.
     */
    private fun updateDevice(filePath: String) {
        isUpdateDevice = true
        lifecycleScope.launch {
            // flowOn(IO) moves the upstream (the emits and each onEach upload) off the main
            // thread. onStart, onCompletion and collect still run in lifecycleScope's context.
            flow<LocalNetDeviceInfo> {
                currentDeviceList?.forEach {
                    emit(it)
                }
            }.onEach {
                // Incremented before the upload, so the progress text shows "1/…" while the first
                // device is being sent.
                currentUpdatePosition++
                SendDataUtil.writeSendUpdateData(
                    FileInputStream(File(filePath)),
                    filePath,
                    it.ip,
                    -1,
                    1,
                    ftpUtils
                )
            }.flowOn(Dispatchers.IO).onStart {
                currentUpdatePosition = 0
            }.onCompletion {
                isUpdateDevice = false
                progressBar?.dismiss()
            }.catch {
                isUpdateDevice = false
                it.printStackTrace()
            }.collect { }
        }
    }

    @Subscribe(
        sticky = true, threadMode = ThreadMode.MAIN
    )
    /**
     * Progress is shown only while an update is running. Because the event is sticky, a percent
     * posted earlier is delivered again when the fragment registers.
     */
    fun getUpdatePercent(updatePercentEvent: UpdatePercentEvent) {
        if (isUpdateDevice) {
            if (progressBar == null) {
                return
            }
            showProgress(updatePercentEvent.percent)
        }
    }

    /**
     * Opens the dialog if it is hidden, then sets the percent and a counter such as "2/5" from
     * currentUpdatePosition and needUpdateCount.
     */
    internal fun showProgress(proMax: Int) {
        progressBar?.apply {
            if (!isShowing) {
                show()
                setProgress(proMax)
                setProgressBarText(getString(R.string.start_updata) + "\r\t" + currentUpdatePosition + "/" + needUpdateCount)
            } else {
                setProgress(proMax)
                setProgressBarText(getString(R.string.start_updata) + "\r\t" + currentUpdatePosition + "/" + needUpdateCount)
            }
        }
    }

    /**
     * Clearing isUpdateDevice stops progress events from reopening the dialog while the fragment
     * is stopped.
     */
    override fun onStop() {
        super.onStop()
        isUpdateDevice = false
        stopTimer()
    }

    private fun stopTimer() {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * This address prefix alone chooses between single-socket mode and the subnet scan.
     */
    private fun isSingle(ip: String): Boolean {
        return ip.startsWith("192.168.10.")
    }

    /**
     * Matches the item by IP, then rebuilds the selection from the flags. isSelectAll becomes true
     * when the counts are equal: for example, 3 of 3 checked changes the label to NoChoice.
     */
    override fun onItemChoose(item: LocalNetDeviceInfo, check: Boolean) {
        //点击设备的时候，不判断是否线上和是否工作和是否重名
        currentDeviceList?.forEach {
            if (it.ip == item.ip) {
                it.isCheck = if (check) "1" else "0"
            }
        }
        selectDeviceList?.clear()
        currentDeviceList?.forEach {
            if (it.isCheck == "1") {
                selectDeviceList?.add(it)
            }
        }
        MyLog.e("meixi", "noGroupDeviceList==" + currentDeviceList?.size)
        MyLog.e("meixi", "selectDeviceList==" + selectDeviceList?.size)
        isSelectAll = selectDeviceList?.size == currentDeviceList?.size
        tvAllSelect.text = resources.getString(if (isSelectAll) R.string.NoChoice else R.string.all)

    }

    override fun onItemGoUpdateFile(item: LocalNetDeviceInfo) {
        // Any "0" in the sdcard value shows a warning instead of opening the screen; a null value
        // does nothing.
        item.commonDeviceInfo.sdcard.isNotNull {
            if (it.contains("0")) {
                RxToast.normal(
                    getString(R.string.check_sdcard),
                    resources.getDrawable(R.drawable.jing)
                )
            } else {
                context?.startActivity<LocalUpdateFileActivity>(
                    "hardVersion" to item.commonDeviceInfo.hardVersion,
                    "version" to item.commonDeviceInfo.version,
                    "ip" to item.ip
                )
            }
        }.otherwise {
        }
    }

    override fun onItemGoFileList(item: LocalNetDeviceInfo) {
        // Uses the same sdcard check as onItemGoUpdateFile before opening the playlist screen.
        item.commonDeviceInfo.sdcard.isNotNull {
            if (it.contains("0")) {
                RxToast.normal(
                    getString(R.string.check_sdcard),
                    resources.getDrawable(R.drawable.jing)
                )
            } else {
                context?.startActivity<LocalPlayListActivity>(
                    "hardVersion" to item.commonDeviceInfo.hardVersion,
                    "version" to item.commonDeviceInfo.version,
                    "ip" to item.ip
                )
            }
        }.otherwise {
        }
    }

    override fun onItemFormatSD(item: LocalNetDeviceInfo) {
        // Asks for confirmation before formatSDcard is called.
        item.commonDeviceInfo.sdcard.isNotNull {
            if (it.contains("0")) {
                RxToast.normal(
                    getString(R.string.check_sdcard),
                    resources.getDrawable(R.drawable.jing)
                )
            } else {
                QMUIDialog.MessageDialogBuilder(context)
                    .setTitle(R.string.dialogdelete_title)
                    .setMessage(R.string.del_sd)
                    .addAction(
                        getString(R.string.no)
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }.addAction(getString(R.string.yes)) { dialog, _ ->
                        dialog.dismiss()
                        formatSDcard(item)
                    }.create(R.style.CommonDialogTheme).show()
            }
        }.otherwise {
        }
    }

    /**
     * Sends the command over the socket stored for the item's IP. A result of 0 or more shows a
     * success toast, a negative result shows a failure toast, and null shows nothing.
     */
    private fun formatSDcard(item: LocalNetDeviceInfo) {
        AppExecutors.getInstance().schedule().execute {
            sendSocket?.send(
                sendSocket?.getSocket(item.ip),
                SendDataUtil.sendCommonData(109.toByte()),
                0,
                SendDataUtil.getSendDataNormalLength()
            )
            val i = sendSocket?.receivePayloadByte(sendSocket?.getSocket(item.ip))
            MyLog.e("meixi", "formatSDcard i==" + i)
            if (i != null) {
                MyLog.e("meixi", "formatSDcard i==" + i)
                if (i >= 0) {
                    MyLog.e("meixi", "格式化成功")
                    context?.runOnUiThread {
                        RxToast.normal("格式化成功")
                    }
                } else {
                    MyLog.e("meixi", "格式化失败")
                    context?.runOnUiThread {
                        RxToast.normal("格式化失败")
                    }
                }
            }
        }
    }

    /**
     * Shows a loading state, sends the power value over the item's stored socket and waits for one
     * reply.
     */
    override fun onItemPower(item: LocalNetDeviceInfo, power: Boolean) {
        //直接获取当前链接的socket，去链接获取返回数据
        showLoading()
        AppExecutors.getInstance().schedule().execute {
            sendSocket?.send(
                sendSocket?.getSocket(item.ip),
                SendDataUtil.sendPowerData(if (power) 1 else 0),
                0,
                SendDataUtil.getSendDataLength(SendDataUtil.getControlPowerData(if (power) 1 else 0))
            )
            // toString turns a null reply into the text "null".
            val str = sendSocket?.receive(sendSocket?.getSocket(item.ip)).toString()
            if (str.length >= 0) {
                // A "close" reply only hides the loading state. Any other reply sets the item's
                // power flag on the main thread.
                if (str == "close") {
                    context?.runOnUiThread {
                        hideLoading()
                    }
                } else {
                    context?.runOnUiThread {
                        hideLoading()
                        item.commonDeviceInfo.power = if (power) "1" else "0"
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            } else {
                context?.runOnUiThread {
                    hideLoading()
                }
            }
        }
    }


    @Subscribe(
        sticky = true, threadMode = ThreadMode.MAIN
    )
    /**
     * Clears singleSocket so that getSingleSocket opens a new one. autoRefresh triggers the
     * refresh listener, which calls refresh().
     */
    fun onCloseSocketEvent(socketCloseEvent: SocketCloseEvent) {
        RxTool.getContext().runOnUiThread {
            singleSocket = null
            mSmartRefreshLayout?.autoRefresh()
        }
    }

    @Subscribe(
        sticky = true, threadMode = ThreadMode.MAIN
    )
    /**
     * Applies a rename made on another screen by matching the MAC, then redraws the list.
     */
    fun onChangeName(deviceChangeNameEvent: DeviceChangeNameEvent) {
        currentDeviceList?.forEach{
            if (it.commonDeviceInfo.mac == deviceChangeNameEvent.mac) {
                it.commonDeviceInfo.deviceName = deviceChangeNameEvent.newName
            }
        }
        RxTool.getContext().runOnUiThread {
            mAdapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(
        sticky = true, threadMode = ThreadMode.MAIN
    )
    /**
     * Applies a power change from another screen by matching the MAC, then redraws the list.
     */
    fun onSetPower(setPowerEvent: SetPowerEvent) {
        currentDeviceList?.forEach{
            if (it.commonDeviceInfo.mac == setPowerEvent.mac) {
                it.commonDeviceInfo.power = setPowerEvent.power
            }
        }
        RxTool.getContext().runOnUiThread {
            mAdapter?.notifyDataSetChanged()
        }
    }

}
