/*
 * Provides a screen that adjusts brightness, angle or volume on one or more networked devices,
 * chosen by the "controlType" and "ip" extras of the starting intent. onCreate reads the extras
 * and opens a socket for each comma-separated address through the shared NewSendSocket. It then
 * sets up the slider for the chosen type and asks the first socket for the device's current value.
 * Slider drags, the -/+ buttons and reset convert the slider position to the device's scale and
 * send it to every socket on a background executor. Replies come back as
 * DeviceControlActivityEvent posts on EventBus and are applied to the slider on the main thread in
 * getEvent, and onStop sends a save command to every socket.
 */
package cn.com.zentavik.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.bean.event.DeviceControlActivityEvent
import cn.com.zentavik.bean.event.SocketCloseEvent
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.DeviceControlPresenter
import cn.com.zentavik.presenter.view.DeviceControlView
import cn.com.zentavik.utils.AppExecutors
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.NewSendSocket
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.SendDataUtil
import java.net.Socket
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.activity_device_control.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceControlActivity : BaseActivity<DeviceControlPresenter>(), DeviceControlView {

    /**
     * Creates the presenter and gives it this activity as its view before returning it to
     * BaseActivity.
     */
    override fun initPresenter(): DeviceControlPresenter {
        mPresenter =DeviceControlPresenter()
        mPresenter!!.setMView(this)
        return mPresenter!!
    }

    override fun getContentViewId(): Int = R.layout.activity_device_control

    /**
     * Comma-separated device addresses from the intent. getSocketList turns each entry into one
     * socket, so "a,b" yields two sockets, and every command goes to both.
     */
    private var ip: String = ""

    /**
     * 控制类型
     * 1 亮度控制
     * 2 角度控制
     * 3 音量控制
     */
    private var controlType: Int = 0

    private lateinit var sendSocket: NewSendSocket
    /**
     * Stays null until initRes creates it, which is why every access uses a safe call. Its size
     * decides whether control reads replies.
     */
    private var socketList: MutableList<Socket>? = null

    // 屏幕宽度
    private var screenWidth: Int = 0
    // seekbar初始进度
    private var totalValue: Int = 0
    // seekbar每移动一格移动的像素的距离
    private var moveStep: Float = 0f

    /**
     * initRes must run first because getSocketList needs ip, sendSocket and the list. initView
     * sets seekBar.max before moveStep is derived from it, and getCurrentValue then queries the
     * device in the background.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        initRes()
        getSocketList()
        initView()
        getCurrentValue()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering pairs with the register in onCreate, so EventBus stops delivering replies
        // to a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    private fun getSocketList() {
        // An address with no comma splits into a one-element list, giving a single socket.
        ip.split(",").forEach {
            socketList?.add(sendSocket.getSocket(it)!!)
        }
    }

    private fun initView() {
        mtv.init(windowManager)
        mtv.startScroll()

        // Sets the title, range labels and slider maximum for each type. For type 0 or any
        // unlisted value nothing here changes, and the layout's defaults remain.
        when (controlType) {
            1 -> {
                mActionBar.setTitleText(getString(R.string.set_linuma))
                setVisable(tvUnit, false)
                tvMinValue.text = "0"
                tvMaxValue.text = "100"
                seekBar.max = 100
            }
            2 -> {
                mActionBar.setTitleText(getString(R.string.set_angle))
                setVisable(tvUnit, true)
                tvMinValue.text = "0°"
                tvMaxValue.text = "360°"
                seekBar.max = 360
            }
            3-> {
                mActionBar.setTitleText(getString(R.string.set_blue))
                setVisable(tvUnit, false)
                tvMinValue.text = "0"
                tvMaxValue.text = "100"
                seekBar.max = 100
            }
        }

        ivReduce.onClick {
            // The slider clamps the step to 0..max, and the value sent is computed from the
            // progress after the step. For example, brightness at 40 becomes 39 and is sent as
            // round(39 × 2.55) = 99.
            seekBar.incrementProgressBy(-1)
            control(
                when(controlType) {
                    1 -> {
                        (seekBar.progress * 2.55).roundToInt()
                    }
                    2 -> {
                        // Slider angles are shifted half a turn before sending: 90 goes out as
                        // 270, 200 as 20, 180 as 0 and 360 as 180. getEvent applies the inverse.
                        if (seekBar.progress < 180) seekBar.progress + 180 else seekBar.progress - 180
                    }
                    3 -> {
                        seekBar.progress
                    }
                    else -> 0
                }
            )
        }

        ivIncrease.onClick {
            seekBar.incrementProgressBy(1)
            control(
                when(controlType) {
                    1 -> {
                        (seekBar.progress * 2.55).roundToInt()
                    }
                    2 -> {
                        if (seekBar.progress < 180) seekBar.progress + 180 else seekBar.progress - 180
                    }
                    3 -> {
                        seekBar.progress
                    }
                    else -> 0
                }
            )
        }

        // Reset puts the slider at a fixed point and sends the matching device value directly.
        // Brightness 100 sends 255, angle 180 sends 0 under the half-turn shift, and volume 50
        // sends 50.
        tvReset.onClick {
            when(controlType) {
                1 -> {
                    seekBar.progress = 100
                    control(255)
                }
                2 -> {
                    seekBar.progress = 180
                    control(0)
                }
                3 -> {
                    seekBar.progress = 50
                    control(50)
                }
            }
        }

        // The label offset per step is based on the screen width and the slider maximum. onProgressChanged
        // places the label at progress * moveStep pixels.
        screenWidth = resources.displayMetrics.widthPixels
        totalValue = seekBar.max
        // For a 1080-pixel-wide screen and a maximum of 100 this is 1080 / 100 × 0.8 = 8.64 px per
        // step, so progress 50 puts the label's left edge at 432 px. With a maximum of 360 the
        // step is 2.4 px.
        moveStep = (screenWidth.toFloat() / totalValue * 0.8).toFloat()
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                // Only the left edge follows the progress. The top of 20, the bottom of 80 and the
                // right edge at the screen width stay fixed.
                tvCurrentValue.layout((progress * moveStep).toInt(), 20,  screenWidth, 80)
                tvCurrentValue.text = check(progress)
                tvCurrentValue.setTextColor(Color.parseColor("#FF9600"))
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
                // A value is sent only when the drag ends, not on every progress change, and it
                // uses the same conversion as the buttons.
                control(
                    when(controlType) {
                        1 -> {
                            (seekBar.progress * 2.55).roundToInt()
                        }
                        2 -> {
                            if (seekBar.progress < 180) seekBar.progress + 180 else seekBar.progress - 180
                        }
                        3 -> {
                            seekBar.progress
                        }
                        else -> 0
                    }
                )
            }
        })
    }

    /**
     * 返回seekbar当前进度的文本
     */
    private fun check(progress: Int): String{
        // Logs the stored maximum and the current slider state, then returns the slider's own
        // progress. When called from onProgressChanged, that equals the progress argument.
        Log.e("check", "${totalValue}，${seekBar.progress}，${seekBar.max}")
        return seekBar.progress.toString()
    }

    /**
     * 控制设备
     */
    private fun control(value: Int) {
        // Queues one task per socket on the scheduling executor, so network writes stay off the
        // main thread and every device gets the same command.
        socketList?.forEach {
            AppExecutors.getInstance().schedule().execute {
                var sendData = ""
                var fileData = 0
                // Each type pairs a key=value text with its own type byte. An unmatched type
                // leaves an empty text and byte 0.
                when (controlType) {
                    1 -> {
                        fileData = 15
                        sendData = "Luminance=$value"
                    }
                    2 -> {
                        fileData = 17
                        sendData = "Angle=$value"
                    }
                    3 -> {
                        fileData = 31
                        sendData = "volume=$value"
                    }
                }

                MyLog.e("meixi", "controlDevice---sendData==$sendData-----fileData==$fileData")
                sendSocket.send(it, SendDataUtil.sendCommonData(sendData,fileData.toByte()),
                    0, SendDataUtil.getSendDataLength(sendData))

                // A reply is read only when there is exactly one socket. With several devices the
                // commands are sent without waiting for answers.
                if (socketList?.size == 1) {
                    try {
                        // The 200 ms pause gives the device time to answer before receive is
                        // called.
                        Thread.sleep(200)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    val data = sendSocket.receive(it).toString()
                    MyLog.e("meixi", "controlDevice---data==$data")
                    // 接收数据成功
                    if (data.isNotEmpty()) {
                        // A non-empty reply other than "close" becomes a state-1 event for
                        // getEvent to parse, and "close" is ignored here. An empty reply becomes a
                        // state-2 event, which shows the type's fetch-failure toast.
                        if (data != "close") {
                            EventBus.getDefault().post(DeviceControlActivityEvent(1, data))
                        }
                    }else {
                        EventBus.getDefault().post(DeviceControlActivityEvent(2, data))
                    }
                }
            }
        }
    }

    /**
     * 保存数据
     */
    private fun saveData() {
        // Each socket gets the text "save" with the current type's byte, one background task per
        // socket. onStop calls this every time the screen stops being visible.
        socketList?.forEach {
            AppExecutors.getInstance().schedule().execute {
                var fileData = 0
                when(controlType) {
                    1 -> fileData = 15
                    2 -> fileData = 17
                    3 -> fileData = 31
                }
                sendSocket.send(it, SendDataUtil.sendCommonData("save",fileData.toByte()), 0,
                    SendDataUtil.getSendDataLength("save"))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        saveData()
    }

    /**
     * 获取设备当前值
     */
    private fun getCurrentValue() {
        // Runs on the disk IO executor and talks only to the first socket. With several addresses,
        // the slider therefore starts from the first device's value.
        AppExecutors.getInstance().diskIO().execute {
            var sendData = ""

            var fileData = 0
            when(controlType) {
                1 -> {
                    fileData = 15
                    sendData = "Luminance="
                }
                2 -> {
                    fileData = 17
                    sendData = " "
                }
                3 -> {
                    fileData = 31
                }
            }
            MyLog.e("meixi","sendData==$sendData")
            MyLog.e("meixi","fileData==${fileData.toByte()}")
            MyLog.e("meixi","socketList.size==${socketList?.size}")
            // The query text depends on the type: "Luminance=" for brightness, a single space for
            // angle and an empty text for volume, each sent with the type's byte.
            sendSocket.send(socketList?.get(0),
                SendDataUtil.sendCommonData(sendData,fileData.toByte()), 0,
                SendDataUtil.getSendDataLength(sendData))

            try {
                // Waits 500 ms, longer than control's 200 ms, before reading the reply.
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            val data = sendSocket.receive(socketList?.get(0)).toString()
            MyLog.e("meixi", "controlDevice---data==$data")
            // 接收数据成功
            if (data.isNotEmpty()) {
                // A "close" reply removes the first socket from NewSendSocket and posts a sticky
                // SocketCloseEvent. EventBus keeps that event stored, so subscribers that register
                // later still receive it.
                if (data == "close") {
                    sendSocket.deleteSocket(socketList?.get(0))
                    EventBus.getDefault().postSticky(SocketCloseEvent(socketList?.get(0)!!))
                }else {
                    EventBus.getDefault().post(DeviceControlActivityEvent(1, data))
                }
            }else {
                EventBus.getDefault().post(DeviceControlActivityEvent(2, data))
            }
        }
    }

    private fun initRes() {
        // The list is created here, before getSocketList fills it in onCreate.
        socketList = arrayListOf()
        // A missing extra yields type 0, which matches none of the type branches in this activity.
        controlType = intent.getIntExtra("controlType", 0)
        sendSocket = NewSendSocket.getInstance()
        ip = intent.getStringExtra("ip").toString()
        MyLog.e("meixi", "ip==$ip")
    }

    /**
     * 主线程接收socket数据事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(deviceControlActivityEvent: DeviceControlActivityEvent) {
        // State 1 carries a reply to parse, state 2 follows an empty reply, and state 3 reports a
        // setting failure.
        when (deviceControlActivityEvent.state) {
            1 -> {
                val data = deviceControlActivityEvent.data
                when(controlType) {
                    1 -> {
                        if (data.contains("Luminance")) {
                            // The number is whatever follows the last '=', so "Luminance=102"
                            // yields 102, which scales back to round(102 / 2.55) = 40 on the
                            // slider.
                            val value = data.substring(data.lastIndexOf("=") + 1,
                                data.length)
                            val result = (value.toInt() / 2.55f).roundToInt()
                            tvCurrentValue.text = result.toString()
                            tvCurrentValue.setTextColor(Color.parseColor("#FF9600"))
                            seekBar.progress = result
                        }
                    }
                    2 -> {
                        if (data.contains("Angle")) {
                            val value = data.substring(data.lastIndexOf("=") + 1, data.length)
                            if (value.toInt() in 0..360) {
                                // Inverts the half-turn shift used when sending: device 0 becomes
                                // 180, 270 becomes 90 and 360 becomes 180. Device 180 maps back to
                                // 0 unless the slider already sits at 360, because both slider
                                // ends send 180.
                                val result = if (value.toInt() < 180) value.toInt() + 180
                                else if (value.toInt() == 180 && seekBar.progress == 360) 360
                                else value.toInt() - 180
                                seekBar.progress = result
                                tvCurrentValue.text = result.toString()
                                tvCurrentValue.setTextColor(Color.parseColor("#FF9600"))
                            }else {
                                // A value outside 0..360 leaves the slider untouched and shows a
                                // centred toast instead.
                                val toast = Toast.makeText(application, R.string.noUseing, Toast.LENGTH_SHORT)
                                toast.setGravity(Gravity.CENTER, 0, 0) //show the toast in the center of the screen

                                val toastView = toast.view                                 //get the toast view
                                // The image is added at index 0, so it appears before the toast
                                // text. Newer platforms hand out no view for a text toast, which
                                // then shows its text alone.
                                val layout = toastView as LinearLayout?                    //get view group from toastview
                                val imageView = ImageView(application.applicationContext)  //create an imageview
                                imageView.setImageResource(R.drawable.jing)//set image

                                //now add the image to toast
                                layout?.addView(imageView, 0)
                                toast.show()//finally,show toast
                            }
                        }
                    }
                    3 -> {
                        if (data.contains("volume")) {
                            val value = data.substring(data.lastIndexOf("=") + 1,
                                data.length)
                            tvCurrentValue.text = value
                            tvCurrentValue.setTextColor(Color.parseColor("#FF9600"))
                            // Volume is shown and applied as received, with no scaling.
                            seekBar.progress = value.toInt()
                        }
                    }
                }
            }
            2 -> {
                when(controlType) {
                    1 -> {
                        // After an empty reply, shows the current type's fetch-failure message
                        // with the same icon.
                        RxToast.normal(getString(R.string.Get_brightness),
                            resources.getDrawable(R.drawable.jing))
                    }
                    2 -> {
                        RxToast.normal(getString(R.string.Get_anglefailure),
                            resources.getDrawable(R.drawable.jing))
                    }
                    3 -> {
                        RxToast.normal(getString(R.string.get_blue_fail),
                            resources.getDrawable(R.drawable.jing))
                    }
                }
            }
            3 -> {
                // State 3 shows the setting-failure message with a failure icon, whatever the
                // type.
                RxToast.normal(getString(R.string.Setting_failure),
                    resources.getDrawable(R.drawable.fail_mark))
            }
        }
    }

    /**
     * The sticky subscription delivers a SocketCloseEvent from getCurrentValue here on the main
     * thread, including one stored before registration. The body does nothing with it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onFinishEvent(socketCloseEvent: SocketCloseEvent) {
    }
}
