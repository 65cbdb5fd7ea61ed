/*
 * Shows the regular files of one local directory as a checkable list and pushes the checked files,
 * one at a time, to devices over sockets and FTP. onCreate reads the directory, hardware version
 * and comma-separated IP list from the intent, gets one socket per IP from NewSendSocket, and
 * fills the adapter with the files sorted by name. The select-all toggle and checkFile rebuild
 * selectList from the isSelect flags in fileList, and the send button starts updateFileToDevice at
 * currentPosition 0. Each transfer runs on an AppExecutors executor. The next transfer starts only
 * when a sticky UpdatePercentEvent reports 100 on the main thread and advances currentPosition.
 */
package cn.com.zentavik.ui.activity

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.bean.event.SocketCloseEvent
import cn.com.zentavik.bean.event.UpdatePercentEvent
import cn.com.zentavik.bean.info.LocalVideoDetailInfo
import cn.com.zentavik.ext.getDeviceModel
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.presenter.VideoPjListDetailPresenter
import cn.com.zentavik.presenter.view.VideoPjListDetailView
import cn.com.zentavik.ui.adapter.VideoPjListDetailAdapter
import cn.com.zentavik.utils.AppExecutors
import cn.com.zentavik.utils.FTPUtils
import cn.com.zentavik.utils.FileUtil
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.NewSendSocket
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.RxTool
import cn.com.zentavik.utils.SendDataUtil
import cn.com.zentavik.utils.StringMatchesUtil
import cn.com.zentavik.views.SendMultipleFileDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.android.synthetic.main.activity_video_pj_list_detail.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.net.Socket

/**
 * The VideoPjListDetailView overrides below take deleteFile, renameFile, checkFile and showVideo
 * requests and apply them to the disk, the lists and the adapter.
 */
class LocalVideoPjListDetailActivity : BaseActivity<VideoPjListDetailPresenter>(),
    VideoPjListDetailView {
    /**
     * Set from the "file" intent extra. Its name becomes the action bar title.
     */
    private var directoryFile: File? = null
    private var mAdapter: VideoPjListDetailAdapter? = null
    /**
     * Backing list handed to the adapter. selectList holds references to the same info objects, so
     * a flag changed in one list shows in the other.
     */
    private var fileList: MutableList<LocalVideoDetailInfo>? = null
    private var name = ""
    private var isSelectAll = false
    private lateinit var ftpUtils: FTPUtils
    private var sendSocket: NewSendSocket? = null
    private var selectList: MutableList<LocalVideoDetailInfo>? = null
    private var progressBar: SendMultipleFileDialog? = null
    /**
     * Index into selectList of the file being sent. It also chooses the socket in socketList.
     */
    private var currentPosition = 0
    /**
     * Keeps only the part before the first comma of the "hardVersion" extra, and is parsed as an
     * Int to pick the device model.
     */
    private var hardVersion = ""
    /**
     * One entry per comma-separated value of ip, in the same order.
     */
    private var socketList: MutableList<Socket>? = null
    private var ip = ""
    override fun getContentViewId(): Int {
        return R.layout.activity_video_pj_list_detail
    }

    /**
     * initRes must run first because it creates the lists, the adapter and sendSocket. initView
     * must run before getFileList, which uses mAdapter and mRecyclerView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscriber is sticky, so an UpdatePercentEvent that was already posted is delivered
        // as soon as the activity registers.
        EventBus.getDefault().register(this)
        initRes()
        initView()
        initProgressBar()
        getSocketList()
        getFileList()
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initProgressBar() {
        // Created once and reused for every file in a send run.
        progressBar = SendMultipleFileDialog(this)
        progressBar!!.setProgressBarText(getString(R.string.start_updata))
    }

    //获取socketlist
    private fun getSocketList() {
        // An ip of "A,B" yields two sockets. An empty ip still splits into one empty element, and
        // getSocket is called with it.
        val split = ip.split(",")
        for (i in split.indices) {
            // The !! throws if getSocket returns null for an entry.
            socketList?.add(sendSocket!!.getSocket(split[i])!!)
        }
    }

    private fun getFileList() {
        // Cleared first so a reload does not duplicate entries.
        fileList!!.clear()
        val file = File(directoryFile!!.path)

        if (file.exists()) {
            // Subdirectories are skipped, and every file starts unselected.
            for (file1 in file.listFiles()!!.sortedBy { it.name }) {
                if (file1.isFile) {
                    fileList!!.add(LocalVideoDetailInfo(file1, false))
                }
            }
        }

        // Inflated against the list's parent for layout params, without attaching it. The adapter
        // shows it when fileList is empty.
        val inflate: View =
            LayoutInflater.from(this).inflate(R.layout.view_common_add, mRecyclerView.parent as ViewGroup, false)
        mAdapter!!.setEmptyView(inflate)
        // Passes the same list object, so later edits to fileList appear after a notify.
        mAdapter!!.setNewInstance(fileList)
        mAdapter!!.notifyDataSetChanged()
    }

    private fun initView() {
        mActionBar.setTitleText(name)

        mActionBar.rightOne.onClick {
            // Each press flips the mode, so pressing twice selects everything and then clears
            // everything.
            isSelectAll = !isSelectAll
            val txt: TextView = mActionBar.rightOneText
            val res: Resources = resources
            if (isSelectAll) {
                txt.text = res.getString(R.string.NoChoice)
            } else {
                txt.text = res.getString(R.string.all)
            }
            for (info in fileList!!) {
                info.isSelect = isSelectAll
            }

            mAdapter!!.notifyDataSetChanged()

            //更新列表数据
            selectList!!.clear()

            if (isSelectAll) {
                selectList!!.addAll(fileList!!)
            }


        }

        btSend.onClick {

            if (selectList?.size!! <= 0) {
                RxToast.normal(getString(R.string.noData))
            } else {
                sendData()
            }

        }

        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter!!.setNewInstance(fileList)

    }

    private fun sendData() {
        // Each run starts from the first selected file.
        currentPosition = 0
        if (selectList!!.size > 0) {
            updateFileToDevice()
        } else {
            RxToast.normal(getString(R.string.noData))
        }
    }

    private fun updateFileToDevice() {
        // Reached after the last file, so the run ends and resets for the next press.
        if (currentPosition >= selectList!!.size) {
            currentPosition = 0
            progressBar?.dismiss()
        } else {
            // For the second of three files the text reads start_updata, then "\r\t2/3".
            if (progressBar!=null){
                if (!progressBar!!.isShowing){
                    progressBar!!.show()
                    progressBar!!.setProgress(0)
                    progressBar!!.setProgressBarText(getString(R.string.start_updata) + "\r" + "\t" + (currentPosition + 1) + "/" + selectList!!.size)
                }else{
                    progressBar!!.setProgress(0)
                    progressBar!!.setProgressBarText(getString(R.string.start_updata) + "\r" + "\t" + (currentPosition + 1) + "/" + selectList!!.size)
                }
            }

            // hardVersion must be an integer string here, or toInt throws.
            val dm = hardVersion.toInt().getDeviceModel()
            // The lambda reads currentPosition when it runs, not when it is scheduled.
            AppExecutors.getInstance().schedule().execute {
                // With more files than sockets, files wrap to the first socket. With 2 sockets and
                // 3 files, file indexes 0, 1, 2 use sockets 0, 1, 0.
                val socket = if (currentPosition >= socketList!!.size) {
                    socketList!![0]
                }else{
                    socketList!![currentPosition]
                }

                val path:String = if (currentPosition >= selectList!!.size) {
                    selectList!![0].file.path.toString()
                }else{
                    selectList!![currentPosition].file.path.toString()
                }

                // Models other than "z3old" first send command 3 and wait for a reply byte of 4.
                // Any exception from the receive, including a null reply hitting !!, ends the wait
                // silently, and the upload continues.
                if (dm != "z3old") {
                    sendSocket!!.send(
                        socket,
                        SendDataUtil.sendCommonData(3.toByte()),
                        0,
                        SendDataUtil.getSendDataNormalLength()
                    )
                    try {
                        var data: Int
                        while (true) {
                            data = sendSocket!!.receiveCommandByte(socket)!!
                            if (data == 4) break
                        }
                        MyLog.e("meixi", "data==$data")
                    } catch (e: Exception) {

                    }
                }

                val file = File(path)
                // Announces the file name. Its length comes from getUpdateFileData for the same
                // name.
                sendSocket!!.send(
                    socket,
                    SendDataUtil.sendUpdateFileData(file.name),
                    0,
                    SendDataUtil.getSendDataLength(SendDataUtil.getUpdateFileData(file.name))
                )
                //等待设备回复，返回close表示连接已断开
                var value: String
                // Loops only on an empty reply. A null reply turns into the string "null" through
                // toString and ends the loop.
                while (true) {
                    value = sendSocket?.receive(socket).toString()
                    if (value.isEmpty()) continue else break
                }

                // This path removes the socket and returns without advancing currentPosition or
                // dismissing the dialog.
                if (value == "close") {
                    sendSocket?.deleteSocket(socket)
                    EventBus.getDefault().postSticky(SocketCloseEvent(socket!!))
                    return@execute
                }

                try {
                    // A 200 ms pause separates the device's reply from the FTP upload.
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                MyLog.e("meixi", "filename==" + file.name)
                // Uploads to the remote host of the chosen socket. The result is only logged, and
                // progress arrives through UpdatePercentEvent.
                val sent: Boolean = ftpUtils.sendFTP(
                    socket?.inetAddress?.hostAddress,
                    "<ftp-user>",
                    "<ftp-password>",
                    file,
                    file.name,
                    hardVersion
                )
                MyLog.e("meixi", "updateDisplay  sent==$sent")
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // After the upload, models other than "z3old" get command 5. Moving on to the next
                // file happens in getUpdatePercent, not here.
                if (dm != "z3old"){
                    sendSocket!!.send(socket, SendDataUtil.sendCommonData(5.toByte()), 0, SendDataUtil.sendDataNormalLength)
                }

            }
        }

    }

    override fun initPresenter(): VideoPjListDetailPresenter {
        mPresenter = VideoPjListDetailPresenter()
        // Gives the presenter its view back-reference before it is returned.
        mPresenter!!.mView = this
        return mPresenter
    }

    private fun initRes() {
        socketList = ArrayList()
        ftpUtils = FTPUtils.getInstance()
        sendSocket = NewSendSocket.getInstance()
        // The as? cast yields null if the extra is missing or is not a File.
        directoryFile = intent.getSerializableExtra("file") as? File
        hardVersion = intent.getStringExtra("hardVersion").toString()
        ip = intent.getStringExtra("ip").toString()
        // For example, "12,7" becomes "12".
        if (hardVersion.contains(",")){
            hardVersion = hardVersion.split(",")[0]
        }
        name = directoryFile?.name.toString()
        mAdapter = VideoPjListDetailAdapter(this)
        selectList = ArrayList()
        fileList = ArrayList()
    }

    /**
     * Deletes the file on disk, then drops every entry with the same name from both lists, so a
     * selected file is no longer sent.
     */
    override fun deleteFile(item: LocalVideoDetailInfo) {
        showLoading()
        FileUtil.deleteFile(item.file)
        val iterator = fileList!!.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().file.name == item.file.name) {
                iterator.remove()
            }
        }
        val iterator1 = selectList!!.iterator()
        while (iterator1.hasNext()) {
            if (iterator1.next().file.name == item.file.name) {
                iterator1.remove()
            }
        }
        mAdapter!!.setNewInstance(fileList)
        mAdapter!!.notifyDataSetChanged()
        hideLoading()
    }

    override fun renameFile(item: LocalVideoDetailInfo) {
        //显示重命名弹窗
        showRenameDialog(item)
    }

    private fun showRenameDialog(item: LocalVideoDetailInfo) {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle(getString(R.string.remameTo))
            .setDefaultText(
                item.file.name.substringBeforeLast(
                    "."
                )//去掉扩展名，如"xxxx.bmp"得到xxxx
            )
            .setInputType(InputType.TYPE_CLASS_TEXT)
            //创建取消键监听
            .addAction(getString(R.string.no)){ dialog, index ->
                dialog.dismiss()
            }
            //创建应用键监听
            .addAction(getString(R.string.yes)) { dialog, index ->
                var name = builder.editText.text.toString()
                // Checks run in order: special characters, then empty, then longer than 41
                // characters. Only the first failure is shown.
                if (StringMatchesUtil.compileExChar(name)) {
                    RxToast.normal(RxTool.getContext().resources.getString(R.string.no_special_text))
                } else if (name.isEmpty()) {
                    RxToast.normal(getString(R.string.check_nikename))
                } else if (name.length > 41) {
                    RxToast.normal(getString(R.string.File_name_too_long))
                } else {
                    dialog.dismiss()
                    showLoading()
                    val path: String = item.file.path;
                    // Reattaches the old extension, so "clip.mp4" renamed to "new" becomes
                    // "new.mp4". A name without a dot gets no extension.
                    val subFileName =
                        if (item.file.name.lastIndexOf(".") >= 0) item.file.name.substring(item.file.name.lastIndexOf(".")) else ""
                    name = "$name$subFileName"
                    val replace: String = item.file.name
                    // newPath is built by substituting the new name for the old file name inside
                    // the full path.
                    val newPath = path.replace(replace, name)
                    MyLog.e("meixi", "newPath==$newPath")
                    MyLog.e("meixi", "item name==" + item.file.name)
                    MyLog.e("meixi", "item path==" + item.file.path)
                    FileUtil.renameFile(path, newPath)
                    val iterator = fileList!!.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next().file.name == item.file.name) {
                            iterator.remove()
                        }
                    }
                    // The renamed entry is appended unselected at the end, so the list is no
                    // longer sorted by name until it is reloaded.
                    fileList!!.add(LocalVideoDetailInfo(File(newPath), false))
                    val iterator1 = selectList!!.iterator()
                    while (iterator1.hasNext()) {
                        if (iterator1.next().file.name == item.file.name) {
                            iterator1.remove()
                        }
                    }
                    // When the name is unchanged, the paths are equal and the file is kept instead
                    // of deleted.
                    if (newPath != path) {
                        FileUtil.deleteFile(item.file)
                    }
                    mAdapter!!.setNewInstance(fileList)
                    mAdapter!!.notifyDataSetChanged()
                    hideLoading()
                }

            }
            .create(R.style.CommonDialogTheme)
            .show()
        // Puts the cursor at the end of the default text.
        builder.editText.setSelection(builder.editText.text.toString().length)
    }

    override fun checkFile(item: LocalVideoDetailInfo, isCheck: Boolean) {
        // Matches by file name, which is unique within one directory.
        for (info in fileList!!) {
            if (info.file.name == item.file.name) {
                info.isSelect = isCheck
            }
        }
        // selectList is rebuilt in list order, so files are sent in display order, not in the
        // order they were checked.
        selectList!!.clear()
        for (info in fileList!!) {
            if (info.isSelect) {
                selectList!!.add(info)
            }
        }
        // With an empty fileList, 0 == 0 makes this true, and the button shows NoChoice.
        isSelectAll = selectList!!.size == fileList!!.size

        val txt: TextView = mActionBar.rightOneText
        val res: Resources = resources
        if (isSelectAll) {
            txt.text = res.getString(R.string.NoChoice)
        } else {
            txt.text = res.getString(R.string.all)
        }
    }

    override fun showVideo(url: String) {
        // An empty url shows a toast instead of opening MonitorActivity.
        if (url.isNotEmpty()) {
            val intent = Intent(this, MonitorActivity::class.java)
            intent.putExtra("url", url);
            startActivity(intent)
        } else {
            RxToast.normal(getString(R.string.no_can_play_video))
        }

    }

    /**
     * Runs on the main thread. Being sticky, it can also receive the last posted event as soon as
     * the activity registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun getUpdatePercent(updatePercentEvent: UpdatePercentEvent) {
        if(progressBar == null){
            return
        }else{
            progressBar!!.setProgress(updatePercentEvent.percent)
            // Only a value of exactly 100 advances the run. With 3 files, the third 100 moves
            // currentPosition to 3, which ends the run and resets it.
            if (updatePercentEvent.percent == 100) {
                currentPosition++
                if (currentPosition >= selectList!!.size) {
                    progressBar!!.setProgress(0)
                    progressBar!!.dismiss()
                    currentPosition = 0
                }else{
                    // Starts the next file. The progress text then shows the next index, for
                    // example 2/3.
                    updateFileToDevice()
                }
            }
        }
    }
}
