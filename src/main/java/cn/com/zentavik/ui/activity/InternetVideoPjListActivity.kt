/*
 * Lists a device's cloud groups in pages and lets the user rename, delete or send them to the
 * device. After a cut finishes, it turns the cut folder into a new cloud group and uploads its
 * files over FTP one at a time. Either a sticky CutFinishEvent or result 111 from VideoPjActivity
 * fills fileList and opens the naming dialog. Confirming the name calls addCloudGroup, then
 * onAddCloudGroup, then updateDisplay, updateMediaFile and onUpdateMediaFile, which runs conFtp on
 * a background thread. Its success callback advances currentPosition and repeats from
 * updateDisplay until every file is sent. Uploads post UpdatePercentEvent to drive the progress
 * dialog.
 */
package cn.com.zentavik.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.event.CutFinishEvent
import cn.com.zentavik.bean.event.UpdatePercentEvent
import cn.com.zentavik.bean.info.AddGroupInfo
import cn.com.zentavik.bean.info.FormatInfo
import cn.com.zentavik.bean.info.GetPlayFileInfo
import cn.com.zentavik.bean.info.InternetGroupInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.bean.info.UpdateMediaFileInfo
import cn.com.zentavik.ext.getDeviceModel
import cn.com.zentavik.ext.getDeviceVersion
import cn.com.zentavik.ext.getFilePathText
import cn.com.zentavik.ext.getSortName
import cn.com.zentavik.ext.getUpdateFileType
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.ext.patternFirst
import cn.com.zentavik.ext.patternSecond
import cn.com.zentavik.presenter.InternetVideoPjListPresenter
import cn.com.zentavik.presenter.view.InternetVideoPjListView
import cn.com.zentavik.ui.adapter.InternetVideoPjListAdapter
import cn.com.zentavik.utils.AppExecutors
import cn.com.zentavik.utils.AppManager
import cn.com.zentavik.utils.FTPUtils
import cn.com.zentavik.utils.FileUtil
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.RxTool
import cn.com.zentavik.utils.StringMatchesUtil
import cn.com.zentavik.utils.UserSPUtils
import cn.com.zentavik.views.SendMultipleFileDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.android.synthetic.main.activity_internet_video_pj_list.*
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Acts as the presenter's view: the presenter calls the on* methods with server responses, and the
 * adapter calls renameGroup, clickGroupItem, deleteGroup and onSendGroupFile.
 */
class InternetVideoPjListActivity : BaseActivity<InternetVideoPjListPresenter>(),
    InternetVideoPjListView {
    private var mAdapter: InternetVideoPjListAdapter? = null
    /**
     * Groups from every page loaded so far; cleared only when a page-0 response arrives, so
     * load-more appends.
     */
    private var mGroupList: MutableList<InternetGroupInfo.AaDataBean>? = null
    private var allFileList: MutableList<GetPlayFileInfo.AaDataBean>? = null
    private var groupFileMap: MutableMap<String, List<GetPlayFileInfo.AaDataBean>>? = null
    private var ftpUtils: FTPUtils? = null
    /**
     * Files of the current cut folder, uploaded in list order; rebuilt whenever a cut finishes or
     * its folder is renamed.
     */
    private var fileList: MutableList<File>? = null
    /**
     * Index into fileList of the file being uploaded; reset to 0 before each new batch and
     * advanced only by onUpdateMediaFileSuccess.
     */
    private var currentPosition: Int = 0
    /**
     * The FTP client and both streams are written by the upload thread and closed by onDestroy or
     * closeFtpQuietly, so each is nulled or closed after use.
     */
    private var client: FTPClient? = null
    private var inputStream: InputStream? = null
    private var outputStream: OutputStream? = null

    private var progressBar: SendMultipleFileDialog? = null
    /**
     * Only the part before the first comma of the intent extra; later parsed with toInt to find
     * the device model, so it must be numeric.
     */
    private var hardVersion: String = ""
    private var mac: String = ""
    /**
     * Zero-based page index sent with limit items per page.
     */
    private var page = 0
    private var limit = 20
    /**
     * Holds the FTP host, credentials, upload directory and uiCode from the latest successful
     * updateMediaFile; conFtp reads it for every file.
     */
    private var mediaFiles: UpdateMediaFileInfo? = null

    private var nameList: MutableList<String>? = null

    override fun initPresenter(): InternetVideoPjListPresenter {
        mPresenter = InternetVideoPjListPresenter()
        mPresenter.mView = this
        return mPresenter
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_internet_video_pj_list

    }

    /**
     * initRes runs before register because a sticky CutFinishEvent can be delivered during
     * register and needs hardVersion and fileList. initView needs mAdapter. autoRefresh then fires
     * the refresh listener to load page 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRes()
        EventBus.getDefault().register(this)
        initView()
        initProgressBar()
        mSmartRefreshLayout.autoRefresh()
    }

    private fun initProgressBar() {
        progressBar = SendMultipleFileDialog(this)
        progressBar?.setProgressBarText(getString(R.string.start_updata))
    }

    /**
     * Closes any FTP upload still in progress so the socket and file stream are not left open
     * after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        inputStream?.close()
        outputStream?.close()
        client?.disconnect()
        client = null
    }

    private fun initView() {
        // Request code 110 pairs with the check in onActivityResult, which acts only on result
        // code 111.
        mActionBar.rightOne.onClick {
            startActivityForResult<VideoPjActivity>(110, "hardVersion" to hardVersion)
        }
        // A pull-to-refresh restarts at page 0 and clears the no-more-data flag that an earlier
        // short page may have set.
        mSmartRefreshLayout.setOnRefreshListener {
            mSmartRefreshLayout.setNoMoreData(false)
            page = 0
            mPresenter.getCloudGroupList(
                UserSPUtils.getString("account"),
                hardVersion.getDeviceVersion(), page, limit
            )
        }
        // page is incremented before the request; onGetCloudGroupList steps it back if the
        // response has no data.
        mSmartRefreshLayout.setOnLoadMoreListener {
            page += 1
            mPresenter.getCloudGroupList(
                UserSPUtils.getString("account"),
                hardVersion.getDeviceVersion(), page, limit
            )
        }
        mSmartRefreshLayout.setEnableLoadMore(true)
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        // Positions past the group list, such as a header or footer row, are ignored.
        mAdapter?.setOnItemClickListener { _, _, position ->
            if (position >= mGroupList?.size!!) {
                return@setOnItemClickListener
            }
            startActivity<InternetVideoPjDetailActivity>("hardVersion" to hardVersion)
        }


    }

    /**
     * Handles result 111 the same way as onCutFinishEvent. The extra currentTime names the cut
     * folder inside the app's external files directory.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        MyLog.e("meixi", "onActivityResult")
        if (requestCode == 110 && resultCode == 111) {
            val currentTime = data?.getStringExtra("currentTime")
            currentPosition = 0
            MyLog.e("meixi", "currentTime==$currentTime")
            fileList?.clear()
            // The folder path is built by plain concatenation: externalPath + filePathText +
            // currentTime, with no separator added.
            val filePathText = hardVersion.toInt().getDeviceModel().getFilePathText()
            val externalPath = getExternalFilesDir(null)?.path
            for (file in File(externalPath + filePathText + currentTime).listFiles()) {
                MyLog.e("meixi", "listFile==${file.path}")
                fileList?.add(file)
            }
            showCutUpdateNameDialog(currentTime.toString())
        }
    }

    /**
     * Example: a hardVersion extra of "12,3" becomes "12". A missing extra becomes the text "null"
     * through toString().
     */
    private fun initRes() {
        hardVersion = intent.getStringExtra("hardVersion").toString()
        if (hardVersion.contains(",")) {
            hardVersion = hardVersion.split(",")[0]
        }
        mac = intent.getStringExtra("mac").toString()
        mAdapter = InternetVideoPjListAdapter(this)
        mGroupList = arrayListOf()
        allFileList = arrayListOf()
        groupFileMap = mutableMapOf()
        ftpUtils = FTPUtils.getInstance()
        fileList = mutableListOf()
        nameList = mutableListOf()
    }

    /**
     * Confirming the dialog calls deleteCloudGroup. onDeleteGroup then deletes the group's play
     * files, and onDeletePlayFile refreshes the list.
     */
    private fun showDeleteGroupDialog(item: InternetGroupInfo.AaDataBean) {
        QMUIDialog.MessageDialogBuilder(this)
            .setTitle(R.string.prompt)
            .setMessage(R.string.delete_group)
            .addAction(getString(R.string.no)) { dialog, index ->
                dialog.dismiss()
            }
            .addAction(getString(R.string.yes)) { dialog, index ->
                dialog.dismiss()
                mPresenter.deleteCloudGroup(
                    UserSPUtils.getString("account"),
                    item.idGroup, item.groupName, item
                )
            }
            .create(R.style.CommonDialogTheme)
            .show()
    }

    /**
     * An empty name shows a toast and keeps the dialog open, because dismiss is reached only on
     * the valid branch. onRenameGroup updates the row in place.
     */
    private fun showRenameGroupDialog(item: InternetGroupInfo.AaDataBean) {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle(getString(R.string.remameTo))
            .setDefaultText(item.groupName)
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .addAction(getString(R.string.no)) { dialog, index ->
                dialog.dismiss()
            }
            .addAction(getString(R.string.yes)) { dialog, index ->
                val text = builder.editText.text.toString()
                if (text.isEmpty()) {
                    RxToast.normal(getString(R.string.check_nikename))
                    return@addAction
                } else {
                    mPresenter.updateCloudGroupName(
                        UserSPUtils.getString("account"),
                        item.idGroup, text
                    )
                    dialog.dismiss()
                }
            }
            .create(R.style.CommonDialogTheme)
            .show()
        // Places the cursor after the prefilled group name.
        builder.editText.setSelection(builder.editText.text.toString().length ?: 0)
    }

    /**
     * 剪辑完成后进行组名更改
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCutFinishEvent(cutFinishEvent: CutFinishEvent) {
        EventBus.getDefault().removeStickyEvent(cutFinishEvent)
        currentPosition = 0
        val currentTime = cutFinishEvent.currentTime
        MyLog.e("meixi", "currentTime==$currentTime")
        fileList?.clear()
        val filePathText = hardVersion.toInt().getDeviceModel().getFilePathText()
        val externalPath = getExternalFilesDir(null)?.path
        for (file in File(externalPath + filePathText + currentTime).listFiles()) {
            MyLog.e("meixi", "listFile==${file.path}")
            fileList?.add(file)
        }
        showCutUpdateNameDialog(currentTime)

    }

    /**
     * The default name is the folder's timestamp name. On confirm, the text is checked for special
     * characters and emptiness, the cloud group is created, and the local folder is renamed if the
     * name changed. The upload starts only when onAddCloudGroup reports success.
     */
    private fun showCutUpdateNameDialog(currentTime: String) {
        MyLog.e("meixi", "showCutUpdateNameDialog")
        val filePathText = hardVersion.toInt().getDeviceModel().getFilePathText()
        val externalPath = getExternalFilesDir(null)?.path
        val file = File(externalPath + filePathText + currentTime)
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle(getString(R.string.remameTo))
            .setDefaultText(currentTime)
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .addAction(getString(R.string.no)) { dialog, index ->
                dialog.dismiss()
            }
            .addAction(getString(R.string.yes)) { dialog, index ->
                val text = builder.editText.text.toString()

                //不允许特殊字符
                if (StringMatchesUtil.compileExChar(text)) {
                    RxToast.normal(
                        RxTool.getContext().resources.getString(
                            R.string.no_special_text
                        )
                    )
                    return@addAction
                }
                if (text.isEmpty()) {
                    RxToast.normal(getString(R.string.check_nikename))
                    return@addAction
                } else {
                    mPresenter.addCloudGroup(
                        UserSPUtils.getString("account"),
                        text, hardVersion.getDeviceVersion()
                    )

                    dialog.dismiss()

                    if (text != currentTime) {
                        // The new path is built by replacing the folder name inside the old path
                        // with the typed text. The arguments are passed as new path, then old
                        // path.
                        FileUtil.renameFolder(file.path.replace(file.name, text), file.path)
                        fileList?.clear()
                        // fileList is rebuilt from the renamed folder because the File objects
                        // collected earlier point at the old folder path.
                        for (listFile in File(externalPath + filePathText + text).listFiles()) {
                            MyLog.e("meixi", "listFile==${listFile.path}")
                            fileList?.add(listFile)
                        }
                    }


                }
            }
            .create(R.style.CommonDialogTheme)
            .show()
        builder.editText.setSelection(builder.editText.text.toString().length ?: 0)
    }

    /**
     * Called once per file: it shows or resets the dialog and labels it with the 1-based file
     * counter. It then asks the server for upload credentials; the reply goes to
     * onUpdateMediaFile.
     */
    @SuppressLint("SetTextI18n")
    private fun updateDisplay() {
        progressBar?.let {
            if (!it.isShowing) {
                progressBar?.show()
                progressBar?.setProgress(0)
                // Example: with currentPosition 0 and three files, the label ends in "1/3".
                progressBar?.setProgressBarText("${getString(R.string.start_updata)}\r\t${currentPosition + 1}/${fileList?.size!!}")
            } else {
                progressBar?.setProgress(0)
                progressBar?.setProgressBarText("${getString(R.string.start_updata)}\r\t${currentPosition + 1}/${fileList?.size!!}")
            }
        }
        mPresenter.updateMediaFile(UserSPUtils.getString("account"))
    }

    /**
     * Last computed percent of the current file; it is only logged when the upload ends.
     */
    private var latestPercentDone = 0
    @Volatile
    private var total = 0
    /**
     * Uploads one file on the AppExecutors schedule executor with a fresh FTPClient, using port
     * 21, passive mode and binary type. It streams the file in 1024-byte chunks and posts a
     * percent event after each chunk. The result is reported with updateMediaFileSuccess or
     * updateMediaFileFail.
     */
    private fun conFtp(newPath: String) {
        if (ftpUtils == null) {
            ftpUtils = FTPUtils.getInstance()
        }
        AppExecutors.getInstance().schedule().execute {
            // total is reset here for every file, and also when getUpdatePercent receives
            // exactly 100.
            latestPercentDone = 0
            total = 0
            var uiName = ""
            try {
                client = FTPClient()
                client?.connectTimeout = 5000
                client?.setControlEncoding("UTF-8")
                client?.connect(mediaFiles?.ftpUrl, 21)
                // A false result from login is turned into an exception so the catch block reports
                // the failure.
                if (client?.login(mediaFiles?.ftpUsername, mediaFiles?.ftpPassword) != true) {
                    throw IOException("FTP login refused")
                }
                client?.enterLocalPassiveMode()
                client?.setFileType(FTP.BINARY_FILE_TYPE)
                val uiPath = mediaFiles?.ftpUploadUrl.toString()
                val file = File(newPath)
                val pa = "[.]"
                val filename = file.name.split(Regex(pa)).toTypedArray()
                uiName = file.name
                // The result is not checked, so an upload directory that already exists does not
                // stop the upload.
                client?.makeDirectory(uiPath)
                MyLog.e("meixi", "filename" + file.name)
                MyLog.e("meixi", "filePath" + newPath)
                inputStream = FileInputStream(file)
                Thread.sleep(1000)
                MyLog.e("meixi", "uiPath==$uiPath")
                MyLog.e("meixi", "uiName==$uiName")
                // The remote path is ftpUploadUrl and the local file name joined with no
                // separator. A null stream means the server refused the store.
                outputStream = client?.storeFileStream(uiPath + uiName)
                if (outputStream == null) {
                    throw IOException("FTP store refused")
                }
                var buffer = ByteArray(1024)
                var bytesRead: Int? = 0
                // Total byte count of the local file, used as the denominator for the percentage.
                val size = ftpUtils?.getFileSize(file)!!
                while (inputStream?.read(buffer).also {
                        bytesRead = it
                    } != -1) {
                    total += bytesRead!!
                    outputStream?.write(buffer, 0, bytesRead!!)
                    // Example: total 512 of size 2048 gives 512 / 2048 * 100 = 25.
                    val percentDone = (total * 1.toFloat() / size * 100).toInt()
                    latestPercentDone = percentDone
                    // Posted from the upload thread; getUpdatePercent receives it on the main
                    // thread.
                    EventBus.getDefault().post(UpdatePercentEvent(percentDone))

                }
                Thread.sleep(1000)
                inputStream?.close()
                outputStream?.close()
                client?.disconnect()
                client = null
                MyLog.e("meixi", "latestPercentDone==$latestPercentDone")
                // Sends the file name and addGroupId, so the file is attached to the group created
                // by onAddCloudGroup. This call is made from the background thread.
                mPresenter.updateMediaFileSuccess(
                    UserSPUtils.getString("account"),
                    mediaFiles?.uiCode.toString(), file.name, file.name,
                    hardVersion.toInt().getDeviceModel().getUpdateFileType(), addGroupId
                )


            } catch (e: Exception) {
                e.printStackTrace()
                MyLog.e("meixi", "conFtp   e==" + e.message)
                closeFtpQuietly()
                // uiName is still "" if the failure happened before the file was opened, for
                // example at connect or login.
                mPresenter.updateMediaFileFail(UserSPUtils.getString("account"), uiName)
            }


        }
    }

    /**
     * Each close is wrapped on its own so one failing close does not skip the others; the client
     * is always nulled.
     */
    private fun closeFtpQuietly() {
        try { inputStream?.close() } catch (e: Exception) { }
        try { outputStream?.close() } catch (e: Exception) { }
        try { client?.disconnect() } catch (e: Exception) { }
        client = null
    }

    /**
     * Pairs a file name with its resource code so both can be sorted together.
     */
    data class SortName(var name: String, var id: String)

    /**
     * Returns true only if every name's sort key has at least two characters, the first passing
     * patternFirst and the second passing patternSecond. Any failing name gives false, and an
     * empty list gives true.
     */
    private fun isCanSort(dataList: MutableList<SortName>): Boolean {
        for (sortName in dataList) {
            val name = sortName.name.getSortName()
            if (name.length >= 2) {
                val first = name.substring(0, 1)
                if (!first.patternFirst()) {
                    return false
                }
                val second = name.substring(1, 2)
                if (!second.patternSecond()) {
                    return false
                }
            } else {
                return false
            }
        }
        return true
    }

    /**
     * 下发显示内容
     */
    private fun showSendDialog(info: InternetGroupInfo.AaDataBean) {
        // Builds the comma-joined resource codes in display order, then asks for confirmation.
        // Projection mode is used only when every file name is a "_pj." or "_host." file.
        var fileIds = ""
        //先对fileName和effectResourcesCode进行排序
        var dataList = mutableListOf<SortName>()
        // fileName and effectResourcesCode are paired by index, so the two lists must line up.
        info.fileName.forEachIndexed { index, fileName ->
            val id = info.effectResourcesCode[index]
            dataList.add(SortName(fileName, id))
        }
        try {
            //判断是否可排序
            if (isCanSort(dataList)) {
                // Sorts by the sort key of the name, then by the sort key of the id for equal
                // names.
                dataList.sortWith(compareBy<SortName>({ it.name.getSortName() }, { it.id.getSortName() }))
            }
        } catch (e: Exception) {
        }
        dataList.forEach { item ->
            MyLog.e("meixi", "index==${dataList.indexOf(item)}----key==${item.name}---value==${item.id}")
            // Example: ids "a" and "b" build "a,b,"; deleteEnd then trims it to "a,b".
            fileIds += item.id + ","
        }

        fileIds = deleteEnd(fileIds, ",")
        MyLog.e("meixi", "fileIds==${fileIds}")

        if (isAllSpit(info.fileName)) {
            QMUIDialog.MessageDialogBuilder(this)
                .setTitle(R.string.pj_mode_notice)
                .setMessage(R.string.pj_mode_content)
                .addAction(getString(R.string.no)) { dialog, index ->
                    dialog.dismiss()
                }
                .addAction(getString(R.string.ok)) { dialog, index ->
                    dialog.dismiss()

                    // On models other than z5s, the device is formatted first, and onFormatInfo
                    // then sends updatePlayFilePJ. z5s skips the format.
                    if (hardVersion.toInt().getDeviceModel() != "z5s") {
                        mPresenter.formatDevice(UserSPUtils.getString("account"), mac, fileIds)
                    } else {
                        mPresenter.updatePlayFilePJ(UserSPUtils.getString("account"), mac, fileIds)
                    }
                }
                .create(R.style.CommonDialogTheme)
                .show()
        } else {
            QMUIDialog.MessageDialogBuilder(this)
                .setTitle(R.string.prompt)
                .setMessage(R.string.download_device)
                .addAction(getString(R.string.no)) { dialog, index ->
                    dialog.dismiss()
                }
                .addAction(getString(R.string.ok)) { dialog, index ->
                    dialog.dismiss()
                    //下发
                    mPresenter.updatePlayFile(UserSPUtils.getString("account"), mac, fileIds, "0")
                }
                .create(R.style.CommonDialogTheme)
                .show()
        }


    }

    /**
     * True when the list is null or empty, or when every name contains "_pj." or "_host."; the
     * first other name gives false.
     */
    private fun isAllSpit(fileIds: MutableList<String>?): Boolean {
        if (fileIds != null) {
            for (it in fileIds) {
                MyLog.e("meixi", "it==$it")
                if (!(it.contains("_pj.") || it.contains("_host."))) {
                    return false
                }
            }
        } else {
            return true
        }
        return true
    }

    /**
     * Drops exactly one trailing character when content ends with text. Callers pass ",", so one
     * trailing comma is removed.
     */
    fun deleteEnd(content: String, text: String): String {
        var fileIds = content
        if (fileIds.endsWith(text)) {
            fileIds = fileIds.substring(0, fileIds.length - 1)
        }
        return fileIds
    }

    /**
     * Id of the group created by the last successful addCloudGroup; every file in the batch is
     * registered under it.
     */
    private var addGroupId = ""

    override fun renameGroup(item: InternetGroupInfo.AaDataBean) {
        showRenameGroupDialog(item)
    }

    /**
     * Opens the detail screen with the tapped group, the numeric hardVersion and the device mac.
     */
    override fun clickGroupItem(item: InternetGroupInfo.AaDataBean) {
        startActivity<InternetVideoPjDetailActivity>(
            "hardVersion" to hardVersion,
            "mac" to mac, "info" to item
        )
    }

    override fun deleteGroup(item: InternetGroupInfo.AaDataBean) {
        showDeleteGroupDialog(item)
    }

    /**
     * A successful response is left unhandled; only a missing body shows the network toast.
     */
    override fun onGetPlayFileList(baseResp: BaseResp<GetPlayFileInfo>) {
        baseResp.data.isNotNull {
        }.otherwise {
            RxToast.normal(RxTool.getContext().resources.getString(R.string.network_state))
        }
    }

    /**
     * Ends the refresh or load-more animation depending on page. Result "0" replaces the list on
     * page 0 and appends otherwise; "1" logs the user out.
     */
    override fun onGetCloudGroupList(baseResp: BaseResp<InternetGroupInfo>) {
        if (page == 0) {
            mSmartRefreshLayout.finishRefresh()
        } else {
            mSmartRefreshLayout.finishLoadMore()
        }
        baseResp.data.isNotNull { internetGroupInfo ->
            when (internetGroupInfo.result) {
                "0" -> {
                    if (page == 0) {
                        mGroupList?.clear()
                    }
                    // Example: a page of 15 with limit 20 marks the end of the list, so load-more
                    // stops.
                    mSmartRefreshLayout.setNoMoreData(internetGroupInfo.aaData.size < limit)
                    mGroupList?.addAll(internetGroupInfo.aaData)

                    mAdapter?.setNewInstance(mGroupList)
                    mAdapter?.notifyDataSetChanged()

                    // The empty view is inflated against the RecyclerView's parent so its layout
                    // params resolve; the adapter shows it only when the list is empty.
                    val inflate = LayoutInflater.from(this@InternetVideoPjListActivity)
                        .inflate(R.layout.view_common_add, mRecyclerView.parent as ViewGroup, false)

                    mAdapter?.setEmptyView(inflate)
                    mSmartRefreshLayout.setNoMoreData(
                        internetGroupInfo.aaData?.size!! < limit
                    )
                }
                "1" -> {
                    AppManager.logout()

                }
            }
        }.otherwise {
            RxToast.normal(RxTool.getContext().resources.getString(R.string.network_state))
            // Undoes the load-more increment so the next attempt asks for the same page again.
            if (page > 0) page--
        }
    }

    override fun onSendGroupFile(info: InternetGroupInfo.AaDataBean) {
        showSendDialog(info)

    }

    /**
     * Runs after the group itself is deleted on the server. It then deletes the group's play files
     * by their comma-joined resource codes.
     */
    override fun onDeleteGroup(baseResp: BaseResp<ResponseCommonInfo>, item: InternetGroupInfo.AaDataBean) {
        baseResp.data.isNotNull { responseCommonInfo ->
            when (responseCommonInfo.result) {
                "0" -> {
                    var fileIds = ""
                    item.effectResourcesCode?.forEach {
                        fileIds += it + ","
                    }

                    fileIds = deleteEnd(fileIds, ",")

                    mPresenter.deletePlayFile(
                        UserSPUtils.getString("account"),
                        fileIds
                    )
                }
                "1" -> {
                    AppManager.logout()

                }
            }
        }.otherwise {
            RxToast.normal(RxTool.getContext().resources.getString(R.string.network_state))
        }
    }

    override fun onDeletePlayFile(baseResp: BaseResp<ResponseCommonInfo>) {
        baseResp.data.isNotNull { responseCommonInfo ->
            when (responseCommonInfo.result) {
                "0" -> {
                    RxToast.normal(
                        getString(R.string.del_success),
                        resources.getDrawable(R.drawable.yes)
                    )
                    // Reloads from page 0 so the deleted group disappears from the list.
                    mSmartRefreshLayout.autoRefresh()
                }
                "1" -> {
                    AppManager.logout()

                }
            }
        }.otherwise {
            RxToast.normal(RxTool.getContext().resources.getString(R.string.network_state))
        }
    }

    /**
     * Updates the renamed group's name locally and redraws the list instead of reloading it from
     * the server.
     */
    override fun onRenameGroup(baseResp: BaseResp<ResponseCommonInfo>, groupId: String, newName: String) {
        baseResp.data.isNotNull { responseCommonInfo ->
            when (responseCommonInfo.result) {
                "0" -> {
                    mGroupList?.forEach {
                        if (groupId == it.idGroup) {
                            it.groupName = newName
                        }
                    }
                    mAdapter?.setNewInstance(mGroupList)
                    mAdapter?.notifyDataSetChanged()
                }
                "1" -> {
                    AppManager.logout()

                }
            }
        }.otherwise {
            RxToast.normal(RxTool.getContext().resources.getString(R.string.network_state))
        }
    }

    override fun onUpdateMediaFile(baseResp: BaseResp<UpdateMediaFileInfo>) {
        baseResp.data.isNotNull { updateMediaFileInfo ->
            when (updateMediaFileInfo.result) {
                "0" -> {
                    // The credentials are stored before conFtp is called, because the upload
                    // thread reads mediaFiles.
                    mediaFiles = updateMediaFileInfo
                    conFtp(fileList?.get(currentPosition)?.path.toString())

                }
                "1" -> {
                    AppManager.logout()

                }
            }
        }.otherwise {
            RxToast.normal(RxTool.getContext().resources.getString(R.string.network_state))
        }

    }

    /**
     * Moves to the next file after the server registers the current one. Example: with three
     * files, the third success makes currentPosition 3, which closes the dialog and refreshes the
     * list. Result "1" is ignored here.
     */
    override fun onUpdateMediaFileSuccess(baseResp: BaseResp<ResponseCommonInfo>) {
        baseResp.data.isNotNull { responseCommonInfo ->
            when (responseCommonInfo.result) {
                "0" -> {
                    currentPosition += 1
                    if (currentPosition >= fileList?.size!!) {
                        progressBar?.dismiss()
                        mSmartRefreshLayout.autoRefresh()
                    } else {
                        updateDisplay()
                    }
                }
                "1" -> {

                }
            }
        }.otherwise {
            RxToast.normal(RxTool.getContext().resources.getString(R.string.network_state))
        }

    }

    /**
     * One failed file ends the whole batch: the dialog closes and no later file is tried.
     */
    override fun onUpdateMediaFileFail(baseResp: BaseResp<ResponseCommonInfo>) {
        progressBar?.dismiss()
        baseResp.data.isNotNull {
            RxToast.normal(RxTool.getContext().resources.getString(R.string.net_error))
        }.otherwise {
            RxToast.normal(RxTool.getContext().resources.getString(R.string.network_state))

        }

    }

    /**
     * Successful group creation is the step that starts the upload loop, beginning from
     * currentPosition 0.
     */
    override fun onAddCloudGroup(baseResp: BaseResp<AddGroupInfo>) {
        baseResp.data.isNotNull { resp ->
            when (resp.result) {
                "0" -> {
                    //新增工程成功
                    addGroupId = resp.idGroup
                    updateDisplay()

                }
                "1" -> {
                    AppManager.logout()

                }
            }
        }.otherwise {
            RxToast.normal(resources.getString(R.string.network_state))
        }

    }

    override fun onUpdateDisplayFile(baseResp: BaseResp<ResponseCommonInfo>) {
        baseResp.data.isNotNull { responseCommonInfo ->
            when (responseCommonInfo.result) {
                "0" -> {
                    RxToast.normal(
                        getString(R.string.updata_success),
                        resources.getDrawable(R.drawable.yes)
                    )
                }
                "1" -> {
                    AppManager.logout()

                }
            }
        }.otherwise {
            RxToast.normal(RxTool.getContext().resources.getString(R.string.network_state))
        }
    }

    /**
     * The format response is not inspected. Sending the files to the device follows whatever the
     * format returned.
     */
    override fun onFormatInfo(baseResp: BaseResp<FormatInfo>, fileIds: String) {
        //下发
        mPresenter.updatePlayFilePJ(UserSPUtils.getString("account"), mac, fileIds)

    }

    /**
     * Moves the bar on each chunk. At exactly 100, the byte and percent counters are cleared, as
     * conFtp also does before each file.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getUpdatePercent(updatePercentEvent: UpdatePercentEvent) {
        // Events that arrive before initProgressBar has run are dropped.
        progressBar ?: return
        progressBar?.setProgress(updatePercentEvent.percent)
        if (updatePercentEvent.percent == 100) {
            latestPercentDone = 0
            total = 0
        }
    }
}
