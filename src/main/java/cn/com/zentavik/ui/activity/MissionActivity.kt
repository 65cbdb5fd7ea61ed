/*
 * Shows the current account's scheduled missions in a pull-to-refresh list and routes each row's
 * view, edit, delete and add actions to other screens or to the presenter. Every reload goes
 * through the refresh layout. Opening the screen, pulling down, a successful delete or a
 * CommonRefreshEvent all call autoRefresh, whose listener asks the presenter for the list, and the
 * result returns through getMissionList. initRes must run before initView so the adapter exists
 * when it is attached. A result of "0" means success and "1" logs the user out.
 */
package cn.com.zentavik.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.event.CommonRefreshEvent
import cn.com.zentavik.bean.info.MissionBean
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.presenter.MissionPresenter
import cn.com.zentavik.presenter.view.ControlMissionView
import cn.com.zentavik.presenter.view.MissionView
import cn.com.zentavik.ui.adapter.MissionAdapter
import cn.com.zentavik.utils.AppManager
import cn.com.zentavik.utils.UserSPUtils
import kotlinx.android.synthetic.main.activity_mission.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class MissionActivity : BaseActivity<MissionPresenter>(), MissionView, ControlMissionView {

    /**
     * Sets the view back-reference before returning so that presenter results are delivered to
     * this activity's callbacks.
     */
    override fun initPresenter(): MissionPresenter {
        mPresenter = MissionPresenter()
        mPresenter.mView = this
        return mPresenter
    }

    private var mAdapter: MissionAdapter? = null
    /**
     * One list instance is kept for the screen's lifetime and is cleared and refilled on each
     * reload rather than replaced.
     */
    private var dataList: MutableList<MissionBean.AoDataBean>? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_mission
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens before the first refresh and is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        initRes()
        initView()
        // Fires the refresh listener set in initView, which performs the initial load.
        mSmartRefreshLayout.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() = with(mActionBar) {
        rightOne.onClick {
            startActivity<AddMissionActivity>()
        }

        mSmartRefreshLayout.setOnRefreshListener {
            mPresenter.getMissionList(UserSPUtils.getString("account"))
        }

        // Inside with(mActionBar), so the activity context has to be named explicitly, as the next
        // line does.
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this@MissionActivity)
    }

    private fun initRes() {
        mAdapter = MissionAdapter(this)
        dataList = mutableListOf()
    }

    override fun getMissionList(baseResp: BaseResp<MissionBean>) {
        // The refresh indicator is stopped whatever the response holds, including null data.
        mSmartRefreshLayout.finishRefresh()
        baseResp.data.isNotNull {
            if (it.result != null && it.result == "0") {
                dataList?.clear()
                dataList?.addAll(it.aoData)
                // Passing the parent without attaching gives the empty view proper layout params;
                // the adapter shows it only when the list is empty.
                val view = LayoutInflater.from(this@MissionActivity).inflate(R.layout.view_common_empty, mRecyclerView.parent as ViewGroup, false)

                mAdapter?.setEmptyView(view)
                mAdapter?.setNewInstance(dataList)
                mAdapter?.notifyDataSetChanged()
            } else if (it.result == "1") {
                AppManager.logout()
            }
        }.otherwise { }
    }

    override fun deleteMission(baseResp: BaseResp<ResponseCommonInfo>) {
        baseResp.data.isNotNull {
            if (it.result != null && it.result == "0") {
                // Reloads the list so that the deleted mission disappears.
                mSmartRefreshLayout.autoRefresh()
            } else if (it.result == "1") {
                AppManager.logout()
            }
        }.otherwise { }
    }

    /**
     * 查看任务
     */
    override fun onWatchMission(item: MissionBean.AoDataBean) {
        startActivity<AddMissionDeviceActivity>("cronJobID" to item.cronJobID)
    }

    /**
     * 删除任务
     */
    override fun onDeleteMission(item: MissionBean.AoDataBean) {
        mPresenter.deleteMission(UserSPUtils.getString("account"), item.cronJobID)
    }

    /**
     * 修改任务
     */
    override fun onEditMission(item: MissionBean.AoDataBean) {
        startActivity<AddMissionActivity>("currentInfo" to item)
    }

    /**
     * 新增任务
     */
    override fun onAddMission(item: MissionBean.AoDataBean) {
        startActivity<DeviceListActivity>("cronJobID" to item.cronJobID)
    }

    /**
     * Delivered on the main thread, so any posted CommonRefreshEvent can safely trigger the UI
     * refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(commonRefreshEvent: CommonRefreshEvent) {
        mSmartRefreshLayout.autoRefresh()
    }

}
