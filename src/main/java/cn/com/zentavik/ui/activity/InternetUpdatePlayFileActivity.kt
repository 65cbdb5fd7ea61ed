/*
 * Shows a device's cloud play files a page at a time, lets the user tick files or whole groups and
 * push them to the device, delete or rename them, and uploads new media over FTP. A picked file
 * goes through dealVideo and dealUpdate: videos are transcoded with EpEditor, images are converted
 * to JPG, and other files are sent as they are. Each route writes newPath and then calls
 * updateDisplay. The presenter answers in onUpdateMediaFile, and conFtp then streams newPath on a
 * disk-IO thread, posting UpdatePercentEvent to the main-thread handler that drives
 * SendFileDialog. State is shared through fields such as newPath, mediaFiles, currentPhoto,
 * mWidth, mHeight, mDuration and the byte counters, so their order of writes matters. initRes must
 * run before initView, because it creates the adapters and lists that initView and the callbacks
 * use.
 */
package cn.com.zentavik.ui.activity

import VideoHandle.EpEditor
import VideoHandle.OnEditorListener
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.event.AudioUpdateFileEvent
import cn.com.zentavik.bean.event.CommonRefreshEvent
import cn.com.zentavik.bean.event.OnCropVideoEvent
import cn.com.zentavik.bean.event.UpdatePercentEvent
import cn.com.zentavik.bean.info.CloudGroupInfo
import cn.com.zentavik.bean.info.CutLocationInfo
import cn.com.zentavik.bean.info.GetPlayFileInfo
import cn.com.zentavik.bean.info.LocationInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.bean.info.UpdateMediaFileInfo
import cn.com.zentavik.bean.info.VideoEditInfo
import cn.com.zentavik.easyphotos.easyphotos.models.album.entity.Photo
import cn.com.zentavik.ext.getDeviceModel
import cn.com.zentavik.ext.getFilePathText
import cn.com.zentavik.ext.getPicSizeText
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.InternetUpdatePlayFilePresenter
import cn.com.zentavik.presenter.view.InternetPlayFileView
import cn.com.zentavik.presenter.view.InternetUpdatePlayFileView
import cn.com.zentavik.ui.adapter.CloudGroupAdapter
import cn.com.zentavik.ui.adapter.InternetUpdatePlayFileAdapter
import cn.com.zentavik.utils.AppExecutors
import cn.com.zentavik.utils.AppManager
import cn.com.zentavik.utils.DateUtil
import cn.com.zentavik.utils.FTPUtils
import cn.com.zentavik.utils.FileUtil
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.PicUtils
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.RxTool
import cn.com.zentavik.utils.StringMatchesUtil
import cn.com.zentavik.utils.UserSPUtils
import cn.com.zentavik.views.SendFileDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import kotlinx.android.synthetic.main.activity_internet_update_play_file.*
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.Date

/**
 * The override methods come from the two view interfaces, so presenter responses for files and
 * groups, and row actions such as deleteFile or checkGroup, all arrive in this activity.
 */
class InternetUpdatePlayFileActivity : BaseActivity<InternetUpdatePlayFilePresenter>(), InternetUpdatePlayFileView, InternetPlayFileView {

    /**
     * Rows loaded so far across every page. It is cleared when a page-0 response succeeds, and the
     * same list object is handed to the adapter through setNewInstance.
     */
    private var dataList: MutableList<GetPlayFileInfo.AaDataBean>? = null
    /**
     * Ticked rows. checkFile and onGetPlayFileList rebuild it from each row's isCheck flag, and
     * select-all fills it wholesale.
     */
    private var selectList: MutableList<GetPlayFileInfo.AaDataBean>? = null
    private var isSelectAll = false
    private var mAdapter: InternetUpdatePlayFileAdapter? = null
    /**
     * Sets the presenter's mView back to this activity, so the presenter's responses are delivered
     * to the on... callbacks below.
     */
    override fun initPresenter(): InternetUpdatePlayFilePresenter {
        mPresenter = InternetUpdatePlayFilePresenter()
        mPresenter.mView = this
        return mPresenter
    }


    private var mNormalPopup: QMUIPopup? = null
    /**
     * The first comma-separated entry of the hardVersion extra. getDeviceModel is fed
     * hardVersion.toInt() in several places, so the value must be numeric text.
     */
    var hardVersion: String = ""
    /**
     * A response with fewer rows than this marks the list as having no more data.
     */
    private var limit = 20 //请求服务器数量
    /**
     * Zero-based. Load-more increments it before the request, and onGetPlayFileList steps it back
     * when that page fails.
     */
    private var page = 0 //当前页码
    /**
     * Upload target from onUpdateMediaFile: FTP host, credentials, upload directory and uiCode.
     * conFtp reads it on the worker thread.
     */
    private var mediaFiles: UpdateMediaFileInfo? = null
    /**
     * The local file being prepared for upload. dealVideo, dealUpdate and transcoding read it, and
     * the local rename rewrites its path and name.
     */
    var currentPhoto: Photo? = null
    /**
     * Local path that conFtp uploads. The image, video and plain-file routes, the shape result,
     * crop events and audio events each set it before calling updateDisplay.
     */
    private var newPath = ""
    private var mProgressBar: SendFileDialog? = null
    /**
     * Fetched lazily in conFtp and used there only to read the local file size.
     */
    private var ftpUtils: FTPUtils? = null


    /**
     * Bytes written so far. The upload thread adds to it, and the main thread resets it in
     * getUpdatePercent.
     */
    private var total: Int = 0
    private var latestPercentDone = 0
    override fun getContentViewId(): Int {
        return R.layout.activity_internet_update_play_file
    }

    /**
     * Registers for EventBus before autoRefresh. autoRefresh fires the refresh listener set in
     * initView, which loads page 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        initRes()
        initView()
        initProgressBar()
        mSmartRefreshLayout.autoRefresh()
    }

    private fun initProgressBar() {
        mProgressBar = SendFileDialog(this)
    }

    /**
     * Unregisters here to balance the register in onCreate, so events posted after the activity is
     * gone reach no handler in it.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        // When launched with from == 1, the send action is hidden; everything else stays
        // available.
        if (from == 1) {
            btSend.setVisable(false)
        }
        // Resetting page to 0 makes onGetPlayFileList clear the accumulated lists before adding
        // the new rows.
        mSmartRefreshLayout.setOnRefreshListener {
            page = 0
            mPresenter.getPlayFile(UserSPUtils.getString("account"), mPresenter.getDeviceVersion(hardVersion), page, limit)
        }
        // page is raised before the request; if the response fails, onGetPlayFileList lowers it
        // again so the next load-more asks for the same page.
        mSmartRefreshLayout.setOnLoadMoreListener {
            page++
            mPresenter.getPlayFile(UserSPUtils.getString("account"), mPresenter.getDeviceVersion(hardVersion), page, limit)
        }

        // mAdapter already exists at this point because onCreate calls initRes first.
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)

        // Requests camera, storage and media permissions. Only the granted path is handled here,
        // and it opens the add-file screen with hardVersion and mac.
        mActionBar.rightTwo.onClick {
            XXPermissions.with(this)
                    .permission(Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE,
                            Permission.READ_MEDIA_IMAGES, Permission.READ_MEDIA_VIDEO,
                            Permission.READ_MEDIA_AUDIO)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            AddPlayFileOfGroupActivity.startAction(this@InternetUpdatePlayFileActivity, hardVersion, mac)
                        }
                    })
        }

        mActionBar.rightOne.onClick {
            mNormalPopup?.show(mActionBar.rightOneText)
        }

        // Toggles every loaded row at once. For example, with 5 rows loaded and nothing ticked,
        // one tap sets all 5 isCheck flags and selectList ends with 5 entries. A second tap clears
        // both.
        tvAllSelect.onClick {
            isSelectAll = !isSelectAll
            tvAllSelect.text = resources.getString(if (isSelectAll) R.string.NoChoice else R.string.all)
            dataList?.forEach { it.isCheck = isSelectAll }
            mAdapter?.notifyDataSetChanged()
            selectList?.clear()
            if (isSelectAll) {
                selectList?.addAll(dataList!!)
            }

        }

        // Counts the files in every selected group through groupFileMap. Sending goes ahead if
        // either ticked rows or selected groups contain something. Example: no rows ticked and one
        // selected group holding 3 files gives groupCount 3, so the dialog opens.
        btSend.onClick {
            var groupCount = 0
            groupSelect?.forEach {
                var count = groupFileMap?.get(it)?.size
                groupCount += count!!
            }

            if (selectList?.size!! <= 0 && groupCount <= 0) {
                val string = getString(R.string.NoFile)
                RxToast.normal(string)
            } else {
                showSendDialog()
            }
        }

        // Deletes the ticked rows as one request. The uiCodes are joined with a comma after each
        // one, e.g. "a,b,", and passed as they are to showDeleteDialog.
        tvOperation.onClick {
            if (selectList?.size!! <= 0) {
                val string = getString(R.string.NoFile)
                RxToast.normal(string)
            } else {
                var uiCodes = ""
                selectList?.forEach {
                    uiCodes += "${it.uiCode}" + ","
                }
                showDeleteDialog(uiCodes)
            }
        }

        // Three 3D shapes. Each opens ShowThirdDActivity with request code 110 and shape type 1, 2
        // or 3, and the result comes back in onActivityResult.
        val items: MutableList<String> = mutableListOf(getString(R.string.three_cube), getString(R.string.three_cylinder), getString(R.string.three_ball))
        val adapter = ArrayAdapter(this, R.layout.simple_list_item, items)
        mNormalPopup = QMUIPopups.listPopup(this,
                QMUIDisplayHelper.dp2px(this, 100),
                QMUIDisplayHelper.dp2px(this, 150),
                adapter,
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    when (position) {
                        0 -> {
                            startActivityForResult<ShowThirdDActivity>(110, "from" to 1, "type" to 1,
                                    "model" to getDeviceModel(hardVersion!!.toInt()))
                        }
                        1 -> {
                            startActivityForResult<ShowThirdDActivity>(110, "from" to 1, "type" to 2,
                                    "model" to getDeviceModel(hardVersion!!.toInt()))
                        }
                        2 -> {
                            startActivityForResult<ShowThirdDActivity>(110, "from" to 1, "type" to 3,
                                    "model" to getDeviceModel(hardVersion!!.toInt()))
                        }
                    }
                    // Dismissed after any choice, including positions outside 0 to 2.
                    mNormalPopup?.dismiss()
                })
                .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .preferredDirection(0)
                .shadow(true)
                .offsetYIfTop(QMUIDisplayHelper.dp2px(this, 2))
                .skinManager(QMUISkinManager.defaultInstance(this))
    }


    /**
     * "Yes" opens the video editor with request code 100, whose result reaches onActivityResult
     * and then dealVideo. "No" goes straight to dealVideo without edit data.
     */
    fun showSelectEditDialog(filePath: String, fileName: String) {
        QMUIDialog.MessageDialogBuilder(this)
                .setTitle(R.string.prompt)
                .setMessage(getString(R.string.edit_video_notice))
                .addAction(getString(R.string.yes)) { dialog, index ->
                    dialog.dismiss()
                    startActivityForResult<VideoEditActivity>(100, "url" to filePath)
                }
                .addAction(getString(R.string.no)) { dialog, index ->
                    dialog.dismiss()
                    dealVideo()
                }
                .create(R.style.CommonDialogTheme).show()
    }

    /**
     * Prepares currentPhoto for upload. For MP4 names it first reads metadata through getPlayTime,
     * which fills mWidth, mHeight and mDuration for dealUpdate and transcoding. It then rejects
     * names over 45 bytes before handing off.
     */
    fun dealVideo() {
        var fileName = currentPhoto?.name
        var filePath = currentPhoto?.path
        // endsWith is case-sensitive here, so "mp4" and "MP4" are each tested; a mixed case such
        // as "Mp4" matches neither.
        if (fileName?.endsWith("mp4", false) == true || fileName?.endsWith("MP4", false) == true) {
            filePath?.run {
                getPlayTime(this)
            }
        }
        // The limit counts UTF-8 bytes, not characters. A name of 16 characters that each take 3
        // bytes is 48 bytes, so it is rejected.
        if (fileName?.toByteArray()?.size!! > 45) {
            showNameTooLongDialog()
            return
        }
        updateFileToDevice(currentPhoto!!)

    }

    /**
     * Video length in milliseconds from the metadata, passed to EpEditor with the command. It is 0
     * when reading the metadata failed.
     */
    private var mDuration: Long = 0
    /**
     * Set from the video editor's result. When true, transcoding builds the trim-and-crop command
     * from videoEditInfo, info and padInfo.
     */
    private var isEdit = false
    private var isNeedRename = false
    private var videoEditInfo: VideoEditInfo? = null
    private var info: CutLocationInfo? = null
    private var padInfo: LocationInfo? = null

    /**
     * Handles two flows: a rendered 3D shape file (110/111) and the return from the video editor
     * (100/110).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The shape screen returns a ready file, so it skips conversion and goes straight to
        // requesting an upload target. Progress is shown with the loading indicator rather than
        // SendFileDialog.
        if (requestCode == 110 && resultCode == 111) {
            newPath = data?.getStringExtra("newPath").toString()
            showLoading(getString(R.string.start_updata))
            updateDisplay()
        }


        // The editor's result Intent must be present, because its isEdit flag is read with !!. The
        // three edit objects are read only when isEdit is true.
        if (requestCode == 100 && resultCode == 110) {
            isEdit = data?.getBooleanExtra("isEdit", false)!!
            if (isEdit) { //进行了剪辑
                videoEditInfo = data?.getSerializableExtra("editInfo") as VideoEditInfo?
                info = data?.getSerializableExtra("info") as CutLocationInfo?
                padInfo = data?.getSerializableExtra("padInfo") as LocationInfo?
            }
            dealVideo()


        }
    }

    /**
     * Offers a rename. Choosing it opens the local rename dialog for currentPhoto.
     */
    private fun showNameTooLongDialog() {
        QMUIDialog.MessageDialogBuilder(this@InternetUpdatePlayFileActivity)
                .setTitle(R.string.prompt)
                .setMessage(R.string.File_name_too_long)
                .addAction(getString(R.string.no)) { dialog, index ->
                    dialog.dismiss()
                }
                .addAction(getString(R.string.remameTo)) { dialog, index ->
                    dialog.dismiss()
                    showRenameDialog()
                }
                .create(R.style.CommonDialogTheme).show()
    }


    /**
     * Renames the local file before upload. Input is checked in order: special characters, then
     * empty, then more than 41 characters. Only valid input creates the renamed file, updates
     * currentPhoto and restarts the upload through updateFileToDevice. That path runs the z3old
     * byte check again but not dealVideo's 45-byte check.
     */
    private fun showRenameDialog() {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle(getString(R.string.Please_write))
                .setDefaultText(currentPhoto?.name?.substring(0, currentPhoto?.name?.lastIndexOf(".")!!))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction(getString(R.string.no)) { dialog, index ->
                    dialog.dismiss()
                }
                .addAction(getString(R.string.yes)) { dialog, index ->
                    var newFileName = builder.editText.text.toString()
                    when {
                        StringMatchesUtil.compileExChar(newFileName) -> {
                            val string = RxTool.getContext().getResources().getString(R.string.no_special_text)
                            RxToast.normal(string)
                        }
                        newFileName.isEmpty() -> {
                            val string = getString(R.string.name_null)
                            RxToast.normal(string)
                        }
                        // Counts characters, not bytes, unlike the byte-based checks in dealVideo
                        // and dealUpdate.
                        newFileName.length >41 ->{
                            val string = getString(R.string.File_name_too_long)
                            RxToast.normal(string)
                        }
                        else -> {
                            isNeedRename = true
                            newFileName = FileUtil.createFile(currentPhoto?.path.toString(), newFileName).path
                            currentPhoto?.path = newFileName
                            // Keeps only the part after the last '/'. For example,
                            // "/storage/x/clip.mp4" becomes "clip.mp4".
                            newFileName = newFileName.substring(newFileName.lastIndexOf("/") + 1)
                            currentPhoto?.name = newFileName
                            updateFileToDevice(currentPhoto!!)
                            dialog.dismiss()
                        }
                    }
                }
                .create(R.style.CommonDialogTheme)
                .show()
        // Places the cursor after the text before the first '.', which is where the default text
        // ends when the name has one dot.
        currentPhoto?.name?.split(".")?.get(0)?.length?.let {
            builder.editText.setSelection(it)
        }
    }


    /**
     * Maps hardVersion to a model name that decides limits, folders and sizes further on.
     */
    private fun updateFileToDevice(photo: Photo) {
        val model = hardVersion?.let { getDeviceModel(it.toInt()) }
        dealUpdate(model, photo)
    }

    /**
     * The z3old model has a tighter limit of 32 bytes. After that, the file extension picks the
     * route: MP4 to transcoding, common image types to JPG conversion, and everything else to a
     * direct upload.
     */
    private fun dealUpdate(model: String?, photo: Photo) {
        MyLog.e("meixi", "model==$model")
        if (model == "z3old") {
            if (photo.name!!.toByteArray().size > 32) {
                showNameTooLongDialog()
                return
            }
        }
        when {
            photo.name!!.endsWith("mp4", false) || photo.name!!.endsWith("MP4", false) -> {
                // These are null when getPlayTime was not run or threw.
                // Transcoding needs both values to choose its crop.
                if (mWidth == null || mHeight == null) {
                    Toast.makeText(this@InternetUpdatePlayFileActivity, R.string.filebad, Toast.LENGTH_SHORT).show()
                } else {
                    transcoding(photo)
                }
            }
            // Matching is case-sensitive, and only upper-case "BMP" is listed, so a ".bmp" file
            // takes the direct-upload branch.
            photo.name!!.endsWith("jpg", false) || photo.name!!.endsWith("JPG", false) || photo.name!!.endsWith("png", false) || photo.name!!.endsWith("PNG", false)
                    || photo.name!!.endsWith("jpeg", false) || photo.name!!.endsWith("JPEG", false) || photo.name!!.endsWith("BMP", false) -> {
                conversionJpg(photo)
            }

            else -> {
                // Other types are not converted, so conFtp sends photo.path itself.
                newPath = photo.path.toString()
                showUpdateDialog()
                updateDisplay()
            }
        }
    }

    /**
     * Asks the server for an upload target. The reply arrives in onUpdateMediaFile, which starts
     * conFtp on whatever newPath holds at that moment.
     */
    private fun updateDisplay() {
        mPresenter.updateMediaFile(UserSPUtils.getString("account"))
    }

    /**
     * Wrapped in runOnUiThread, so it can be called from any thread. It needs mProgressBar to be
     * set, because isShowing is read with !!.
     */
    private fun showUpdateDialog() {
        MyLog.e("meixi", "showUpdateDialog")
        runOnUiThread {
            if (!mProgressBar?.isShowing!!) {
                mProgressBar?.show()
            }
        }
    }

    /**
     * Uploads newPath on the disk-IO executor. It connects on port 21, logs in with mediaFiles,
     * switches to passive binary mode, creates the upload directory and streams the file in 1 KB
     * chunks, posting progress after each chunk. On success it reports to updateMediaFileSuccess;
     * any exception reports to updateMediaFileFail, resets the counters and closes the dialog.
     */
    private fun conFtp() {

        if (ftpUtils == null) {
            ftpUtils = FTPUtils.getInstance()
        }
        //使用另一个线程池
        AppExecutors.getInstance().diskIO().execute {
            var fileName = ""
            // A new client is used for each upload and is torn down in finally.
            val client = FTPClient()
            var `is`: InputStream? = null
            try {
                MyLog.e("meixi", "mediaFiles==$mediaFiles")
                //设置连接超时时间(毫秒)
                client.setConnectTimeout(10000)
                //设置字符集,避免上传下载中文文件名乱码
                client.setControlEncoding("UTF-8")
                client.connect(mediaFiles?.ftpUrl, 21)
                client.login(mediaFiles?.ftpUsername, mediaFiles?.ftpPassword)
                //设置传输方式为被动
                client.enterLocalPassiveMode()
                //设置文件类型为二进制
                client.setFileType(FTP.BINARY_FILE_TYPE)

                val uiPath: String = mediaFiles?.ftpUploadUrl.toString()
                val file: File = File(newPath)
                val nameParts = file.name.split("[.]".toRegex()).toTypedArray()
                // fileName stays "" if the failure happens before this line, so the failure report
                // then carries an empty name.
                fileName = file.name.toString()

                client.replyCode
                //创建文件夹
                client.makeDirectory(uiPath)
                MyLog.e("meixi", "filename" + file.name)
                `is` = FileInputStream(file) //要上传的本地文件
                Thread.sleep(1000)
                MyLog.e("meixi", "uiPath==$uiPath")
                MyLog.e("meixi", "uiName==$fileName")
                // The remote path is plain concatenation with no separator added. For example,
                // "/up/" and "a.jpg" give "/up/a.jpg".
                val os = client.storeFileStream(uiPath + fileName) //设置上传目录

                // One progress event per 1024-byte chunk, so a 10 MB file posts about 10,240
                // events.
                val bytes = ByteArray(1024)
                var c: Int
                // Converted to Float so the percentage division below is not integer division.
                val allSize = ftpUtils?.getFileSize(file)
                val l = allSize!!.toFloat()
                while (`is`.read(bytes).also { c = it } != -1) {
                    total += c
                    os.write(bytes, 0, c)
                    // total is a field, so bytes from an earlier upload are still counted here
                    // unless getUpdatePercent saw exactly 100 or that upload failed, both of which
                    // reset it. Example: 512 bytes of
                    // a 1024-byte file gives 512 / 1024 * 100 = 50.
                    val percentDone = (total.toFloat() / l * 100).toInt()
                    latestPercentDone = percentDone
                    EventBus.getDefault().post(UpdatePercentEvent(latestPercentDone))
                }
                `is`.close()
                os.close()
                Thread.sleep(1000)
                MyLog.e("meixi", "latestPercentDone==$latestPercentDone")
                // Reports the uploaded name, passed twice, with the uiCode from mediaFiles and a
                // type code derived from the device model.
                mPresenter.updateMediaFileSuccess(UserSPUtils.getString("account"), mediaFiles?.uiCode.toString(), file.name.toString(), file.name.toString(),
                        getUpdateFileType(getDeviceModel(hardVersion!!.toInt())))
            } catch (e: Exception) {
                e.printStackTrace()
                MyLog.e("meixi", "conFtp   e==${e.message}")
                // Tells the server the upload failed. The presenter's reply is handled in
                // onUpdateMediaFileFail.
                mPresenter.updateMediaFileFail(UserSPUtils.getString("account"), fileName)
                total = 0
                latestPercentDone = 0
                // Dialog changes must run on the main thread, because this code runs on the
                // executor thread.
                runOnUiThread {
                    mProgressBar?.dismiss()
                    mProgressBar?.setProgress(0)
                }
            } finally {
                // Each cleanup step has its own try, so a failing close or logout still lets the
                // later steps run.
                try {
                    `is`?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    if (client.isConnected) client.logout()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    if (client.isConnected) client.disconnect()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Converts an image to a JPG sized for the device model. The output goes in a model-specific
     * folder under the app's external files directory; mkdir creates only the last level of that
     * path. It then opens the progress dialog and requests an upload target.
     */
    private fun conversionJpg(photo: Photo) {
        val model = hardVersion?.let { getDeviceModel(it.toInt()) }
        var path = getFilePathText(model)
        var fileName = getExternalFilesDir(null)?.path + path
        var file = File(fileName)
        if (!file.exists()) {
            file.mkdir()
        }
        // The converted file's path becomes newPath, so the upload sends the JPG rather than the
        // original.
        newPath = PicUtils.ImgToJPG(File(photo.path), fileName, getPicSizeText(getDeviceModel(hardVersion!!.toInt())))

        MyLog.e("meixi", "conversionJpg newPath==$newPath")
        showUpdateDialog()
        updateDisplay()
    }

    /**
     * Runs on the main thread for each progress event posted by conFtp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getUpdatePercent(updatePercentEvent: UpdatePercentEvent) {
        // Events that arrive before initProgressBar has run are ignored.
        if (mProgressBar == null) {
            return
        }
        mProgressBar?.setProgress(updatePercentEvent.percent)
        // Of the progress events, only an exact 100 closes the dialog and zeroes total and
        // latestPercentDone, ready for the next upload.
        if (updatePercentEvent.percent == 100) {
            mProgressBar?.dismiss()
            mProgressBar?.setProgress(0)
            latestPercentDone = 0
            total = 0
        }
    }

    /**
     * Transcodes currentPhoto into the model folder. It builds one of four command lines: edited
     * or unedited, each for z5s or for other models. The z5s lines only set size, crop and
     * libx264. The others add a baseline profile, 128KB bitrate, stereo AAC, 25 fps and -y to
     * overwrite.
     */
    private fun transcoding(photo: Photo) {
        val model = hardVersion?.let { getDeviceModel(it.toInt()) }
        val path = getFilePathText(model)
        val fileName = getExternalFilesDir(null)?.path + path
        val file = File(fileName)
        if (!file.exists()) {
            file.mkdir()
        }
        // If a file of the same name already exists, a timestamp formatted yyyy-MM-dd-HH-mm-ss- is
        // put in front of the name, so the earlier output is kept.
        newPath = if (File(fileName + currentPhoto?.name).exists()) {
            fileName + DateUtil.date2TimeStamp(Date(), "yyyy-MM-dd-HH-mm-ss-") + currentPhoto?.name
        } else {
            fileName + currentPhoto?.name
        }
        MyLog.e("meixi", "transcoding newPath===$newPath")
        MyLog.e("meixi", "transcoding photo.name===${photo.name}")

        showLoading(getString(R.string.transcoding))
        val picSize = getPicSizeText(model)

        // dealUpdate only calls this when both sizes are non-null, so the !! here relies on that
        // check.
        val videoWidth = mWidth?.toFloat()!!
        val videoHeight = mHeight?.toFloat()!!
        MyLog.e("meixi", "isEdit==${isEdit}")
        // Edited path: trims from startTime to endTime, crops to the rectangle in info, then pads
        // to a square of screenWidth × scale with the picture at padInfo's x and y. Example:
        // screenWidth 1080 and scale 0.5 give pad=540:540.
        var command = if (isEdit) {
            if (model == "z5s") {
                "-i ${currentPhoto?.path} -ss ${videoEditInfo?.startTime} -s ${picSize}x${picSize} -vf crop=${info?.width}:${info?.height}:${info?.x}:${info?.y},pad=${(screenWidth * videoEditInfo?.scale!!).toInt()}:${(screenWidth * videoEditInfo?.scale!!).toInt()}:${padInfo?.x?.toInt()}:${padInfo?.y?.toInt()} -vcodec libx264 -to ${videoEditInfo?.endTime} $newPath"
            } else {
                "-i ${currentPhoto?.path} -ss ${videoEditInfo?.startTime} -s ${picSize}x${picSize} -vf crop=${info?.width}:${info?.height}:${info?.x}:${info?.y},pad=${(screenWidth * videoEditInfo?.scale!!).toInt()}:${(screenWidth * videoEditInfo?.scale!!).toInt()}:${padInfo?.x?.toInt()}:${padInfo?.y?.toInt()} -vcodec libx264 -vprofile baseline -level 3 -refs 1 -b:v 128KB -max_muxing_queue_size 1024 -acodec aac -ac 2 -r 25 -y -to ${videoEditInfo?.endTime} $newPath"
            }
        } else {
            if (model == "z5s") {
                // A landscape source is cropped to a centred ih x ih square and then scaled to
                // picSize x picSize. For example, 1920x1080 is cropped to 1080x1080 at x=420.
                if (videoWidth > videoHeight) {
                    "-i ${currentPhoto?.path} -s ${picSize}x${picSize} -vf crop=ih:ih:(iw-ih)/2:(ih-ih)/2 -vcodec libx264 $newPath" //不压缩
                } else {
                    "-i ${currentPhoto?.path} -s ${picSize}x${picSize} -vf crop=iw:iw:(iw-iw)/2:(ih-iw)/2 -vcodec libx264 $newPath" //不压缩
                }

            } else {
                // Portrait and square sources take the else branch and are cropped to a centred iw
                // × iw square. For example, 1080x1920 becomes 1080x1080 at y=420, and a square
                // source is kept whole at 0,0.
                if (videoWidth > videoHeight) {
                    "-i ${currentPhoto?.path} -s ${picSize}x${picSize} -vf crop=ih:ih:(iw-ih)/2:(ih-ih)/2 -vcodec libx264 -vprofile baseline -level 3 -refs 1 -b:v 128KB -max_muxing_queue_size 1024 -acodec aac -ac 2 -r 25 -y $newPath"
                } else {
                    "-i ${currentPhoto?.path} -s ${picSize}x${picSize} -vf crop=iw:iw:(iw-iw)/2:(ih-iw)/2 -vcodec libx264 -vprofile baseline -level 3 -refs 1 -b:v 128KB -max_muxing_queue_size 1024 -acodec aac -ac 2 -r 25 -y $newPath"
                }
            }
        }


        MyLog.e("meixi", "command==$command")

        // The listener's callbacks are moved to the main thread with runOnUiThread before they
        // touch views.
        EpEditor.execCmd(command, mDuration, object : OnEditorListener {
            override fun onSuccess() {
                runOnUiThread {
                    val string = getString(R.string.TranscodingCompletion)
                    RxToast.normal(string)
                    hideLoading()
                    // After transcoding, the upload starts the same way as for images: the
                    // progress dialog opens, then updateDisplay requests a target for newPath.
                    showUpdateDialog()
                    updateDisplay()
                }
            }

            override fun onFailure() {
                runOnUiThread {
                    hideLoading()
                    // If the source path contains blanks by compileBlank's rule, the user gets a
                    // message about blanks in the name; otherwise a generic conversion failure is
                    // shown.
                    if (StringMatchesUtil.compileBlank(currentPhoto?.path!!)) {
                        QMUIDialog.MessageDialogBuilder(this@InternetUpdatePlayFileActivity)
                                .setTitle(R.string.prompt)
                                .setMessage(R.string.name_contain_blank)
                                .addAction(getString(R.string.yes)) { dialog, index ->
                                    dialog.dismiss()
                                }
                                .create(R.style.CommonDialogTheme).show()
                    } else {

                        val string = getString(R.string.switch_fail)
                        RxToast.normal(string)
                    }

                }
            }

            // Transcoding progress is only logged; SendFileDialog tracks the FTP upload, not this
            // step.
            override fun onProgress(progress: Float) {
                MyLog.e("meixi", "onCropVideo==$progress")
            }


        })
    }

    /**
     * Only crop events with from == 1 are handled here. They upload the cropped file at once,
     * showing the loading indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCropVideo(onCropVideoEvent: OnCropVideoEvent) {
        if (onCropVideoEvent.from == 1) {
            newPath = onCropVideoEvent.path
            showLoading(getString(R.string.start_updata))
            updateDisplay()
        }
    }

    /**
     * Any CommonRefreshEvent reloads page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(commonRefreshEvent: CommonRefreshEvent) {
        mSmartRefreshLayout.autoRefresh()
    }


    /**
     * Launch origin from the intent. It hides the send button when 1 and is passed on to the group
     * screen.
     */
    private var from = 0
    /**
     * Maps each group idGroup to the loaded files carrying that groupId. onGetCloudGroupList
     * rebuilds it.
     */
    private var groupFileMap: MutableMap<String, MutableList<GetPlayFileInfo.AaDataBean>>? = null
    /**
     * Every row loaded across pages, cleared on a page-0 response. Group membership is counted
     * from it.
     */
    private var allFileData: MutableList<GetPlayFileInfo.AaDataBean>? = null
    /**
     * Selected group ids. checkGroup keeps it free of duplicates.
     */
    private var groupSelect: MutableList<String>? = null
    /**
     * Resource names of the files being sent, refilled by showSendDialog so isAllSpit can inspect
     * them.
     */
    private var nameList: MutableList<String>? = null
    /**
     * Builds the uiCode list from the ticked rows and then from every file of each selected group,
     * and removes the trailing comma. Example: ticked a and b, plus a group holding c, gives
     * "a,b,c". A file both ticked and inside a selected group appears twice.
     */
    private fun showSendDialog() {
        var fileIds = ""
        nameList?.clear()
        selectList?.forEach {
            fileIds += "${it.uiCode}" + ","
            nameList?.add(it.resourcesName)
        }
        groupSelect?.forEach {
            groupFileMap?.get(it)?.forEach {
                fileIds += "${it.uiCode}" + ","
                nameList?.add(it.resourcesName)
            }
        }
        fileIds = deleteEnd(fileIds, ",")
        MyLog.e("meixi", "isAllSpit(fileIds)===${isAllSpit(nameList)}")
        MyLog.e("meixi", "mHardVersion===${mHardVersion}")
        // Split mode is offered when every name carries the _pj. or _host. marker and the raw
        // hardVersion lists more than one entry.
        if (isAllSpit(nameList) && mHardVersion.contains(",")) {
            QMUIDialog.MessageDialogBuilder(this@InternetUpdatePlayFileActivity)
                    .setTitle(R.string.pj_mode_notice)
                    .setMessage(R.string.pj_mode_content)
                    .addAction(getString(R.string.no)) { dialog, index ->
                        dialog.dismiss()
                    }
                    .addAction(getString(R.string.ok)) { dialog, index ->
                        dialog.dismiss()
                        // The split-mode request takes no extra flag; the plain request below
                        // passes "0".
                        mPresenter.updatePlayFilePJ(UserSPUtils.getString("account"), mac, fileIds)
                    }
                    .create(R.style.CommonDialogTheme).show()
        } else {

            QMUIDialog.MessageDialogBuilder(this@InternetUpdatePlayFileActivity)
                    .setTitle(R.string.prompt)
                    .setMessage(R.string.download_device)
                    .addAction(getString(R.string.no)) { dialog, index ->
                        dialog.dismiss()
                    }
                    .addAction(getString(R.string.ok)) { dialog, index ->
                        dialog.dismiss()
                        mPresenter.updatePlayFile(UserSPUtils.getString("account"), mac, fileIds, "0")
                    }
                    .create(R.style.CommonDialogTheme).show()
        }

    }

    /**
     * True only if every name contains "_pj." or "_host.". It is also true for an empty or null
     * list.
     */
    private fun isAllSpit(fileIds: MutableList<String>?): Boolean {
        var flg = true
        fileIds?.forEach {
            MyLog.e("meixi", "it==$it")
            if (!it.contains("_pj.") && !it.contains("_host.")) {
                flg = false
            }
        }
        return flg
    }

    /**
     * When content ends with text, it removes exactly one character, so it fits single-character
     * separators such as ",". For example, "a,b," becomes "a,b".
     */
    private fun deleteEnd(content: String, text: String): String {
        var str = content
        if (str.endsWith(text)) {
            str = str.substring(0, str.length - 1)
        }
        return str
    }

    /**
     * Screen width in pixels, used to size the pad square in the edited transcode command.
     */
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    private var mac = ""
    /**
     * Raw hardVersion extra, which may be a comma-separated list. It is passed on unchanged to the
     * group screen and checked in showSendDialog.
     */
    private var mHardVersion = ""
    /**
     * Reads the launch extras and creates the adapters and every list before initView uses them. A
     * missing string extra becomes the text "null" through toString.
     */
    private fun initRes() {
        val dm = resources.displayMetrics
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels
        mHardVersion = intent.getStringExtra("hardVersion").toString()
        if (mHardVersion.contains(",")) {
            hardVersion = mHardVersion.split(",")[0]
        } else {
            hardVersion = mHardVersion
        }
        mac = (intent.getStringExtra("mac") as String?).toString()
        mAdapter = InternetUpdatePlayFileAdapter(this)
        mGroupAdapter = CloudGroupAdapter(this)
        dataList = mutableListOf()
        selectList = mutableListOf()
        mGroupList = mutableListOf()
        groupFileMap = mutableMapOf()
        allFileData = mutableListOf()
        groupSelect = mutableListOf()
        nameList = mutableListOf()
        from = intent.getIntExtra("from", 0)

    }

    /**
     * Stops the refresh or load-more spinner depending on page. On result "0" it clears the lists
     * when page is 0, appends the rows, flags end of data and switches the content view. Result
     * "1" logs out; any other failure steps page back.
     */
    override fun onGetPlayFileList(baseResp: BaseResp<GetPlayFileInfo>) {
        if (page == 0) {
            mSmartRefreshLayout.finishRefresh()
        } else {
            mSmartRefreshLayout.finishLoadMore()
        }
        // Rebuilt from the isCheck flags on the rows on every response, so it matches what is
        // shown as ticked.
        selectList?.clear()
        dataList?.forEach {
            if (it.isCheck) {
                selectList?.add(it)
            }
        }
        baseResp.data.isNotNull {
            if (it.result != null && it.result == "0") {
                if (page == 0) {
                    dataList?.clear()
                    selectList?.clear()
                    allFileData?.clear()
                }
                MyLog.e("meixi", "it.aaData.size==${it.aaData.size}")
                // Example: with limit 20, a page of 7 rows means no further load-more is offered.
                mSmartRefreshLayout.setNoMoreData(it.aaData.size < limit)
                dataList?.addAll(it.aaData)
                allFileData?.addAll(it.aaData)
                // The empty view is inflated again and attached on each successful response.
                val view = LayoutInflater.from(this).inflate(R.layout.view_common_add, mRecyclerView.parent as ViewGroup, false)
                mAdapter?.setEmptyView(view)
                mAdapter?.setNewInstance(dataList)
                mAdapter?.notifyDataSetChanged()
                // rlDevice is shown only while at least one row is loaded.
                if (dataList?.size!! > 0) {
                    showContentUI()
                } else {
                    showEmptyUI()
                }
            } else {
                // Undoing the increment lets the next load-more retry the page that failed.
                if (page > 0) {
                    page--
                }
                if (it.result == "1") {
                    AppManager.logout()
                }
            }
        }.otherwise {
            if (page > 0) {
                page--
            }
        }
    }

    /**
     * Keeps the upload target and starts the FTP transfer. Result "1" logs out.
     */
    override fun onUpdateMediaFile(baseResp: BaseResp<UpdateMediaFileInfo>) {
        baseResp.data.isNotNull {
            if (it.result != null && it.result == "0") {
                mediaFiles = it
                conFtp()

            } else if (it.result == "1") {
                AppManager.logout()
            }
        }.otherwise {

        }
    }

    /**
     * Clears the loading indicator and calls FileUtil.deleteFolderFile, then on result "0"
     * confirms and reloads the list so the new file shows.
     */
    override fun onUpdateMediaFileSuccess(baseResp: BaseResp<ResponseCommonInfo>) {
        hideLoading()
        FileUtil.deleteFolderFile()
        baseResp.data.isNotNull {
            if (it.result != null && it.result == "0") {
                val string = getString(R.string.updata_success)
                RxToast.normal(string, resources.getDrawable(R.drawable.yes))
                mSmartRefreshLayout.autoRefresh()
            } else if (it.result == "1") {
                AppManager.logout()
            }
        }.otherwise {
        }
    }

    /**
     * Server reply to a failure report: result "0" means the failure was recorded, and the user
     * sees an upload-failure message.
     */
    override fun onUpdateMediaFileFail(baseResp: BaseResp<ResponseCommonInfo>) {
        hideLoading()
        baseResp.data.isNotNull {
            if (it.result != null && it.result == "0") {
                val string = getString(R.string.Update_failure)
                RxToast.normal(string, resources.getDrawable(R.drawable.no))
            } else if (it.result == "1") {
                AppManager.logout()
            }
        }.otherwise {
        }
    }

    /**
     * A successful delete reloads page 0, which also drops the deleted rows from the selection.
     */
    override fun onDeletePlayFile(baseResp: BaseResp<ResponseCommonInfo>) {
        baseResp.data.isNotNull {
            if (it.result != null && it.result == "0") {
                val string = getString(R.string.del_success)
                RxToast.normal(string, resources.getDrawable(R.drawable.yes))
                mSmartRefreshLayout.autoRefresh()
            } else if (it.result == "1") {
                AppManager.logout()
            }
        }.otherwise {
        }
    }

    /**
     * Only shows a success message; the list is not reloaded here.
     */
    override fun onUpdateDisplayFile(baseResp: BaseResp<ResponseCommonInfo>) {
        baseResp.data.isNotNull {
            if (it.result != null && it.result == "0") {
                val string = getString(R.string.updata_success)
                RxToast.normal(string, resources.getDrawable(R.drawable.yes))
            } else if (it.result == "1") {
                AppManager.logout()
            }
        }.otherwise {
        }
    }


    /**
     * Updates the matching row's name in place instead of reloading, then refreshes the adapter.
     */
    override fun onRenameFile(baseResp: BaseResp<ResponseCommonInfo>, uiCode: String, newFileName: String) {
        baseResp.data.isNotNull {
            if (it.result != null && it.result == "0") {
                dataList?.forEach {
                    if (uiCode == it.uiCode) {
                        it.resourcesName = newFileName
                    }
                }
                mAdapter?.setNewInstance(dataList)
                mAdapter?.notifyDataSetChanged()
            } else if (it.result == "1") {
                AppManager.logout()
            }
        }.otherwise {
        }
    }


    private var mGroupList: MutableList<CloudGroupInfo.AaDataBean>? = null
    private var mGroupAdapter: CloudGroupAdapter? = null
    /**
     * Replaces the group list and rebuilds groupFileMap and the file counts from allFileData. Only
     * files already loaded are counted.
     */
    override fun onGetCloudGroupList(baseResp: BaseResp<CloudGroupInfo>) {
        baseResp.data.isNotNull {
            if (it.result != null && it.result == "0") {
                mGroupList?.clear()
                mGroupList?.addAll(it.aaData)
                groupFileMap?.clear()
                groupSelect?.clear()
                // group.number counts the loaded files (allFileData) with a matching groupId.
                // Selections are cleared because the group list was replaced.
                mGroupList?.forEach { group ->
                    val tempFileList = mutableListOf<GetPlayFileInfo.AaDataBean>()
                    allFileData?.forEach {
                        if (group.idGroup == it.groupId) {
                            tempFileList.add(it)
                        }
                    }
                    group.number = tempFileList.size.toString()
                    groupFileMap?.put(group.idGroup, tempFileList)
                }
                mGroupAdapter?.setNewInstance(mGroupList)
                mGroupAdapter?.notifyDataSetChanged()
            } else if (it.result == "1") {
                AppManager.logout()
            }
        }.otherwise {
        }

    }

    /**
     * After adding a group the group list is fetched again. A null data body shows a network
     * message.
     */
    override fun onAddCloudGroup(baseResp: BaseResp<ResponseCommonInfo>) {
        baseResp.data.isNotNull {
            if (it.result != null && it.result == "0") {
                val string = resources.getString(R.string.add_success)
                RxToast.normal(string)
                mPresenter.getCloudGroupList(UserSPUtils.getString("account"), mPresenter.getDeviceVersion(hardVersion))
            } else if (it.result == "1") {
                AppManager.logout()
            }
        }.otherwise {
            val string = resources.getString(R.string.network_state)
            RxToast.normal(string)
        }
    }

    /**
     * A deleted group triggers a reload of page 0.
     */
    override fun onDeleteGroup(baseResp: BaseResp<ResponseCommonInfo>) {
        baseResp.data.isNotNull {
            if (it.result != null && it.result == "0") {
                val string = getString(R.string.del_success)
                RxToast.normal(string, resources.getDrawable(R.drawable.yes))
                mSmartRefreshLayout.autoRefresh()
            } else if (it.result == "1") {
                AppManager.logout()
            }
        }.otherwise {
        }
    }

    /**
     * Reloads page 0 so the files' new groupId values are picked up.
     */
    override fun onAddFileToGroup(baseResp: BaseResp<ResponseCommonInfo>) {
        baseResp.data.isNotNull {
            if (it.result != null && it.result == "0") {
                val string = getString(R.string.add_success)
                RxToast.normal(string, resources.getDrawable(R.drawable.yes))
                mSmartRefreshLayout.autoRefresh()
            } else if (it.result == "1") {
                AppManager.logout()
            }
        }.otherwise {
        }
    }

    /**
     * Renames the matching group in place and refreshes the group adapter.
     */
    override fun onRenameGroup(baseResp: BaseResp<ResponseCommonInfo>, groupId: String, newName: String) {

        baseResp.data.isNotNull {
            if (it.result != null && it.result == "0") {
                mGroupList?.forEach {
                    if (groupId == it.idGroup) {
                        it.groupName = newName
                    }
                }
                mGroupAdapter?.setNewInstance(mGroupList)
                mGroupAdapter?.notifyDataSetChanged()
            } else if (it.result == "1") {
                AppManager.logout()
            }
        }.otherwise {


        }
    }


    /**
     * rlDevice holds the list content and is shown while rows exist.
     */
    private fun showContentUI() {
        rlDevice.setVisable(true)
    }

    private fun showEmptyUI() {
        rlDevice.setVisable(false)
    }


    /**
     * Deletes a single row using its uiCode alone, with no trailing comma.
     */
    override fun deleteFile(item: GetPlayFileInfo.AaDataBean) {
        showDeleteDialog(item.uiCode)
    }

    override fun renameFile(item: GetPlayFileInfo.AaDataBean) {
        showRenameDialog(item)
    }

    /**
     * Sets isCheck on every row with the same uiCode and rebuilds selectList from the flags.
     * Select-all is marked when the ticked count equals the loaded count: 5 of 5 shows the
     * "NoChoice" label, 4 of 5 shows "all".
     */
    override fun checkFile(item: GetPlayFileInfo.AaDataBean, isCheck: Boolean) {
        dataList?.forEach {
            if (it.uiCode == item.uiCode) {
                it.isCheck = isCheck
            }
        }
        selectList?.clear()
        dataList?.forEach {
            if (it.isCheck) {
                selectList?.add(it)
            }
        }
        dataList?.forEach {
            MyLog.e("meixi", "${it.resourcesName}" + "-------" + "${it.isCheck}")
        }
        isSelectAll = (selectList?.size == dataList?.size)
        tvAllSelect.text = resources.getString(if (isSelectAll) R.string.NoChoice else R.string.all)
    }

    /**
     * uiCode may be one code or a comma-joined list, and is sent to deletePlayFile as it is.
     */
    private fun showDeleteDialog(uiCode: String) {
        QMUIDialog.MessageDialogBuilder(this)
                .setTitle(R.string.prompt)
                .setMessage(R.string.delete_bin)
                .addAction(getString(R.string.no)) { dialog, index ->
                    dialog.dismiss()
                }
                .addAction(getString(R.string.yes)) { dialog, index ->
                    dialog.dismiss()
                    mPresenter.deletePlayFile(UserSPUtils.getString("account"), uiCode)
                }
                .create(R.style.CommonDialogTheme).show()
    }

    /**
     * Renames a cloud file while keeping its extension. For example, "song.mp3" renamed to "track"
     * is sent as "track.mp3". The input checks match the local rename, but an empty name gets a
     * different message.
     */
    private fun showRenameDialog(item: GetPlayFileInfo.AaDataBean) {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        val mOldName = item.resourcesName.substring(0, item.resourcesName.lastIndexOf("."))
        builder.setTitle(getString(R.string.remameTo))
                .setDefaultText(mOldName)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction(getString(R.string.no)) { dialog, index ->
                    dialog.dismiss()
                }
                .addAction(getString(R.string.yes)) { dialog, index ->
                    val newFileName = builder.editText.text.toString()
                    when {
                        StringMatchesUtil.compileExChar(newFileName) -> {
                            val string = RxTool.getContext().getResources().getString(R.string.no_special_text)
                            RxToast.normal(string)
                        }
                        newFileName.isEmpty() -> {
                            val string = getString(R.string.check_nikename)
                            RxToast.normal(string)
                        }
                        newFileName.length >41 ->{
                            val string = getString(R.string.File_name_too_long)
                            RxToast.normal(string)
                        }
                        else -> {
                            val fullName = "${newFileName}${item.resourcesName.substring(item.resourcesName.lastIndexOf("."))}"
                            mPresenter.renamePlayFile(UserSPUtils.getString("account"), item.uiCode, fullName)
                            dialog.dismiss()
                        }
                    }
                }
                .create(R.style.CommonDialogTheme)
                .show()
        builder.editText.setSelection(builder.editText.text.toString().length)
    }

    /**
     * On confirmation, sends the group's id and name to deleteCloudGroup.
     */
    private fun showDeleteGroupDialog(item: CloudGroupInfo.AaDataBean) {
        QMUIDialog.MessageDialogBuilder(this)
                .setTitle(R.string.prompt)
                .setMessage(R.string.delete_group)
                .addAction(getString(R.string.no)) { dialog, index ->
                    dialog.dismiss()
                }
                .addAction(getString(R.string.yes)) { dialog, index ->
                    dialog.dismiss()
                    mPresenter.deleteCloudGroup(UserSPUtils.getString("account"), item.idGroup, item.groupName)
                }
                .create(R.style.CommonDialogTheme).show()
    }

    /**
     * Group names are checked only for being empty before they are sent.
     */
    private fun showRenameGroupDialog(item: CloudGroupInfo.AaDataBean) {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle(getString(R.string.remameTo))
                .setDefaultText(item.groupName)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction(getString(R.string.no)) { dialog, index ->
                    dialog.dismiss()
                }
                .addAction(getString(R.string.yes)) { dialog, index ->
                    val newFileName = builder.editText.text.toString()
                    when {
                        newFileName.isEmpty() -> {
                            val string = getString(R.string.check_nikename)
                            RxToast.normal(string)
                        }
                        else -> {
                            mPresenter.updateCloudGroupName(UserSPUtils.getString("account"), item.idGroup, "$newFileName")
                            dialog.dismiss()
                        }
                    }
                }
                .create(R.style.CommonDialogTheme)
                .show()
        builder.editText.setSelection(builder.editText.text.toString().length)
    }

    /**
     * Reads the duration, width, height and rotation of the video. A rotation of 90 or 270 swaps
     * the sizes: a 1920x1080 stream with rotation 90 gives mWidth "1080" and mHeight "1920", so
     * transcoding picks the portrait crop. The retriever is released in finally whatever happens.
     */
    private fun getPlayTime(filePath: String) {
        MyLog.e("meixi", "getPlayTime")
        getPicSizeText(getDeviceModel(hardVersion!!.toInt()))
        val retr = MediaMetadataRetriever()
        try {
            val file = File(filePath)
            MyLog.e("meixi", "getPlayTime  file.absolutePath==${file.path}")
            retr.setDataSource(file.path)
            val time = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            val rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            if ("90" == rotation || "270" == rotation) {
                mWidth = height
                mHeight = width
            } else {
                mWidth = width
                mHeight = height
            }
            // A missing duration throws here. The catch then clears the sizes and the duration, so
            // no values from a previous file are used.
            mDuration = time?.toLong()!!
            MyLog.e("meixi", "rotation==$rotation---mWidth==$mWidth---mHeight==$mHeight")

        } catch (ex: Exception) {
            MyLog.e("meixi", "getPlayTime  ex==${ex.message}")
            mWidth = null
            mHeight = null
            mDuration = 0


        } finally {
            retr.release()
        }
    }


    /**
     * Video sizes as metadata text. Null means unknown, which dealUpdate turns into a bad-file
     * message.
     */
    private var mWidth: String? = null
    private var mHeight: String? = null


    /**
     * Maps a model name to the type code sent with a finished upload. z7 and z7h share "6", and
     * any other model, or null, gives "0".
     */
    private fun getUpdateFileType(model: String?): String {
        var type = "0"
        when (model) {
            "z6" -> {
                type = "1"
            }
            "z5" -> {
                type = "2"
            }
            "z3h" -> {
                type = "3"
            }
            "z6h" -> {
                type = "4"
            }
            "z5s" -> {
                type = "5"
            }
            "z7" -> {
                type = "6"
            }
            "z7h" -> {
                type = "6"
            }
        }
        return type
    }

    /**
     * Adds the group id only if it is absent and removes it only if present, so groupSelect never
     * holds a duplicate.
     */
    override fun checkGroup(item: CloudGroupInfo.AaDataBean, isSelect: Boolean) {

        if (isSelect) {
            if (!groupSelect?.contains(item.idGroup)!!) {
                groupSelect?.add(item.idGroup)
            }
        } else {
            if (groupSelect?.contains(item.idGroup)!!) {
                groupSelect?.remove(item.idGroup)
            }
        }
    }

    /**
     * An empty url shows a message instead of opening MonitorActivity.
     */
    override fun showVideo(url: String) {
        if (url.isNotEmpty()) {
            val intent = Intent(this, MonitorActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("hardVersion", hardVersion)
            startActivity(intent)
        } else {
            val string = getString(R.string.no_can_play_video)
            RxToast.normal(string)
        }
    }

    override fun deleteGroup(item: CloudGroupInfo.AaDataBean) {
        showDeleteGroupDialog(item)
    }

    override fun renameGroup(item: CloudGroupInfo.AaDataBean) {
        showRenameGroupDialog(item)
    }

    /**
     * Passes the raw mHardVersion, not the first entry, together with the current group list.
     */
    override fun clickGroupItem(item: CloudGroupInfo.AaDataBean) {
        MyLog.e("meixi", "clickGroupItem")
        startActivity<InternetUpdatePlayFileOfGroupActivity>("hardVersion" to mHardVersion, "mac" to mac, "from" to from, "info" to item,"groupList" to mGroupList)
    }

    /**
     * Audio files are uploaded as they are. An empty url is ignored; otherwise the progress dialog
     * opens and a target is requested.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAudioFile(audioUpdateFileEvent: AudioUpdateFileEvent) {
        if (audioUpdateFileEvent.url.isNotEmpty()) {
            newPath = audioUpdateFileEvent.url
            MyLog.e("meixi", "newPath==$newPath")
            showUpdateDialog()
            updateDisplay()
        }
    }
}
