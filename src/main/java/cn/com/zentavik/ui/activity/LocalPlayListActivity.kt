/*
 * Lists the files in a networked playback device's ./sd_card/ folder and lets the user play,
 * rename, delete them or set how often each plays. Each action runs on a background executor or
 * thread and talks to the device through the shared NewSendSocket connection or through FTP.
 * Results come back to the main thread either through runOnUiThread or by posting
 * UpdatePlayFileToDeviceEvent, which getEvent handles by state code. A pull-to-refresh reloads the
 * list, choosing its loading path from hardVersion and version. Once the load finishes, a Timer
 * can start polling the device for the file now playing, and fileList, currentPlaying and the
 * flags isClick, isOpen and isLoadPlayFile carry the state shared between those threads and the
 * adapter.
 */
package cn.com.zentavik.ui.activity

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.bean.event.SocketCloseEvent
import cn.com.zentavik.bean.event.UpdatePlayFileToDeviceEvent
import cn.com.zentavik.bean.info.DisplayFileInfo
import cn.com.zentavik.bean.info.LocalNetDeviceInfo
import cn.com.zentavik.ext.getDeviceModel
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.presenter.UpdatePlayFileToDevicePresenter
import cn.com.zentavik.presenter.view.DisplayControlView
import cn.com.zentavik.presenter.view.UpdatePlayFileToDeviceView
import cn.com.zentavik.ui.adapter.FileListAdapter
import cn.com.zentavik.utils.AppExecutors
import cn.com.zentavik.utils.FTPUtils
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.NewSendSocket
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.RxTool
import cn.com.zentavik.utils.SendDataUtil
import cn.com.zentavik.utils.StringMatchesUtil
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import java.net.Socket
import java.text.ParseException
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.activity_local_play_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * The activity is its own presenter view and display-control view, so the adapter's play, menu,
 * count, rename and delete callbacks land directly on the overrides below.
 */
class LocalPlayListActivity : BaseActivity<UpdatePlayFileToDevicePresenter>(), UpdatePlayFileToDeviceView, DisplayControlView {

    /**
     * Links the presenter back to this activity before the base class uses it.
     */
    override fun initPresenter(): UpdatePlayFileToDevicePresenter {
        mPresenter = UpdatePlayFileToDevicePresenter()
        mPresenter.mView = this
        return mPresenter
    }

    private var startTime = 0L
    private var endTime: Long = 0

    override fun getContentViewId() = R.layout.activity_local_play_list

    private var mAdapter: FileListAdapter? = null
    private var fileList: MutableList<DisplayFileInfo>? = null

    /**
     * One shared socket helper and one socket per device ip, used by every command below; they are
     * set up in initRes before initView can trigger a refresh.
     */
    private lateinit var sendSocket: NewSendSocket
    private var socket: Socket? = null
    private lateinit var ftpUtils: FTPUtils

    private var currentInfo: LocalNetDeviceInfo? = null
    private var playListString = ""
    private var hardVersion = ""
    private var version = ""

    private var ip = ""
    /**
     * Name of the file last marked as playing; getEvent compares against it to decide which two
     * rows need redrawing, and each refresh clears it.
     */
    private var currentPlaying = ""
    private var isRefresh: Boolean = false
    /**
     * Set only after a load succeeds (state 10) or fails (state 12); the upload button refuses to
     * open until then.
     */
    private var isFinishRefresh: Boolean = false

    private var timer: Timer? = null
    /**
     * Read and written from Timer and worker threads, so it is volatile; realGetPlayFile sets it
     * under a lock to allow only one poll in flight.
     */
    @Volatile
    private var isLoadPlayFile = false
    /**
     * One-shot flag: a manual play request sets it so that the next poll returns without querying
     * the device.
     */
    private var isClick = false //是否是点击

    /**
     * Mirror of the adapter's open-menu state; polling pauses while a menu is open, and getEvent
     * uses openMenuInfo to keep that menu open when it rewrites the row flags.
     */
    private var isOpen: Boolean = false
    private var openMenuInfo: DisplayFileInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        initRes()
        initView()

    }

    override fun onResume() {
        super.onResume()
        // Each time the screen returns to the foreground it runs the refresh listener from
        // initView, which reloads the list and restarts polling.
        mSmartRefreshLayout.autoRefresh()
    }

    override fun onPause() {
        super.onPause()
        // Polling stops whenever the screen leaves the foreground and resumes through the refresh
        // in onResume.
        stopTimer()
    }

    override fun onStop() {
        super.onStop()
        MyLog.e("meixi", "onStop")
        stopTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        stopTimer()
        // Devices below hardware version 300 with a known version get command 5 on a background
        // thread when the screen closes; the 200 ms sleep keeps that worker busy briefly after the
        // send.
        if (hardVersion.toInt() < 300 && version.isNotEmpty()) {
            AppExecutors.getInstance().diskIO().execute {
                sendSocket.send(
                    socket,
                    SendDataUtil.sendCommonData(5),
                    0,
                    SendDataUtil.sendDataNormalLength
                )
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * 播放控制接口
     */
    override fun onItemClick(displayFileInfo: DisplayFileInfo) {
        // Only files still in the current list can be played; hardware below version 300 shows a
        // toast instead.
        if (fileList!!.contains(displayFileInfo)) {
            if (hardVersion.toInt() < 300) {
                RxToast.normal(getString(R.string.noPlaying), resources.getDrawable(R.drawable.jing))
                return
            }
            //手动点击的时候，在查找播放的文件是否有变化
            isClick = true
            // disPlay answers with event 13 or 14, and getEvent moves the highlight.
            disPlay(displayFileInfo.name.toString())

        }
    }

    override fun onOpenMenu(displayFileInfo: DisplayFileInfo) {
        // Records whether the adapter's menu for this row is now open; realGetPlayFile skips
        // polling while isOpen is true.
        isOpen = displayFileInfo.isOpenMenu
        openMenuInfo = displayFileInfo
    }

    override fun onPlayCount(displayFileInfo: DisplayFileInfo, playCount: String) {
        setPlayCount(displayFileInfo.name, playCount)
    }

    /**
     * Takes the extension off the name to prefill the dialog, e.g. "photo.jpg" gives "photo";
     * fileRename adds the original extension back.
     */
    override fun rename(name: String) {
        val endIndex: Int = name.lastIndexOf('.')
        //得到文件名
        val fileName = name.substring(0, endIndex)
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle(getString(R.string.remameTo))
            .setDefaultText(fileName)
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .addAction(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
            .addAction(getString(R.string.yes)) { dialog, _ ->
                val text = builder.editText.text.toString()
                // Input is checked in this order: special characters, then empty, then more than
                // 28 characters. The dialog stays open on any rejection, so the user can correct
                // the text.
                if (StringMatchesUtil.compileExChar(text)) {
                    RxToast.normal(RxTool.getContext().resources.getString(R.string.no_special_text))
                } else {
                    if (text.isEmpty()) {
                        RxToast.normal(getString(R.string.check_nikename))
                    } else if (text.length > 28) {
                        RxToast.normal(getString(R.string.File_name_too_long))
                    } else {
                        fileRename(name, text)
                        dialog.dismiss()
                    }
                }

            }
            .create(R.style.CommonDialogTheme)
            .show()
        // Puts the cursor after the prefilled name so the user can type straight on.
        builder.editText.setSelection(builder.editText.text.toString().length)
    }

    override fun delete(name: String) {
        // Asks for confirmation first; fileDelete removes the file over FTP and then drops the
        // row.
        QMUIDialog.MessageDialogBuilder(this)
            .setTitle(R.string.dialogdelete_title)
            .setMessage(R.string.Delete_files)
            .addAction(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
            .addAction(getString(R.string.yes)) { dialog, _ ->
                dialog.dismiss()
                fileDelete(name)
            }
            .create(R.style.CommonDialogTheme)
            .show()
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        // Refresh chooses one of three loaders. Below hardware 300 with a version,
        // getFileList(true) first sends a command over the socket. For model "z5s" with version
        // 117 or higher, getPlayCount reads names and counts over the socket. Everything else
        // lists the folder over FTP with getFileList(false).
        mSmartRefreshLayout.setOnRefreshListener {
            currentPlaying = ""
            // Stopping the timer here sets it to null, so the later getPlayingFile call after
            // state 10 creates a fresh repeating Timer instead of running a single poll.
            stopTimer()
            isFinishRefresh = false
            if (hardVersion.toInt() < 300 && version.isNotEmpty()) {
                getFileList(true)
            } else if (getDeviceModel(hardVersion.toInt()) == "z5s" && version.isNotEmpty() && version.toInt() >= 117) {
                getPlayCount()
            } else {
                getFileList(false)
            }
        }
        mRecyclerView?.let {
            it.adapter = mAdapter
            it.layoutManager = LinearLayoutManager(this)
        }
        mActionBar.rightOne.onClick {
            // The upload screen receives playListString, the '&'-joined list of current names, so
            // it is only opened once a load has finished.
            if (isFinishRefresh) {
                startActivity<LocalUpdateFileActivity>(
                    "hardVersion" to hardVersion,
                    "version" to version,
                    "ip" to ip,
                    "playListString" to playListString
                )
            } else {
                RxToast.normal(getString(R.string.loading))
            }
        }
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            MyLog.e("meixi", "position==$position")
            // Guards against a click on a position beyond the list, e.g. one arriving just after
            // fileList was cleared.
            if (position >= fileList!!.size) return@setOnItemClickListener
            if (hardVersion.toInt() < 300) {
                RxToast.normal(getString(R.string.noPlaying), resources.getDrawable(R.drawable.jing))
                return@setOnItemClickListener
            }
            disPlay(fileList?.get(position)?.name.toString())
        }
    }

    /**
     * 播放图片或者视频等
     */
    private fun disPlay(name: String) {
        MyLog.e("meixi", "disPlay")
        // The send and the blocking wait for a reply run off the main thread. A non-negative
        // payload result posts state 13 with the file name, and anything else posts state 14,
        // which shows the failure toast.
        AppExecutors.getInstance().schedule().execute {
            MyLog.e("meixi", "name==$name")
            sendSocket.send(
                socket,
                SendDataUtil.sendPlayData(name),
                0,
                SendDataUtil.getSendDataLength(SendDataUtil.getDisplayData(name))
            )
            if (sendSocket.receivePayloadByte(socket) >= 0) {
                EventBus.getDefault().post(UpdatePlayFileToDeviceEvent(13, name))
            } else {
                EventBus.getDefault().post(UpdatePlayFileToDeviceEvent(14, ""))

            }
        }
    }

    /**
     *初始化一些变量
     */
    private fun initRes() {
        sendSocket = NewSendSocket.getInstance()
        fileList = arrayListOf()
        mAdapter = FileListAdapter(this)
        // This Timer is only a placeholder that is never scheduled; the first refresh cancels it
        // and nulls it.
        timer = Timer()
        ftpUtils = FTPUtils.getInstance()

        hardVersion = (intent.getStringExtra("hardVersion") as String?).toString()
        version = (intent.getStringExtra("version") as String?).toString()
        ip = intent.getStringExtra("ip").toString()
        MyLog.e("meixi", "ip==$ip-----hardVersion==$$hardVersion----version==$version")
        // Every socket command on this screen goes through this socket for the device ip passed in
        // the intent.
        socket = sendSocket.getSocket(ip)
    }

    /**
     * 获取文件列表
     */
    private fun getFileList(isOldDevice: Boolean) {
        MyLog.e("meixi", "isOldDevice==$isOldDevice")
        AppExecutors.getInstance().diskIO().execute {
            // Old devices are sent command 3 first, and this worker blocks until
            // receiveCommandByte returns 4 before the FTP listing goes ahead.
            if (isOldDevice) {
                sendSocket.send(
                    socket,
                    SendDataUtil.sendCommonData(3),
                    0,
                    SendDataUtil.getSendDataNormalLength()
                )
                var data: Int
                do {
                    data = sendSocket.receiveCommandByte(socket)
                } while (data != 4)
                MyLog.e("meixi", "data==$data")
            }
            try {
                // Short pause between the socket exchange and the FTP listing.
                Thread.sleep(200)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            try {
                val list = ftpUtils.getFileList(ip, "<FTP_USER>", "<FTP_PASSWORD>", "./sd_card/")
                // fileList is changed only on the main thread so that the adapter, which shares
                // the same list, never sees it half-built. Names are joined with a trailing
                // separator, e.g. ["a.mp4","b.jpg"] gives "a.mp4&b.jpg&".
                runOnUiThread {
                    fileList?.clear()
                    playListString = ""
                    for (item in list) {
                        fileList?.add(DisplayFileInfo(item, false, false))
                        playListString += "$item&"
                    }
                    EventBus.getDefault().post(UpdatePlayFileToDeviceEvent(10, ""))
                }
            } catch (e: ParseException) {
                // A ParseException from the FTP listing becomes state 12, which ends the refresh
                // and shows a connection-failure toast.
                EventBus.getDefault().post(UpdatePlayFileToDeviceEvent(12, ""))
                e.printStackTrace()
            }

        }
    }

    /**
     * 获取当前的播放的文件
     */
    private fun getPlayingFile() {
        // A null timer (the normal case after a refresh) starts polling after 500 ms and then
        // every 3000 ms; if a Timer still exists, one poll runs on a new thread instead.
        if (timer == null) {
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    realGetPlayFile()
                }
            }, 500, 3000)
        } else {
            thread { realGetPlayFile() }

        }
    }

    /**
     * 同步方式获取当前播放的内容，使用一个标志位
     */
    private fun realGetPlayFile() {
        // Swallows exactly one poll after a manual play request so that a stale answer cannot
        // overwrite the highlight that event 13 just set.
        if (isClick) {
            isClick = false
            return
        }
        // The check and the set happen under one lock, so overlapping timer ticks or threads
        // cannot send command 1 twice. A poll is also skipped while a row menu is open.
        synchronized(this) {
            if (isLoadPlayFile || isOpen) return
            isLoadPlayFile = true
        }
        sendSocket.send(
            socket,
            SendDataUtil.sendCommonData(1),
            0,
            SendDataUtil.getSendDataNormalLength()
        )

        var data: String
        //循环检测
        do {
            try {
                Thread.sleep(200)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            data = sendSocket.receive(socket)
        } while (data.isEmpty())
        // A "close" reply drops the socket from NewSendSocket and posts a sticky SocketCloseEvent,
        // so a subscriber that registers later still receives it. The in-flight flag must be
        // cleared on this path as well, or polling would stop for good.
        if (data == "close") {
            sendSocket.deleteSocket(socket)
            EventBus.getDefault().postSticky(SocketCloseEvent(socket!!))
            isLoadPlayFile = false
            return
        }
        // The raw reply goes to the main thread as state 15 for parsing.
        EventBus.getDefault().post(UpdatePlayFileToDeviceEvent(15, data))
        isLoadPlayFile = false
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(updatePlayFileToDeviceEvent: UpdatePlayFileToDeviceEvent) {
        var position = -1
        var oldPosition = -1
        when (updatePlayFileToDeviceEvent.state) {
            // State 10 follows a successful list load. It sets the empty placeholder, gives the
            // adapter the same fileList instance and marks the load finished. Polling for the
            // playing file starts only when the list is non-empty and the device is hardware 300
            // or above or reports no version.
            10 -> {
                MyLog.e("meixi", "getEvent 10")
                val notDataView: View =
                    LayoutInflater.from(this).inflate(R.layout.view_common_add, mRecyclerView.parent as ViewGroup, false)
                mAdapter?.setEmptyView(notDataView)
                mAdapter?.setNewInstance(fileList)
                mAdapter?.notifyDataSetChanged()
                isFinishRefresh = true
                //获取当前的播放内容
                if (fileList!!.size > 0 && (hardVersion.toInt() >= 300 || version.isEmpty())) {
                    getPlayingFile()
                }
                mSmartRefreshLayout.finishRefresh()
            }

            //获取播放的id成功
            15 -> {
                MyLog.e("meixi", "getEvent 15")
                // The reply is a set of key=value pairs joined by '&'. The value after the first
                // '=' of any pair containing DisplayImageId becomes playId, e.g.
                // "a=1&DisplayImageId=clip.mp4" gives "clip.mp4". If no pair matches, playId stays
                // empty and no row is selected.
                val out = updatePlayFileToDeviceEvent.data
                MyLog.e("meixi", "data==$out")
                //手机点击显示跟箭头显示后要更改显示
                var playId = ""
                out.split("&").forEach {
                    if (it.contains("DisplayImageId")) {
                        playId = it.substring(it.indexOf("=") + 1)
                    }
                }
                MyLog.e("meixi", "playId==$playId")
                // A single pass finds the old and new rows, moves isSelect to the playing file,
                // and keeps only the remembered open menu open.
                fileList?.forEach {
                    if (it.name == currentPlaying) {
                        //这个oldPosition是之前正在播放的条目
                        oldPosition = fileList!!.indexOf(it)
                    }
                    if (it.name == playId) {
                        position = fileList!!.indexOf(it)
                    }
                    it.isSelect = it.name == playId
                    it.isOpenMenu = if (it.name == openMenuInfo?.name) openMenuInfo!!.isOpenMenu else false
                }
                MyLog.e("meixi", "oldPosition==$oldPosition")
                MyLog.e("meixi", "position==$position")
                // Rows are redrawn only when the playing file changed: the previous row, and the
                // new row if it exists and differs, e.g. "a.mp4" to "b.jpg" redraws two rows.
                if (currentPlaying != playId) {
                    if (oldPosition >= 0)
                        mAdapter?.notifyItemChanged(oldPosition)
                    if (position >= 0 && position != oldPosition) {
                        mAdapter?.notifyItemChanged(position)
                    }
                    currentPlaying = playId
                }
            }

            //手动干预播放
            13 -> {
                MyLog.e("meixi", "getEvent 13")
                val out = updatePlayFileToDeviceEvent.data
                fileList?.forEach {
                    if (it.name == currentPlaying) {
                        //这个oldPosition是之前正在播放的条目
                        oldPosition = fileList!!.indexOf(it)
                    }
                    if (it.name == out) {
                        position = fileList!!.indexOf(it)
                    }
                    it.isSelect = it.name == out
                    it.isOpenMenu = if (it.name == openMenuInfo?.name) openMenuInfo!!.isOpenMenu else false
                }
                MyLog.e("meixi", "oldPosition==$oldPosition")
                MyLog.e("meixi", "position==$position")
                if (currentPlaying != out) {
                    if (oldPosition >= 0)
                        mAdapter?.notifyItemChanged(oldPosition)
                    if (position >= 0) {
                        mAdapter?.notifyItemChanged(position)
                    }
                    currentPlaying = out
                }
            }
            // State 12 also counts as finished, so the upload button opens even after a failed
            // load.
            12 -> {
                MyLog.e("meixi", "getEvent 12")
                mSmartRefreshLayout.finishRefresh()
                RxToast.normal(getString(R.string.connect_fail))
                isFinishRefresh = true
            }
            14 -> {
                MyLog.e("meixi", "getEvent 14")
                RxToast.normal(getString(R.string.playing_faile), resources.getDrawable(R.drawable.fail_mark))

            }

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    private fun onFinishEvent(socketCloseEvent: SocketCloseEvent) {
    }

    /**
     * 重命名文件
     */
    private fun fileRename(name: String, newName: String) {
        MyLog.e("meixi", "name==$name")
        // Hardware below 300 refuses to rename a file whose current name contains Chinese
        // characters.
        if (hardVersion.toInt() < 300 && StringMatchesUtil.isContainChinese(name)) {
            RxToast.normal(getString(R.string.File_name))
            return
        }
        // The extension is the part after the last dot, e.g. "my.clip.mp4" renamed to "trip"
        // becomes "trip.mp4".
        val split = name.split(".")
        MyLog.e("meixi", split[split.size - 1])
        AppExecutors.getInstance().schedule().execute {
            val isRename = ftpUtils.renameTo(
                ip,
                "<FTP_USER>",
                "<FTP_PASSWORD>",
                "./sd_card/$name",
                "./sd_card/$newName.${split[split.size - 1]}"
            )

            if (isRename) {
                // After a successful FTP rename, hardware above 300 also gets command 5 over the
                // socket.
                if (hardVersion.toInt() > 300) {
                    sendSocket.send(
                        socket,
                        SendDataUtil.sendCommonData(5),
                        0,
                        SendDataUtil.sendDataNormalLength
                    )
                }
                // The row is renamed in place and redrawn, and playListString is rebuilt so that
                // the upload screen sees the new name.
                runOnUiThread {
                    var id = -1
                    fileList?.forEach {
                        if (it.name == name) {
                            id = fileList!!.indexOf(it)
                            it.name = "$newName.${split[split.size - 1]}"
                        }
                    }
                    mAdapter?.notifyItemChanged(id)
                    playListString = ""
                    fileList?.forEach {
                        playListString += "${it.name}&"
                    }
                }
            } else {
                runOnUiThread {
                    RxToast.normal(getString(R.string.reset_sd), resources.getDrawable(R.drawable.fail_mark))
                }
            }
        }
    }

    /**
     * 删除
     */
    private fun fileDelete(name: String) {
        // Deletes over FTP on a background thread; both failure cases, on rename and on delete,
        // show the same reset_sd toast.
        AppExecutors.getInstance().diskIO().execute {
            val isDelete = ftpUtils.deleteFile(ip, "<FTP_USER>", "<FTP_PASSWORD>", "./sd_card/$name")
            if (isDelete) {
                if (hardVersion.toInt() > 300) {
                    sendSocket.send(
                        socket,
                        SendDataUtil.sendCommonData(5),
                        0,
                        SendDataUtil.sendDataNormalLength
                    )
                }
                runOnUiThread {
                    var id = -1
                    // The iterator's remove lets the matching entry be dropped during the walk
                    // without a concurrent-modification error. Its index is read before removal so
                    // that notifyItemRemoved can animate the right row.
                    val iterator = fileList?.iterator()
                    while (iterator?.hasNext() == true) {
                        val next = iterator.next()
                        if (next.name == name) {
                            id = fileList!!.indexOf(next)
                            iterator.remove()
                        }
                    }
                    mAdapter?.notifyItemRemoved(id)
                    // playListString is rebuilt from the remaining names.
                    playListString = ""
                    fileList?.forEach {
                        playListString += "${it.name}&"
                    }
                }
            } else {
                runOnUiThread {
                    RxToast.normal(getString(R.string.reset_sd), resources.getDrawable(R.drawable.fail_mark))
                }
            }
        }
    }

    /**
     * 设置播放次数
     */
    private fun setPlayCount(fileName: String, count: String) {
        // The loading indicator is hidden on the success and "close" paths.
        showLoading()
        AppExecutors.getInstance().diskIO().execute {
            try {
                // The request text pairs name and count, e.g. "playback=a.mp4?3", and is sent with
                // command code 0x1D.
                val fileInfo = "playback=$fileName?$count"
                sendSocket.send(
                    socket,
                    SendDataUtil.sendCommonData(fileInfo, 0x1D),
                    0,
                    SendDataUtil.getSendDataLength(fileInfo)
                )
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                var data: String
                // Spins until any non-empty reply arrives; the reply text is not checked beyond
                // "close".
                do {
                    data = sendSocket.receive(socket)
                } while (data.isEmpty())
                MyLog.e("meixi", "getPlayCount data==$data")
                if (data == "close") {
                    sendSocket.deleteSocket(socket)
                    EventBus.getDefault().postSticky(SocketCloseEvent(socket!!))
                    runOnUiThread { hideLoading() }
                    return@execute
                }

                MyLog.e("meixi", "setPlayCount data==$data")
                runOnUiThread {
                    hideLoading()
                    RxToast.normal(getString(R.string.Set_success))
                    // Only the in-memory count is updated after success; the list is not reloaded
                    // from the device.
                    fileList?.forEach {
                        if (it.name == fileName) {
                            it.playCount = count.toInt()
                        }
                    }
                }
            } catch (e: ParseException) {
                EventBus.getDefault().post(UpdatePlayFileToDeviceEvent(12, ""))
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取播放次数
     */
    private fun getPlayCount() {
        MyLog.e("meixi", "getPlayCount")
        AppExecutors.getInstance().diskIO().execute {
            try {
                // Sends command 0x1D with no payload and waits for a non-empty reply; "close"
                // drops the socket and returns without finishing the refresh.
                sendSocket.send(
                    socket,
                    SendDataUtil.sendCommonData(0x1D),
                    0,
                    SendDataUtil.getSendDataNormalLength()
                )
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                var data: String
                do {
                    data = sendSocket.receive(socket)
                } while (data.isEmpty())
                MyLog.e("meixi", "getPlayCount data==$data")
                if (data == "close") {
                    sendSocket.deleteSocket(socket)
                    EventBus.getDefault().postSticky(SocketCloseEvent(socket!!))
                    return@execute
                }

                runOnUiThread {
                    fileList?.clear()
                    playListString = ""
                    // The reply text after "playback=" is split on '&', and each non-empty
                    // "name?count" entry becomes a row. For example, "playback=a.mp4?3&b.jpg?1&"
                    // gives rows a.mp4 (3) and b.jpg (1) and playListString "a.mp4&b.jpg&". A
                    // reply without "playback=" leaves the list empty.
                    val split = data.split("playback=")
                    if (split.size > 1) {
                        for (it in split[1].split("&")) {
                            MyLog.e("meixi", "out==$it")
                            if (it.isNotEmpty()) {
                                val nameAndCount = it.split("?")
                                fileList?.add(DisplayFileInfo(nameAndCount[0], false, false, nameAndCount[1].toInt(), true))
                                playListString += "${nameAndCount[0]}&"
                            }
                        }
                    }
                    // Posts state 10, as the FTP path does, so the adapter update and the refresh
                    // completion are shared.
                    EventBus.getDefault().post(UpdatePlayFileToDeviceEvent(10, ""))
                }
            } catch (e: ParseException) {
                EventBus.getDefault().post(UpdatePlayFileToDeviceEvent(12, ""))
                e.printStackTrace()
            }

        }
    }
}
