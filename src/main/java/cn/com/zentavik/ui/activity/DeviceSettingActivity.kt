/*
 * Shows and edits the settings of one or more devices whose IPs arrive as a comma-separated intent
 * extra, with one socket per IP taken from NewSendSocket. Which rows appear depends on the model
 * derived from hardVersion and on the firmware version number. Each user action sends a command
 * from an AppExecutors worker to every socket, then blocks on receive until the expected reply or
 * the text "close" arrives. Workers report back only through EventBus: DeviceSettingActivityEvent
 * states are handled on the main thread by getEvent as toasts or a restart prompt. A "close" reply
 * removes that socket and posts a sticky SocketCloseEvent.
 */
package cn.com.zentavik.ui.activity

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.InputType
import android.widget.Toast
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.bean.event.DeviceActivityEvent
import cn.com.zentavik.bean.event.DeviceSettingActivityEvent
import cn.com.zentavik.bean.event.SocketCloseEvent
import cn.com.zentavik.ext.getDeviceModel
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.DeviceSettingPresenter
import cn.com.zentavik.presenter.view.DeviceSettingView
import cn.com.zentavik.utils.AppExecutors
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.NewSendSocket
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.RxTool
import cn.com.zentavik.utils.SendDataUtil
import cn.com.zentavik.utils.StringMatchesUtil
import cn.com.zentavik.views.SwitchView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import java.net.Socket
import kotlinx.android.synthetic.main.activity_device_setting.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class DeviceSettingActivity : BaseActivity<DeviceSettingPresenter>(), DeviceSettingView {
    /**
     * Creates the presenter, points its view back at this activity, and stores it in mPresenter as
     * well as returning it.
     */
    override fun initPresenter(): DeviceSettingPresenter {
        mPresenter= DeviceSettingPresenter()
        mPresenter.mView=this
        return mPresenter
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_device_setting
    }

    /**
     * Local copy of the device power state; it is flipped as soon as the power switch is clicked,
     * before any reply, and it gates whether test mode may be changed.
     */
    private var currentPower=false
    /**
     * Holds one socket per address in the ip extra, in the same order; getBluePower only ever
     * talks to index 0.
     */
    private var socketList: MutableList<Socket>?=null
    private var sendSocket: NewSendSocket?=null

    /**
     * The order matters: initRes creates socketList and sendSocket and reads ip, which
     * getSocketList needs, and initView parses the hardVersion and version values read by initRes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        initRes()
        getSocketList()
        initView()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate, so events posted later by still-running worker
        // tasks are no longer delivered to this activity.
        EventBus.getDefault().unregister(this)
    }

    private var hardVersion=""
    private var ip=""
    private var power=""
    private var version=""
    private fun initRes(){
        socketList= ArrayList()
        sendSocket=NewSendSocket.getInstance()
        // toString() turns a missing extra into the text "null" rather than a null reference, so
        // these fields are never null.
        hardVersion=intent.getStringExtra("hardVersion").toString()
        power=intent.getStringExtra("power").toString()
        ip=intent.getStringExtra("ip").toString()
        version=intent.getStringExtra("version").toString()
        // The extras may carry one comma-separated value per device; only the first is kept and
        // drives the UI, e.g. "120,118" becomes "120".
        if (hardVersion!!.contains(",")){
            hardVersion=hardVersion!!.split(",")[0]
        }
        if (version!!.contains(",")){
            version=version!!.split(",")[0]
        }
        MyLog.e("meixi","ip=="+ip+"----hardVersion=="+hardVersion!!)

    }
    private fun getSocketList() {
        // Each comma-separated piece becomes one getSocket call, e.g. "a,b" gives two sockets; the
        // result is forced non-null with !!.
        for (str in ip!!.split(",")) {
            socketList?.add(sendSocket?.getSocket(str)!!)
        }
        MyLog.e("meixi","socketList.size=="+socketList?.size)

    }

    private fun initView(){
        val model = getDeviceModel(Integer.parseInt(hardVersion))
        // The power row appears only for the four model names listed; every other model hides it.
        when (model){
            "z3h","z5s","z6h","z7h"->{
                setVisable(rlPower,true)
                setVisable(viewPower,true)
            }else->{
                setVisable(rlPower,false)
                setVisable(viewPower,false)
            }
        }
        // z5s always gets the play mode and blue rows and then loads their current state from the
        // device; any other model shows play mode only from version 224 up.
        when(model){
            "z5s"->{
                setVisable(rlPlayMode,true)
                setVisable(viewPlayMode,true)

                setVisable(rlBlue,true)
                setVisable(viewBlue,true)

                // Test mode needs version 109 and the time switch 117, so for version "115" the
                // test mode row shows and the time switch row stays hidden.
                setVisable(rlTestModel,version!!.toInt()>=109)
                setVisable(viewTestModel,version!!.toInt()>=109)
                setVisable(rlTimeSwitch,version!!.toInt()>=117)
                setVisable(viewTimeSwitch,version!!.toInt()>=117)

                getBluePower()
            }else->{
                if (version!!.toInt()>=224) {
                    setVisable(rlPlayMode, true)
                    setVisable(viewPlayMode, true)
                }
            }
        }
        try {
            // Any power value above zero means on; text that does not parse as an integer, such as
            // "null", falls into the catch and is shown as on.
            svPower.isOpened=power!!.toInt()>0
            currentPower=power!!.toInt()>0
        } catch (e: Exception) {
            svPower.isOpened=true
            currentPower=true
        }

        // The switch is updated right away without waiting for the devices; a failed reply only
        // shows up later as a state 32 toast.
        svPower.setOnClickListener {
            currentPower=!currentPower
            controlDevice(if (currentPower)1 else 0)
            svPower.isOpened=currentPower
        }
        rlTimeSwitch.onClick {
            startActivity<TimeSwitchActivity>("ip" to ip!!)
        }

        rlWifiName.onClick{
            showSetWifiNameDialog()
        }
        rlWifiPsw.onClick{
            showSetWifiPswDialog()
        }
        rlControlLight.onClick {
            startActivity<DeviceControlActivity>("ip" to ip!!,"controlType" to 1)
        }
        rlControlAngle.onClick {
            startActivity<DeviceControlActivity>("ip" to ip!!,"controlType" to 2)
        }

        rlPlayMode.onClick {
            startActivity<PlayModeActivity>("ip" to ip!!,"hardVersion" to hardVersion!!)
        }
        rlBlue.onClick {
            startActivity<DeviceControlActivity>("ip" to ip!!,"controlType" to 3)
        }
        svBlue.onClick {
            // Sends the switch's current state as "BTswitch=1" or "BTswitch=0" to every socket.
            setBluePower("BTswitch="+(if (svBlue.isOpened)1 else 0))
        }
        svTestModel.onClick {
            MyLog.e("meixi","currentPower=="+currentPower)
            // Test mode may only change while the device is on; otherwise the switch is flipped
            // back so it keeps showing the old value.
            if (currentPower){
                setTestModel("TestMode="+(if (svTestModel.isOpened)1 else 0))
            }else{
                RxToast.normal(getString(R.string.device_off_no_operated))
                svTestModel.isOpened=!svTestModel.isOpened
            }
        }
    }

    private fun getTestModel(){
    }

    /**
     * Reads the current Bluetooth and test mode states from the first socket only. It sends an
     * empty payload with command byte 19 and parses the "BTswitch=" reply, then for version 109
     * and up does the same with byte 121 and "TestMode=". The loading indicator is shown first and
     * hidden on the UI thread once the task ends.
     */
    private fun getBluePower(){
        showLoading()
        val blueData=""
        AppExecutors.getInstance().schedule().execute {
            MyLog.e("meixi", "sendData = $blueData")
            sendSocket?.send(socketList?.get(0), SendDataUtil.sendCommonData(blueData, 19.toByte()), 0, SendDataUtil.getSendDataLength(blueData))
            var data: String
            // Replies that lack the marker are logged and discarded; there is no timeout, so the
            // worker stays blocked until a matching reply or "close" arrives.
            do {
                data = sendSocket?.receive(socketList?.get(0))!!
                MyLog.e("meixi", "data==" + data)
            }while ( !data.contains("BTswitch=") && data != "close"
)
            // "close" means the device hung up: the socket is dropped from NewSendSocket and a
            // sticky SocketCloseEvent tells subscribers, even ones that register later.
            if (data == "close") {
                sendSocket?.deleteSocket(socketList?.get(0))
                EventBus.getDefault().postSticky(SocketCloseEvent(socketList?.get(0)!!))
            } else if (blueData.isNotEmpty()) {
                SendDataUtil.sendCommonData("save", 19.toByte())
            } else {
                runOnUiThread {
                    // Only the first character after the first marker counts, e.g. "BTswitch=1..."
                    // turns the switch on; a reply ending right at the marker leaves an empty
                    // string and turns it off.
                    val s = data.split("BTswitch=")[1]

                    if (s.isNotEmpty()) {
                        svBlue.setOpened( s.substring(0, 1) == "1")
                    } else {
                        svBlue.setOpened( false)
                    }

                }
            }
            // This second query runs only for version 109 and up, the same threshold that makes
            // the test mode row visible.
            if (blueData == "" && version!!.toInt()>=109) {
                sendSocket?.send(socketList?.get(0), SendDataUtil.sendCommonData(blueData, 121.toByte()), 0, SendDataUtil.getSendDataLength(blueData))
                var testData: String
                do {
                    testData = sendSocket?.receive(socketList?.get(0))!!
                    MyLog.e("meixi", "data==" + testData)
                }while ( !testData.contains("TestMode=") && testData != "close"
                        )
                if (testData == "close") {
                    sendSocket?.deleteSocket(socketList?.get(0))
                    EventBus.getDefault().postSticky(SocketCloseEvent(socketList?.get(0)!!))
                } else if (blueData == "") {

                        runOnUiThread {
                            val s = testData.split("TestMode=")[1]

                            if (s.isNotEmpty()) {
                                svTestModel.setOpened(s.substring(0, 1) == "1")
                            } else {
                                svTestModel.isOpened = false
                            }

                        }

                }

            }
            // Runs after every branch, including "close", so the loading indicator is always
            // hidden.
            runOnUiThread {
                hideLoading()
            }
        }

    }

    /**
     * Starts one worker per socket, and each waits for its own "BTswitch=" reply. With a non-empty
     * payload, as from the svBlue click, a "save" command with the same command byte is then sent
     * to that socket; only an empty payload refreshes the switches from the reply.
     */
    private fun setBluePower(blueData:String){
        socketList?.forEach {
            AppExecutors.getInstance().schedule().execute {
                MyLog.e("meixi", "sendData = $blueData")
                sendSocket?.send(it, SendDataUtil.sendCommonData(blueData, 19.toByte()), 0, SendDataUtil.getSendDataLength(blueData))
                var data: String
                do {
                    data = sendSocket?.receive(it)!!
                    MyLog.e("meixi", "data==" + data)
                }while ( !data.contains("BTswitch=") && data != "close"
                        )
                if (data == "close") {
                    sendSocket?.deleteSocket(it)
                    EventBus.getDefault().postSticky(SocketCloseEvent(it))
                } else if (blueData.isNotEmpty()) {
                    // The length passed is computed from "save", the payload actually sent here,
                    // not from blueData.
                    sendSocket?.send(it, SendDataUtil.sendCommonData("save", 19.toByte()), 0, SendDataUtil.getSendDataLength("save"))
                } else {
                    runOnUiThread {
                        val s = data.split("BTswitch=")[1]

                        if (s.isNotEmpty()) {
                            svBlue.isOpened = s.substring(0, 1) == "1"
                        } else {
                            svBlue.isOpened = false
                        }

                    }
                }
                if (blueData == "" && version!!.toInt()>=109) {
                    sendSocket?.send(it, SendDataUtil.sendCommonData(blueData, 121.toByte()), 0, SendDataUtil.getSendDataLength(blueData))
                    var testData: String
                    do {
                        testData = sendSocket?.receive(it)!!
                        MyLog.e("meixi", "data==" + testData)
                    }while ( !testData.contains("TestMode=") && testData != "close"
                            )
                    if (testData == "close") {
                        sendSocket?.deleteSocket(it)
                        EventBus.getDefault().postSticky(SocketCloseEvent(it))
                    } else if (blueData == "") {

                        runOnUiThread {
                            val s = testData.split("TestMode=")[1]

                            if (s.isNotEmpty()) {
                                svTestModel.isOpened = s.substring(0, 1) == "1"
                            } else {
                                svTestModel.isOpened = false
                            }

                        }
                    }

                }
            }
        }
    }
    /**
     * Sends "TestMode=n" with command byte 121 to every socket and waits for each "TestMode="
     * reply. The switch is refreshed from the reply only when the payload is empty; the
     * svTestModel click never passes an empty payload, so a matching reply simply ends the task.
     */
    private fun setTestModel(blueData:String){
        socketList?.forEach {
            AppExecutors.getInstance().schedule().execute {
                MyLog.e("meixi", "sendData = $blueData")
                sendSocket?.send(it, SendDataUtil.sendCommonData(blueData, 121.toByte()), 0, SendDataUtil.getSendDataLength(blueData))
                var data: String
                do {
                    data = sendSocket?.receive(it)!!
                    MyLog.e("meixi", "data==" + data)
                }while ( !data.contains("TestMode=") && data != "close"
                        )
                if (data == "close") {
                    sendSocket?.deleteSocket(it)
                    EventBus.getDefault().postSticky(SocketCloseEvent(it))
                } else if (blueData == "") {
                    runOnUiThread {
                        val s = data.split("TestMode=")[1]

                        if (s.isNotEmpty()) {
                            svTestModel.isOpened = s.substring(0, 1) == "1"
                        } else {
                            svTestModel.isOpened = false
                        }

                    }
                }

            }
        }
    }
    /**
     * An empty password is sent as is; otherwise only lengths 8 through 15 inclusive are sent. A
     * 7-character entry, for example, only shows a toast, and the dialog closes in every case.
     */
    private fun showSetWifiPswDialog() {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle(getString(R.string.wifi_pw_tilet)).setDefaultText("").setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
                .addAction(getString(R.string.yes)) { dialog, _ ->
                    val s = builder.editText.text.toString()
                    if (s.isEmpty()) {
                        setWifiPsw(s)
                    }else{
                        if (s.length in 8..15) {
                            setWifiPsw(s)
                        }else{
                            val toast = Toast.makeText(this,R.string.Check_cipher,Toast.LENGTH_SHORT)
                            toast.show()
                        }
                    }

                    dialog.dismiss()
                }
                .create(R.style.CommonDialogTheme).show()
    }
    /**
     * Names with characters flagged by StringMatchesUtil are refused while the dialog stays open.
     * An empty name is sent as is. Other names are sent only if their default-charset encoding
     * (UTF-8 in Kotlin) is under 32 bytes, e.g. ten 3-byte CJK characters (30 bytes) pass and
     * eleven (33) do not.
     */
    private fun showSetWifiNameDialog() {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle(getString(R.string.wifi_tilet)).setDefaultText("").setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction(
                        getString(R.string.no)
                ) { dialog, _ -> dialog.dismiss() }
                .addAction(getString(R.string.yes)) { dialog, _ ->
                    val s = builder.editText.text.toString()
                    if (StringMatchesUtil.compileExChar(s)) {
                        RxToast.normal(RxTool.getContext().resources.getString(R.string.no_special_text))
                        // the dialog stays open so the name can be corrected
                        return@addAction
                    } else {
                        if (s.isEmpty()) {
                            setWifiName(s)
                        } else {
                            val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                            wifiManager.connectionInfo
                            // The limit counts encoded bytes, not characters, so multi-byte text
                            // reaches it sooner.
                            if (s.toByteArray().size < 32) {
                                setWifiName(s)
                            } else {
                                val toast = Toast.makeText(this,R.string.wifiname_leng,Toast.LENGTH_SHORT)
                                toast.show()
                            }
                        }

                    }

                    dialog.dismiss()
                }
                .create(R.style.CommonDialogTheme).show()
    }
    /**
     * Sends "wifiname=<name>" with command byte 115 to every socket, then reads command bytes
     * until a decision. Any positive reply ends the loop: 116 posts state 7, which leads to the
     * restart prompt, and any other positive value posts state 32. A reply of -1 drops the socket
     * and posts a sticky close event, while 0 and other negatives keep it waiting.
     */
    private fun setWifiName(wifiName:String){
        socketList?.forEach {
            AppExecutors.getInstance().schedule().execute {
                val sendData = SendDataUtil.sendCommonData("wifiname=$wifiName", 115.toByte())
                sendSocket?.send(it, sendData, 0, sendData.size - 1)
                do {
                    val  interval = sendSocket?.receiveCommandByte(it)!!
                    MyLog.e("meixi", "setWifiName i==$interval")
                    if (interval > 0) {
                        //设置wifi名称成功
                        if (interval == 116) {
                            EventBus.getDefault().post(DeviceSettingActivityEvent(7,""))

                        } else {//设置wifi名称失败
                            EventBus.getDefault().post(DeviceSettingActivityEvent(32,""))
                        }
                        break
                    }
                    if (interval == -1) {
                        sendSocket?.deleteSocket(it)
                        EventBus.getDefault().postSticky(SocketCloseEvent(it))
                        break
                    }
                } while (interval <= 0)
            }
        }
    }
    /**
     * Same flow as setWifiName but with a "wifipass=" payload and command byte 117; 118 is the
     * reply that counts as success and posts state 7.
     */
    private fun setWifiPsw(wifiPsw:String){
        socketList?.forEach {
            AppExecutors.getInstance().schedule().execute {
                val sendData = SendDataUtil.sendCommonData("wifipass=$wifiPsw", 117.toByte())
                sendSocket?.send(it, sendData, 0, sendData.size - 1)
                do {
                    val interval = sendSocket?.receiveCommandByte(it)!!
                    MyLog.e("meixi","setWifiPsw i=="+interval)
                    if (interval > 0) {
                        //设置wifi密码成功
                        if (interval == 118) {
                            EventBus.getDefault().post(DeviceSettingActivityEvent(7,""))
                        } else {//设置wifi密码失败
                            EventBus.getDefault().post(DeviceSettingActivityEvent(32,""))
                        }
                        break
                    }
                    if (interval == -1) {
                        sendSocket?.deleteSocket(it)
                        EventBus.getDefault().postSticky(SocketCloseEvent(it))
                        break
                    }
                } while (interval <= 0)
            }
        }

    }
    /**
     * Unlike the other commands, this one reads a single reply without checking its content. Null
     * posts state 32, "close" drops the socket, and anything else posts state 31 carrying the new
     * value as the text "1" or "0".
     */
    private fun controlDevice(onOff: Int) {
        socketList?.forEach {
            AppExecutors.getInstance().schedule().execute {
                sendSocket?.send(it, SendDataUtil.sendPowerData(onOff), 0, SendDataUtil.getSendDataLength(SendDataUtil.getControlPowerData(onOff)))
                val data = sendSocket?.receive(it)
                MyLog.e("meixi", "controlDevice---data==$data")
                if (data == null) {
                    EventBus.getDefault().post(DeviceSettingActivityEvent(32,""))
                } else {
                    if (data == "close") {
                        sendSocket?.deleteSocket(it)
                        EventBus.getDefault().postSticky(SocketCloseEvent(it))
                    } else {
                        EventBus.getDefault().post(DeviceSettingActivityEvent(31, Integer.toString(onOff)))
                    }
                }
            }
        }
    }
    /**
     * Sends command byte 113 with no payload to every socket and reads one payload byte. 0 posts
     * state 14, a success toast, and any other value posts 32, after a 300 ms pause on the worker
     * thread.
     */
    private fun restartDevice(){
        socketList?.forEach {
            AppExecutors.getInstance().schedule().execute {
                sendSocket?.send(it, SendDataUtil.sendCommonData(113.toByte()), 0, SendDataUtil.getSendDataNormalLength())
                val interval = sendSocket?.receivePayloadByte(it)!!
                try {
                    Thread.sleep(300)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                MyLog.e("meixi", "restartDevice==i$interval")
                if (interval == 0) {
                    EventBus.getDefault().post(DeviceSettingActivityEvent(14,""))
                } else {
                    EventBus.getDefault().post(DeviceSettingActivityEvent(32,""))
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so worker threads can post here and the handler can still show
     * dialogs and toasts. State 7, posted after a Wi-Fi name or password change, asks whether to
     * restart, and only "yes" calls restartDevice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(deviceSettingActivityEvent: DeviceSettingActivityEvent) {
        when (deviceSettingActivityEvent.state) {
            7->{
                QMUIDialog.MessageDialogBuilder(this)
                        .setTitle(R.string.restart)
                        .setMessage(R.string.restart)
                        .addAction(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
                        .addAction(getString(R.string.yes)) { dialog, _ ->
                            restartDevice()
                            dialog.dismiss() }
                        .create(R.style.CommonDialogTheme).show()
            }
            14->RxToast.normal(getString(R.string.Set_success))
            11 -> RxToast.normal(getString(R.string.file_failed))
            12 -> RxToast.normal(getString(R.string.Equipment_abnormality))
            31 -> {
                // Passes the new power value ("1" or "0") on as a DeviceActivityEvent with state
                // 66 so other subscribers can update their own power display.
                EventBus.getDefault().post(DeviceActivityEvent(66,deviceSettingActivityEvent.data))
                RxToast.normal(getString(R.string.Set_success))
            }
            32 -> RxToast.normal(getString(R.string.Setting_failure))
        }
    }

    /**
     * Because the subscription is sticky, a SocketCloseEvent posted before this activity
     * registered is still delivered on registration; here it is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onFinishEvent(socketCloseEvent: SocketCloseEvent) {
        MyLog.e("meixi","DeviceSettingActivity onFinishEvent")
    }

}
