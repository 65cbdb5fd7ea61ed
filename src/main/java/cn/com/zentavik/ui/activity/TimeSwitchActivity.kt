/*
 * Sets a scheduled power-on and power-off time on one or more devices over sockets. onCreate turns
 * the comma-separated "ip" extra into sockets, then asks only the first socket for its current
 * schedule. Picked dates are kept as epoch seconds in setStartTime/setEndTime, with temp copies.
 * Confirm or the power switch sends "TimeStamp=…&PowerOn=…&PowerOff=…" with command 0x07 to every
 * socket. Each request runs on a background executor, waits 500 ms, reads the reply and parses it
 * on the UI thread, which overwrites the stored times and the switch state.
 */
package cn.com.zentavik.ui.activity

import android.os.Bundle
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ui.widget.DatePickerDialog
import cn.com.zentavik.ui.widget.TimeCallback
import cn.com.zentavik.utils.AppExecutors
import cn.com.zentavik.utils.DateUtil
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.NewSendSocket
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.SendDataUtil
import kotlinx.android.synthetic.main.activity_time_switch.*
import java.net.Socket

//定时开关
class TimeSwitchActivity : BaseActivity<BasePresenter<*>>() {
    private lateinit var sendSocket: NewSendSocket
    private lateinit var timeDialog: DatePickerDialog
    private lateinit var socketList: ArrayList<Socket>
    override fun initPresenter(): BasePresenter<*> {
        return BasePresenter<BaseView>()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_time_switch
    }

    private var ip = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: initRes sets ip and sendSocket, which getSocketList needs, and
        // getTimeSwitch reads socketList[0], so it must come last.
        initRes()
        initView()
        getSocketList()
        getTimeSwitch()
    }

    private fun initView() {
        // One dialog serves both date fields; the tag given to showDialog comes back in the
        // callback to say which field was picked.
        timeDialog = DatePickerDialog(this, "start")
        btConfirm.onClick {
            setTimeSwitch()
        }
        svPower.onClick {
            // When the switch reports closed, both times become 0 so the device gets an empty
            // schedule. Otherwise the temp copies are restored. If either copy is 0, the switch is
            // turned back off and nothing is sent.
            if (!svPower.isOpened) {
                setStartTime = 0
                setEndTime = 0
            } else {
                setStartTime = tempStartTime
                setEndTime = tempEndTime
                if (setStartTime == 0L || setEndTime == 0L) {
                    svPower.isOpened = false
                    RxToast.normal(getString(R.string.check_time))
                    return@onClick
                }
            }
            setTimeSwitch()
        }
        tvStartDate.onClick {
            timeDialog.showDialog("start")
        }
        tvEndDate.onClick {
            timeDialog.showDialog("end")
        }
        timeDialog.addTimeCallback(object : TimeCallback {
            override fun callback(tag: String, time: Long) {
                if (tag == "start") {
                    // The temp copy keeps the picked value after switching off zeroes
                    // setStartTime, so switching on again can restore it.
                    tempStartTime = time
                    setStartTime = time
                    tvStartDate.text = DateUtil.timeStamp2Date(time.toString(), "")
                    MyLog.e("meixi", "setStartTime==$setStartTime")
                }
                if (tag == "end") {
                    tempEndTime = time
                    setEndTime = time
                    tvEndDate.text = DateUtil.timeStamp2Date(time.toString(), "")
                    MyLog.e("meixi", "setEndTime==$setEndTime")
                }
            }
        })
    }

    private fun initRes() {
        ip = intent.getStringExtra("ip").toString()
        sendSocket = NewSendSocket.getInstance()
        socketList = ArrayList()
    }

    private fun getSocketList() {
        // For example "a,b" yields two sockets in that order; a null from getSocket throws at the
        // non-null assertion.
        ip.split(",").forEach {
            socketList.add(sendSocket.getSocket(it)!!)
        }
    }

    /**
     * isSet tells refreshUI whether this reply answers a set request, which hides the loading view
     * and shows a success toast.
     */
    private fun control(socket: Socket, sendData: String, command: Byte, isSet: Boolean) {
        AppExecutors.getInstance().schedule().execute {
            sendSocket.send(
                socket,
                SendDataUtil.sendCommonData(sendData, command),
                0,
                SendDataUtil.getSendDataLength(sendData)
            )
            // The pause gives the device time to answer before receive reads from the same socket.
            try {
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            val data = sendSocket.receive(socket).toString()
            MyLog.e("meixi", "time switch data==$data")
            refreshUI(data, isSet)
        }
    }

    private var currentTime = 0L
    private var setStartTime = 0L
    private var setEndTime = 0L
    private var tempStartTime = 0L
    private var tempEndTime = 0L
    /**
     * The query sends only the current time; the schedule shown comes from the PowerOn/PowerOff
     * fields of the reply.
     */
    private fun getTimeSwitch() {
        currentTime = System.currentTimeMillis() / 1000
        MyLog.e("meixi", "currentTime==$currentTime")
        val sendData = "TimeStamp=$currentTime"
        control(socketList[0], sendData, 0x07, false)

    }

    private fun setTimeSwitch() {
        currentTime = System.currentTimeMillis() / 1000
        // This rejects an end time from 1 up to the start inclusive. With start 1000, an end of
        // 1000 fails, but an end of 0 (unset) passes. A start of 0 gives an empty range, so any
        // end passes.
        if ((1..setStartTime).contains(setEndTime)) {
            RxToast.normal(getString(R.string.end_time_more_start_time))
            return
        }
        // This rejects a start that is positive but earlier than now; 0 means unset and passes.
        if ((1 until currentTime).contains(setStartTime)) {
            RxToast.normal(getString(R.string.start_time_more_current_time))
            return
        }
        showLoading()
        val sendData =
            "TimeStamp=$currentTime&PowerOn=$setStartTime&PowerOff=$setEndTime"
        socketList.forEach {
            control(it, sendData, 0x07, true)
        }
    }

    private fun refreshUI(data: String, isSet: Boolean) {
        runOnUiThread {
            // The reply is read as &-separated key=value pairs; index 1 after splitting on "=" is
            // the value.
            data.split("&").forEach {
                if (it.startsWith("TimeStamp=")) {

                }
                if (it.startsWith("PowerOn=")) {
                    val startTime = it.split("=")[1]
                    MyLog.e("meixi", "startTime==$startTime")
                    // An empty value or "0" means no start time. If an end time is set, the field
                    // shows the current time instead. When PowerOn comes before PowerOff,
                    // setEndTime here still holds the earlier value.
                    if (startTime.isNotEmpty() && startTime != "0") {
                        tvStartDate.text = DateUtil.timeStamp2Date(startTime, "")
                    } else {
                        if (setEndTime > 0) {
                            tvStartDate.text = DateUtil.timeStamp2Date(
                                (System.currentTimeMillis() / 1000).toString(),
                                ""
                            )
                        } else {
                            tvStartDate.text = ""
                        }
                    }
                    // A value that is not a number is stored as 0.
                    setStartTime = startTime.toLongOrNull() ?: 0L
                    tempStartTime = startTime.toLongOrNull() ?: 0L
                }
                if (it.startsWith("PowerOff=")) {
                    val endTime = it.split("=")[1]
                    MyLog.e("meixi", "endTime==$endTime")
                    if (endTime.isNotEmpty() && endTime != "0") {
                        tvEndDate.text = DateUtil.timeStamp2Date(endTime, "")
                        // If PowerOn came earlier in this reply, setStartTime already holds its
                        // value here.
                        if (setStartTime == 0L) {
                            tvStartDate.text = DateUtil.timeStamp2Date(
                                (System.currentTimeMillis() / 1000).toString(),
                                ""
                            )
                        }
                    } else {
                        tvEndDate.text = ""
                    }
                    setEndTime = endTime.toLongOrNull() ?: 0L
                    tempEndTime = endTime.toLongOrNull() ?: 0L
                }
                // The switch shows on if either time is nonzero; this runs after each field is
                // parsed.
                svPower.isOpened = setStartTime != 0L || setEndTime != 0L

                if (isSet) {
                    hideLoading()
                    RxToast.normal(getString(R.string.Set_success))
                }
            }
        }
    }
}
