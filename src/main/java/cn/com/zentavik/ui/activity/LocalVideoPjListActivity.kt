/*
 * Lists the subfolders of a device-model-specific local directory and sends a chosen folder's
 * files to one or more devices, one file at a time. The hardVersion and ip extras from the
 * launching intent pick the directory and the sockets. A send starts in onItemSend, which fills
 * fileList and calls updateFileToDevice. That method runs the socket handshake and FTP upload on
 * an executor thread. When an UpdatePercentEvent reports 100, getUpdatePercent advances
 * currentPosition and calls it again until the queue is empty. Rename, delete and cut-finish
 * actions change folders on disk and then trigger a refresh, which rebuilds the list in
 * getCutVideoList.
 */
package cn.com.zentavik.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.bean.event.CutFinishEvent
import cn.com.zentavik.bean.event.SocketCloseEvent
import cn.com.zentavik.bean.event.UpdatePercentEvent
import cn.com.zentavik.bean.info.LocalVideoPjListInfo
import cn.com.zentavik.ext.getDeviceModel
import cn.com.zentavik.ext.getFilePathText
import cn.com.zentavik.ext.getLocalDir
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.presenter.VideoPjListPresenter
import cn.com.zentavik.presenter.view.VideoPjListView
import cn.com.zentavik.ui.adapter.VideoPjListAdapter
import cn.com.zentavik.utils.AppExecutors
import cn.com.zentavik.utils.FTPUtils
import cn.com.zentavik.utils.FileUtil
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.NewSendSocket
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.SendDataUtil
import cn.com.zentavik.views.SendMultipleFileDialog

import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import java.io.File
import java.net.Socket

import kotlinx.android.synthetic.main.activity_video_pj_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * The VideoPjListView overrides (onItemSend, onClickItem, renameGroup, deleteGroup) are the
 * per-folder entry points, each taking the LocalVideoPjListInfo of one row.
 */
class LocalVideoPjListActivity : BaseActivity<VideoPjListPresenter>(), VideoPjListView {
    private var mAdapter: VideoPjListAdapter? = null
    /**
     * Holds one entry per subdirectory of filePath and is rebuilt on every refresh; the adapter is
     * given this same list object, so clearing and adding here changes what it shows.
     */
    private var mData: MutableList<LocalVideoPjListInfo>? = null
    private lateinit var ftpUtils: FTPUtils
    private var sendSocket: NewSendSocket? = null
    private var hardVersion = ""
    /**
     * Holds one socket per comma-separated address in ip, in the same order, so index n serves
     * file n of a batch.
     */
    private var socketList: MutableList<Socket>? = null
    private var filePath = ""
    private var ip = ""
    /**
     * Index into fileList of the file being sent; it is set back to 0 when a batch finishes, is
     * aborted by a "close" reply, or is started again.
     */
    private var currentPosition = 0
    /**
     * Queue for the current send batch, filled by onItemSend and read by index, so its contents
     * must stay fixed while a batch runs.
     */
    private var fileList: MutableList<File>? = null
    private var progressBar: SendMultipleFileDialog? = null
    override fun initPresenter(): VideoPjListPresenter {
        mPresenter = VideoPjListPresenter()
        // The presenter and view are linked both ways before BaseActivity receives the presenter.
        mPresenter.mView = this
        return this.mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lives from onCreate to onDestroy, so events still arrive while the screen
        // is in the background.
        EventBus.getDefault().register(this)
        // initRes must run first, because it creates the adapter, the lists and sendSocket, and
        // parses ip and hardVersion, which initView and getSocketList read.
        initRes()
        initView()
        initProgressBar()
        getSocketList()
    }

    override fun onResume() {
        super.onResume()
        // Each resume rescans the directory, so folders changed on other screens show up.
        mSmartRefreshLayout.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initProgressBar() {
        progressBar = SendMultipleFileDialog(this)
        progressBar?.setProgressBarText(getString(R.string.start_updata))
    }

    private fun initView() {
        mActionBar.rightOne.onClick {
            // Request code 110 is matched in onActivityResult together with result code 111.
            startActivityForResult<VideoPjActivity>(110, "hardVersion" to hardVersion)
        }
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mSmartRefreshLayout.setOnRefreshListener {
            getCutVideoList()
        }
        mSmartRefreshLayout.setEnableLoadMore(false)
        mAdapter?.run {
            // Passes the mData instance itself, so later refreshes only need to mutate it and
            // notify.
            setNewInstance(mData)
            setOnItemChildClickListener { _, _, _ ->
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 110 && resultCode == 111) {
            currentPosition = 0
            // When the extra is missing, getStringExtra gives null and toString turns it into the
            // text "null", which is then used as the folder name.
            showCutUpdateNameDialog(data?.getStringExtra("currentTime").toString())
        }
    }

    private fun initRes() {
        socketList = ArrayList()
        ftpUtils = FTPUtils.getInstance()
        sendSocket = NewSendSocket.getInstance()
        mAdapter = VideoPjListAdapter(this)
        mData = ArrayList()
        hardVersion = intent.getStringExtra("hardVersion").toString()
        ip = intent.getStringExtra("ip").toString()
        // Only the first comma-separated value is kept. For example, "12,3" becomes "12", which is
        // later parsed with toInt.
        if (hardVersion.contains(",")) {
            val strings = hardVersion.split(",")
            hardVersion = strings[0]
        }
        val model = hardVersion.toInt().getDeviceModel()
        filePath = model.getLocalDir()
        fileList = ArrayList()
    }

    private fun getSocketList() {
        for (s in ip.split(",")) {
            // For example, an ip of "a,b" yields two sockets in that order; the !! makes a null
            // socket from getSocket throw here.
            socketList?.add(sendSocket?.getSocket(s)!!)
        }
    }

    private fun getCutVideoList() {
        mData?.clear()
        val file = File(filePath)
        if (file.exists()) {
            // Only subdirectories become rows, each storing its direct child count. For example, a
            // folder holding 3 files shows 3.
            for (file1 in file.listFiles()) {
                if (file1.isDirectory) {
                    mData?.add(LocalVideoPjListInfo(file1, file1.listFiles().size))
                }
            }
        }
        mSmartRefreshLayout.finishRefresh()
        val layoutInflater = LayoutInflater.from(this)
        // Inflated against the RecyclerView's parent without attaching; the adapter shows it
        // whenever mData is empty.
        val emptyView = layoutInflater.inflate(R.layout.view_common_add, mRecyclerView.parent as ViewGroup, false)
        mAdapter?.setEmptyView(emptyView)
        mAdapter?.setNewInstance(mData)
        mAdapter?.notifyDataSetChanged()
    }
    //逐个发送文件，第n个文件发给第n个设备，设备不够时发给第一个设备
    private fun updateFileToDevice() {
        // Stops when the queue is used up and closes the dialog. This also ends a chain whose last
        // index has passed the end.
        if (currentPosition >= fileList!!.size) {
            currentPosition = 0
            progressBar?.dismiss()
            return
        }
        if (progressBar != null) {
            if (!progressBar!!.isShowing) {
                progressBar?.show()
                progressBar?.setProgress(0)
                // The counter is 1-based. For example, the second of three files reads "2/3".
                progressBar?.setProgressBarText(getString(R.string.start_updata) + "\r\t" + (currentPosition + 1) + "/" + fileList!!.size)
            } else {
                progressBar?.setProgress(0)
                progressBar?.setProgressBarText(getString(R.string.start_updata) + "\r\t" + (currentPosition + 1) + "/" + fileList!!.size)
            }
        }
        val deviceModel = hardVersion.toInt().getDeviceModel()
        val position = currentPosition
        val files = fileList!!.toList()
        val sockets = socketList!!.toList()
        // The socket I/O, blocking reads and sleeps run on the executor thread, not the main
        // thread. The position, files and sockets are captured on the main thread beforehand.
        this.let { activity: LocalVideoPjListActivity ->
            AppExecutors.getInstance().schedule().execute {
                var path = ""
                var socket: Socket? = null
                // With 2 sockets and 3 files, the file at index 2 falls back to sockets[0].
                if (position >= sockets.size) {
                    socket = sockets[0]
                } else {
                    socket = sockets[position]
                }
                // Device models differ in protocol. Every model except "z5s" gets command 109, a
                // 200 ms pause and its answer read. Every model except "z3old" gets the 3/4
                // handshake before the upload and command 5 after it.
                if (deviceModel != "z5s") {
                    activity.sendSocket?.send(socket, SendDataUtil.sendCommonData(109.toByte()), 0, SendDataUtil.getSendDataNormalLength())
                    try {
                        Thread.sleep(200)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    activity.sendSocket?.receivePayloadByte(socket)
                }

                // Because of the check at the top, position is below files.size here, so
                // files[position] is the one sent.
                if (position >= files.size) {
                    path = files[0].path
                } else {
                    path = files[position].path
                }
                if (deviceModel != "z3old") {
                    // The device must answer 4 before the upload. Any exception ends the wait and
                    // the upload still proceeds.
                    activity.sendSocket?.send(socket, SendDataUtil.sendCommonData(3.toByte()), 0, SendDataUtil.getSendDataNormalLength())
                    try {
                        var data: Int
                        do {
                            data = activity.sendSocket?.receiveCommandByte(socket)!!
                        } while (data != 4)
                        MyLog.e("devtag", "data==${data}")
                    } catch (e: Exception) {
                    }
                }

                val file = File(path)
                //1
                activity.sendSocket?.send(socket, SendDataUtil.sendUpdateFileData(file.name.toString()), 0, SendDataUtil.getSendDataLength(SendDataUtil.getUpdateFileData(file.name.toString())))
                var s = ""
                // This blocks until the device sends a non-empty reply. "close" removes the socket
                // and ends this send, closing the progress dialog.
                do {
                    s = activity.sendSocket?.receive(socket).toString()
                } while (s.isEmpty())
                if (s == "close") {
                    activity.sendSocket?.deleteSocket(socket)
                    activity.runOnUiThread {
                        activity.currentPosition = 0
                        activity.progressBar?.dismiss()
                    }
                    // Posted sticky, so a subscriber that registers later still receives the
                    // closed socket.
                    EventBus.getDefault().postSticky(SocketCloseEvent(socket!!))
                    return@execute
                } else {
                    //2
                    try {
                        Thread.sleep(200)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    MyLog.e("devtag", "filename==${file.name}")
                    // Uploads to the peer address of the chosen socket. The batch advances only
                    // when getUpdatePercent sees 100, not when this call returns.
                    activity.ftpUtils.sendFTP(socket?.getInetAddress()?.hostAddress, "ftpuser", "YOUR_FTP_PASSWORD", file, file.name, activity.hardVersion)
                    //3
                    try {
                        Thread.sleep(200)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    if (deviceModel != "z3old") {
                        activity.sendSocket?.send(socket, SendDataUtil.sendCommonData(5.toByte()), 0, SendDataUtil.sendDataNormalLength)
                    }
                    // A play command naming the uploaded file goes to the same socket last.
                    activity.sendSocket?.send(socket, SendDataUtil.sendPlayData(file.name), 0, SendDataUtil.getSendDataLength(SendDataUtil.getDisplayData(file.name)))
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getUpdatePercent(updatePercentEvent: UpdatePercentEvent) {
        // Progress events before the dialog is created are ignored.
        if (progressBar == null) {
            return
        }
        progressBar?.setProgress(updatePercentEvent.percent)
        if (updatePercentEvent.percent == 100) {
            // Each report of 100 advances by one. With 3 files, the third 100 makes
            // currentPosition 3, which closes the dialog and refreshes the list.
            currentPosition++
            if (currentPosition >= fileList!!.size) {
                progressBar?.setProgress(0)
                progressBar?.dismiss()
                currentPosition = 0
                mSmartRefreshLayout.autoRefresh()
            } else {
                updateFileToDevice()
            }
        }
    }

    override fun onItemSend(item: LocalVideoPjListInfo) {
        currentPosition = 0
        fileList?.clear()
        // Every entry in the folder is queued, subdirectories included, sorted by name.
        for (file in item.file.listFiles().sortedBy { it.name }) {
            fileList?.add(file)
        }
        // An empty folder starts no batch and only shows a toast.
        if (fileList!!.size > 0) {
            updateFileToDevice()
        } else {
            RxToast.normal(getString(R.string.noData))
        }
    }

    override fun onClickItem(item: LocalVideoPjListInfo) {
        // The folder's File object goes into the extras together with hardVersion and ip.
        startActivity<LocalVideoPjListDetailActivity>("hardVersion" to hardVersion, "file" to item.file, "ip" to ip)
    }

    override fun renameGroup(item: LocalVideoPjListInfo) {
        showRenameDialog(item)
    }

    private fun showRenameDialog(item: LocalVideoPjListInfo) {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle(getString(R.string.remameTo))
                .setDefaultText(item.file.name)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
                .addAction(getString(R.string.yes)) { dialog, _ ->
                    if (builder.editText.text.toString().isEmpty()) {
                        // An empty name is rejected and the dialog stays open for another try.
                        RxToast.normal(getString(R.string.check_nikename))
                    } else {
                        dialog.dismiss()
                        showLoading()
                        // only the last path component is renamed
                        val filePath = File(item.file.parentFile,
                                builder.editText.text.toString()).path
                        // The argument order is new path first, then current path.
                        FileUtil.renameFolder(filePath, item.file.path)
                        hideLoading()
                        mSmartRefreshLayout.autoRefresh()
                    }
                }
                .create(R.style.CommonDialogTheme).show()
        // Places the cursor after the prefilled name.
        builder.editText.setSelection(builder.editText.text.toString().length)
    }

    override fun deleteGroup(item: LocalVideoPjListInfo) {
        // Deletes the folder on disk at once and then refreshes the list.
        FileUtil.deleteFolderFile(item.file.path)
        mSmartRefreshLayout.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCutFinishEvent(cutFinishEvent: CutFinishEvent) {//切割完成
        // After a cut finishes, the send index is reset, the list is rescanned and the user is
        // offered a rename of the new folder.
        currentPosition = 0
        mSmartRefreshLayout.autoRefresh()
        showCutUpdateNameDialog(cutFinishEvent.currentTime)
    }

    private fun showCutUpdateNameDialog(currentTime: String) {
        val model = hardVersion.toInt().getDeviceModel()
        // The folder path is the app's external files directory plus the model's path text plus
        // currentTime, so its default name is the final component of that string.
        val file = File(getExternalFilesDir(null)?.path + model.getFilePathText() + currentTime)
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle(getString(R.string.remameTo))
                .setDefaultText(file.name)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction(getString(R.string.no)) { dialog, _ ->
                    dialog.dismiss()
                }
                .addAction(getString(R.string.yes)) { dialog, _ ->
                    val str = builder.editText.text.toString()
                    if (str.isEmpty()) {
                        RxToast.normal(getString(R.string.check_nikename))
                    } else {
                        dialog.dismiss()
                        // When the name is unchanged, the dialog just closes without touching the
                        // disk or refreshing.
                        if (str != file.name) {
                            showLoading()
                            // only the last path component is renamed
                            val filePath = File(file.parentFile,
                                    builder.editText.text.toString()).path
                            FileUtil.renameFolder(filePath, file.path)
                            hideLoading()
                            mSmartRefreshLayout.autoRefresh()
                        }
                    }
                }
                .create(R.style.CommonDialogTheme).show()
        builder.editText.setSelection(builder.editText.text.toString().length)
    }

    /**
     * Supplies the layout for BaseActivity, whose views (mRecyclerView, mSmartRefreshLayout,
     * mActionBar) are reached through synthetic imports.
     */
    override fun getContentViewId(): Int = R.layout.activity_video_pj_list
}
