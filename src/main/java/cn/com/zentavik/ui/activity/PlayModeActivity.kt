/*
 * Lets the user switch one or more display devices between single play mode and a splicing mode
 * that uses one of fifteen groups, over sockets. onCreate reads a comma-separated address list and
 * a hardware version from the intent and opens one socket per address through the shared
 * NewSendSocket. It then asks the first device for its current mode and parses the
 * "PlayMode=..&Class=.." reply into the buttons and group grid. Each choice is sent to every
 * socket on a background executor, and onStop sends "save" to each. initRes must run first,
 * because later steps use nullable fields through ?. and do nothing while those are null.
 */
package cn.com.zentavik.ui.activity

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.bean.event.SocketCloseEvent
import cn.com.zentavik.bean.info.PlayModeInfo
import cn.com.zentavik.ext.getDeviceModel
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.PlayModePresenter
import cn.com.zentavik.presenter.view.PlayModeView
import cn.com.zentavik.ui.adapter.PlayModeAdapter
import cn.com.zentavik.utils.AppExecutors
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.NewSendSocket
import cn.com.zentavik.utils.SendDataUtil

import java.net.Socket

import kotlinx.android.synthetic.main.activity_play_mode.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlayModeActivity: BaseActivity<PlayModePresenter>(), PlayModeView {

    /**
     * Creates the presenter and links it back to this activity as its view.
     */
    override fun initPresenter(): PlayModePresenter {
        mPresenter = PlayModePresenter()
        mPresenter.mView = this
        return mPresenter
    }

    private var sendSocket: NewSendSocket? = null
    /**
     * Holds one socket per address in ip, in the same order; index 0 is the only device queried
     * for the current mode.
     */
    private var socketList: MutableList<Socket>? = null
    private var mData: MutableList<PlayModeInfo>? = null
    private var mAdapter: PlayModeAdapter? = null
    /**
     * "0" means single mode; any other value is treated as splicing.
     */
    private var currentPlayMode = "0"
    /**
     * Group id from "0" to "14", matched against PlayModeInfo ids.
     */
    private var currentGroup = "0"
    private var ip = ""
    private var hardVersion = ""

    override fun getContentViewId() = R.layout.activity_play_mode

    /**
     * The call order matters: resources, then views, then sockets, then data, then the query that
     * fills the data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        initRes()
        initView()
        getSocketList()
        initGroupData()
        is2020Show()
        getCurrentPlayMode()
    }

    private fun getSocketList() {
        // For example, "a,b" yields two sockets; an empty ip still yields one entry, the empty
        // string.
        ip.split(",").forEach {
            socketList?.add(sendSocket?.getSocket(it)!!)
        }
    }

    /**
     * The list position equals the id, so an item click position can be used directly as the group
     * id.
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
        mRecyclerView.layoutManager = GridLayoutManager(this, 3)
        tvSingleMode.onClick {
            // Single mode always sends group "0".
            setPlayMode("0", "0")
        }
        tvSplicingMode.onClick {
            // Switching to splicing reuses the last known group.
            setPlayMode("1", currentGroup)
        }
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            currentGroup = position.toString()
            setPlayMode("1", currentGroup)
        }
    }

    private fun initRes() {
        mAdapter = PlayModeAdapter()
        mData = mutableListOf()
        sendSocket = NewSendSocket.getInstance()
        socketList = mutableListOf()
        // A missing extra turns into the text "null" through toString.
        ip = intent.getStringExtra("ip").toString()
        hardVersion = intent.getStringExtra("hardVersion").toString()
    }

    private fun is2020Show() {
       // The current-mode row, set button and selector are shown only when getDeviceModel maps the
       // numeric hardware version to "z5s"; hardVersion must parse as an integer.
       val is2020 = getDeviceModel(hardVersion.toInt()) == "z5s"
        llCurrentModel.setVisable(is2020)
        tvSet.setVisable(is2020)
        llSelect.setVisable(is2020)
    }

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
        showLoading()
        AppExecutors.getInstance().schedule().execute {
            // Sends the query, command byte 23, to the first socket only.
            sendSocket?.send(socketList?.get(0), SendDataUtil.sendCommonData(23.toByte()), 0, SendDataUtil.getSendDataNormalLength())
            // Keep reading from the first device until a non-empty reply arrives
            do {
                // A null result turns into "null", which is non-empty and ends the loop;
                // showContent then finds no PlayMode and falls back to single mode.
                val result = sendSocket?.receive(socketList?.get(0)).toString()
                MyLog.e("devtag", "getCurrentPlayMode---data==$result")
                if (result.isNotEmpty()) {
                    // "close" means the device dropped: its socket is removed and a sticky close
                    // event is posted before the task stops.
                    if (result == "close") {
                        sendSocket?.deleteSocket(socketList?.get(0))
                        EventBus.getDefault().postSticky(SocketCloseEvent(socketList?.get(0)!!))
                        runOnUiThread { hideLoading() }
                        return@execute
                    }
                    runOnUiThread { showContent(result) }
                    return@execute
                }
            } while (true)
        }
    }

    private fun showContent(data: String) {
        hideLoading()
        if (data.isNotEmpty()) {
            // For example, "PlayMode=1&Class=3" splits into "PlayMode=1" and "Class=3".
            val array = data.split("&")
            array.forEachIndexed { _, _data ->
                if (_data.contains("PlayMode")) {
                    val str = _data.substring(_data.indexOf("=") + 1)
                    // Keeps only the last character of longer values, so "PlayMode=01" gives "1".
                    currentPlayMode = if (str.length > 1) {
                        str.substring(str.length - 1)
                    } else {
                        str
                    }
                }
                if (_data.contains("Class")) {
                    val str = _data.substring(_data.indexOf("=") + 1)
                    MyLog.e("devtag", "Class==$str")
                    // Class values that still contain "PlayMode=" are ignored, so currentGroup
                    // keeps its previous value.
                    if (!str.contains("PlayMode=") ) {
                        currentGroup = str
                    }
                }
            }
            MyLog.e("devtag", "currentPlayMode==$currentPlayMode")
            MyLog.e("devtag", "currentGroup==$currentGroup")
            if (currentPlayMode == "0") {
                showSingleMode()
            } else {
                showSplicingMode()
                mData?.forEach {
                    // Marks only the item whose id equals currentGroup, so "3" selects D.
                    it.select = it.id == currentGroup
                }
                refreshPlayMode()
            }

        }
    }

    private fun setPlayMode(playMode: String, group: String) {
        showLoading()
        var currentMode = ""
        // setPlayMode("1", "4") builds "PlayMode=1&Class=4"; in single mode Class repeats
        // playMode, giving "Class=0".
        currentMode = if (playMode == "0") {
            "PlayMode=" + playMode + "&" + "Class=" + playMode
        } else {
            "PlayMode=" + playMode + "&" + "Class=" + group
        }
        MyLog.e("devtag", "currentMode==$currentMode")
        socketList?.forEach { socket ->
            AppExecutors.getInstance().schedule().execute {
                // The length passed is computed from getPlayModeData(playMode, group), not from
                // the currentMode string.
                sendSocket?.send(socket, SendDataUtil.sendCommonData(currentMode, 23.toByte()), 0, SendDataUtil.getSendDataLength(SendDataUtil.getPlayModeData(playMode, group)))
            }
        }
        // The UI is updated as soon as the tasks are queued, without waiting for any reply.
        hideLoading()
        if (playMode == "0") {
            showSingleMode()
        } else {
            showSplicingMode()
            mData?.forEach {
                it.select = it.id == group
            }
            refreshPlayMode()
        }
    }

    override fun onStop() {
        super.onStop()
        // Sends "save" to every device whenever the activity leaves the foreground.
        saveData()
    }

    private fun saveData() {
        socketList?.forEach { socket ->
            AppExecutors.getInstance().schedule().execute {
                sendSocket?.send(socket, SendDataUtil.sendCommonData("save", 23.toByte()), 0, SendDataUtil.getSendDataLength("save"))
            }
        }
    }

    private fun refreshPlayMode() {
        // Hands the same list instance back to the adapter, then forces a full redraw to show the
        // new selection.
        mAdapter?.setNewInstance(mData)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Because the subscription is sticky, a close event posted earlier is delivered on the main
     * thread as soon as register runs in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onFinishEvent(socketCloseEvent: SocketCloseEvent) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this)
    }

}
