/*
 * Shows the settings screen for one networked device, or for several at once when more than one
 * item was checked, and sends each setting to the server through InternetDevicePresenter. onCreate
 * first copies the intent extras into fields with initRes, then initView uses them to choose which
 * rows to show and to attach click handlers. Handlers either open another activity with
 * hardVersion and mac or call a presenter method with the stored account and mac. The presenter
 * replies through the on* callbacks, where result "0" means success, "1" logs the user out and
 * anything else usually shows a failure toast.
 */
package cn.com.zentavik.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputType

import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.event.CommonRefreshEvent
import cn.com.zentavik.bean.info.BluePowerInfo
import cn.com.zentavik.bean.info.ControlPowerInfo
import cn.com.zentavik.bean.info.FormatInfo
import cn.com.zentavik.bean.info.GroupInfo
import cn.com.zentavik.bean.info.GroupList
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.ext.getDeviceModel
import cn.com.zentavik.ext.isDiffVersion
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.InternetDevicePresenter
import cn.com.zentavik.presenter.view.InternetDeviceView
import cn.com.zentavik.utils.AppManager
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.RxTool
import cn.com.zentavik.utils.StringMatchesUtil
import cn.com.zentavik.utils.UserSPUtils

import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import kotlinx.android.synthetic.main.activity_internet_device.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class InternetDeviceActivity : BaseActivity<InternetDevicePresenter>(), InternetDeviceView {
    /**
     * Number of devices selected on the previous screen; a value above 1 switches the screen into
     * multi-device mode, where mac and hardVersion hold comma-separated lists.
     */
    private var checkedItemCount = 0
    private var deviceCount = 0
    /**
     * Groups offered in the add-group menu, read from the "groupData" extra; the safe cast leaves
     * it null if the extra is missing or of another type.
     */
    private var groupData: GroupInfo? = null
    private var hardVersion = ""
    private var mac = ""
    private var name = ""
    /**
     * Power state as received in the intent, where "1" means on; it only seeds currentPower and
     * the switch at start-up.
     */
    private var power = "0"

    /**
     * Local copy of the power switch state, flipped on each tap before the server answers, so it
     * reflects the last request rather than a confirmed state.
     */
    private var currentPower = false

    /**
     * Links the presenter and this view both ways, so the presenter can call the on* callbacks
     * below.
     */
    override fun initPresenter(): InternetDevicePresenter =
            InternetDevicePresenter().also {
                mPresenter = it
                mPresenter.mView = this
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initRes must run before initView, because initView reads checkedItemCount, hardVersion,
        // name and power from the fields it fills.
        initRes()
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Multi-device mode shows a count label such as "3" followed by the device-count text in
        // place of the editable nickname.
        if (checkedItemCount > 1) {
            tvCheckItemCount.setVisable(true)
            tvNickName.setVisable(false)
            tvCheckItemCount.text = "$checkedItemCount${getString(R.string.number_device)}"
            // The extra control rows appear only when all selected devices share one version; the
            // model is then taken from the first entry, so for "5,5,5" the value 5 is looked up.
            if (!isDiffVersion(hardVersion)) {
                when (getDeviceModel(hardVersion.split(",")[0].toInt())) {
                    "z5s" -> {
                        rlBlue.setVisable(true)
                        viewBlue.setVisable(true)
                        rlControlAngle.setVisable(true)
                        viewAngle.setVisable(true)
                        rlControlLight.setVisable(true)
                        viewLight.setVisable(true)
                        getControlValue()
                    }
                }
            }
        } else {
            // Single-device mode: hardVersion holds one value and is parsed whole as an integer to
            // find the model.
            tvNickName.text = name

            // The power switch is shown only for the four models listed here and hidden for every
            // other model.
            when (getDeviceModel(hardVersion.toInt())) {
                "z5s" -> {
                    svPower.setVisable(true)
                }
                "z6h" -> {
                    svPower.setVisable(true)
                }
                "z7h" -> {
                    svPower.setVisable(true)
                }
                "z3h" -> {
                    svPower.setVisable(true)
                }
                else -> {
                    svPower.setVisable(false)
                }
            }

            // Only the "z5s" model gets the play-mode, Bluetooth, angle and light rows, and
            // fetching the Bluetooth switch state fills in svBlue.
            when (getDeviceModel(hardVersion.toInt())) {
                "z5s" -> {
                    rlPlayMode.setVisable(true)
                    viewPlayMode.setVisable(true)
                    rlBlue.setVisable(true)
                    viewBlue.setVisable(true)
                    rlControlAngle.setVisable(true)
                    viewAngle.setVisable(true)
                    rlControlLight.setVisable(true)
                    viewLight.setVisable(true)
                    getControlValue()
                }
            }
        }
        // Seeds both the switch and currentPower from the same extra so the first tap sends the
        // opposite of the initial state.
        svPower.setOpened(power == "1")
        currentPower = power == "1"
        svPower.setOnClickListener {
            run {
                currentPower = !currentPower
                // The new state is sent as "1" or "0" and the switch is redrawn at once; a failed
                // reply in onControlPower only shows a toast and does not roll the switch back.
                mPresenter.controlDevicePower(UserSPUtils.getString("account"), mac, if (currentPower) "1" else "0")
                svPower.setOpened(currentPower)
            }
        }
        tvNickName.onClick {
            run {
                showRenameDialog()
            }
        }
        rlFormat.onClick {
            run {
                showFormatDialog()
            }
        }
        rlUpdateDisplay.onClick {
            run {
                // With several devices the batch play-file screen is allowed only when their
                // versions match, otherwise a toast refuses; a single device opens its own play
                // list.
                if (checkedItemCount > 1) {
                    if (isDiffVersion(hardVersion)) {
                        RxToast.normal(getString(R.string.nodevice), resources.getDrawable(R.drawable.jing))
                    } else {
                        startActivity<InternetUpdatePlayFileActivity>("hardVersion" to hardVersion, "mac" to mac)
                    }
                } else {
                    startActivity<DevicePlayListActivity>("hardVersion" to hardVersion, "mac" to mac)
                }
            }
        }
        rlAddGroup.onClick {
            run {
                // An empty group list shows a toast instead of the menu; the check compares
                // against 0, so a null list size does not take this branch.
                if (groupData?.aaData?.size == 0) {
                    RxToast.normal(getString(R.string.group_null))
                } else {
                    showAddGroupDialog()
                }
            }
        }
        rlUnbind.onClick {
            run {
                showUnbindDialog()
            }
        }
        rlUpdateDevice.onClick {
            run {
                updateDevice()
            }
        }
        rlVideoPj.onClick {
            run {
                startActivity<InternetVideoPjListActivity>("hardVersion" to hardVersion, "mac" to mac)
            }
        }
        rlPlayMode.onClick {
            run {
                startActivity<InternetPlayModeActivity>("hardVersion" to hardVersion, "mac" to mac)
            }
        }
        rlControlLight.onClick {
            run {
                // The light, angle and Bluetooth rows open the same control screen and differ only
                // in the controlType passed: 1, 2 and 3.
                startActivity<InternetControlActivity>("hardVersion" to hardVersion, "mac" to mac, "controlType" to 1)
            }
        }
        rlControlAngle.onClick {
            run {
                startActivity<InternetControlActivity>("hardVersion" to hardVersion, "mac" to mac, "controlType" to 2)
            }
        }
        rlBlue.onClick {
            run {
                startActivity<InternetControlActivity>("hardVersion" to hardVersion, "mac" to mac, "controlType" to 3)
            }
        }
        svBlue.onClick {
            run {
                // Sends the switch state as it reads when the click is handled, 1 for opened and 0
                // for closed, under the key "BTSwitch".
                mPresenter.setValue(UserSPUtils.getString("account"), mac, "BTSwitch", if (svBlue.isOpened) 1 else 0)
            }
        }
    }

    private fun getControlValue() {
        // When mac holds a comma-separated list, only the first device is queried, so the
        // Bluetooth switch shows that device's state for the whole selection.
        mPresenter.getValue(UserSPUtils.getString("account"), if (mac.contains(",")) mac.split(",")[0] else mac, "BTSwitch")
    }

    private fun updateDevice() {
        mPresenter.updateDeviceWifi(UserSPUtils.getString("account"), mac)
    }

    private fun showUnbindDialog() {
        QMUIDialog.MessageDialogBuilder(this)
                .setTitle(R.string.prompt)
                .setMessage(R.string.relieve_device)
                .addAction(getString(R.string.no)) { dialog, _ ->
                    dialog.dismiss()
                }
                .addAction(getString(R.string.yes)) { dialog, _ ->
                    dialog.dismiss()
                    // The unbind request is sent only after the user confirms; onUnbindDevice
                    // closes the screen on success.
                    mPresenter.unbindDevice(UserSPUtils.getString("account"), mac)
                }
                .create(R.style.CommonDialogTheme).show()
    }

    private fun showAddGroupDialog() {
        // Menu entry 0 is always the remove-from-group action, so group entries are shifted by one
        // against aaData.
        val list = ArrayList<String>()
        list.add(getString(R.string.Remove_group))
        for (i in 0 until groupData?.aaData?.size!!) {
            list.add(groupData?.aaData?.get(i)?.groupName.toString())
        }
        QMUIDialog.MenuDialogBuilder(this)
                .addItems(list.toTypedArray()) { dialog, which ->
                    if (which == 0) {
                        mPresenter.updateGroupInfo(UserSPUtils.getString("account"), mac, "0")
                    } else {
                        // Maps the menu index back to the list by subtracting one: choosing entry
                        // 2 sends the idGroup of aaData[1]; choosing entry 0 sends "0", which
                        // onUpdateGroupInfo treats as a removal.
                        mPresenter.updateGroupInfo(UserSPUtils.getString("account"), mac, groupData?.aaData?.get(which - 1)?.idGroup.toString())
                    }
                    dialog.dismiss()
                }
                .create()
                .show()
    }

    private fun showFormatDialog() {
        QMUIDialog.MessageDialogBuilder(this)
                .setTitle(R.string.prompt)
                .setMessage(R.string.del_sd)
                .addAction(getString(R.string.no)) { dialog, _ ->
                    dialog.dismiss()
                }
                .addAction(getString(R.string.yes)) { dialog, _ ->
                    dialog.dismiss()
                    // Formatting is requested only after the confirmation dialog; the outcome is
                    // reported in onFormatInfo.
                    mPresenter.formatDevice(UserSPUtils.getString("account"), mac)
                }
                .create(R.style.CommonDialogTheme).show()
    }

    private fun showRenameDialog() {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder
                .setTitle(getString(R.string.Please_write))
                .setDefaultText(tvNickName.text)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction(getString(R.string.no)) { dialog, _ ->
                    dialog.dismiss()
                }
                .addAction(getString(R.string.yes)) { dialog, _ ->
                    val etName = builder.editText.text.toString()
                    // The special-character check runs before the empty check and returns without
                    // dismissing, so the dialog stays open for the user to correct the text.
                    if (StringMatchesUtil.compileExChar(etName)) {
                        RxToast.normal(RxTool.getContext().resources.getString(R.string.no_special_text))
                        return@addAction
                    }
                    if (etName.isEmpty()) {
                        RxToast.normal(getString(R.string.name_null))
                    } else {
                        // The dialog closes only once a non-empty, valid name is sent; the label
                        // itself changes later in onUpdateDeviceName, on success.
                        mPresenter.updateDeviceName(UserSPUtils.getString("account"), mac, etName)
                        dialog.dismiss()
                    }
                }
                .create(R.style.CommonDialogTheme).show()
        // Runs after show() so the cursor lands at the end of the prefilled current name.
        builder.editText.setSelection(tvNickName.text.length)
    }

    private fun initRes() {
        // Defaults to 0 when the extra is absent, which selects single-device mode.
        checkedItemCount = intent.getIntExtra("checkedItemCount", 0)
        groupData = intent.getSerializableExtra("groupData") as? GroupInfo
        hardVersion = (intent.getStringExtra("hardVersion") as String?).toString()
        mac = (intent.getStringExtra("mac") as String?).toString()
        name = (intent.getStringExtra("name") as String?).toString()
        power = (intent.getStringExtra("power") as String?).toString()
    }

    override fun onControlPower(baseResp: BaseResp<ControlPowerInfo>) {
        baseResp.data.isNotNull {
            run {
                when {
                    // Result "0" is success and "1" forces a logout; any other result, including
                    // null, shows the setting-failed toast, while a null data object shows the
                    // network-failure toast.
                    it.result != null && it.result == "0" -> RxToast.normal(resources.getString(R.string.Set_success))
                    it.result == "1" -> AppManager.logout()
                    else -> RxToast.normal(resources.getString(R.string.Setting_failure))
                }
            }
        }.otherwise {
            RxToast.normal(resources.getString(R.string.network_fail))
        }
    }

    override fun onUpdateGroupInfo(baseResp: BaseResp<GroupList>, groupId: String) {
        baseResp.data.isNotNull {
            run {
                when {
                    it.result != null && it.result == "0" -> {
                        // Posts a refresh event to any subscribers so screens that show group
                        // membership reload.
                        EventBus.getDefault().post(CommonRefreshEvent())
                        when {
                            // groupId is the value sent by showAddGroupDialog, so "0" reports a
                            // removal and any other id reports an addition.
                            groupId == "0" -> {
                                RxToast.normal(resources.getString(R.string.del_success))
                            }
                            else -> {
                                RxToast.normal(resources.getString(R.string.add_success))
                            }
                        }
                    }
                    it.result == "1" -> AppManager.logout()
                    else -> RxToast.normal(resources.getString(R.string.add_group_fail))
                }
            }
        }.otherwise {
            RxToast.normal(resources.getString(R.string.network_fail))
        }
    }

    override fun onFormatInfo(baseResp: BaseResp<FormatInfo>) {
        baseResp.data.isNotNull {
            run {
                when {
                    it.result != null && it.result == "0" -> RxToast.normal(resources.getString(R.string.del_state))
                    it.result == "1" -> AppManager.logout()
                    else -> RxToast.normal(resources.getString(R.string.del_state1))
                }
            }
        }.otherwise {
            RxToast.normal(resources.getString(R.string.network_fail))
        }
    }

    override fun onUpdateDevice(baseResp: BaseResp<ResponseCommonInfo>) {
        baseResp.data.isNotNull {
            run {
                when {
                    // Only success and logout are handled here; other result codes give no
                    // feedback.
                    it.result != null && it.result == "0" -> RxToast.normal(resources.getString(R.string.updata_wifi_success))
                    it.result == "1" -> AppManager.logout()
                }
            }
        }.otherwise {
            RxToast.normal(resources.getString(R.string.network_fail))
        }
    }

    override fun onUpdateDeviceName(baseResp: BaseResp<ResponseCommonInfo>, deviceNewName: String) {
        baseResp.data.isNotNull {
            run {
                when {
                    it.result != null && it.result == "0" -> {
                        // The label is updated only on success, using the name that was sent, not
                        // a value read back from the server.
                        tvNickName.text = deviceNewName
                        RxToast.normal(resources.getString(R.string.Set_success))
                        EventBus.getDefault().post(CommonRefreshEvent())
                    }
                    it.result == "1" -> AppManager.logout()
                }
            }
        }.otherwise {
            RxToast.normal(resources.getString(R.string.network_fail))
        }
    }

    override fun onUnbindDevice(baseResp: BaseResp<ResponseCommonInfo>) {
        baseResp.data.isNotNull {
            run {
                when {
                    // On success the event is posted and the toast shown before finish() closes
                    // this screen for the now-unbound device.
                    it.result != null && it.result == "0" -> {
                        EventBus.getDefault().post(CommonRefreshEvent())
                        RxToast.normal(resources.getString(R.string.del_success))
                        finish()
                    }
                    it.result == "1" -> AppManager.logout()
                }
            }
        }.otherwise {
            RxToast.normal(resources.getString(R.string.network_fail))
        }
    }

    override fun onGetValue(baseResp: BaseResp<BluePowerInfo>) {
        baseResp.data.isNotNull {
            run {
                if (it.result != null && it.result == "0") {
                    // The Bluetooth switch is set opened only when bTSwitch equals "1"; any other
                    // value shows it closed.
                    svBlue.isOpened = it.aaData.bTSwitch == "1"
                } else if (it.result == "1") {
                    AppManager.logout()
                }
            }
        }.otherwise {
            RxToast.normal(resources.getString(R.string.network_fail))
        }
    }

    override fun onSetValue(baseResp: BaseResp<ResponseCommonInfo>) {
        baseResp.data.isNotNull {
            run {
                // Unlike the other callbacks, this one has no logout branch, so result "1" shows
                // the setting-failed toast.
                if (it.result != null && it.result == "0") {
                    RxToast.normal(resources.getString(R.string.Set_success))
                } else {
                    RxToast.normal(resources.getString(R.string.Setting_failure))
                }
            }
        }.otherwise {
            RxToast.normal(resources.getString(R.string.network_fail))
        }
    }

    override fun getContentViewId(): Int = R.layout.activity_internet_device
}
