/*
 * Shows the logged-in user's device groups and ungrouped devices, and lets them select, control
 * and manage those devices. A pull-to-refresh asks the presenter for both lists; the answers come
 * back through the InternetFragmentView callbacks, which refill the shared lists, set a loaded
 * flag and post InternetRefreshEvent. onRefreshEvent stops the refresh and picks the empty or
 * content layout only after both flags are set. Device selection is kept in each bean's isCheck
 * string and mirrored into selectDeviceList, which the confirm button turns into comma-joined
 * extras. Group add, rename and delete go through QMUI dialogs, presenter calls and result
 * callbacks, and EventBus login and logout events switch between the login prompt and the lists.
 */
package cn.com.zentavik.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseFragment
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.event.CommonRefreshEvent
import cn.com.zentavik.bean.event.InternetRefreshEvent
import cn.com.zentavik.bean.event.LoginEvent
import cn.com.zentavik.bean.event.LogoutEvent
import cn.com.zentavik.bean.info.AddGroupInfo
import cn.com.zentavik.bean.info.ControlPowerInfo
import cn.com.zentavik.bean.info.DeviceListInfo
import cn.com.zentavik.bean.info.GroupInfo
import cn.com.zentavik.bean.info.GroupList
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.InternetFragmentPresenter
import cn.com.zentavik.presenter.view.ChooseView
import cn.com.zentavik.presenter.view.InternetFragmentView
import cn.com.zentavik.ui.activity.GroupDeviceListActivity
import cn.com.zentavik.ui.activity.InternetDeviceActivity
import cn.com.zentavik.ui.activity.LoginActivity
import cn.com.zentavik.ui.activity.MissionActivity
import cn.com.zentavik.ui.activity.PersonalActivity
import cn.com.zentavik.ui.adapter.InternetFragmentDeviceAdapter
import cn.com.zentavik.ui.adapter.InternetFragmentGroupAdapter
import cn.com.zentavik.utils.AppManager
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.RxTool
import cn.com.zentavik.utils.StringMatchesUtil
import cn.com.zentavik.utils.UserSPUtils
import cn.com.zentavik.views.MyPopup
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.android.synthetic.main.fragment_internet.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InternetFragment :
    BaseFragment<InternetFragmentPresenter>(),
    InternetFragmentView,
    ChooseView {

    /**
     * Holds the device beans whose isCheck is "1". It is rebuilt by select-all and onItemChoose,
     * cleared on every device-list response, and read by the confirm button.
     */
    private var selectDeviceList: ArrayList<DeviceListInfo.AaDataBean>? = null
    /**
     * Backing list handed to mGroupAdapter. It is cleared and refilled in place, so the click
     * handlers index the same items the adapter shows.
     */
    private var groupData: ArrayList<GroupInfo.AaDataBean>? = null
    /**
     * The last group response as a whole. It is stored before its result code is checked and
     * passed on as the "groupData" extra to the activities opened from here.
     */
    private var currentGroupData: GroupInfo? = null
    /**
     * Backing list for mDeviceAdapter, filled from a "0" device-list response; selection and power
     * updates mutate its beans in place.
     */
    private var noGroupDeviceList: ArrayList<DeviceListInfo.AaDataBean>? = null
    private var dataList: ArrayList<String>? = null
    private var data = ""
    private var groupNum = 0
    /**
     * Built on the first tap of the help icon and reused afterwards.
     */
    private var popwindows: MyPopup? = null
    private var deviceData = ""
    private var mDeviceAdapter: InternetFragmentDeviceAdapter? = null
    private var mGroupAdapter: InternetFragmentGroupAdapter? = null
    /**
     * Flipped by the select-all button and recomputed in onItemChoose from the selected count.
     */
    private var isSelectAll = false  // Whether to select all
    /**
     * Set to true by getDeviceList and reset by the refresh listener; onRefreshEvent needs this
     * and isLoadGroup both true.
     */
    private var isLoadDevice: Boolean = false
    private var isLoadGroup: Boolean = false

    /**
     * Attaches this fragment as the presenter's view, so presenter results arrive in the override
     * callbacks at the end of this class.
     */
    override fun initPresenter(): InternetFragmentPresenter {
        mPresenter = InternetFragmentPresenter()
        mPresenter.mView = this
        return mPresenter

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_internet, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered from onCreate until onDestroy, so the @Subscribe methods below receive events
        // for the fragment's whole lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * initRes must run before initView, because initView hands the adapters to the RecyclerViews
     * and sets listeners through ?. calls that would be skipped while the adapters are still null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialize basic data
        initRes()
        // Initialize view events
        initView()
    }

    override fun onResume() {
        super.onResume()
        // A non-empty stored account counts as logged in. autoRefresh fires the refresh listener,
        // so both lists are fetched again on every resume.
        if (UserSPUtils.getString("account").isNotEmpty()) {
            // Auto refresh
            mSmartRefreshLayout.autoRefresh()
            // Display action bar-related views
            mActionBar.leftOne.setVisable(true)
            mActionBar.leftImg.setImageResource(R.drawable.top_right)
            mActionBar.rightOne.setVisable(true)
            mActionBar.rightOneText.setText(resources.getString(R.string.mission))

        } else {
            // Logged-out state: hides both action-bar buttons and the list area, and shows the
            // login prompt.
            mActionBar.leftOne.setVisable(false)
            mActionBar.rightOne.setVisable(false)
            mSmartRefreshLayout.setVisable(false)
            rlLogin.setVisable(true)

        }
    }

    private fun initView() {
        // Open personal page
        mActionBar.leftImg.onClick {
            startActivity(Intent(context, PersonalActivity::class.java))
        }
        // Open mission page
        mActionBar.rightOne.onClick {
            startActivity(Intent(context, MissionActivity::class.java))
        }
        // Device list
        deviceRecyclerview.adapter = mDeviceAdapter
        deviceRecyclerview.layoutManager =
            LinearLayoutManager(context)
        // Group list
        groupRecyclerview.adapter = mGroupAdapter
        groupRecyclerview.layoutManager =
            LinearLayoutManager(context)
        // Jump to login interface
        rlLogin.onClick {
            startActivity(Intent(context, LoginActivity::class.java))
        }
        // List on group click events
        mGroupAdapter?.setOnItemClickListener { adapter, itemView, position ->
            if (position < groupData!!.size) {
                // A group opens only when its three count strings add up to more than zero. For
                // example, "0" + "1" + "2" = 3 opens GroupDeviceListActivity, while all "0" shows
                // a toast instead. A null count fails at !!, and a non-numeric one fails at
                // toInt().
                if (
                    groupData!![position].disconnect!!.toInt() + groupData!![position].instability!!.toInt() + groupData!![position].normal!!.toInt() > 0
                ) {
                    startActivity(
                        Intent(
                            context,
                            GroupDeviceListActivity::class.java
                        )
                            .putExtra("groupData", currentGroupData)
                            .putExtra("currentInfo", groupData?.get(position))
                    )
                } else {
                    RxToast.normal(getString(R.string.group_no_device))
                }
            }
        }
        // Long click on a group
        mGroupAdapter?.setOnItemLongClickListener { adapter, itemView, position ->
            if (position < groupData!!.size) {
                // The id and name are passed as strings; toString() on a null field gives the text
                // "null".
                showPopWindows(itemView, groupData?.get(position)?.idGroup.toString(), groupData?.get(position)?.groupName.toString())
            }
            // Returning true reports the long click as handled.
            true
        }
        // The click event of each device on the list page
        mDeviceAdapter?.setOnItemClickListener { adapter, itemView, position ->
            MyLog.e("meixi","${noGroupDeviceList?.get(position)?.idDevice}------${noGroupDeviceList?.get(position)?.devicePower}")
            // Opening a single device sends a checkedItemCount of 1 with that device's own power,
            // name, hardware version and MAC.
            if (position < noGroupDeviceList!!.size) {
                startActivity(
                    Intent(
                        context, InternetDeviceActivity::class.java
                    )
                        .putExtra("power", noGroupDeviceList?.get(position)?.devicePower)
                        .putExtra("checkedItemCount", 1)
                        .putExtra("name", noGroupDeviceList?.get(position)?.deviceName)
                        .putExtra("groupData", currentGroupData)
                        .putExtra("hardVersion", noGroupDeviceList?.get(position)?.hardVersion)
                        .putExtra(
                            "mac",
                            noGroupDeviceList?.get(position)?.macIpAddress
                        )
                )
            }


        }
        // Pull to refresh
        mSmartRefreshLayout.setOnRefreshListener {
            // Both flags are reset before the two requests, so the indicator closes only after
            // both new responses have arrived, not after stale ones.
            isLoadGroup = false
            isLoadDevice = false
            mPresenter.getGroupList(UserSPUtils.getString("account"))
            mPresenter.getNewDeviceList(UserSPUtils.getString("account"))
        }


        // Select all operations
        tvAllSelect.onClick {
            // The button label shows R.string.NoChoice while everything is selected and
            // R.string.all otherwise, so a second tap deselects all.
            isSelectAll = !isSelectAll
            MyLog.e("meixi", "isSelectAll==" + isSelectAll)
            tvAllSelect.text =
                resources.getString(if (isSelectAll) R.string.NoChoice else R.string.all)
            MyLog.e("meixi", "isSelectAll==" + tvAllSelect.text)

            // Writing isCheck on every bean lets the adapter redraw all checkboxes.
            // selectDeviceList is then rebuilt as all devices or none, so it matches the flags.
            noGroupDeviceList?.forEach {
                it.isCheck = if (isSelectAll) "1" else "0"
            }

            mDeviceAdapter?.notifyDataSetChanged()

            selectDeviceList?.clear()

            if (isSelectAll) {
                selectDeviceList?.addAll(noGroupDeviceList!!)
            }

        }
        // Put all the selected devices into this new interface
        tvSure.onClick {
            // With nothing selected, only a toast is shown.
            if (selectDeviceList!!.size <= 0) {
                RxToast.normal(getString(R.string.noData))
                return@onClick
            }

            // The MACs and hardware versions are joined in the same order, so the i-th entry of
            // each string belongs to the same device. For example, three devices give "m1,m2,m3"
            // and "v1,v2,v3", with no comma after the last entry.
            val macBuilder = StringBuilder()
            val versionBuilder = StringBuilder()
            for (i in 0 until selectDeviceList!!.size) {
                macBuilder.append(selectDeviceList?.get(i)?.macIpAddress)
                versionBuilder.append(selectDeviceList?.get(i)?.hardVersion)

                if (i < selectDeviceList!!.size - 1) {
                    macBuilder.append(",")
                    versionBuilder.append(",")
                }
            }
            // Only the first selected device's power is sent. The name is left empty, and both
            // checkedItemCount and checkCount carry the number of selected devices.
            startActivity(
                Intent(
                    context, InternetDeviceActivity::class.java
                )
                    .putExtra("power", selectDeviceList?.get(0)?.devicePower)
                    .putExtra("checkedItemCount", selectDeviceList!!.size)
                    .putExtra("name", "")
                    .putExtra("groupData", currentGroupData)
                    .putExtra("mac", macBuilder.toString())
                    .putExtra("checkCount", selectDeviceList!!.size)
                    .putExtra("hardVersion", versionBuilder.toString())
            )
        }
        // Show help popup
        ivProblem.onClick {
            if (popwindows == null) {
                popwindows = MyPopup(activity)
            }
            popwindows?.showPopupWindow(ivProblem)
        }
        // Add grouping operations
        ivAddFile.onClick {
            showAddGroupDialog()
        }

        llEmpty.onClick {
            // Refresh data if there is no data
            mSmartRefreshLayout.autoRefresh()
        }
    }

    /**
     * The name is checked for special characters first and for emptiness second. The dialog is
     * dismissed only when both checks pass, so invalid input leaves it open for editing. The
     * server result arrives in onAddGroup.
     */
    private fun showAddGroupDialog() {

        val builder = QMUIDialog.EditTextDialogBuilder(context)
        builder.setTitle(getString(R.string.Please_write))
            .setDefaultText("")
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .addAction(getString(R.string.no)) { dialog, index -> dialog.dismiss() }
            .addAction(getString(R.string.yes)) { dialog, index ->
                val result = builder.editText.text.toString()
                if (StringMatchesUtil.compileExChar(result)) {
                    RxToast.normal(RxTool.getContext().resources.getString(R.string.no_special_text))
                } else if (result!!.isEmpty()) {
                    RxToast.normal(getString(R.string.name_null))
                } else {
                    mPresenter.addGroupName(UserSPUtils.getString("account"), result)
                    dialog.dismiss()
                }
            }
            .create(R.style.CommonDialogTheme).show()

    }


    /**
     * Each created view gets fresh, empty lists. The device adapter receives this fragment, which
     * implements ChooseView, and these are the same list objects that the adapters later receive
     * through setNewInstance.
     */
    private fun initRes() {
        // Initialize the data source list
        selectDeviceList = ArrayList()
        groupData = ArrayList()
        noGroupDeviceList = ArrayList()
        dataList = ArrayList()
        // Initialize the device adapter
        mDeviceAdapter = InternetFragmentDeviceAdapter(this)
        // Initialize group adapter
        mGroupAdapter = InternetFragmentGroupAdapter()

    }


    /**
     * Each choice closes this prompt and then opens its own follow-up dialog for the same group id
     * and name.
     */
    private fun showPopWindows(view: View, groupId: String, groupName: String) {
        QMUIDialog.MessageDialogBuilder(context)
            .setTitle(R.string.prompt)
            .setMessage(R.string.Please_choose)
            .addAction(getString(R.string.remameTo)) { dialog, _ ->
                dialog.dismiss()
                //Rename
                showRenameDialog(groupId, groupName)
            }
            .addAction(getString(R.string.del)) { dialog, _ ->
                dialog.dismiss()
                //delete
                showDeleteDialog(groupId, groupName)
            }
            .create(R.style.CommonDialogTheme)
            .show()
    }

    // Delete group dialog
    private fun showDeleteDialog(groupId: String, groupName: String) {
        QMUIDialog.MessageDialogBuilder(context)
            .setTitle(R.string.prompt)
            .setMessage(R.string.del_group)
            .addAction(getString(R.string.no)) { dialog, _ ->
                dialog.dismiss()
            }
            .addAction(getString(R.string.yes)) { dialog, _ ->
                dialog.dismiss()
                // The result of the delete arrives in onDeleteGroup.
                mPresenter.deleteGroup(
                    UserSPUtils.getString("account"),
                    groupName, groupId
                )
            }
            .create(R.style.CommonDialogTheme)
            .show()
    }

    // Rename group dialog
    private fun showRenameDialog(groupId: String, groupName: String) {
        // Prefilled with the current name and checked the same way as when adding a group. The
        // result arrives in onRenameGroup.
        val builder = QMUIDialog.EditTextDialogBuilder(context)
        builder
            .setTitle(getString(R.string.Please_write))
            .setDefaultText(groupName)
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .addAction(getString(R.string.no)) { dialog, index -> dialog.dismiss() }
            .addAction(getString(R.string.yes)) { dialog, index ->
                val result = builder.editText.text.toString()
                if (StringMatchesUtil.compileExChar(result)) {
                    RxToast.normal(RxTool.getContext().resources.getString(R.string.no_special_text))
                } else if (result!!.isEmpty()) {
                    RxToast.normal(getString(R.string.name_null))
                } else {
                    mPresenter.updateGroupName(
                        UserSPUtils.getString("account"),
                        result, groupId
                    )
                    dialog.dismiss()
                }
            }
            .create(R.style.CommonDialogTheme).show()
        // Puts the cursor after the prefilled name; this runs after show().
        builder.editText.setSelection(groupName.length)
    }


    /**
     * Without a threadMode, EventBus delivers this event on the thread that posted it. Only a
     * successful login shows the lists and fetches them. The loaded flags are not reset on this
     * path.
     */
    @Subscribe
    fun onLoginEvent(loginEvent: LoginEvent) {
        MyLog.e("meixi", "getLoginEvent")
        if (loginEvent.state) {
            showLoginUI()
            mPresenter.getGroupList(UserSPUtils.getString("account"))
            mPresenter.getNewDeviceList(UserSPUtils.getString("account"))
        }
    }

    /**
     * Clears the stored account, password and user id to empty strings, so the next onResume takes
     * the logged-out branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(logoutEvent: LogoutEvent) {
        MyLog.e("meixi", "onLogoutEvent")
        showLogoutUi()
        UserSPUtils.putString("account", "")
        UserSPUtils.putString("psw", "")
        UserSPUtils.putString("userId", "")
    }

    // Refresh data
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(commonRefreshEvent: CommonRefreshEvent) {
        // autoRefresh runs the refresh listener, so posting CommonRefreshEvent reloads both lists.
        mSmartRefreshLayout.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(internetRefreshEvent: InternetRefreshEvent) {
        // The refresh indicator closes only after both a group response and a device response have
        // arrived. The pull-to-refresh listener sets isLoadDevice and isLoadGroup back to false,
        // so each refresh waits for both of its own responses.
        if (isLoadDevice && isLoadGroup) {
            // Close refresh interface
            mSmartRefreshLayout.finishRefresh()
            // The blank page is shown only when both lists are empty. For example, 0 groups and 3
            // devices still shows the content page.
            if (groupData?.size == 0 && noGroupDeviceList?.size == 0) {
                // Display blank page
                showEmptyUi()
            } else {
                // Display content page
                showContentUI()
            }
        }
    }

    // Show page with content
    private fun showContentUI() {
        MyLog.e("meixi", "showContentUI")

        // The group list is always shown here, while the device list and its header appear only
        // when there are ungrouped devices.
        groupRecyclerview.setVisable(true)
        deviceRecyclerview.setVisable(noGroupDeviceList!!.size > 0)
        rlDevice.setVisable(noGroupDeviceList!!.size > 0)
        llEmpty.setVisable(false)
    }

    // Show blank pages
    private fun showEmptyUi() {
        MyLog.e("meixi", "showEmptyUi")
        groupRecyclerview.setVisable(false)
        deviceRecyclerview.setVisable(false)
        rlDevice.setVisable(false)
        llEmpty.setVisable(true)
    }

    // Show logged-in UI
    private fun showLoginUI() {
        // Shows the refresh and list area and hides the login prompt.
        mSmartRefreshLayout.setVisable(true)
        rlLogin.setVisable(false)
    }

    // Show logged-out UI
    private fun showLogoutUi() {
        mSmartRefreshLayout.setVisable(false)
        rlLogin.setVisable(true)

    }

    /**
     * The flag is set before the response is looked at, so a null body or a non-"0" result still
     * counts as arrived and still posts InternetRefreshEvent. A "1" result logs the user out, and
     * any other code leaves the current list unchanged.
     */
    override fun getGroupList(baseResp: BaseResp<GroupInfo>) {
        isLoadGroup = true
        baseResp.data?.apply {
            currentGroupData = this
            when (this.result) {
                "0" -> {
                    groupData?.clear()
                    groupData?.addAll(this.aaData)
                    // The same groupData object is handed over again, and the full redraw then
                    // shows the refilled contents.
                    mGroupAdapter?.setNewInstance(groupData)
                    mGroupAdapter?.notifyDataSetChanged()
                }

                "1" -> {
                    AppManager.logout()
                }

                else -> {

                }
            }
        }


        // Posted after every group response, so onRefreshEvent can check whether the device
        // response has also arrived.
        EventBus.getDefault().post(InternetRefreshEvent())

    }


    /**
     * Clears the selection before the result is checked, so even a failed response empties
     * selectDeviceList. A "1" result logs the user out.
     */
    override fun getDeviceList(baseResp: BaseResp<DeviceListInfo>) {
        isLoadDevice = true
        // Clear the original device list
        selectDeviceList?.clear()

        baseResp.data.isNotNull {
            when (it.result) {
                "0" -> {
                    noGroupDeviceList?.clear()
                    noGroupDeviceList?.addAll(it.aaData)
                    mDeviceAdapter?.setNewInstance(noGroupDeviceList)
                    mDeviceAdapter?.notifyDataSetChanged()

                }

                "1" -> {
                    MyLog.e("meixi", "getDeviceList   1")
                    AppManager.logout()

                }

                else -> {

                }
            }
        }.otherwise {

        }

        // Posted after every device response, so onRefreshEvent can see both flags together.
        EventBus.getDefault().post(InternetRefreshEvent())
    }

    /**
     * On "0", each ungrouped bean whose macIpAddress equals deviceId takes the new power value in
     * place. A null body shows the network-failure toast, and "1" logs the user out.
     */
    override fun onControlPower(baseResp: BaseResp<ControlPowerInfo>, deviceId: String, devicePower: String) {
        MyLog.e("meixi", "deviceId==${deviceId}")
        MyLog.e("meixi", "devicePower==${devicePower}")
        baseResp.data.isNotNull {
            when (it.result) {
                "0" -> {
                    RxToast.normal(resources.getString(R.string.Set_success))
                    noGroupDeviceList?.forEach { bean ->
                        if (bean.macIpAddress == deviceId) {
                            bean.devicePower = devicePower
                        }
                    }
                }

                "1" -> {
                    MyLog.e("meixi", "getDeviceList   1")
                    AppManager.logout()
                }

                else -> {

                }
            }
        }.otherwise {
            RxToast.normal(resources.getString(R.string.network_fail))
        }
    }

    /**
     * On success only the group list is requested again, not through the refresh listener. Its
     * getGroupList callback posts InternetRefreshEvent again.
     */
    override fun onAddGroup(baseResp: BaseResp<AddGroupInfo>) {
        baseResp.data.isNotNull {
            when (it.result) {
                "0" -> {
                    RxToast.normal(resources.getString(R.string.add_success))
                    // Request group list
                    mPresenter.getGroupList(UserSPUtils.getString("account"))
                }

                "1" -> {
                    AppManager.logout()
                }

                else -> {

                }
            }
        }.otherwise {
            RxToast.normal(resources.getString(R.string.network_state))

        }
    }

    /**
     * On success the group list is requested again, as after adding a group. A null body shows the
     * network-state toast.
     */
    override fun onRenameGroup(baseResp: BaseResp<GroupList>) {
        baseResp.data.isNotNull {
            when (it.result) {
                "0" -> {
                    RxToast.normal(resources.getString(R.string.Set_success))
                    // Request group list
                    mPresenter.getGroupList(UserSPUtils.getString("account"))
                }

                "1" -> {
                    AppManager.logout()

                }

                else -> {

                }
            }
        }.otherwise {
            RxToast.normal(resources.getString(R.string.network_state))

        }
    }

    /**
     * After a successful delete, autoRefresh reloads both the groups and the ungrouped devices.
     */
    override fun onDeleteGroup(baseResp: BaseResp<GroupList>) {
        baseResp.data.isNotNull {
            when (it.result) {
                "0" -> {
                    RxToast.normal(
                        resources.getString(R.string.del_success)
                    )
                    // Refresh the lists
                    mSmartRefreshLayout.autoRefresh()
                }

                "1" -> {
                    MyLog.e("meixi", "getDeviceList   1")
                    AppManager.logout()
                }

                else -> {

                }
            }
        }.otherwise {
            RxToast.normal(resources.getString(R.string.network_state))
        }
    }

    // Check state changed on a device item
    override fun onItemChoose(item: DeviceListInfo.AaDataBean, check: Boolean) {

        // The changed item is matched by MAC, so every bean with that MAC takes the new flag. The
        // selection is then rebuilt from all the flags.
        noGroupDeviceList?.forEach {
            if (it.macIpAddress == item.macIpAddress) {
                it.isCheck = if (check) "1" else "0"
            }
        }

        selectDeviceList?.clear()
        noGroupDeviceList?.forEach {
            if (it.isCheck == "1") {
                selectDeviceList?.add(it)
            }
        }
        MyLog.e("meixi", "noGroupDeviceList==${noGroupDeviceList?.size}")
        MyLog.e("meixi", "selectDeviceList==${selectDeviceList?.size}")
        // All devices count as selected when the selected count matches the list size
        isSelectAll = selectDeviceList?.size == noGroupDeviceList?.size
        // For example, with 3 devices and 2 checked the sizes are 2 and 3, so the label offers
        // select-all. Checking the third makes them 3 and 3, and the label switches to
        // R.string.NoChoice.
        tvAllSelect.text =
            resources.getString(if (isSelectAll) R.string.NoChoice else R.string.all)

    }

    /**
     * Sends "1" for on or "0" for off, keyed by the device's MAC. The result arrives in
     * onControlPower with the same MAC and power.
     */
    override fun onItemControl(item: DeviceListInfo.AaDataBean, power: Boolean) {
        mPresenter.controlDevicePower(
            UserSPUtils.getString("account"),
            item.macIpAddress, if (power) "1" else "0"
        )
    }

    override fun onDelete(item: DeviceListInfo.AaDataBean) {}

}
