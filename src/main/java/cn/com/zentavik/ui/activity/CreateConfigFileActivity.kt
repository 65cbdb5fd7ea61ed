/*
 * Lets the user build a grid of device configuration files, packs them into a zip and opens a
 * share screen for it. The form collects the grid's rows and columns, optional router, device
 * password, server, user id, group and BLE settings, and each checkbox enables and dims its own
 * section. createConfigFile validates the form and rebuilds an output folder under the app's
 * external files dir. For every grid cell it then makes a subfolder holding one key=value text
 * file, whose name and extra keys depend on the chosen device model. Each file is written on a
 * background executor, which posts a sticky WriteFileEvent carrying a running count.
 * getWriteFileEvent, subscribed on the main thread, zips the folder once that count reaches line ×
 * row and then starts ConfigFileShareActivity.
 */
package cn.com.zentavik.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.bean.event.WriteFileEvent
import cn.com.zentavik.ext.convertNumberToLetter
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.CreateConfigFilePresenter
import cn.com.zentavik.presenter.view.CreateConfigFileView
import cn.com.zentavik.utils.AppExecutors
import cn.com.zentavik.utils.FileUtil
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.UserSPUtils
import cn.com.zentavik.utils.ZipUtil
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.activity_create_config_file.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class CreateConfigFileActivity : BaseActivity<CreateConfigFilePresenter>(), CreateConfigFileView {

    override fun initPresenter(): CreateConfigFilePresenter {
        mPresenter = CreateConfigFilePresenter()
        mPresenter.mView = this
        return mPresenter
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_create_config_file
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens before any write can be queued, so the subscriber is in place for
        // every posted count; it is removed again in onDestroy.
        EventBus.getDefault().register(this)
        // initRes must run before initView, which reads groupList to set the initial group label.
        initRes()
        initView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private var deviceModelList: MutableList<String>? = null
    private var groupList: MutableList<String>? = null
    /**
     * Index of the chosen group entry, 0 to 14, written as SYNC_CLASS; picking the third entry,
     * for example, gives 2.
     */
    private var groupPosition = 0
    /**
     * Number of cells, line × row, that the write-event handler waits for before zipping.
     */
    private var total = 0
    /**
     * Starts on a model that getIs2020device accepts, so the network.cfg format applies until
     * another model is picked.
     */
    private var currentDeviceModel = "Z3_2020"
    private var is2020device = true
    /**
     * Grid size parsed from the form in createConfigFile, used for folder names and passed to the
     * share screen.
     */
    private var line = 3
    private var row = 3
    /**
     * Filled into the server field when the default checkbox is ticked, and written whenever that
     * box is ticked or the field is empty.
     */
    private var defaultServerAddress = "www.server.example:8088"
    private var blePower = "50"
    /**
     * Folder of the current grid; the zip is written beside it with .zip appended.
     */
    private var dirFilePath = ""

    /**
     * Fills the model and group menus; each group label is a letter prefix plus localized text,
     * with the first one marked as default.
     */
    private fun initRes() {
        deviceModelList = ArrayList()
        deviceModelList?.add("Z2_2020")
        deviceModelList?.add("Z3")
        deviceModelList?.add("Z3S")
        deviceModelList?.add("Z3H")
        deviceModelList?.add("Z3ML")
        deviceModelList?.add("Z3_2020")
        deviceModelList?.add("Z3L")
        deviceModelList?.add("Z4")
        deviceModelList?.add("Z5")
        deviceModelList?.add("Z5H")
        deviceModelList?.add("Z5S")
        deviceModelList?.add("Z5_2020")
        deviceModelList?.add("Z6")
        deviceModelList?.add("Z6H")
        deviceModelList?.add("Z6ML")
        deviceModelList?.add("Z6_2020")
        deviceModelList?.add("Z7")
        deviceModelList?.add("Z7H")
        deviceModelList?.add("Z7_2020")
        deviceModelList?.add("Z8")
        deviceModelList?.add("Z9")
        deviceModelList?.add("Z200")

        groupList = ArrayList()
        groupList?.add("A" + getString(R.string.play_mode_group_text) + "(" + getString(R.string.common_default) + ")")
        groupList?.add("B" + getString(R.string.play_mode_group_text))
        groupList?.add("C" + getString(R.string.play_mode_group_text))
        groupList?.add("D" + getString(R.string.play_mode_group_text))
        groupList?.add("E" + getString(R.string.play_mode_group_text))
        groupList?.add("F" + getString(R.string.play_mode_group_text))
        groupList?.add("G" + getString(R.string.play_mode_group_text))
        groupList?.add("H" + getString(R.string.play_mode_group_text))
        groupList?.add("I" + getString(R.string.play_mode_group_text))
        groupList?.add("J" + getString(R.string.play_mode_group_text))
        groupList?.add("K" + getString(R.string.play_mode_group_text))
        groupList?.add("L" + getString(R.string.play_mode_group_text))
        groupList?.add("M" + getString(R.string.play_mode_group_text))
        groupList?.add("N" + getString(R.string.play_mode_group_text))
        groupList?.add("O" + getString(R.string.play_mode_group_text))
    }

    private fun initView() {


        ivChangeDevicePsw.setColorFilter(resources.getColor(R.color.orange_main, null))

        // Ticking the router section enables its fields and raises them from 0.5 to full opacity;
        // unticking reverses both.
        cbConnectSet.setOnCheckedChangeListener { p0, isCheck ->
            llConnectSet.isEnabled = isCheck
            tvConnectSetText.alpha = if (isCheck) 1.0f else 0.5f
            ivConnectSet.alpha = if (isCheck) 1.0f else 0.5f
            cbConnectSet.alpha = if (isCheck) 1.0f else 0.5f
            tvRoutAccount.alpha = if (isCheck) 1.0f else 0.5f
            tvRoutPsw.alpha = if (isCheck) 1.0f else 0.5f
            tvServerAddress.alpha = if (isCheck) 1.0f else 0.5f
            tvConnectSetDefault.alpha = if (isCheck) 1.0f else 0.5f
            etRoutAccount.alpha = if (isCheck) 1.0f else 0.5f
            etRoutPsw.alpha = if (isCheck) 1.0f else 0.5f
            etServerAddress.alpha = if (isCheck) 1.0f else 0.5f
            cbConnectSetDefault.alpha = if (isCheck) 1.0f else 0.5f

            etRoutAccount.isEnabled = isCheck
            etRoutPsw.isEnabled = isCheck
            etServerAddress.isEnabled = isCheck
            cbConnectSetDefault.isEnabled = isCheck

        }

        // Same pattern for the device password section, driven by cbChangeDeviceName.
        cbChangeDeviceName.setOnCheckedChangeListener { p0, isCheck ->
            llChangeDevicePsw.isEnabled = isCheck
            ivChangeDevicePsw.alpha = if (isCheck) 1.0f else 0.5f
            tvChangeDevicePswText.alpha = if (isCheck) 1.0f else 0.5f
            cbChangeDeviceName.alpha = if (isCheck) 1.0f else 0.5f
            tvChangeDevicePsw.alpha = if (isCheck) 1.0f else 0.5f
            etDevicePsw.alpha = if (isCheck) 1.0f else 0.5f
            tvChangeDeviceNameText.alpha = if (isCheck) 1.0f else 0.5f

            etDevicePsw.isEnabled = isCheck
        }

        // The BLE section starts disabled and dimmed until cbBle is ticked.
        llBle.isEnabled = false
        etBlePower.isEnabled = false
        ivBle.alpha = 0.5f
        tvBleText.alpha = 0.5f
        cbBle.alpha = 0.5f
        tvBle.alpha = 0.5f
        etBlePower.alpha = 0.5f
        cbBle.setOnCheckedChangeListener { p0, isCheck ->
            llBle.isEnabled = isCheck
            ivBle.alpha = if (isCheck) 1.0f else 0.5f
            tvBleText.alpha = if (isCheck) 1.0f else 0.5f
            cbBle.alpha = if (isCheck) 1.0f else 0.5f
            tvBle.alpha = if (isCheck) 1.0f else 0.5f
            etBlePower.alpha = if (isCheck) 1.0f else 0.5f

            etBlePower.isEnabled = isCheck
        }

        etBlePower.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Accepts 0 to 100 without leading zeros: 7, 57 and 100 pass, while 101 and 05
                // fail.
                val pattern = Pattern.compile("^(100|[1-9]\\d|\\d)$")
                val matcher = pattern.matcher(p0.toString())
                val text = p0.toString()
                // An empty field is allowed while typing; any other mismatch resets the text to 0,
                // which matches, so the reset does not fire again.
                if (!matcher.find() && "" != text) {
                    etBlePower.setText("0")
                    RxToast.normal(getString(R.string.input_ble_number))
                }
            }

        })

        // Ticking fills in the default address; unticking leaves the current text as it is.
        cbConnectSetDefault.setOnCheckedChangeListener { p0, isCheck ->
            if (isCheck) {
                etServerAddress.setText(defaultServerAddress)
            }
        }

        etServerAddress.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(p0: android.text.Editable?) {
                // Keeps the checkbox in step with the text: typing anything other than the default
                // address unticks it, and the setText from the checkbox just re-ticks it.
                cbConnectSetDefault.isChecked = etServerAddress.text.toString() == defaultServerAddress
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        cbUserId.setOnCheckedChangeListener { p0, isCheck ->
            if (isCheck) {
                // With no stored id the box is unticked and the login screen opened, so the box
                // only stays ticked once an id has been filled in from storage.
                val userId = UserSPUtils.getString("userId")
                if (userId.isNullOrEmpty()) {
                    startActivity<LoginActivity>()
                    cbUserId.isChecked = false
                } else {
                    etUserId.setText(userId)
                }
            }
        }

        // Shows the first group so the label agrees with groupPosition's initial 0.
        tvGroupNumber.text = groupList?.get(0)

        tvDeviceModel.onClick {
            showDeviceModelDialog()
        }

        tvGroupNumber.onClick {
            showGroupListDialog()
        }

        btCreate.onClick {
            createConfigFile()
        }

    }

    private fun showGroupListDialog() {
        QMUIDialog.MenuDialogBuilder(this)
            .addItems(groupList?.toTypedArray()) { dialog, which ->
                tvGroupNumber.text = groupList?.get(which)
                // The index into groupList is what gets stored, not the label.
                groupPosition = which
                dialog.dismiss()
            }
            .create().show()
    }

    private fun showDeviceModelDialog() {
        QMUIDialog.MenuDialogBuilder(this)
            .addItems(deviceModelList?.toTypedArray()) { dialog, which ->
                tvDeviceModel.text = deviceModelList?.get(which)
                currentDeviceModel = deviceModelList?.get(which).toString()
                // Shows the BLE row only for models that getIs2020device accepts, since only their
                // files carry the VOLUME and BT_SWITCH keys.
                llBle.setVisable(getIs2020device())
                dialog.dismiss()
            }
            .create().show()
    }

    /**
     * 生成配置文件
     */
    private fun createConfigFile() {
        //校验配置文件数据
        if (etLineNumber.text.isNullOrEmpty()) {
            RxToast.normal(getString(R.string.input_line))
            return
        }
        if (etRowNumber.text.isNullOrEmpty()) {
            RxToast.normal(getString(R.string.input_row))
            return
        }
        // Router name and server are required only when the router section is ticked; the router
        // password may stay empty.
        if (cbConnectSet.isChecked) {
            if (etRoutAccount.text.isNullOrEmpty()) {
                RxToast.normal(getString(R.string.input_rout_account))
                return
            }
            if (etServerAddress.text.isNullOrEmpty()) {
                RxToast.normal(getString(R.string.input_server_address))
                return
            }
        }
        if (cbChangeDeviceName.isChecked) {
            if (etDevicePsw.text.isNullOrEmpty()) {
                RxToast.normal(getString(R.string.ps))
                return
            }
        }
        // Parsed only after the empty checks; zero or negative values are rejected next.
        line = etLineNumber.text.toString().toInt()
        row = etRowNumber.text.toString().toInt()
        if (line <= 0) {
            RxToast.normal(getString(R.string.input_line))
            return
        }
        if (row <= 0) {
            RxToast.normal(getString(R.string.input_row))
            return
        }
        // The loading indicator stays up until the zip finishes or a write or the zip fails.
        showLoading()

        // Captured once, so every file in this run and the later share extra use the same format.
        is2020device = getIs2020device()
        val absolutePath = getExternalFilesDir(null)?.path
        val dirPath = "$absolutePath/config"
        MyLog.e("ConfigLog", "dirPath==$dirPath")
        val dirFile = File(dirPath)
        if (!dirFile.exists()) {
            dirFile.mkdir()
        }
        // A 3 by 4 grid, for example, gives config/ConfigFile_3x4, which is later zipped to
        // ConfigFile_3x4.zip.
        dirFilePath = "$dirPath/ConfigFile_${line}x${row}"
        MyLog.e("ConfigLog", "dirFilePath==$dirFilePath")
        val configFileFatherDirFile = File(dirFilePath)
        // Earlier output with the same name is removed, whether folder or file, so the new folder
        // holds only this run's cells and append mode writes into fresh files.
        if (configFileFatherDirFile.exists()) {
            if (configFileFatherDirFile.isDirectory) {
                FileUtil.deleteFolderFile(dirFilePath)
            } else {
                FileUtil.deleteFile(configFileFatherDirFile)
            }
        }
        configFileFatherDirFile.mkdir()

        // Reset before any write is queued so the running count is compared against this grid's
        // total; for 3 by 4 the zip waits for count 12.
        total = line * row
        count = 0

        //生成配置文件文件夹
        for (i in 1..line) {
            for (j in 1..row) {

                // Each cell folder is named from convertNumberToLetter of the row index followed
                // by the column number; the same name becomes DEVICE_NAME and, when the password
                // section is ticked, AP_SSID.
                val fileDirPath= "$dirFilePath/${i.convertNumberToLetter()}${j}"
                MyLog.e("ConfigLog","fileDirPath==$fileDirPath")
                val fileDir = File(fileDirPath)
                fileDir.mkdir()

                val sb = StringBuilder()
                // Unticked sections still write their keys, using NO and fixed fallback values.
                sb.append("AP_ENABLE=" + if (cbChangeDeviceName.isChecked) "YES" else "NO")
                sb.append("\n")
                sb.append("AP_IPADDR=192.168.10.123")
                sb.append("\n")
                sb.append("AP_SSID=" + if (cbChangeDeviceName.isChecked) "${i.convertNumberToLetter()}${j}" else "DEFAULT")
                sb.append("\n")
                sb.append("AP_AUTH_KEY=" + if (cbChangeDeviceName.isChecked) etDevicePsw.text.toString() else "12345678")
                sb.append("\n")

                sb.append("STA_ENABLE=" + if (cbConnectSet.isChecked) "YES" else "NO")
                sb.append("\n")
                sb.append("STA_SSID=" + if (cbConnectSet.isChecked) etRoutAccount.text.toString() else "")
                sb.append("\n")
                sb.append("STA_AUTH_KEY=" + if (cbConnectSet.isChecked) etRoutPsw.text.toString() else "")
                sb.append("\n")
                sb.append("STA_ENCRYPT_TYPE=AES")
                sb.append("\n")
                sb.append("DEVICE_NAME=" + "${i.convertNumberToLetter()}${j}")
                sb.append("\n")
                // A ticked default box takes precedence; otherwise an empty field also falls back
                // to the default address.
                val serverAddress =
                    if (cbConnectSetDefault.isChecked) defaultServerAddress else if (etServerAddress.text.isNullOrEmpty()) defaultServerAddress else {
                        etServerAddress.text.toString()
                    }
                sb.append("DOMAIN_NAME=$serverAddress")
                sb.append("\n")
                // When the user id box is unticked, a fixed fallback id is written instead.
                sb.append("USERID=" + if (cbUserId.isChecked) etUserId.text.toString() else "7428")
                var configFileName = ""
                // Models accepted by getIs2020device get four more keys and the file name
                // network.cfg; other models get network_config with the shared keys only.
                if (is2020device) {
                    sb.append("\n")
                    sb.append("PLAY_MODE=1")
                    sb.append("\n")
                    sb.append("SYNC_CLASS=${groupPosition}")
                    sb.append("\n")
                    // Written as typed, so an empty power field gives an empty VOLUME value.
                    sb.append("VOLUME=${etBlePower.text}")
                    sb.append("\n")
                    sb.append("BT_SWITCH=${if (cbBle.isChecked) "1" else "0"}")
                    configFileName = "network.cfg"
                } else {
                    configFileName = "network_config"
                }
                // Creates the empty file up front; writeFile then fills it off the main thread.
                File("$fileDirPath/$configFileName").createNewFile()
                val serviceCfgText = sb.toString()
                writeFile(serviceCfgText, fileDirPath, configFileName)
            }
        }

    }

    /**
     * Counts finished writes for the current run; it is reset in createConfigFile and raised on
     * the writer's thread.
     */
    private var count = 0

    /**
     * Twelve model names that select the longer network.cfg format and show the BLE row.
     */
    private fun getIs2020device(): Boolean {
        return currentDeviceModel == "Z2_2020" || currentDeviceModel == "Z3ML" ||
                currentDeviceModel == "Z3_2020" || currentDeviceModel == "Z5S" ||
                currentDeviceModel == "Z5_2020" || currentDeviceModel == "Z6ML" ||
                currentDeviceModel == "Z6_2020" || currentDeviceModel == "Z7_2020" ||
                currentDeviceModel == "Z4" || currentDeviceModel == "Z9" || currentDeviceModel == "Z200" ||
                currentDeviceModel == "Z3L"
    }

    private fun writeFile(text: String, filePath: String, fileName: String) {
        // Runs on an AppExecutors executor, not the main thread, appending the text to the file
        // just created.
        AppExecutors.getInstance().schedule().execute {
            val file = File(filePath, fileName)
            try {
                val fileWriter = FileWriter(file, true)
                fileWriter.use { it.write(text) }
            } catch (e: IOException) {
                MyLog.e("ConfigLog", "write error==${e.message}")
                runOnUiThread { hideLoading() }
                return@execute
            }
            // Each success posts the new running count as a sticky event for getWriteFileEvent.
            count++
            EventBus.getDefault().postSticky(WriteFileEvent(count))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getWriteFileEvent(writeFileEvent: WriteFileEvent) {
        MyLog.e("ConfigLog", "count==${writeFileEvent.count}----total==$total")
        // Events with lower counts are ignored; only the one equal to total starts the zip.
        if (writeFileEvent.count == total) {
            //生成zip文件
            AppExecutors.getInstance().diskIO().execute {
                // Zipping runs on the disk executor; if it fails, only the indicator is hidden and
                // the share screen is not opened.
                if (!ZipUtil.zip(dirFilePath,"$dirFilePath.zip")) {
                    runOnUiThread { hideLoading() }
                    return@execute
                }
                runOnUiThread {
                    hideLoading()
                    // Passes the zip path, the format flag and the grid size to the share screen.
                    startActivity<ConfigFileShareActivity>("path" to "$dirFilePath.zip","is2020device" to is2020device,"line" to line,"row" to row)
                }
            }

        }
    }
}
