/*
 * Lets the user read and change a device's play mode: single mode, or splicing mode with one of
 * fifteen groups. onCreate builds the adapter and group list, wires the buttons, then asks the
 * presenter for the current mode. onGetPlayMode and onSetPlayMode take the presenter's answers and
 * redraw the screen. currentPlayMode and currentGroup hold the choice sent with the last set
 * request, so onSetPlayMode knows which view to show once the device confirms it. Each row's
 * select flag is rewritten from currentGroup before every adapter refresh.
 */
package cn.com.zentavik.ui.activity

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.event.SocketCloseEvent
import cn.com.zentavik.bean.info.InternetPlayModeInfo
import cn.com.zentavik.bean.info.PlayModeInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.ext.getDeviceModel
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.InternetPlayModePresenter
import cn.com.zentavik.presenter.view.InternetPlayModeView
import cn.com.zentavik.ui.adapter.PlayModeAdapter
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.UserSPUtils

import kotlinx.android.synthetic.main.activity_play_mode.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InternetPlayModeActivity : BaseActivity<InternetPlayModePresenter>(), InternetPlayModeView {
    private var mAdapter: PlayModeAdapter? = null

    /**
     * Group rows for the grid. initRes creates the list empty and initGroupData fills it, so
     * before initRes runs every mData?.add silently does nothing.
     */
    private var mData: MutableList<PlayModeInfo>? = null

    //需要设置的播放模式
    private var currentPlayMode = "0"

    //需要设置的组
    private var currentGroup = "0"

    //设备mac
    private var mac = ""

    /**
     * Keeps only the text before the first comma of the "hardVersion" extra. is2020Show parses it
     * with toInt, so it must be numeric text.
     */
    private var hardVersion = ""

    override fun initPresenter(): InternetPlayModePresenter {
        mPresenter = InternetPlayModePresenter()
        mPresenter.mView = this
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Unregistered in onDestroy. Because the subscriber is sticky, the last posted
        // SocketCloseEvent is delivered right after this call.
        EventBus.getDefault().register(this)

        // initRes must run first: initView attaches mAdapter, initGroupData fills mData, and
        // is2020Show reads hardVersion, all of which initRes sets.
        initRes()

        initView()

        initGroupData()

        is2020Show()

        getCurrentPlayMode()
    }

    /**
     * Builds fifteen unselected rows, labelled A to O, whose ids are the zero-based index as text.
     * The item click handler depends on this because it sends the clicked position as the group
     * id: tapping the third cell sends "2", which is row C.
     */
    private fun initGroupData() {
        mData?.add(PlayModeInfo("A " + getString(R.string.play_mode_group_text) + "(" + getString(R.string.common_default) + ")", "0", false))
        mData?.add(PlayModeInfo("B " + getString(R.string.play_mode_group_text), "1", false))
        mData?.add(PlayModeInfo("C " + getString(R.string.play_mode_group_text), "2", false))
        mData?.add(PlayModeInfo("D " + getString(R.string.play_mode_group_text), "3", false))
        mData?.add(PlayModeInfo("E " + getString(R.string.play_mode_group_text), "4", false))
        mData?.add(PlayModeInfo("F " + getString(R.string.play_mode_group_text), "5", false))
        mData?.add(PlayModeInfo("G " + getString(R.string.play_mode_group_text), "6", false))
        mData?.add(PlayModeInfo("H " + getString(R.string.play_mode_group_text), "7", false))
        mData?.add(PlayModeInfo("I " + getString(R.string.play_mode_group_text), "8", false))
        mData?.add(PlayModeInfo("J " + getString(R.string.play_mode_group_text), "9", false))
        mData?.add(PlayModeInfo("K " + getString(R.string.play_mode_group_text), "10", false))
        mData?.add(PlayModeInfo("L " + getString(R.string.play_mode_group_text), "11", false))
        mData?.add(PlayModeInfo("M " + getString(R.string.play_mode_group_text), "12", false))
        mData?.add(PlayModeInfo("N " + getString(R.string.play_mode_group_text), "13", false))
        mData?.add(PlayModeInfo("O " + getString(R.string.play_mode_group_text), "14", false))
    }

    private fun initView() {
        mRecyclerView.adapter = mAdapter
        // Three columns, so the fifteen groups fill five rows.
        mRecyclerView.layoutManager = GridLayoutManager(this, 3)

        // Sends the request straight away with group "0". The screen only switches to single mode
        // after onSetPlayMode reports success.
        tvSingleMode.onClick {
            currentPlayMode = "0"
            currentGroup = "0"
            mPresenter.setPlayMode(
                UserSPUtils.getString("account"),
                mac,
                "0",
                "0"
            )
        }

        // Switches the view locally and sends nothing. The last read or requested group is
        // highlighted, and a request goes out only when a grid cell is tapped.
        tvSplicingMode.onClick {
            showSplicingMode()

            mData?.forEach {
                it.select = it.id == currentGroup
            }

            refreshPlayMode()
        }

        // The mode and group are stored before the request so onSetPlayMode can apply them. They
        // are not rolled back if the request fails.
        mAdapter?.setOnItemClickListener { _, _, position ->
            currentPlayMode = "1"
            currentGroup = position.toString()
            mPresenter.setPlayMode(
                UserSPUtils.getString("account"),
                mac,
                "1",
                currentGroup
            )
        }
    }

    private fun initRes() {
        mAdapter = PlayModeAdapter()
        mData = arrayListOf()

        // getStringExtra returns null for a missing extra, and toString turns that into the text
        // "null".
        hardVersion = intent.getStringExtra("hardVersion").toString()
        mac = intent.getStringExtra("mac").toString()

        // For example "12,3" becomes "12".
        if (hardVersion.contains(",")) {
            hardVersion = hardVersion.split(",")[0]
        }
    }

    /**
     * The three views are shown only when getDeviceModel maps the version to "z5s". Both show
     * methods call this again, so every redraw re-applies it.
     */
    private fun is2020Show() {
        val deviceModel = getDeviceModel(hardVersion.toInt())
        llCurrentModel.setVisable(deviceModel == "z5s")
        tvSet.setVisable(deviceModel == "z5s")
        llSelect.setVisable(deviceModel == "z5s")
    }

    /**
     * Mirror of showSplicingMode: the active button is solid orange with white text, and the other
     * is outlined orange. The group grid and notice are hidden here.
     */
    private fun showSingleMode() {
        is2020Show()

        tvCurrentMode.text = getString(R.string.single_play_mode)
        tvNotice.setVisable(false)
        mRecyclerView.setVisable(false)
        tvSingleMode.setBackgroundResource(R.drawable.shape_orange_solid)
        tvSingleMode.setTextColor(resources.getColor(R.color.white))
        tvSplicingMode.setBackgroundResource(R.drawable.shape_orange_stroke)
        tvSplicingMode.setTextColor(resources.getColor(R.color.orange_main))
    }

    private fun showSplicingMode() {
        is2020Show()

        tvCurrentMode.text = getString(R.string.splicing_play_mode)
        tvNotice.setVisable(true)
        mRecyclerView.setVisable(true)
        tvSingleMode.setBackgroundResource(R.drawable.shape_orange_stroke)
        tvSingleMode.setTextColor(resources.getColor(R.color.orange_main))
        tvSplicingMode.setBackgroundResource(R.drawable.shape_orange_solid)
        tvSplicingMode.setTextColor(resources.getColor(R.color.white))
    }

    private fun getCurrentPlayMode() {
        mPresenter.getPlayMode(UserSPUtils.getString("account"), mac)
    }

    /**
     * Redraws the whole grid so that changed select flags appear.
     */
    private fun refreshPlayMode() {
        mAdapter?.setNewInstance(mData)
        mAdapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    /**
     * Null data leaves the screen as it is. playMode "0" means single mode. Any other value is
     * treated as splicing, with dClass as the group id, which highlights a cell only if it is one
     * of "0" to "14".
     */
    override fun onGetPlayMode(baseResp: BaseResp<InternetPlayModeInfo>) {
        baseResp.data?.let {
            if (it.aaData.playMode == "0") {
                showSingleMode()
            } else {
                currentGroup = it.aaData.dClass

                showSplicingMode()

                mData?.forEach { playModeInfo ->
                    playModeInfo.select = playModeInfo.id == currentGroup
                }

                refreshPlayMode()
            }
        }
    }

    /**
     * Success requires a result of exactly "0". Any other result, including null, shows the
     * failure toast and leaves the screen unchanged. Null data shows the network toast instead.
     */
    override fun onSetPlayMode(baseResp: BaseResp<ResponseCommonInfo>) {
        baseResp.data.isNotNull {
            if (it.result != null && it.result == "0") {
                RxToast.normal(resources.getString(R.string.Set_success))

                if (currentPlayMode == "0") {
                    showSingleMode()
                } else {
                    showSplicingMode()

                    mData?.forEach { playModeInfo ->
                        playModeInfo.select = playModeInfo.id == currentGroup
                    }

                    refreshPlayMode()
                }
            } else {
                RxToast.normal(resources.getString(R.string.Setting_failure))
            }
        }.otherwise {
            RxToast.normal(resources.getString(R.string.network_fail))
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFinishEvent(socketCloseEvent: SocketCloseEvent) {
    }

    override fun getContentViewId(): Int = R.layout.activity_play_mode
}
