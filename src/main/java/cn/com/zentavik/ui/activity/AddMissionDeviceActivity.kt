/*
 * Lists the devices attached to one cron job and lets the user remove them. Each pull-to-refresh
 * asks the presenter for that job's devices under the stored account, and getDeviceList refreshes
 * the adapter with the reply. The adapter calls back through ChooseView: onItemChoose tracks check
 * marks, and onDelete sends a request whose reply, in addDeviceToMission, starts another refresh.
 * In both replies, result "1" logs the user out.
 */
package cn.com.zentavik.ui.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.DeviceListInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.presenter.AddMissionDevicePresenter
import cn.com.zentavik.presenter.view.AddMissionDeviceView
import cn.com.zentavik.presenter.view.ChooseView
import cn.com.zentavik.ui.adapter.AddMissionDeviceAdapter
import cn.com.zentavik.utils.AppManager
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.UserSPUtils

import kotlinx.android.synthetic.main.activity_add_mission_device.*

import org.jetbrains.anko.startActivity

class AddMissionDeviceActivity : BaseActivity<AddMissionDevicePresenter>(),
    AddMissionDeviceView,
    ChooseView {
    /**
     * Read from the launching intent in initRes, sent with every list request and passed on when
     * opening DeviceListActivity.
     */
    private var cronJobID = ""
    private var isSelectAll = false
    /**
     * Handed to the adapter by setNewInstance, then cleared and refilled in place on each load
     * rather than replaced.
     */
    private var deviceList: MutableList<DeviceListInfo.AaDataBean>? = null
    private var selectDeviceList: MutableList<DeviceListInfo.AaDataBean>? = null
    private var mAdapter: AddMissionDeviceAdapter? = null
    override fun initPresenter(): AddMissionDevicePresenter {
        mPresenter = AddMissionDevicePresenter()
        mPresenter.mView = this
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initRes must run first, because initView attaches mAdapter to the RecyclerView and the
        // adapter would otherwise still be null.
        initRes()
        initView()
        // Fires the refresh listener set in initView, so the first load takes the same path as a
        // manual pull.
        mSmartRefreshLayout.autoRefresh()
    }

    private fun initView() {
        mSmartRefreshLayout.setOnRefreshListener {
            mPresenter.getDeviceList(cronJobID, UserSPUtils.getString("account"))
        }
        mActionBar.rightOne.onClick {

            startActivity<DeviceListActivity>("cronJobID" to cronJobID)
        }
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun initRes() {
        cronJobID = intent.getStringExtra("cronJobID").toString()
        deviceList = arrayListOf()
        selectDeviceList = arrayListOf()
        mAdapter = AddMissionDeviceAdapter(this)
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_add_mission_device
    }

    override fun getDeviceList(baseResp: BaseResp<DeviceListInfo>) {

        // Stops the refresh spinner before the reply is checked, so it also stops when data is
        // null or the result is neither "0" nor "1".
        mSmartRefreshLayout.finishRefresh()
        baseResp.data.isNotNull {

            if (it.result == "0") {
                deviceList?.clear()

                deviceList?.addAll(it.aaData)
                mAdapter?.setNewInstance(deviceList)
                mAdapter?.notifyDataSetChanged()

            } else if (it.result == "1") {
                AppManager.logout()
            }
        }.otherwise {
        }

    }

    override fun addDeviceToMission(baseResp: BaseResp<ResponseCommonInfo>) {
        baseResp.data.isNotNull {

            if (it.result == "0") {
                val string = getString(R.string.del_success)

                RxToast.normal(
                    string,
                    resources.getDrawable(R.drawable.yes)
                )
                mSmartRefreshLayout.autoRefresh()
            } else if (it.result == "1") {
                AppManager.logout()
            }
        }.otherwise {
        }

    }

    override fun onItemChoose(item: DeviceListInfo.AaDataBean, check: Boolean) {

        // Marks every device sharing the item's macIpAddress, not only the tapped object, with "1"
        // for checked and "0" otherwise.
        deviceList?.forEach {
            if (it.macIpAddress == item.macIpAddress) {
                it.isCheck = if (check) "1" else "0"
            }
        }
        // Rebuilt from scratch after each change, so it holds exactly the devices whose isCheck is
        // "1".
        selectDeviceList?.clear()
        deviceList?.forEach {
            if (it.isCheck == "1") {
                selectDeviceList?.add(it)
            }
        }

    }

    override fun onDelete(item: DeviceListInfo.AaDataBean) {
        MyLog.e("meixi", "deleteDeviceList==" + item.idDevice)
        val idDevice = item.idDevice
        // Passes "0" with the device id; the reply arrives in addDeviceToMission.
        mPresenter.addMissionToDevice("0", idDevice, UserSPUtils.getString("account"))
    }

    override fun onItemControl(item: DeviceListInfo.AaDataBean, power: Boolean) {

    }
}
