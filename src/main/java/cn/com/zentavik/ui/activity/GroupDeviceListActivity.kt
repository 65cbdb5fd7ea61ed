/*
 * Shows the devices of one group in a paged, pull-to-refresh list and lets the user select some or
 * all of them, then opens InternetDeviceActivity for one device or for the selection. onCreate
 * reads the group from the intent, wires the listeners and starts a refresh. The refresh and
 * load-more listeners ask the presenter for a page, and the reply arrives in getDeviceList, which
 * merges it into dataList, may sort it, and rebuilds selectDeviceList from each item's isCheck
 * flag. Selection and power changes come back through onItemChoose, onItemControl and
 * onControlPower, and all of these paths share dataList, selectDeviceList, isSelectAll and page.
 */
package cn.com.zentavik.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.bean.event.CommonRefreshEvent
import cn.com.zentavik.bean.info.ControlPowerInfo
import cn.com.zentavik.bean.info.DeviceListInfo
import cn.com.zentavik.bean.info.GroupInfo
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.ext.patternFirst
import cn.com.zentavik.ext.patternSecond
import cn.com.zentavik.presenter.GroupDeviceListPresenter
import cn.com.zentavik.presenter.view.ChooseView
import cn.com.zentavik.presenter.view.GroupDeviceListView
import cn.com.zentavik.ui.adapter.InternetFragmentDeviceAdapter
import cn.com.zentavik.utils.AppManager
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.UserSPUtils
import kotlinx.android.synthetic.main.activity_group_device_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class GroupDeviceListActivity :BaseActivity<GroupDeviceListPresenter>(),
        GroupDeviceListView, ChooseView {
    //组内设备列表
    private var dataList: MutableList<DeviceListInfo.AaDataBean>?=null
    private var mAdapter: InternetFragmentDeviceAdapter?=null
    //全选全不选
    private var isSelectAll =false
    //当前页
    private var page = 0
    /**
     * Page size and request offset unit: the presenter gets offset page * limit, so page 2 asks
     * for items starting at 200.
     */
    private var limit = 100
    /**
     * Group from the intent; its idGroup is sent with every list request, and when it or idGroup
     * is null no request is made.
     */
    private var currentGroupInfo: GroupInfo.AaDataBean?=null
    /**
     * Not read here, only passed on to InternetDeviceActivity.
     */
    private var groupData: GroupInfo? = null
    //选中设备
    private var selectDeviceList: MutableList<DeviceListInfo.AaDataBean>? =null
    override fun initPresenter(): GroupDeviceListPresenter {
        mPresenter = GroupDeviceListPresenter()
        mPresenter.mView = this
        return mPresenter
    }
    override fun getContentViewId(): Int {
        return R.layout.activity_group_device_list
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for CommonRefreshEvent until onDestroy unregisters it.
        EventBus.getDefault().register(this)
        // Must run before initView, which attaches mAdapter and hands it dataList; both are null
        // until initRes creates them.
        initRes()
        initView()
        // Fires the refresh listener below, which loads page 0.
        mSmartRefreshLayout.autoRefresh()
    }
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initView() {
        // With no currentInfo extra this shows the text "null", because toString is called on the
        // nullable name.
        mActionBar.setTitleText(currentGroupInfo?.groupName.toString())
        mRecyclerView.adapter=mAdapter
        mRecyclerView.layoutManager=LinearLayoutManager(this)
        mAdapter?.setNewInstance(dataList)
        mSmartRefreshLayout.setOnRefreshListener {
            // A refresh clears select-all, re-enables load more and restarts from offset 0.
            isSelectAll = false
            mActionBar.rightOneText.text = if (isSelectAll) {
                resources.getString(R.string.NoChoice)
            } else {
                resources.getString(R.string.all)
            }
            mSmartRefreshLayout.setNoMoreData(false)
            // Reset before the request because getDeviceList uses page == 0 to replace the list
            // instead of appending.
            page = 0
            currentGroupInfo?.let {
                val iDGroup = it.idGroup
                if (iDGroup != null) {
                    mPresenter.getDeviceList(UserSPUtils.getString("account"), iDGroup, page * limit, limit)
                }
            }
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            // Incremented before the request; getDeviceList steps it back when the reply fails, so
            // the next load more asks for the same offset.
            page++
            currentGroupInfo?.let {
                val iDGroup = it.idGroup
                if (iDGroup != null) {
                    mPresenter.getDeviceList(UserSPUtils.getString("account"), iDGroup, page * limit, limit)
                }
            }
        }
        mActionBar.rightOne.onClick {
            // Toggling rewrites every item's isCheck and replaces the selection with all items or
            // none.
            isSelectAll = !isSelectAll
            mActionBar.rightOneText.text =if (isSelectAll){
                resources.getString(R.string.NoChoice)
            }else{
                resources.getString(R.string.all)
            }
            dataList?.forEach {
                it.isCheck = if (isSelectAll){
                    "1"
                }else{
                    "0"
                }
            }
            mAdapter?.notifyDataSetChanged()
            selectDeviceList?.clear()
            if (isSelectAll){
                // dataList is never null after initRes, so the assertion holds.
                selectDeviceList?.addAll(dataList!!)
            }
        }
        mActionBar.rightTwo.onClick {
            // With nothing selected only a toast is shown.
            if (selectDeviceList!!.size <= 0) {
                RxToast.normal(getString(R.string.noData))
                return@onClick
            }
            // Builds two comma-joined strings in the same order, e.g. two devices give "macA,macB"
            // and "v1,v2"; a null field is appended as the text "null".
            val macs = StringBuilder()
            val versions=StringBuilder()
            for (i in 0 until selectDeviceList!!.size) {
                val mac: String? = selectDeviceList?.get(i)?.macIpAddress
                macs.append(mac)

                val version : String?=selectDeviceList?.get(i)?.hardVersion
                versions.append(version)
                if (i < selectDeviceList!!.size - 1) {
                    macs.append(",")
                    versions.append(",")
                }
            }
            // Power is taken from the first selected device only; show is 3 for this multi-device
            // path.
            startActivity(
                Intent(this, InternetDeviceActivity::class.java)
                    .putExtra("power", selectDeviceList?.get(0)?.devicePower)
                    .putExtra("groupData", groupData)
                    .putExtra("name", "")
                    .putExtra("mac", macs.toString())
                    .putExtra("checkedItemCount", selectDeviceList!!.size)
                    .putExtra("hardVersion",versions.toString())
                    .putExtra("show", 3)
            )
        }
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            if (position>= dataList!!.size)return@setOnItemClickListener
            startActivity(
                Intent(this, InternetDeviceActivity::class.java)
                    .putExtra("power", dataList?.get(position)?.devicePower)
                    .putExtra("groupData", groupData)
                    .putExtra("name", dataList?.get(position)?.deviceName)
                    .putExtra("mac", dataList?.get(position)?.macIpAddress)
                    .putExtra("checkedItemCount", 1)
                    .putExtra("hardVersion",  dataList?.get(position)?.hardVersion)
            )
        }
    }
    private fun initRes(){
        mAdapter=InternetFragmentDeviceAdapter(this)
        dataList = arrayListOf()
        selectDeviceList = arrayListOf()
        currentGroupInfo =
                intent.getSerializableExtra("currentInfo") as? GroupInfo.AaDataBean
        groupData = intent.getSerializableExtra("groupData") as? GroupInfo
    }
    //判断能否根据设备名称排序
    private fun isCanSort(dataList: MutableList<DeviceListInfo.AaDataBean>?): Boolean {
        // Returns true only if every name is at least two characters long, its first character
        // passes patternFirst and its second passes patternSecond; a null or empty list returns
        // true. For ["A1","B"] it returns false because "B" is too short.
        dataList?.let {
            for (i in it.indices) {
                if (if (it[i].deviceName.length >= 2) {
                        val one = it[i].deviceName.substring(0, 1)
                        if (!patternFirst(one)) {
                            false
                        } else {
                            val two = it[i].deviceName.substring(1, 2)
                            patternSecond(two)
                        }
                    } else {
                        false
                    }) {
                    // Repeats the same test on the next item, which the loop would reach anyway.
                    if (i + 1 < it.size) {
                        if (!(if (it[i + 1].deviceName.length >= 2) {
                                val one = it[i + 1].deviceName.substring(0, 1)
                                if (!patternFirst(one)) {
                                    false
                                } else {
                                    val two = it[i + 1].deviceName.substring(1, 2)
                                    patternSecond(two)
                                }
                            } else {
                                false
                            })
                        ) {
                            return false
                        }
                    }
                } else {
                    return false
                }
            }

        }
        return true
    }
    override fun getDeviceList(baseResp: BaseResp<DeviceListInfo>) {

        // page tells whether this reply answers a refresh or a load more, so the matching spinner
        // is stopped.
        if (page == 0) {
            mSmartRefreshLayout.finishRefresh()
        } else {
            mSmartRefreshLayout.finishLoadMore()
        }
        // The selection is rebuilt from the isCheck flags after every response, including failures.
        baseResp.data.isNotNull {
            when (it.result) {
                "0" -> {
                    // Page 0 replaces the list; later pages are appended.
                    if (page == 0) dataList?.clear()
                    dataList?.addAll(it.aaData)
                    try {
                        // Sorts by the upper-cased first character, then the second, e.g.
                        // "b2","A1","a3" becomes "A1","a3","b2"; any exception leaves the list
                        // unsorted.
                        if (isCanSort(dataList)) {
                            dataList?.sortWith(compareBy({ device ->
                                device.deviceName.substring(0, 1).toUpperCase(Locale.ROOT)
                            }, { device ->
                                device.deviceName.substring(1, 2)
                            }))
                        }
                    } catch (e: Exception) {
                    }
                    mAdapter?.notifyDataSetChanged()
                    // A new empty view is inflated on every successful reply and shows when the
                    // list is empty.
                    val emptyView: View = LayoutInflater.from(this)
                        .inflate(R.layout.view_common_add, mRecyclerView.parent as ViewGroup, false)
                    mAdapter?.setEmptyView(emptyView)
                    // A page shorter than limit, e.g. 37 items, ends load more.
                    mSmartRefreshLayout.setNoMoreData(it.aaData!!.size < limit)
                }
                "1" -> {
                    // Result "1" logs the user out, and the page step is undone like any other
                    // failure.
                    AppManager.logout()
                    if (page > 0) {
                        page--
                    }
                }
                else -> {
                    // Any other result undoes the load-more increment so the same page is
                    // requested again.
                    if (page > 0) {
                        page--
                    }
                }
            }
        }.otherwise {
            if (page > 0) {
                page--
            }
        }
        // Items kept from earlier pages keep their flags; on a refresh only the new items' isCheck
        // values count.
        selectDeviceList?.clear()
        dataList?.forEach {
            if (it.isCheck == "1") {
                selectDeviceList?.add(it)
            }
        }
    }
    /**
     * Any CommonRefreshEvent reloads the list from page 0 on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(commonRefreshEvent: CommonRefreshEvent) {
        mSmartRefreshLayout.autoRefresh()
    }
    override fun onControlPower(
            baseResp: BaseResp<ControlPowerInfo>,
            deviceId: String,
            devicePower: String
    ) {
        // On result "0" every item whose macIpAddress equals deviceId takes the new power value;
        // other results and a missing body only show a toast.
        baseResp.data.isNotNull {
            if (it.result != null && it.result == "0") {
                RxToast.normal(resources.getString(R.string.Set_success))
                dataList?.forEach { item ->
                    if (item.macIpAddress == deviceId)
                        item.devicePower = devicePower
                }
            } else {
                RxToast.normal(resources.getString(R.string.Setting_failure))
            }
        }.otherwise {
            RxToast.normal(resources.getString(R.string.network_fail))
        }
    }
    /**
     * Items are matched by macIpAddress, so every entry with that address changes; the selection
     * is then rebuilt from the flags.
     */
    override fun onItemChoose(item: DeviceListInfo.AaDataBean, check: Boolean) {
        dataList?.forEach {
            if (it.macIpAddress == item.macIpAddress) {
                it.isCheck = if (check) {
                    "1"
                } else {
                    "0"
                }
            }
        }
        selectDeviceList?.clear()
        dataList?.forEach {
            if (it.isCheck == "1") {
                selectDeviceList?.add(it)
            }
        }
        // Select-all follows whether every item is checked; with an empty list both sizes are 0,
        // so the label switches to NoChoice.
        isSelectAll=(selectDeviceList?.size ==dataList?.size)
        mActionBar.rightOneText.text = if (isSelectAll){
            resources.getString(R.string.NoChoice)
        }else{
            resources.getString(R.string.all)
        }
    }

    /**
     * Sends "1" for on and "0" for off, using the item's macIpAddress as the device id; the result
     * arrives in onControlPower.
     */
    override fun onItemControl(item: DeviceListInfo.AaDataBean, power: Boolean) {
        mPresenter.controlDevicePower(
                UserSPUtils.getString("account"),
                item.macIpAddress,
                if (power) "1" else "0"
        )
    }

    override fun onDelete(item: DeviceListInfo.AaDataBean) {

    }
}
