/*
 * Lets the user rotate the picture on one of several connected screens and send a calibration
 * image to every screen. One socket is opened for each address in the comma-separated ip extra,
 * and each socket gets one grid tile. Tapping a tile selects that screen and asks it for its
 * current state. The slider and buttons turn the slider position into a device angle by shifting
 * it 180°, send "Angle=N" on a background executor, and then send "save". Replies come back
 * through EventBus to getEvent, which turns them back into a slider position. The send button
 * handles the sockets one at a time, and each finished transfer starts the next one from the UI
 * thread.
 */
package cn.com.zentavik.ui.activity

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.bean.event.DeviceControlActivityEvent
import cn.com.zentavik.bean.event.UpdatePercentEvent
import cn.com.zentavik.bean.info.AngleCalibrationInfo
import cn.com.zentavik.ext.getDeviceModel
import cn.com.zentavik.ext.getFilePathText
import cn.com.zentavik.ext.getPicSizeText
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.presenter.AngleCalibrationPresenter
import cn.com.zentavik.presenter.view.AngleCalibrationView
import cn.com.zentavik.ui.adapter.AngleCalibrationAdapter
import cn.com.zentavik.ui.threeui.BitmapUtil
import cn.com.zentavik.utils.AppExecutors
import cn.com.zentavik.utils.FTPUtils
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.NewSendSocket
import cn.com.zentavik.utils.PicUtils
import cn.com.zentavik.utils.SendDataUtil
import cn.com.zentavik.views.SendFileDialog

import java.io.File
import java.net.Socket

import kotlinx.android.synthetic.main.activity_angle_calibration.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy; both subscribers run on the
 * main thread, so background replies reach the views only through posted events.
 */
class AngleCalibrationActivity : BaseActivity<AngleCalibrationPresenter>(), AngleCalibrationView {

    /**
     * Holds one entry per socket, in socketList order, with exactly one entry flagged true as the
     * selected screen.
     */
    private var mData: MutableList<AngleCalibrationInfo>? = null // 数据集合
    private lateinit var ftpUtils: FTPUtils
    /**
     * Screen names from the name extra; getEvent reads this list by currentPosition to label the
     * angle shown.
     */
    private var nameList: MutableList<String>? = null // 屏幕名称集合
    private var socketList: MutableList<Socket>? = null // 所有的socket连接
    private lateinit var sendSocket: NewSendSocket // Socket类的对象
    private var ip: String = "" // 传递过来的IP字符串
    private var mProgressBar: SendFileDialog? = null
    /**
     * row is the largest number found after the first character of short screen names and is at
     * least 1; line is derived from it and is used as the grid's span count.
     */
    private var row = 1
    private var line = 1
    private var name: String = "" // 屏幕名称
    /**
     * Index of the socket that every angle query and command goes to; it starts at the first
     * socket.
     */
    private var currentPosition = 0
    private var hardVersion = ""
    private var screenWidth = 0
    private var mAdapter: AngleCalibrationAdapter? = null
    /**
     * Index of the socket the image chain is sending to; the send button resets it to 0.
     */
    private var imgPosition = 0

    override fun initPresenter(): AngleCalibrationPresenter {
        mPresenter = AngleCalibrationPresenter()
        mPresenter.mView = this
        return mPresenter
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_angle_calibration
    }

    /**
     * The order matters: initRes creates the lists and reads the extras before getSocketList fills
     * them, initNameList computes line before initView hands it to the grid, and getCurrentInfo
     * runs last to query the first socket.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenWidth = resources.displayMetrics.widthPixels
        EventBus.getDefault().register(this)
        initRes()
        getSocketList()
        initNameList()
        initView()
        initProgressBar()
        getCurrentInfo()
    }

    private fun initProgressBar() {
        mProgressBar = SendFileDialog(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initNameList() {
        nameList?.apply {
            name.split(",").forEach {
                if (it.length <= 3 && (!it.startsWith("z") || !it.startsWith("Z"))) {
                    try {
                        // Tokens of up to three characters are parsed from their second character
                        // on; if that fails (for example "A", which leaves an empty string), the
                        // exception is swallowed and the token is still added.
                        val i = it.substring(1, it.length).toInt()
                        if (i > row) {
                            row = i
                        }
                    } catch (e: Exception) {
                    }
                }
                add(it)
            }
            // Rounds size / row up; for example "A1,A2,B1,B2,C1" gives row 2 and five names, so
            // line = 5 / 2 + 1 = 3.
            line = if (size % row > 0) {
                (size / row) + 1
            } else {
                (size / row)
            }
        }
    }

    /**
     * 根据ip字符串获取对应的socket连接
     */
    private fun getSocketList() {
        ip.split(",").forEach {
            // Because of the !!, a null socket for any address throws here during onCreate.
            socketList?.apply { add(sendSocket.getSocket(it)!!) }
        }
        // The first socket is preselected, which matches currentPosition starting at 0.
        for (i in 0 until socketList!!.size) {
            if (i == 0) {
                mData?.add(AngleCalibrationInfo(i, true))
            } else {
                mData?.add(AngleCalibrationInfo(i, false))
            }
        }
    }

    /**
     * 初始化View控件
     */
    private fun initView() {
        mAdapter = AngleCalibrationAdapter(screenWidth, line)
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = GridLayoutManager(this, line)
        mAdapter?.setNewInstance(mData)
        // Rebuilds the list with only the tapped entry selected, then queries that screen so the
        // slider shows its own angle.
        mAdapter?.setOnItemClickListener { _, _, position ->
            mData?.clear()
            currentPosition = position
            for (i in 0 until socketList!!.size) {
                if (i == position) {
                    mData?.add(AngleCalibrationInfo(i, true))
                } else {
                    mData?.add(AngleCalibrationInfo(i, false))
                }
            }
            mAdapter?.setNewInstance(mData)
            mAdapter?.notifyDataSetChanged()
            getCurrentInfo()
        }
        tvMinValue.text = "0°"
        tvMaxValue.text = "360°"
        seekBar.max = 360
        tvSend.onClick {
            imgPosition = 0
            sendImg()
        }
        ivReduce.onClick {
            // SeekBar keeps progress within 0..360, so at either end the step has no effect, but
            // the same angle is still sent.
            seekBar.incrementProgressBy(-1)
            var data = seekBar.progress
            // Slider 90 sends 270 and slider 200 sends 20; the middle (180) means device angle 0,
            // and both ends mean 180.
            data = if (data < 180) {
                data + 180
            } else {
                data - 180
            }
            setAngel(data) // 发送当前角度到视频端
        }
        ivIncrease.onClick {
            seekBar.incrementProgressBy(1)
            var data = seekBar.progress
            data = if (data < 180) {
                data + 180
            } else {
                data - 180
            }
            setAngel(data) // 发送当前角度到视频端
        }
        tvReset.onClick {
            seekBar.progress = 180
            // Slider 180 corresponds to device angle 0, so reset sends 0 without converting.
            setAngel(0) // 发送当前角度到视频端
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Sends only when the thumb is released, so a drag produces a single command instead
            // of one per step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                var data = this@AngleCalibrationActivity.seekBar.progress
                data = if (data < 180) {
                    data + 180
                } else {
                    data - 180
                }
                setAngel(data) // 发送当前角度到视频端
            }
        })
    }

    /**
     * Handles the socket at imgPosition and stops once it reaches the socket count. On the main
     * thread it decodes the drawable, saves it as jiaozhun.jpg and converts it with PicUtils into
     * a folder and size chosen from the device model. The upload itself then runs on the disk
     * executor.
     */
    private fun sendImg() {
        if (imgPosition >= socketList!!.size) return
        val filePath = getFilePathText(getDeviceModel(hardVersion.toInt()))
        val extPath = "${getExternalFilesDir(null)?.path}$filePath"
        File(extPath).mkdir()
        val newPath = "${getExternalFilesDir(null)?.path}/jiaozhun.jpg"
        BitmapUtil.saveMyBitmap(newPath, BitmapFactory.decodeResource(resources, R.drawable.icon_jiaozhun))
        val fileName = PicUtils.ImgToJPG(File(newPath), extPath, getPicSizeText(getDeviceModel(hardVersion.toInt())))
        val file = File(fileName)
        mProgressBar?.show()
        mProgressBar?.setProgress(0)

        AppExecutors.getInstance().diskIO().execute {
            // When the format box is checked, command 109 goes out before the transfer, followed
            // by a 200 ms pause.
            val isFormat = cbFormat.isChecked
            if (isFormat) {
                // 清空服务端文件
                sendSocket.send(
                    socketList?.get(imgPosition),
                    SendDataUtil.sendCommonData(109),
                    0,
                    SendDataUtil.sendDataNormalLength
                )
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            val model = getDeviceModel(hardVersion.toInt())
            // For every model except "z3old", command 3 is sent and replies are read until command
            // byte 4 arrives; an exception from the read ends the wait silently and the transfer
            // continues.
            if (model != "z3old") {
                // 开启FTP
                sendSocket.send(
                    socketList?.get(imgPosition),
                    SendDataUtil.sendCommonData(3),
                    0,
                    SendDataUtil.sendDataNormalLength
                )
                try {
                    var data: Int
                    do {
                        data = sendSocket.receiveCommandByte(socketList?.get(imgPosition))
                    } while (data != 4)
                    MyLog.e("devlog", "data==$data")
                } catch (e: Exception) {
                }
            }
            // Announces the file name to the device before the upload.
            sendSocket.send(
                socketList?.get(imgPosition),
                SendDataUtil.sendUpdateFileData(file.name.toString()),
                0,
                SendDataUtil.getSendDataLength(SendDataUtil.getUpdateFileData(file.name.toString()))
            )
            var data: String
            // This blocks until the device replies to the file-name announcement. A "close" reply
            // takes the progress down and ends the whole chain without sending to later sockets.
            while (true) {
                data = sendSocket.receive(socketList?.get(imgPosition))
                if (data.isNotEmpty()) {
                    break
                }
            }
            if (data == "close") {
                runOnUiThread { mProgressBar?.dismiss() }
                return@execute
            }
            try {
                Thread.sleep(200)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // Uploads to the host address of the current socket; a 200 ms pause follows before the
            // next command.
            ftpUtils.sendFTP(
                socketList?.get(imgPosition)?.inetAddress?.hostAddress,
                "FTP_USER_PLACEHOLDER",
                "FTP_PASSWORD_PLACEHOLDER",
                file,
                file.name,
                hardVersion
            )
            try {
                Thread.sleep(200)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            // Command 5 follows the upload, under the same model rule as command 3.
            if (model != "z3old") {
                // 关闭FTP
                sendSocket.send(
                    socketList?.get(imgPosition),
                    SendDataUtil.sendCommonData(5),
                    0,
                    SendDataUtil.sendDataNormalLength
                )
            }
            // Tells the device to display the uploaded file.
            sendSocket.send(
                socketList?.get(imgPosition), SendDataUtil.sendPlayData(file.name),
                0, SendDataUtil.getSendDataLength(SendDataUtil.getDisplayData(file.name))
            )
            // The next socket starts only from here, after the current one has received its play
            // command, so screens are served one after another and never in parallel.
            runOnUiThread {
                mProgressBar?.dismiss()
                mProgressBar?.setProgress(0)
                imgPosition++
                sendImg()
            }
        }
    }

    /**
     * 初始化变量数据
     */
    private fun initRes() {
        // hardVersion keeps only the text before the first comma, e.g. "12,13" becomes "12", which
        // sendImg then parses as an integer for getDeviceModel.
        mData = ArrayList()
        ftpUtils = FTPUtils.getInstance()
        nameList = ArrayList()
        socketList = ArrayList()
        sendSocket = NewSendSocket.getInstance()
        ip = intent.getStringExtra("ip").toString()
        name = intent.getStringExtra("name").toString()
        hardVersion = intent.getStringExtra("hardVersion").toString()
        if (hardVersion.contains(",")) {
            hardVersion = hardVersion.split(",")[0]
        }
        MyLog.e("devlog", "ip==$ip")
    }

    /**
     * Sends a single space with type 0x11 to the selected socket, waits 500 ms and reads one
     * reply. The length test always passes, so any reply other than "close" is posted as a
     * DeviceControlActivityEvent for getEvent on the main thread.
     */
    private fun getCurrentInfo() {
        AppExecutors.getInstance().diskIO().execute {
            // 发送端发送选择的那一项数据
            sendSocket.send(
                socketList?.get(currentPosition), SendDataUtil.sendCommonData(" ", 0x11),
                0, SendDataUtil.getSendDataLength(" ")
            )
            try {
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            var data: String
            var success = false

            data = sendSocket.receive(socketList?.get(currentPosition)).toString()
            MyLog.e("devlog", "controlDevice---data==$data")
            if (data.length >= 0 && data != "close") {
                success = true
            }
            if (success) {
                EventBus.getDefault().post(DeviceControlActivityEvent(1, data))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getUpdatePercent(updatePercentEvent: UpdatePercentEvent) {
        // Progress events that arrive before the dialog exists are ignored.
        mProgressBar ?: return
        // 100 is shown as 99; the dialog is closed by sendImg after the play command, not by this
        // event.
        if (updatePercentEvent.percent == 100) {
            mProgressBar?.setProgress(99)
        } else {
            mProgressBar?.setProgress(updatePercentEvent.percent)
        }
    }

    /**
     * Sends the text "Angle=N" (e.g. "Angle=270") on the schedule executor and reads one reply
     * after 200 ms. If the reply is not "close", it sends "save" to the same socket and posts the
     * reply to getEvent.
     */
    private fun setAngel(data: Int) {
        AppExecutors.getInstance().schedule().execute {
            val s = "Angle=${data}"
            sendSocket.send(
                socketList?.get(currentPosition), SendDataUtil.sendCommonData(s, 0x11),
                0, SendDataUtil.getSendDataLength(s)
            )
            try {
                Thread.sleep(200)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            var info: String
            var success = false

            info = sendSocket.receive(socketList?.get(currentPosition)).toString()
            MyLog.e("devlog", "controlDevice---data==$info")
            if (info.length >= 0 && info != "close") {
                success = true
            }
            if (success) {
                sendSocket.send(
                    socketList?.get(currentPosition), SendDataUtil.sendCommonData("save", 0x11),
                    0, SendDataUtil.getSendDataLength("save")
                )
                EventBus.getDefault().post(DeviceControlActivityEvent(1, info))
            }
        }
    }

    /**
     * 获取EventBus发送回来的消息并更新UI
     *
     * @param deviceControlActivityEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(deviceControlActivityEvent: DeviceControlActivityEvent) {
        val data = deviceControlActivityEvent.data

        // Only replies containing "Angle" change the UI; the value is the text after the last '=',
        // e.g. "Angle=20" gives 20.
        if (data.contains("Angle")) {
            val index = data.lastIndexOf("=")
            var tempData = data.substring(index + 1, data.length).toInt()
            // A value outside 0 to 360 leaves the slider unchanged and shows a toast, with an image
            // placed first in it where the platform still hands out the toast's view.
            if (tempData < 0 || tempData > 360) {
                val toast = Toast.makeText(application, R.string.noUseing, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                val toastView = toast.view as LinearLayout?
                val imageCodeProject = ImageView(application.applicationContext)
                imageCodeProject.setImageResource(R.drawable.jing)
                toastView?.addView(imageCodeProject, 0)
                toast.show()
                return
            }
            // Reverses the slider mapping: device 20 becomes slider 200 and device 270 becomes
            // slider 90. Device 180 fits both slider ends, so the slider stays at 360 if it is
            // already there and otherwise goes to 0.
            tempData = if (tempData < 180) {
                tempData + 180
            } else {
                if (tempData == 180 && seekBar.progress == 360) {
                    360
                } else {
                    tempData - 180
                }
            }
            val s = tempData.toString()
            seekBar.progress = tempData
            // The label shows the selected screen's name with the slider value rather than the
            // device angle, so a device reply of 20 is shown as 200°.
            tvInfo.text = nameList?.get(currentPosition) + "  " + s + "°"
            tvInfo.setTextColor(Color.parseColor("#FF9600"))
        }
    }
}
