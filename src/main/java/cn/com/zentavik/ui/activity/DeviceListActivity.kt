/*
 * Shows a paged list of devices that the user can check and then attach to the job whose ID comes
 * in the launch intent. Pull-to-refresh and load-more set page and call getDeviceRequest, which
 * asks the presenter for all devices or for one group's devices. Results return through
 * onGetDeviceList, which fills deviceList and rebuilds selectDeviceList from the items flagged
 * "1". The select-all button, onItemChoose and the load callback all share these two lists and
 * keep them in step. Group names for the title dropdown load once at startup through getGroupList.
 */
package cn.com.zentavik.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.event.CommonRefreshEvent
import cn.com.zentavik.bean.info.DeviceListInfo
import cn.com.zentavik.bean.info.GroupInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.presenter.DeviceListPresenter
import cn.com.zentavik.presenter.view.ChooseView
import cn.com.zentavik.presenter.view.DeviceListView
import cn.com.zentavik.ui.adapter.DeviceListAdapter
import cn.com.zentavik.utils.AppManager
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.UserSPUtils

import kotlinx.android.synthetic.main.activity_device_list.*

import org.greenrobot.eventbus.EventBus

class DeviceListActivity : BaseActivity<DeviceListPresenter>(), DeviceListView,
    ChooseView {

    private var isSelectAll = false
    private var cronJobID = ""
    /**
     * Zero-based page index, multiplied by limit to form the request offset, so page 2 asks for
     * items from offset 80.
     */
    private var page = 0
    /**
     * Also marks the end of data: a response with fewer than 40 items turns load-more off.
     */
    private var limit = 40
    private var mAdapter: DeviceListAdapter? = null
    private var deviceList: MutableList<DeviceListInfo.AaDataBean>? = null

    override fun initPresenter(): DeviceListPresenter {
        mPresenter = DeviceListPresenter()
        mPresenter.mView = this
        return mPresenter
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_device_list
    }

    private var selectDeviceList: MutableList<DeviceListInfo.AaDataBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initRes has to run first because initView hands mAdapter to the RecyclerView, and the
        // adapter is only created in initRes.
        initRes()
        initView()
        // Fires the refresh listener set in initView, which loads page 0.
        mSmartRefreshLayout.autoRefresh()
    }

    private fun initView() {
        mSmartRefreshLayout.setOnRefreshListener {
            mSmartRefreshLayout.setNoMoreData(false)
            page = 0
            getDeviceRequest()
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            page += 1
            getDeviceRequest()
        }
        btAdd.onClick {

            MyLog.e("devlog", "selectDeviceList.size==" + selectDeviceList?.size)
            var mac = ""
            selectDeviceList?.forEach {
                // Joins the selected addresses with a trailing comma, so devices A and B give
                // "A,B,", and an empty selection gives an empty string.
                mac = mac + it.macIpAddress + ","
            }
            MyLog.e("devlog", "mac==" + mac)

            mPresenter.addMissionToDevice(cronJobID, mac, UserSPUtils.getString("account"))
        }

        mActionBar.rightOne.onClick {
            // The label shows the opposite action, and the toggle flags every loaded device across
            // all fetched pages, not just the visible ones.
            isSelectAll = !isSelectAll
            mActionBar.rightOneText.text =
                resources.getString(if (isSelectAll) R.string.NoChoice else R.string.all)
            deviceList?.forEach {
                it.isCheck = if (isSelectAll) "1" else "0"
            }
            mAdapter?.notifyDataSetChanged()
            selectDeviceList?.clear()
            if (isSelectAll)
                // The selection holds the same objects as deviceList, so later flag changes show
                // up through both lists.
                selectDeviceList?.addAll(deviceList!!)

        }
        tv_title.onClick {
            initPop(tv_title)
            // initPop builds a fresh popup on each tap, so this check runs against the new
            // instance.
            if (popupWindow != null && !popupWindow!!.isShowing)
                popupWindow!!.showAsDropDown(mActionBar, 0, 0)
        }
        mRecyclerView.setAdapter(mAdapter)
        mRecyclerView.setLayoutManager(LinearLayoutManager(this))
    }

    private fun initRes() {
        selectDeviceList = mutableListOf()
        cronJobID = intent.getStringExtra("cronJobID").toString()
        deviceList = mutableListOf()
        mAdapter = DeviceListAdapter(this)
        // Loads the group names here so the dropdown has entries before the user opens it.
        mPresenter.getGroupList()
    }

    override fun onDelete(item: DeviceListInfo.AaDataBean) {

    }

    override fun onItemControl(item: DeviceListInfo.AaDataBean, power: Boolean) {
    }

    override fun onGetDeviceList(baseResp: BaseResp<DeviceListInfo>) {
        // page 0 means this answers a refresh, and any higher page means it answers a load-more,
        // so the matching indicator is stopped.
        if (page == 0) {
            mSmartRefreshLayout.finishRefresh()
        } else {
            mSmartRefreshLayout.finishLoadMore()
        }
        // A response without data only steps page back; refresh and load-more are already
        // finished above.
        baseResp.data.isNotNull {
            if (it.result == "0") {

                // Only a refresh replaces the list; load-more appends to it.
                if (page == 0) deviceList?.clear()


                deviceList?.addAll(it.aaData)
                mAdapter?.setNewInstance(deviceList)
                mAdapter?.notifyDataSetChanged()
                // The selection is rebuilt from the check flags of the loaded devices.
                selectDeviceList?.clear()
                deviceList?.forEach {
                    if (it.isCheck == "1")
                        selectDeviceList?.add(it)
                }
                // An empty list never counts as fully selected.
                isSelectAll = deviceList?.isNotEmpty() == true &&
                        selectDeviceList?.size == deviceList?.size
                mActionBar.rightOneText.text =
                    resources.getString(if (isSelectAll) R.string.NoChoice else R.string.all)
                mSmartRefreshLayout.setNoMoreData(it.aaData.size < limit)

                if (popNameData.isEmpty()) {
                    initPopData()
                }

            } else {
                // Result "1" logs the user out. Any other code steps page back, so a failed load
                // of page 3 returns to 2 and the next load-more asks for page 3 again.
                if (it.result == "1") {
                    AppManager.logout()
                }
                if (page > 0) {
                    page -= 1
                }
            }
        }.otherwise {
            if (page > 0) {
                page -= 1
            }
        }
    }

    /**
     * On result "0" this shows a toast, posts CommonRefreshEvent for listeners elsewhere, and
     * closes the screen. Result "1" logs out, and other results or missing data do nothing.
     */
    override fun addDeviceToMission(baseResp: BaseResp<ResponseCommonInfo>) {
        baseResp.data.isNotNull {
            if (it.result == "0") {
                RxToast.normal(
                    getString(R.string.add_success),
                    resources.getDrawable(R.drawable.yes)
                )
                EventBus.getDefault().post(CommonRefreshEvent())
                finish()
            } else if (it.result == "1") {
                AppManager.logout()
            }
        }.otherwise {
        }
    }

    private var popupWindow: PopupWindow? = null
    private var mlistView: ListView? = null
    private var popDataAdapter: ArrayAdapter<String>? = null
    private var popNameData = ArrayList<String>()
    private var popIdData = ArrayList<String>()
    private var currentGroupId = "-1"

    /**
     * Builds two parallel lists in which index i of the names matches index i of the ids. Entry 0
     * has the id "-1", which getDeviceRequest treats as no group filter. A group whose name is
     * already present is skipped, and any result other than "0" logs out.
     */
    override fun getGroupList(baseResp: BaseResp<GroupInfo>) {
        if (baseResp.data == null) return
        val data = baseResp.data
        if (data?.result == "0") {

            popNameData = arrayListOf()
            popIdData = arrayListOf()
            popNameData.add("All devices")
            popIdData.add("-1")

            for (bean in data.aaData) {
                if (!popNameData.contains(bean.groupName)) {
                    popNameData.add(bean.groupName)
                    popIdData.add(bean.idGroup)
                }
            }
        } else {
            AppManager.logout()
        }
    }

    /**
     * Rebuilds the list view, its adapter and the popup on every call, sized to the action bar's
     * width and fed from the current popNameData.
     */
    private fun initPop(textView: TextView) {
        mlistView = ListView(this)
        popDataAdapter = ArrayAdapter(this, R.layout.popup_text_item, popNameData)
        mlistView!!.adapter = popDataAdapter
        mlistView!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                textView.setText(popNameData.get(position))
                // The same position indexes both lists, and choosing an entry reloads from page 0
                // with the new group.
                currentGroupId = popIdData.get(position)
                page = 0
                getDeviceRequest()
                popupWindow?.dismiss()
            }
        })
        popupWindow = PopupWindow(
            mlistView,
            mActionBar.getWidth(),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                if (popupWindow != null) {
                    popupWindow!!.dismiss()
                }
            }
        })
        popupWindow!!.setBackgroundDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.tv_count_shape
            )
        )

        popupWindow!!.animationStyle = R.style.popmenu_animation
        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = true
    }

    private fun initPopData() {
    }

    /**
     * For example, page 1 with no group calls getDeviceList("40", "40"), and with a group it also
     * passes currentGroupId.
     */
    fun getDeviceRequest() {
        if (currentGroupId == "-1") {
            mPresenter.getDeviceList((page * limit).toString(), limit.toString())
        } else
            mPresenter.getGroupDeviceList(
                currentGroupId, (page * limit).toString(), limit.toString()
            )
    }
    /**
     * Matches devices by macIpAddress, so every entry with that address takes the new flag. The
     * selection and label are then recomputed from the flags.
     */
    override fun onItemChoose(item: DeviceListInfo.AaDataBean, check: Boolean) {
        deviceList?.forEach {
            if (it.macIpAddress == item.macIpAddress)
                it.isCheck = if (check) "1" else "0"
        }
        selectDeviceList?.clear()

        deviceList?.forEach {
            if (it.isCheck == "1")
                selectDeviceList?.add(it)
        }
        isSelectAll = selectDeviceList?.size == deviceList?.size
        mActionBar.rightOneText.text =
            resources.getString(if (isSelectAll) R.string.NoChoice else R.string.all)
    }
}
