/*
 * Shows the control screen for one or more LAN devices whose addresses, MACs and versions arrive
 * as comma-joined intent extras, and sends commands to every one of them. onCreate reads the
 * extras, opens one socket per address through the NewSendSocket singleton, then wires each row to
 * a dialog or command. Most commands loop over socketList, run one background task per socket that
 * sends a SendDataUtil packet and reads the reply, then post a DeviceActivityEvent that getEvent
 * turns into toasts or dialogs on the main thread. Firmware update is the exception:
 * notifyUpdateFile walks the sockets one by one, using currentPosition as a cursor shared between
 * the UI thread and a single worker. ips, socketList and the split mac list are parallel, so index
 * i in each must refer to the same device.
 */
package cn.com.zentavik.ui.activity

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.bean.event.DeviceActivityEvent
import cn.com.zentavik.bean.event.DeviceChangeNameEvent
import cn.com.zentavik.bean.event.SetPowerEvent
import cn.com.zentavik.bean.event.SocketCloseEvent
import cn.com.zentavik.bean.event.UpdatePercentEvent
import cn.com.zentavik.ext.getDeviceModel
import cn.com.zentavik.ext.isDiffVersion
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.DevicePresenter
import cn.com.zentavik.presenter.view.DeviceView
import cn.com.zentavik.utils.AppExecutors
import cn.com.zentavik.utils.FTPUtils
import cn.com.zentavik.utils.FileUtil
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.NewSendSocket
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.RxTool
import cn.com.zentavik.utils.SendDataUtil
import cn.com.zentavik.utils.StringMatchesUtil
import cn.com.zentavik.utils.UserSPUtils
import cn.com.zentavik.views.SendMultipleFileDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import java.io.File
import java.net.Socket
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.activity_lan_device.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * Serves as the DeviceView of its DevicePresenter and as an EventBus subscriber. It stays
 * registered from onCreate to onDestroy, so DeviceActivityEvent posts from worker threads reach
 * getEvent only while the screen exists.
 */
class DeviceActivity : BaseActivity<DevicePresenter>(), DeviceView {
    /**
     * Number of devices selected on the previous screen, with a default of 0. A value above 1
     * shows the count label and sends the update row to LocalUpdateFileActivity instead of the
     * update menu.
     */
    private var checkedItemCount: Int = 0
    /**
     * Addresses split from the ip extra, in the same order as socketList. notifyUpdateFile uses
     * the entry at currentPosition for the FTP rename, so both lists must grow together.
     */
    private var ips: MutableList<String>? = null
    /**
     * Holds one socket per address, from NewSendSocket.getSocket. Its size is the stopping point
     * of the update chain, and every broadcast command iterates over it.
     */
    private var socketList: MutableList<Socket>? = null
    /**
     * Set only in updateBinToDeviceOfLocal from hardVersion. notifyUpdateFile reads it again to
     * locate the firmware file, so that method must have run before an update starts.
     */
    private var model: String = ""
    /**
     * Kept as the raw comma-joined extra. controlDevice splits it and takes the entry at the
     * socket's index in socketList.
     */
    private var mac: String = ""
    /**
     * Holds only the first comma-separated part of the extra. Several places call toInt() on it,
     * so it must hold a decimal integer, or those calls throw NumberFormatException.
     */
    internal var hardVersion: String = ""
    /**
     * Display name. Because it is read through a string template, a missing extra becomes the
     * literal text "null" and not a Kotlin null.
     */
    internal var name: String = ""
    /**
     * The full comma-joined address list. getSocketList splits it, and child activities receive it
     * unchanged.
     */
    internal var ip: String = ""

    /**
     * Local on/off state of the power switch. The click handler flips it before sending, so the
     * command carries the new state.
     */
    private var currentPower: Boolean = false
    /**
     * Created once in onCreate and reused for every device in one update run. getUpdatePercent
     * writes percentages into it.
     */
    private var progressBar: SendMultipleFileDialog? = null
    /**
     * Index of the device being updated. showSingleFileUpdateDialog resets it to 0. A worker
     * thread reads and increments it, then hands the next step back to the UI thread.
     */
    private var currentPosition = 0
    /**
     * Subfolder under the app's external files directory. It holds .bin files copied from a shared
     * URI and is also where listings look.
     */
    private var weChatFilePath: String = "/WeChat"
    private var deviceCount = 0

    /**
     * sdCard extra as a string. The clear-storage, update, video and angle-calibration rows act
     * only inside its isNotNull branch.
     */
    private var sdCard: String = ""

    private var show: Int = 0

    /**
     * Sets the back-reference from the presenter to this view before returning it, so presenter
     * calls such as openAngleCalibration can reach the view.
     */
    override fun initPresenter(): DevicePresenter {
        mPresenter = DevicePresenter()
        mPresenter.mView = this
        return mPresenter
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration comes first so that events posted by any early worker, and sticky events
        // already pending, are delivered to this instance.
        EventBus.getDefault().register(this)
        initRes()
        // Needs the lists, sendSocket and ip created by initRes, which is why it runs second.
        getSocketList()
        initView()
        initProgressBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this point, getEvent and getUpdatePercent no longer receive posts from workers
        // that are still running.
        EventBus.getDefault().unregister(this)
    }


    private fun initProgressBar() {
        progressBar = SendMultipleFileDialog(this@DeviceActivity)
    }

    /**
     * Copies the launch extras into fields and creates the lists and the two network helpers. Each
     * string extra goes through a template, so an absent extra turns into the string "null".
     */
    private fun initRes() {
        ips = ArrayList()
        socketList = ArrayList()
        // ftpUtils is lateinit and is assigned only here. notifyUpdateFile would throw if it ran
        // before initRes.
        ftpUtils = FTPUtils.getInstance()
        sendSocket = NewSendSocket.getInstance()
        power = "${intent.getStringExtra("power")}"
        checkedItemCount = intent.getIntExtra("checkedItemCount", 0)
        name = "${intent.getStringExtra("name")}"
        hardVersion = "${intent.getStringExtra("hardVersion")}"

        mac = "${intent.getStringExtra("mac")}"
        ip = "${intent.getStringExtra("ip")}"
        sdCard = "${intent.getStringExtra("sdCard")}"

        MyLog.e("devlog", "sdCard==" + sdCard)
        version = "${intent.getStringExtra("version")}"

        MyLog.e("devlog", "name==" + name)
        // With several devices selected, only the first version is kept. For example, "310,305"
        // becomes "310", so the model checks below reflect the first device only.
        if (hardVersion.contains(",")) {
            hardVersion = hardVersion.split(",")[0]
        }
        MyLog.e("devlog", "ip==" + ip + "----hardVersion==" + hardVersion)
    }


    /**
     * Splits ip on commas and adds each address and its socket in the same order. For example,
     * "a,b" yields ips [a, b] and two sockets, with index 0 being a in both lists.
     */
    private fun getSocketList() {
        val addresses = ip.split(",")
        for (s in addresses) {
            ips?.apply {
                add(s)
            }
            socketList?.apply {
                // The !! requires getSocket to return a socket for every address. A null stops
                // onCreate with a NullPointerException.
                add(sendSocket?.getSocket(s)!!)
            }
        }
    }


    /**
     * Shows or hides rows according to the hardware version and model, then attaches every click
     * handler. The handlers read fields set in initRes, so initRes must run first.
     */
    private fun initView() {

        ((hardVersion).isNotNull {
            // At version 300 or above, the Wi-Fi name and password rows are hidden. Below 300, the
            // settings row and the power switch are hidden instead. For example, "250" keeps the
            // Wi-Fi rows and hides rlSetting and svDevice.
            if (it.toInt() >= 300) {
                rlSetWifiName.setVisable(false)
                view1.setVisable(false)
                rlSetWifiPsw.setVisable(false)
                view2.setVisable(false)
                // Only the models "z3h", "z5s", "z6h" and "z7h" that getDeviceModel returns get a
                // visible power switch.
                when (hardVersion.toInt().getDeviceModel()) {
                    "z3h", "z5s", "z6h", "z7h" -> {
                        try {
                            // A power value above 0 means on. A non-numeric value such as "null"
                            // falls into the catch and shows the switch as on.
                            svDevice.setOpened(power.toInt() > 0)
                            currentPower = power.toInt() > 0
                        } catch (e: Exception) {
                            svDevice.setOpened(true)
                            currentPower = true
                        }
                        svDevice.setVisable(true)
                    }

                    else -> {
                        svDevice.setVisable(false)
                    }
                }
                // Model "z7" also hides the connect row and its dashed separator. Every other
                // model keeps them.
                when (hardVersion.toInt().getDeviceModel()) {
                    "z7" -> {
                        rlConnect.setVisable(false)
                        parent_dashed_viewa.setVisable(false)
                    }

                    else -> {

                    }
                }
            } else {
                rlSetting.setVisable(false)
                svDevice.setVisable(false)

            }

        }) otherwise {

        }
        if (checkedItemCount > 1) {
            tvCheckItemCount.setVisable(true)
            dtvNikeName.setVisable(false)
            // The count label replaces the name. For example, 3 selected devices show "3" followed
            // by the number_device text.
            tvCheckItemCount.setText(checkedItemCount.toString() + getString(R.string.number_device))
        }

        MyLog.e("devlog", "currentDeviceInfo?.deviceName==" + name)

        // Still assigned while the label is hidden, because showRenameDialog takes its default
        // text and cursor position from this view.
        dtvNikeName.text = name
        // Flips the state and sends 1 or 0 to every socket, then redraws the switch at once
        // without waiting for replies. Events 31 and 32 later report each device's result.
        svDevice.setOnClickListener {
            currentPower = !currentPower
            controlDevice(if (currentPower) 1 else 0)
            svDevice.setOpened(currentPower)
        }

        rlClearStorage.onClick {
            ((sdCard).isNotNull {
                showClearStorageDialog()
            }) otherwise {
            }

        }
        rlUpdateFile.onClick {
            if (checkedItemCount > 1) {
                // Uses the raw extra, before the comma split, so isDiffVersion sees every selected
                // device's version. When it returns true, the step stops with a toast.
                if ("${intent.getStringExtra("hardVersion")}".isDiffVersion()) {
                    RxToast.normal(
                        this@DeviceActivity.getString(R.string.nodevice),
                        resources.getDrawable(R.drawable.jing)
                    )
                    return@onClick
                }
                startActivity<LocalUpdateFileActivity>(
                    "hardVersion" to hardVersion,
                    "version" to version,
                    "ip" to ip
                )

            } else {
                ((sdCard).isNotNull {
                    showSelectUpdateDialog()
                }) otherwise {
                }
            }
        }


        // Needs a stored account, or it offers the login screen. It then asks for both location
        // permissions and opens WifiActivity only when all are granted and the GPS provider is
        // enabled. A denial does nothing.
        rlConnect.onClick {
            val account = UserSPUtils.getString("account")
            if (account.isNullOrEmpty()) {
                showGoLoginActivityDialog()
            } else {
                XXPermissions.with(this@DeviceActivity)
                        .permission(
                                Permission.ACCESS_FINE_LOCATION,
                                Permission.ACCESS_COARSE_LOCATION
                        )
                        .request(object : OnPermissionCallback {
                            override fun onGranted(
                                    permissionGranted: MutableList<String>?,
                                    allGranted: Boolean
                            ) {
                                if (allGranted) {
                                    //判断GPS是否开启
                                    val lm =
                                            getSystemService(Context.LOCATION_SERVICE) as LocationManager
                                    // Only the GPS provider is checked. Network location being on
                                    // does not count.
                                    val gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                    if (gps) {
                                        startActivity<WifiActivity>("ip" to ip, "name" to name)
                                    } else {
                                        showOpenGpsDialog()
                                    }
                                }
                            }

                            override fun onDenied(
                                    permissionDenied: MutableList<String>?,
                                    doNotAskAgain: Boolean
                            ) {

                            }
                        })
            }

        }

        rlSetWifiName.onClick {
            showSetWifiNameDialog()
        }

        rlSetWifiPsw.onClick {
            showSetWifiPswDialog()
        }

        // Skips the update-source menu and goes straight to the local firmware path.
        rlUpdateDevcie.onClick {
            ((sdCard).isNotNull {
                updateBinToDeviceOfLocal()
            }) otherwise {
            }


        }



        // Passes power, which getEvent keeps current on events 31 and 66, so the settings screen
        // sees the last known state.
        rlSetting.onClick {
            MyLog.e("devlog", "hardVersion==" + hardVersion)
            ((hardVersion).isNotNull {
                startActivity<DeviceSettingActivity>(
                    "hardVersion" to hardVersion,
                    "version" to version,
                    "power" to power,
                    "ip" to ip
                )
            }) otherwise {

            }
        }


        dtvNikeName.onClick {
            showRenameDialog()
        }
        rlVideoPj.onClick {

            ((sdCard).isNotNull {
                startActivity<LocalVideoPjListActivity>("hardVersion" to hardVersion, "ip" to ip)
            }) otherwise {
            }


        }
        // The presenter receives the full comma-joined address string, not a single address.
        rlAngleCalibration.onClick {
            ((sdCard).isNotNull {
                mPresenter.openAngleCalibration(ip)
            }) otherwise {
            }

        }
    }


    /**
     * Checks input in this order: special characters, empty, then more than 16 characters. Only a
     * valid name dismisses the dialog and triggers deviceRename. For example, a 17-character name
     * shows a toast and the dialog stays open, because that branch never dismisses.
     */
    private fun showRenameDialog() {
        val builder = QMUIDialog.EditTextDialogBuilder(this@DeviceActivity)
        builder.setTitle(getString(R.string.set_devicename))
                .setDefaultText(dtvNikeName.text)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction(getString(R.string.no)) { dialog, index -> dialog.dismiss() }
                .addAction(
                        getString(R.string.yes)
                ) { dialog, index ->
                    val content = builder.editText.text.toString()
                    when {
                        StringMatchesUtil.compileExChar(content) -> {
                            RxToast.normal(
                                    RxTool.getContext().resources
                                            .getString(R.string.no_special_text)
                            )
                            // Returning without a dismiss keeps the dialog open so the user can
                            // edit the text.
                            return@addAction

                        }
                        content.isEmpty() -> {
                            RxToast.normal(this@DeviceActivity.getString(R.string.name_null))
                        }
                        content.length > 16 -> {
                            RxToast.normal(this@DeviceActivity.getString(R.string.File_name_too_long))
                        }
                        else -> {
                            deviceRename(content)
                            dialog.dismiss()

                        }

                    }
                }
                .create(R.style.CommonDialogTheme).show()
        // Puts the cursor after the current name so typing appends to it.
        builder.editText.setSelection(dtvNikeName.text.length)
    }


    /**
     * Sends "DeviceName=<name>" with command byte 9 on a separate task per socket and reads a
     * payload byte. Any value of 0 or more counts as success. Each device reports on its own, so
     * three devices can produce three toasts and three label updates.
     */
    private fun deviceRename(newName: String) {

        (socketList)?.forEach {
            AppExecutors.getInstance().schedule().execute(Runnable {

                sendSocket?.send(
                        it,
                        SendDataUtil.sendCommonData(
                                "DeviceName=$newName",
                                9.toByte()
                        ), 0,
                        SendDataUtil.getSendDataLength("DeviceName=$newName")
                )
                // The !! expects receivePayloadByte to return a value. A null ends this task with
                // an exception.
                val i = sendSocket?.receivePayloadByte(it)!!
                MyLog.e("devlog", "deviceRename  i==" + i)
                if (i >= 0) {
                    runOnUiThread {
                        RxToast.normal(this@DeviceActivity.getString(R.string.Set_success))
                        dtvNikeName.text = newName
                        // Sticky, so a subscriber that registers later still receives the latest
                        // rename. The MAC sent is the whole mac extra, which may hold several
                        // comma-joined entries.
                        EventBus.getDefault().postSticky(DeviceChangeNameEvent(mac, newName))

                    }
                } else {
                    runOnUiThread {
                        RxToast.normal(this@DeviceActivity.getString(R.string.Setting_failure))

                    }
                }
            })
        }


    }

    /**
     * Builds a two-entry menu. Index 0 runs the local update, and any other choice just closes the
     * menu.
     */
    private fun showSelectUpdateDialog() {
        val items = mutableListOf<String>()
        var item = getString(R.string.update_of_local)
        items.add(item)
        item = getString(R.string.update_of_we_chat)
        items.add(item)
        val itemsStr = items.toTypedArray()
        QMUIDialog.MenuDialogBuilder(this@DeviceActivity)
                .addItems(itemsStr) { dialog, index ->
                    if (index == 0) {
                        //本地更新
                        updateBinToDeviceOfLocal()
                    }
                    dialog.dismiss()
                }
                .create().show()
    }

    /**
     * Derives model from hardVersion and trims version to its first comma part, then asks FileUtil
     * for a firmware path. An empty path shows Noupdata, the text "no data" shows No_file, and any
     * other path opens the confirmation dialog.
     */
    internal fun updateBinToDeviceOfLocal() {
        MyLog.e("devlog", "updateBinToDevice  hardVersion==" + hardVersion)
        MyLog.e("devlog", "updateBinToDevice  version==" + version)
        // Requires a numeric hardVersion, because toInt() throws on anything else.
        model = hardVersion.toInt().getDeviceModel().toString()
        if (version.contains(",")) {
            // Overwrites the field, so later reads, including those in notifyUpdateFile, see the
            // trimmed value. For example, "120,118" becomes "120".
            version = version.split(",")[0]
        }
        val filePath = FileUtil.getPathOfDeviceModel(model, version.toInt()).toString()

        MyLog.e("devlog", "filePath==" + filePath)
        if (filePath.isNotEmpty()) {
            if (filePath == "no data") {
                RxToast.normal(
                    this@DeviceActivity.getString(R.string.No_file),
                    resources.getDrawable(R.drawable.jing)
                )
            } else {
                val file = File(filePath)
                showSingleFileUpdateDialog(file)
            }
        } else {
            RxToast.normal(
                this@DeviceActivity.getString(R.string.Noupdata),
                resources.getDrawable(R.drawable.jing)
            )
        }


    }

    /**
     * Reads a stored URI. If it names a .bin file, that file is copied into the app folder.
     * Otherwise, or with no stored URI, the .bin files already in the folder are listed. An empty
     * list ends with a toast.
     */
    private fun updateBinToDeviceOfWeChat() {
        val uriPath = UserSPUtils.getString("WeChatUri")
        MyLog.e("devlog", "uriPath==" + uriPath)
        if (uriPath.isNotEmpty()) {
            val listName = File(uriPath).name
            if (listName.endsWith(".bin")) {
                copyFileFromWeChat(uriPath)
            } else {
                val fileList = getWeChatFileList()
                if (fileList.size > 0) {
                    showWeChatFileListDialog(fileList)
                } else {
                    RxToast.normal(this@DeviceActivity.getString(R.string.no_update_file))
                }
            }
        } else {

            val fileList = getWeChatFileList()
            if (fileList.size > 0) {
                showWeChatFileListDialog(fileList)
            } else {
                RxToast.normal(this@DeviceActivity.getString(R.string.no_update_file))
            }
        }
    }

    /**
     * Makes sure the target folder exists, copies the file there through FileUtil, then shows the
     * copied file alone for confirmation.
     */
    private fun copyFileFromWeChat(uriPath: String) {
        MyLog.e("devlog", "copyFileFromWeChat")
        val path = getExternalFilesDir(null)?.path + weChatFilePath
        val file = File(path)
        if (!file.exists()) {
            // mkdir creates only the last path segment, so the external files directory itself
            // must already exist.
            file.mkdir()
        }
        val filePath = FileUtil.copyFileFromWeChat(this@DeviceActivity, uriPath, path)
        // Stores a true flag under the URI string as the preferences key.
        UserSPUtils.putBoolean(uriPath, true)
        val fileList = ArrayList<File>()
        fileList.add(File(filePath))
        showWeChatFileListDialog(fileList)
    }

    /**
     * One file goes straight to confirmation, several open a picker, and none shows a toast.
     */
    private fun showWeChatFileListDialog(fileList: MutableList<File>) {
        if (fileList.size == 1) {
            val file = fileList[0]
            showSingleFileUpdateDialog(file)
        } else if (fileList.size > 1) {
            showMultyFileUpdateDialog(fileList)
        } else {
            RxToast.normal(this@DeviceActivity.getString(R.string.no_update_file))
        }

    }

    /**
     * Lists file names in the same order as fileList, so the tapped index maps straight back to
     * its file. The bounds check guards that lookup.
     */
    private fun showMultyFileUpdateDialog(fileList: MutableList<File>) {
        val items = mutableListOf<String>()
        for (file in fileList) {
            val item = file.name
            items.add(item)
        }
        val itemsStr = items.toTypedArray()
        QMUIDialog.MenuDialogBuilder(this@DeviceActivity)
                .addItems(itemsStr) { dialog, index ->
                    if (index < fileList.size) {
                        val file = fileList[index]
                        showSingleFileUpdateDialog(file)
                    }
                    dialog.dismiss()
                }
                .create().show()
    }

    /**
     * On confirmation, resets currentPosition to 0 before starting, so every run begins at the
     * first socket no matter where an earlier run stopped.
     */
    private fun showSingleFileUpdateDialog(file: File) {
        QMUIDialog.MessageDialogBuilder(this@DeviceActivity)
                .setTitle(R.string.prompt)
                .setMessage(getString(R.string.sendup, file.name))
                .addAction(getString(R.string.no)) { dialog, index -> dialog.dismiss() }
                .addAction(getString(R.string.yes)) { dialog, index ->
                    dialog.dismiss()
                    currentPosition = 0
                    val filePath = file.path
                    notifyUpdateFile(filePath)

                }
                .create(R.style.CommonDialogTheme).show()
    }

    /**
     * A missing folder is created and treated as empty, with a toast. Otherwise every .bin file in
     * it is returned, and a null from getAllFiles also becomes an empty list.
     */
    private fun getWeChatFileList(): MutableList<File> {
        val path = getExternalFilesDir(null)?.path + weChatFilePath
        val file = File(path)
        if (!file.exists()) {
            file.mkdir()
            RxToast.normal(this@DeviceActivity.getString(R.string.no_update_file))
            return ArrayList()
        }
        return FileUtil.getAllFiles(path, ".bin")?.toMutableList() ?: ArrayList()

    }


    /**
     * Updates the checked devices one at a time, using currentPosition as the cursor into
     * socketList and ips. After each device the worker posts the next call back to the UI thread.
     * When the cursor equals the socket count, the progress dialog is set to 100 and dismissed,
     * and the activity finishes. With 3 sockets the text goes 1/3, 2/3, 3/3, then the activity
     * closes.
     */
    private fun notifyUpdateFile(filePath: String) {

        MyLog.e("devlog", "currentPosition==" + currentPosition)
        // This is the only exit of the chain. With an empty socketList, the first call finishes
        // the activity at once. The !! needs socketList to exist, which initRes guarantees.
        if (currentPosition == socketList?.size!!) {
            progressBar?.apply {
                setProgress(100)
                dismiss()
            }
            finish()

            return
        }
        // The first call shows the dialog. Later calls reuse it and only reset the bar to 0 and
        // rewrite the "n/total" label for the next device.
        if (progressBar?.isShowing?.not() == true) {
            progressBar?.apply {
                show()
                setProgress(0)
                setProgressBarText(
                    this@DeviceActivity.getString(R.string.start_updata) + "\r\t" + "${currentPosition + 1}" + '/' + "${socketList?.size!!}"
                )
            }

        } else {
            progressBar?.setProgress(0)
            progressBar?.setProgressBarText(
                this@DeviceActivity.getString(R.string.start_updata) + "\r\t" + "${currentPosition + 1}" + '/' + "${socketList?.size!!}"
            )
        }

        // All network work for one device runs on the diskIO executor. currentPosition stays fixed
        // until this task increments it and posts the next call.
        AppExecutors.getInstance().diskIO().execute(Runnable {
            val sdf = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US)
            val oldName = File(filePath).name
            // Builds a temporary upload name from the "yyyyMMdd-HHmmss" pattern plus ".jpg". The
            // file is later renamed to oldName on the device.
            val newName = sdf.format(Date()) + ".jpg"
            MyLog.e("devlog", "oldName==$oldName------newName==$newName")
            // For model "z5s" only, the update starts with command byte 3 and waits for a reply of
            // 4 before the file header is sent.
            if (hardVersion.toInt().getDeviceModel() == "z5s") {
                sendSocket?.send(
                        socketList?.get(currentPosition),
                        SendDataUtil.sendCommonData(3.toByte()), 0,
                        SendDataUtil.getSendDataNormalLength()
                )
                // There is no timeout. Any reply other than 4 or -1, including null, repeats the
                // read, so this worker stays here until 4 arrives or the socket closes.
                while (true) {
                    val data = sendSocket?.receiveCommandByte(socketList?.get(currentPosition))
                    if (data != null && data == 4) {
                        MyLog.e("devlog", "data==" + data)
                        break
                    }
                    // A reply of -1 drops only this device: its socket is removed, a sticky close
                    // event is posted, and the chain moves on to the next index.
                    if (data == -1) {
                        sendSocket?.deleteSocket(socketList?.get(currentPosition))
                        EventBus.getDefault().postSticky(SocketCloseEvent(socketList?.get(currentPosition)!!))
                        currentPosition++
                        runOnUiThread { notifyUpdateFile(filePath) }
                        return@Runnable
                    }
                }
            }
            // Announces the upcoming upload, naming newName, then keeps reading until the reply
            // string is non-empty.
            sendSocket?.send(
                    socketList?.get(currentPosition),
                    SendDataUtil.sendUpdateFileData(newName), 0,
                    SendDataUtil.getSendDataLength(SendDataUtil.getUpdateFileData(newName))
            )
            var data = ""
            do {
                // A null reply becomes the string "null" through the template. That is not empty,
                // so it ends the wait and the upload goes ahead.
                data = "${sendSocket?.receive(socketList?.get(currentPosition))}"
            } while (data.isEmpty())
            // On "close" the socket is dropped and the chain moves on to the next device.
            if (data == "close") {
                sendSocket?.deleteSocket(socketList?.get(currentPosition))
                EventBus.getDefault().postSticky(SocketCloseEvent(socketList?.get(currentPosition)!!))
                currentPosition++
                runOnUiThread { notifyUpdateFile(filePath) }
                return@Runnable
            }
            // Waits 200 ms before the FTP step and again after it. An interrupt is only printed
            // and does not stop the sequence.
            try {
                Thread.sleep(200)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            // The uploaded file is resolved again from model and version. The filePath argument
            // supplies only oldName, the name used after the rename.
            val path = FileUtil.getPathOfDeviceModel(model, version.toInt())
            val srcFile = File(path)
            // Uploads to the socket's peer address, while the rename below uses ips at the same
            // index. The two match because getSocketList filled both lists together.
            val ipStr = (socketList?.get(currentPosition)?.inetAddress)?.hostAddress

            val uploaded = ftpUtils.sendFTP(ipStr, "YOUR_FTP_USER", "YOUR_FTP_PASSWORD", srcFile, newName, hardVersion)
            try {
                Thread.sleep(200)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            if (uploaded) {
                val serverIp = ips?.get(currentPosition)
                MyLog.e("devlog", "ip==" + serverIp)
                // Renames "./sd_card/<newName>" to "./sd_card/<oldName>" on the device. The rename
                // is attempted only after a successful upload.
                val renamed = ftpUtils.renameTo(
                        serverIp,
                        "YOUR_FTP_USER",
                        "YOUR_FTP_PASSWORD",
                        "./sd_card/$newName",
                        "./sd_card/$oldName"
                )
                MyLog.e("devlog", "renamed==$renamed")
                // After a successful rename, sends command byte 119 for "z5s" and 113 for every
                // other model. 113 is the same byte restartDevice sends.
                if (renamed) {
                    if (hardVersion.toInt().getDeviceModel() == "z5s") {
                        sendSocket?.send(
                                socketList?.get(currentPosition),
                                SendDataUtil.sendCommonData(119.toByte()), 0,
                                SendDataUtil.getSendDataNormalLength()
                        )
                    } else {
                        sendSocket?.send(
                                socketList?.get(currentPosition),
                                SendDataUtil.sendCommonData(113.toByte()), 0,
                                SendDataUtil.getSendDataNormalLength()
                        )
                    }
                }
            }
            // The cursor advances whether or not the upload or rename succeeded. Neither failure
            // is reported, and the chain simply goes on.
            currentPosition++
            runOnUiThread { notifyUpdateFile(filePath) }

        })
    }

    /**
     * Runs on the main thread. It moves the bar of the shared progress dialog and does nothing
     * while progressBar is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getUpdatePercent(updatePercentEvent: UpdatePercentEvent) {
        progressBar?.setProgress(updatePercentEvent.percent)
    }

    /**
     * Accepts an empty password or one of 8 to 15 characters. Any other length shows Check_cipher.
     * The dialog closes in every case except the special-character one. For example, a 7-character
     * password shows a toast and closes the dialog.
     */
    private fun showSetWifiPswDialog() {
        val builder = QMUIDialog.EditTextDialogBuilder(this@DeviceActivity)
        builder.setTitle(getString(R.string.wifi_tilet))
                .setDefaultText("")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction(getString(R.string.no)) { dialog, index -> dialog.dismiss() }
                .addAction(
                        getString(R.string.yes)
                ) { dialog, index ->
                    val content = builder.editText.text.toString()
                    when {
                        StringMatchesUtil.compileExChar(content) -> {
                            RxToast.normal(
                                    RxTool.getContext().resources
                                            .getString(R.string.no_special_text)
                            )
                            return@addAction

                        }
                        content.isEmpty() -> {
                            setWifiPsw(content)
                        }
                        else -> {
                            when (content.length) {
                                in 8..15 -> {
                                    setWifiPsw(content)
                                }
                                else -> {
                                    RxToast.normal(
                                            this@DeviceActivity.getString(R.string.Check_cipher)
                                    )
                                }
                            }

                        }

                    }
                    dialog.dismiss()
                }
                .create(R.style.CommonDialogTheme).show()

    }

    /**
     * Accepts an empty name, or one whose encoded byte count is below 32. toByteArray() defaults
     * to UTF-8, so 10 three-byte CJK characters (30 bytes) pass and 11 (33 bytes) are rejected.
     */
    private fun showSetWifiNameDialog() {
        val builder = QMUIDialog.EditTextDialogBuilder(this@DeviceActivity)
        builder.setTitle(getString(R.string.wifi_tilet))
                .setDefaultText("")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction(getString(R.string.no)) { dialog, index -> dialog.dismiss() }
                .addAction(
                        getString(R.string.yes)
                ) { dialog, index ->
                    val content = builder.editText.text.toString()
                    when {
                        StringMatchesUtil.compileExChar(content) -> {
                            RxToast.normal(
                                    RxTool.getContext().resources
                                            .getString(R.string.no_special_text)
                            )
                            return@addAction

                        }
                        content.isEmpty() -> {
                            setWifiName(content)
                        }
                        else -> {
                            val wifiManager =
                                    applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                            wifiManager.connectionInfo
                            val byteCount: Int = content.toByteArray().size
                            if (byteCount < 32) {
                                setWifiName(content)
                            } else {
                                RxToast.normal(this@DeviceActivity.getString(R.string.wifiname_leng))
                            }

                        }

                    }
                    dialog.dismiss()
                }
                .create(R.style.CommonDialogTheme).show()
    }

    /**
     * Offers to open the system location settings through startActivityForResult.
     */
    internal fun showOpenGpsDialog() {
        QMUIDialog.MessageDialogBuilder(this@DeviceActivity)
                .setTitle(R.string.prompt)
                .setMessage(R.string.wifi_conPrompt)
                .addAction(getString(R.string.open)) { dialog, index ->
                    dialog.dismiss()
                    startActivityForResult(
                            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                            887
                    )

                }
                .create(R.style.CommonDialogTheme).show()
    }

    /**
     * Shown by the connect row when no account is stored. It offers the login screen.
     */
    private fun showGoLoginActivityDialog() {
        QMUIDialog.MessageDialogBuilder(this@DeviceActivity)
                .setTitle(R.string.prompt)
                .setMessage(R.string.changeLogin)
                .addAction(getString(R.string.no)) { dialog, index -> dialog.dismiss() }
                .addAction(getString(R.string.to_login)) { dialog, index ->
                    dialog.dismiss()
                    startActivity<LoginActivity>()
                }
                .create(R.style.CommonDialogTheme).show()

    }

    /**
     * Confirming leads to formatSDcard, which sends the command to every connected device.
     */
    internal fun showClearStorageDialog() {
        QMUIDialog.MessageDialogBuilder(this@DeviceActivity)
                .setTitle(R.string.dialogdelete_title)
                .setMessage(R.string.del_sd)
                .addAction(getString(R.string.no)) { dialog, index -> dialog.dismiss() }
                .addAction(getString(R.string.yes)) { dialog, index ->
                    dialog.dismiss()
                    formatSDcard()
                }
                .create(R.style.CommonDialogTheme).show()
    }

    /**
     * Sends the power packet to every socket on its own task. A reply of "close", or a null reply
     * that the template turned into "null", posts event 32. Anything else posts event 31 carrying
     * onOff. After either outcome, a sticky SetPowerEvent goes out for the device's MAC.
     */
    private fun controlDevice(onOff: Int) {
        (socketList)?.forEach {
            AppExecutors.getInstance().schedule().execute(Runnable {
                sendSocket?.send(
                        it,
                        SendDataUtil.sendPowerData(onOff), 0,
                        SendDataUtil.getSendDataLength(SendDataUtil.getControlPowerData(onOff))
                )
                val data = "${sendSocket?.receive(it)}"
                MyLog.e("devlog", "controlDevice---data==$data")
                MyLog.e("devlog", "controlDevice---data.length==" + data.length)
                MyLog.e("devlog", "${data == "close"}")
                if (data != "close" && data != "null") {
                    if (data != "close") {
                        EventBus.getDefault()
                                .post(DeviceActivityEvent(31, "$onOff"))
                    }
                } else {
                    EventBus.getDefault()
                            .post(DeviceActivityEvent(32, ""))
                }
                val macList = mac.split(",")
                // The MAC is picked by the socket's position, so the mac extra must hold at least
                // as many entries as there are sockets, or the lookup throws.
                val index = socketList?.indexOf(it)!!
                val mac = macList[index]
                EventBus.getDefault()
                        .postSticky(SetPowerEvent(mac, "$onOff"))

            })
        }


    }

    /**
     * Shows the loading view once, then sends command byte 109 to every socket. A reply of 0 or
     * more posts event 4, and a negative reply hides the loading view directly. With several
     * devices, the first reply to arrive hides it for all.
     */
    private fun formatSDcard() {
        showLoading()
        (socketList)?.forEach {
            AppExecutors.getInstance().schedule().execute(Runnable {
                sendSocket?.send(
                        it,
                        SendDataUtil.sendCommonData(109.toByte()),
                        0,
                        SendDataUtil.getSendDataNormalLength()
                )
                val i = sendSocket?.receivePayloadByte(it)!!
                MyLog.e("devlog", "formatSDcard i==$i")
                when {
                    i >= 0 -> {
                        MyLog.e("devlog", "formatSDcard i==$i")
                        when {
                            i >= 0 -> {
                                MyLog.e("devlog", "格式化成功")
                                EventBus.getDefault().post(DeviceActivityEvent(4, ""))
                            }
                            else -> {
                                MyLog.e("devlog", "格式化失败")
                                EventBus.getDefault().post(DeviceActivityEvent(5, ""))
                            }

                        }
                    }
                    else -> {
                        runOnUiThread { hideLoading() }
                    }

                }


            })
        }

    }


    /**
     * Sends "wifiname=<name>" with command byte 0x73, then reads command bytes. The first positive
     * byte decides the outcome: 116 posts event 7, and any other positive byte posts event 8. Zero
     * and negatives other than -1 keep it reading. -1 removes the socket and posts a sticky
     * SocketCloseEvent.
     */
    private fun setWifiName(wifiName: String) {
        (socketList)?.forEach {
            AppExecutors.getInstance().schedule().execute(Runnable {

                var i: Int
                // The packet is built once here only to learn its size. The send builds it again
                // and transmits bytes.size - 1 bytes, that is every byte but the last.
                val bytes = SendDataUtil.sendCommonData("wifiname=$wifiName", 0x73.toByte())
                sendSocket?.send(
                        it,
                        SendDataUtil.sendCommonData("wifiname=$wifiName", 0x73.toByte()), 0,
                        bytes.size - 1
                )

                do {
                    i = sendSocket?.receiveCommandByte(it)!!
                    if (i > 0) {
                        if (i != 116) {
                            //wifi名称设置不成功
                            EventBus.getDefault().post(DeviceActivityEvent(8, ""))
                        } else {
                            //wifi名称设置成功
                            EventBus.getDefault()
                                    .post(DeviceActivityEvent(7, ""))
                        }
                        return@Runnable
                    }

                } while (i != -1)
                sendSocket?.deleteSocket(it)
                EventBus.getDefault().postSticky(SocketCloseEvent(it))

            })
        }

    }

    /**
     * Follows the same protocol as setWifiName, except that the packet comes from sendWifiData and
     * 118 is the success byte.
     */
    private fun setWifiPsw(wifiPsw: String) {
        (socketList)?.forEach {
            AppExecutors.getInstance().schedule().execute(Runnable {

                var i: Int
                val bytes = SendDataUtil.sendWifiData("wifipass=$wifiPsw")
                sendSocket?.send(
                        it,
                        SendDataUtil.sendWifiData("wifipass=$wifiPsw"), 0,
                        bytes.size - 1
                )

                do {
                    i = sendSocket?.receiveCommandByte(it)!!
                    if (i > 0) {
                        if (i != 118) {
                            //wifi密码设置不成功
                            EventBus.getDefault().post(DeviceActivityEvent(8, ""))
                        } else {
                            //wifi密码设置成功
                            EventBus.getDefault()
                                    .post(DeviceActivityEvent(7, ""))
                        }
                        return@Runnable
                    }

                } while (i != -1)
                sendSocket?.deleteSocket(it)
                EventBus.getDefault().postSticky(SocketCloseEvent(it))

            })
        }

    }

    /**
     * Runs on the main thread and maps each state posted by workers or the presenter to UI
     * feedback. States not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(deviceActivityEvent: DeviceActivityEvent) {
        when (deviceActivityEvent.state) {
            1 -> {
                hideLoading()
                RxToast.normal(
                        this@DeviceActivity.getString(R.string.network_state),
                        resources.getDrawable(R.drawable.jing)
                )

            }
            3 -> {
                //clear

                showCommonDialog(R.string.clear_state)
            }
            4 -> {
                //删除成功
                hideLoading()
                RxToast.normal(
                        this@DeviceActivity.getString(R.string.del_state),
                        resources.getDrawable(R.drawable.yes)
                )
            }
            5 -> {
                //删除失败
                hideLoading()
                RxToast.normal(
                        this@DeviceActivity.getString(R.string.del_state1),
                        resources.getDrawable(R.drawable.no)
                )
            }
            6 -> {
                //绑定成功
                showCommonDialog(R.string.bing_state)

            }

            // Every device that confirms the Wi-Fi change opens its own prompt. Each Yes calls
            // restartDevice, which restarts all devices in socketList.
            7 -> {
                //wifi设置
                QMUIDialog.MessageDialogBuilder(this@DeviceActivity)
                        .setTitle(R.string.restart)
                        .setMessage(R.string.restart)
                        .addAction(getString(R.string.no)) { dialog, index -> dialog.dismiss() }
                        .addAction(getString(R.string.yes)) { dialog, index ->

                            restartDevice()
                            dialog.dismiss()
                        }
                        .create(R.style.CommonDialogTheme).show()
            }
            8 -> {
                //wifi设置

                showCommonDialog(R.string.Setting_failure)

            }
            11 -> {
                //更新失败
                hideLoading()
                showCommonDialog(R.string.file_failed)
            }
            12 -> {
                //更新失败
                hideLoading()

                showCommonDialog(R.string.Equipment_abnormality)
            }
            13 -> {
                hideLoading()

                showCommonDialog(R.string.network_state)
            }
            14 -> {
                //更新成功
                hideLoading()
                showCommonDialog(R.string.Firmware_upgrade_successfully1)
            }

            17 -> {
                MyLog.e("devlog", "17")
                hideLoading()
                showRestartDeviceDialog()
            }

            18 -> {
                //提示不可升级
                hideLoading()
                showCommonDialog(R.string.isnoUpdata)
            }

            19 -> {
                //提示开始升级
                hideLoading()
                val string = resources.getString(R.string.start_updata)
                showLoading(string)
            }
            20 -> {
                showCommonDialog(R.string.No_need_to_update)
            }
            // Updates the switch from the data "1" or "0" and stores it in power, which the
            // settings row passes on.
            66 -> {
                //开关机
                svDevice.setOpened(deviceActivityEvent.data == "1")

                power = deviceActivityEvent.data
            }
            // Reports a successful controlDevice reply. power records the value sent, so the
            // settings screen sees it.
            31 -> {
                //开关机
                hideLoading()
                RxToast.normal(this@DeviceActivity.getString(R.string.Set_success))
                power = deviceActivityEvent.data
            }
            32 -> {
                hideLoading()

                RxToast.normal(this@DeviceActivity.getString(R.string.Setting_failure))
            }

        }
    }

    /**
     * initRes stores the full extra here. updateBinToDeviceOfLocal later replaces it with its
     * first comma part, and version.toInt() calls need that part to be numeric.
     */
    internal var version = ""

    private fun showRestartDeviceDialog() {
        QMUIDialog.MessageDialogBuilder(this@DeviceActivity)
                .setTitle(R.string.prompt)
                .setMessage(R.string.restartDevice)
                .addAction(getString(R.string.no)) { dialog, index -> dialog.dismiss() }
                .addAction(getString(R.string.yes)) { dialog, index ->
                    restartDevice()
                    dialog.dismiss()
                }
                .create(R.style.CommonDialogTheme).show()
    }

    /**
     * Sends command byte 113 to each socket, then polls payload bytes every 300 ms. 1 posts event
     * 14, 2 posts event 11 and 3 posts event 12, each ending the task. Any other value keeps
     * polling, and -1 removes the socket and posts a sticky SocketCloseEvent.
     */
    private fun restartDevice() {
        (socketList)?.forEach {
            AppExecutors.getInstance().schedule().execute(Runnable {

                var i: Int
                sendSocket?.send(
                        it,
                        SendDataUtil.sendCommonData(113.toByte()), 0,
                        SendDataUtil.getSendDataNormalLength()
                )
                do {
                    i = sendSocket?.receivePayloadByte(it)!!
                    MyLog.e("devlog", "restartDevice==i==$i")

                    try {
                        Thread.sleep(300)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    when {

                        i == 1 -> {
                            EventBus.getDefault().post(DeviceActivityEvent(14, ""))
                            return@Runnable

                        }
                        i == 2 -> {

                            EventBus.getDefault().post(DeviceActivityEvent(11, ""))
                            return@Runnable

                        }
                        i == 3 -> {

                            EventBus.getDefault().post(DeviceActivityEvent(12, ""))

                            return@Runnable
                        }
                    }
                } while (i != -1)
                sendSocket?.deleteSocket(it)
                EventBus.getDefault().postSticky(SocketCloseEvent(it))

            })

        }
    }


    /**
     * Shows a one-button dialog with the prompt title and the given string resource. getEvent uses
     * it for most outcomes.
     */
    private fun showCommonDialog(msg: Int) {

        QMUIDialog.MessageDialogBuilder(this@DeviceActivity)
                .setTitle(R.string.prompt)
                .setMessage(msg)
                .addAction(getString(R.string.yes)) { dialog, _ ->
                    dialog.dismiss()
                }.create(R.style.CommonDialogTheme).show()
    }


    /**
     * Declared sticky, so registering in onCreate also delivers the last SocketCloseEvent posted
     * before this screen opened. The handler only logs it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    private fun onFinishEvent(socketCloseEvent: SocketCloseEvent) {
        MyLog.e("devlog", "device onFinishEvent")
        runOnUiThread {
        }

    }

    /**
     * Supplies the activity_lan_device layout whose views the synthetic properties in initView
     * refer to.
     */
    override fun getContentViewId(): Int {

        return R.layout.activity_lan_device
    }

    /**
     * Assigned in initRes to the FTPUtils instance and used only by the update worker.
     */
    private lateinit var ftpUtils: FTPUtils
    /**
     * Holds the shared NewSendSocket instance from initRes. Every command sends, receives and
     * deletes sockets through it.
     */
    private var sendSocket: NewSendSocket? = null
    /**
     * Starts as "0" and is replaced in initRes by the power extra, which may become "null" if the
     * extra is absent. getEvent updates it on events 31 and 66.
     */
    internal var power: String = "0"

}
