/*
 * Shows the play files of one device, identified by the mac extra, and keeps the row for the file
 * now on screen highlighted. Refresh and load-more ask the presenter for pages of the play list,
 * and onGetPlayList turns the comma-separated reply into rows. When rows exist it starts a Timer
 * that calls setDisplay every 1.5 seconds, and onSetDisplay marks the row whose name equals
 * displayImageId. Item click, delete and menu callbacks go back to the presenter. The timer is
 * stopped on refresh, pause and stop, and isOpen pauses polling while a menu is open.
 */
package cn.com.zentavik.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.bean.info.DevicePlayListInfo
import cn.com.zentavik.bean.info.DisPlayInfo
import cn.com.zentavik.bean.info.DisplayFileInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.presenter.DevicePlayListPresenter
import cn.com.zentavik.presenter.view.DevicePlayListView
import cn.com.zentavik.presenter.view.DevicePlayView
import cn.com.zentavik.ui.adapter.DevicePlayListAdapter
import cn.com.zentavik.utils.AppManager
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.UserSPUtils
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.activity_device_play_list.*
import org.jetbrains.anko.startActivity

class DevicePlayListActivity : BaseActivity<DevicePlayListPresenter>(), DevicePlayListView, DevicePlayView {
    private var mAdapter: DevicePlayListAdapter? = null
    private var dataList: MutableList<DisplayFileInfo>? = null
    /**
     * Zero-based page index. The request offset is page * limit, so page 2 with limit 40 asks from
     * offset 80.
     */
    private var page = 0
    private var timer: Timer? = null
    private var mac: String = ""
    private var hardVersion: String = ""
    /**
     * Set by onOpenMenu and read by the timer task on the Timer's background thread to skip a
     * poll.
     */
    private var isOpen = false
    private var isClick = false
    private var limit = 40
    override fun initPresenter(): DevicePlayListPresenter {
        mPresenter = DevicePlayListPresenter()
        mPresenter.mView = this
        return mPresenter
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_device_play_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRes()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh fires the refresh listener, so the first page is reloaded every time the
        // screen returns to the foreground.
        mSmartRefreshLayout.autoRefresh()
    }
    private fun initView() {
        mAdapter?.setOnItemClickListener { adapter, view, position ->

        }
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mSmartRefreshLayout.setOnRefreshListener {
            // Polling stops before reloading and restarts from onGetPlayList only if the new list
            // is not empty.
            stopTimer()
            mSmartRefreshLayout.setNoMoreData(false)
            page = 0
            mPresenter.getPlayList(UserSPUtils.getString("account"), (page * limit).toString(), limit.toString(), mac)
        }

        mSmartRefreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request, and onGetPlayList steps it back if the
            // reply fails.
            page++
            mPresenter.getPlayList(UserSPUtils.getString("account"), (page * limit).toString(), limit.toString(), mac)
        }

        mActionBar.rightOne.onClick {
            startActivity<InternetUpdatePlayFileActivity>("hardVersion" to hardVersion, "mac" to mac)
        }
    }

    private fun getDisPlayFile() {
        stopTimer()
        // stopTimer has just nulled the field, so a fresh Timer is made here, because a cancelled
        // Timer cannot take new tasks.
        if (timer == null) {
            timer = Timer()
        }
        // The first run is after 500 ms, then one every 1500 ms. The empty playName marks a poll,
        // so onSetDisplay shows no toast for it.
        timer?.schedule(object : TimerTask() {
            override fun run() {

                // Poll the currently displayed file while no item menu is open
                if (!isOpen) {
                    mPresenter.setDisplay(UserSPUtils.getString("account"), (page * limit).toString(), limit.toString(), mac, "")
                }
            }
        }, 500, 1500)
    }

    override fun onPause() {
        super.onPause()
        stopTimer()
    }

    override fun onStop() {
        super.onStop()
        stopTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun stopTimer() {
        // Cancel drops any scheduled task, and nulling lets getDisPlayFile build a new Timer.
        timer?.let {
            it.cancel()
            timer = null
        }
    }

    private fun initRes() {
        mAdapter = DevicePlayListAdapter(this@DevicePlayListActivity)
        dataList = arrayListOf()
        // A missing extra becomes the text "null" through toString, not an empty string.
        mac = intent.getStringExtra("mac").toString()
        hardVersion = intent.getStringExtra("hardVersion").toString()
        timer = Timer()
    }

    override fun onGetPlayList(baseResp: BaseResp<DevicePlayListInfo>) {
        // The page number decides which indicator, refresh or load-more, is finished.
        if (page == 0)
            mSmartRefreshLayout.finishRefresh()
        else
            mSmartRefreshLayout.finishLoadMore()

        baseResp.data.isNotNull {
            if (it.result == "0") {
                if (page == 0) {
                    dataList?.clear()
                }
                // Counts the non-empty names in this reply; empty pieces, such as from a trailing
                // comma, are skipped. With limit 40, a full 40 keeps load-more on, while 25 marks
                // no more data.
                var count = 0
                it.playList?.split(",")?.let { its ->
                    its.forEach {
                        if (it.isNotEmpty()) {
                            dataList?.add(DisplayFileInfo(it, false))
                            count++
                        }
                    }
                }
                mAdapter?.setEmptyView(LayoutInflater.from(this@DevicePlayListActivity).inflate(R.layout.view_common_empty, mRecyclerView.parent as ViewGroup, false))
                mAdapter?.setNewInstance(dataList)
                mAdapter?.notifyDataSetChanged()
                mSmartRefreshLayout.setNoMoreData(count < limit)

                if (dataList?.size!! > 0) {
                    getDisPlayFile()
                }
            } else {
                // Result "1" also logs out. For any non-zero result the page is stepped back, so
                // the next load-more asks again for the same offset.
                if (it.result == "1") {
                    AppManager.logout()
                }
                if (page > 0)
                    page -= 1
            }
        }.otherwise {
            if (page > 0)
                page -= 1
        }
    }

    override fun onSetDisplay(baseResp: BaseResp<DisPlayInfo>, playName: String) {
        baseResp.data.isNotNull {
            if (it.result == "0") {
                // All marks are cleared first, so only rows named displayImageId stay selected; if
                // none match, no row is highlighted.
                dataList?.forEach {
                    it.isSelect = false
                }
                // playName is non-empty only for a request from onItemClick, so the toast follows
                // a user choice and not a poll.
                if (playName.isNotEmpty()) {
                    RxToast.normal(getString(R.string.istoplaying), resources.getDrawable(R.drawable.jing))
                }

                dataList?.forEach {
                    if (it.name == baseResp.data?.displayImageId) {
                        it.isSelect = true
                    }
                }
                mAdapter?.notifyDataSetChanged()
            } else if (it.result == "1") {
                AppManager.logout()
            }
        }.otherwise {

        }

    }

    override fun onDeleteDisplay(baseResp: BaseResp<ResponseCommonInfo>, playName: String) {
        baseResp.data.isNotNull {
            if (it.result == "0") {
                // Removes every row with the deleted name. The iterator allows removal while the
                // list is walked.
                val iterator = dataList?.iterator()
                while (iterator != null && iterator.hasNext()) {
                    val item = iterator.next()
                    if (item.name == playName) {
                        iterator.remove()
                    }
                }
                mAdapter?.notifyDataSetChanged()
            } else if (it.result == "1") {
                AppManager.logout()
            }
        }.otherwise {

        }

    }

    override fun onDelete(item: DisplayFileInfo) {
        mPresenter.deleteDisplay(UserSPUtils.getString("account"), item.name, mac)
    }

    override fun onItemClick(item: DisplayFileInfo) {
        if (dataList?.contains(item)!!) {
            // Uses a fixed offset 0 and limit 100 and not the current page values, with the
            // clicked file's name as playName.
            mPresenter.setDisplay(UserSPUtils.getString("account"), "0", "100", mac, item.name)
        }
    }

    override fun onOpenMenu(displayFileInfo: DisplayFileInfo) {
        // Copies the item's menu state, so the last callback decides whether polling runs.
        isOpen = displayFileInfo.isOpenMenu
    }
}
