/*
 * Lists the media files stored in a folder that depends on the device model and sends the chosen
 * ones to one or more devices over sockets and FTP, after turning pictures into JPG and cutting
 * videos to a square with EpEditor. onCreate reads the intent extras, opens one socket per
 * comma-separated address and starts a refresh, which scans the folder on a background thread and
 * hands the paths to mHandler on the main thread. A send is a queue indexed by currentPosition
 * (file) and socketPosition (socket). showSendDialog starts updateDisplay for the current pair,
 * updateDisplay reports the result through an UpdatePlayFileToDeviceEvent, and getEvent moves the
 * indices on and calls showSendDialog again. The state is shared through activity fields, all
 * changed on the main thread apart from the upload work.
 */
package cn.com.zentavik.ui.activity

import VideoHandle.EpEditor
import VideoHandle.OnEditorListener
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.bean.event.OnCropVideoEvent
import cn.com.zentavik.bean.event.SocketCloseEvent
import cn.com.zentavik.bean.event.UpdatePercentEvent
import cn.com.zentavik.bean.event.UpdatePlayFileToDeviceEvent
import cn.com.zentavik.bean.info.CutLocationInfo
import cn.com.zentavik.bean.info.LocalPlayInfo
import cn.com.zentavik.bean.info.LocationInfo
import cn.com.zentavik.bean.info.VideoEditInfo
import cn.com.zentavik.easyphotos.easyphotos.models.album.entity.Photo
import cn.com.zentavik.ext.getDeviceModel
import cn.com.zentavik.ext.getFilePathText
import cn.com.zentavik.ext.getLocalDir
import cn.com.zentavik.ext.getPicSizeText
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.LocalPlayListPresenter
import cn.com.zentavik.presenter.view.LocalPlayListView
import cn.com.zentavik.presenter.view.LocalPlayView
import cn.com.zentavik.ui.adapter.LocalPlayListAdapter
import cn.com.zentavik.utils.AppExecutors
import cn.com.zentavik.utils.DateUtil
import cn.com.zentavik.utils.FTPUtils
import cn.com.zentavik.utils.FileUtil
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.NewSendSocket
import cn.com.zentavik.utils.PicUtils
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.RxTool
import cn.com.zentavik.utils.ScanFileCountUtil
import cn.com.zentavik.utils.SendDataUtil
import cn.com.zentavik.utils.StringMatchesUtil
import cn.com.zentavik.views.SendFileDialog
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import java.io.File
import java.net.Socket
import java.util.Date
import java.util.concurrent.Executors
import kotlin.concurrent.thread
import kotlinx.android.synthetic.main.activity_local_update_file.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivityForResult

/**
 * Acts as the view for LocalPlayListPresenter and as the callback target for the list adapter
 * through deleteFile, renameFile, showVideo and checkFile. It also subscribes to EventBus events
 * for upload progress, upload results and cropped videos.
 */
class LocalUpdateFileActivity : BaseActivity<LocalPlayListPresenter>(), LocalPlayListView,
    LocalPlayView {
    /**
     * Set by getPlayTime as metadata strings, already swapped for rotation. Null means the
     * metadata could not be read, and dealUpdate then refuses to transcode.
     */
    private var mHeight: String? = null
    private var mWidth: String? = null
    /**
     * Length in milliseconds from the video metadata, handed to EpEditor.execCmd with the command.
     */
    private var mDuration: Long = 0L
    /**
     * screenWidth is used to scale the pad size of an edited video in transcoding.
     */
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    /**
     * Index into socketList of the device currently receiving. It advances only after every
     * selected file has gone to the current socket.
     */
    private var socketPosition: Int = 0
    /**
     * Backing list of the adapter. It is rebuilt from disk on each scan and also gets entries
     * appended after successful uploads.
     */
    private var fileList: MutableList<LocalPlayInfo>? = null
    private lateinit var ftpUtils: FTPUtils
    /**
     * One socket per address in the ip extra, kept in the same order.
     */
    private var socketList: MutableList<Socket>? = null
    private lateinit var sendSocket: NewSendSocket
    private var mProgressBar: SendFileDialog? = null
    /**
     * Index into selectFileList of the file being sent to the current socket.
     */
    private var currentPosition: Int = 0
    private var mAdapter: LocalPlayListAdapter? = null
    private var isSelectAll: Boolean = false
    private var mNormalPopup: QMUIPopup? = null
    /**
     * Checked entries from fileList, or a single new entry when one picked photo or video is sent.
     */
    private var selectFileList: MutableList<LocalPlayInfo>? = null
    /**
     * dealVideo, dealUpdate, transcoding and the rename dialog read and update the name and path
     * of this item.
     */
    internal var currentPhoto: Photo? = null
    /**
     * Output path of the JPG conversion or transcode, or the path returned by the 3D screen or a
     * crop event.
     */
    private var newPath = ""
    private var playListString = ""
    /**
     * The first comma-separated part of the hardVersion extra. It is parsed with toInt every time
     * getDeviceModel is called, so text that is not a number throws NumberFormatException there.
     */
    internal var hardVersion: String = ""
    /**
     * Set by onBackPressed while the progress dialog shows. While it is true, updateDisplay posts
     * no result events.
     */
    private var isStopUpdate = false
    /**
     * True when VideoEditActivity returned edit settings. transcoding uses it to pick the
     * crop-and-pad command and then resets it.
     */
    private var isEdit = false
    /**
     * The edit time range and scale, the crop rectangle and the pad offset, all taken from the
     * VideoEditActivity result.
     */
    private var videoEditInfo: VideoEditInfo? = null
    private var info: CutLocationInfo? = null
    private var padInfo: LocationInfo? = null
    private var ip = ""

    override fun getContentViewId(): Int {
        return R.layout.activity_local_update_file
    }

    override fun initPresenter(): LocalPlayListPresenter {
        mPresenter = LocalPlayListPresenter()
        mPresenter.mView = this
        return mPresenter
    }

    /**
     * The order matters. initRes creates the adapter and lists that initView installs,
     * getSocketList needs the ip read by initRes, and autoRefresh fires the refresh listener that
     * initView registers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        initRes()
        initView()
        getSocketList()
        initProgressBar()
        mSmartRefreshLayout.autoRefresh()
    }

    private fun initProgressBar() {
        mProgressBar = SendFileDialog(this)
    }

    /**
     * The folder depends on the model. ScanFileCountUtil runs on a new thread and delivers the
     * list of paths to mHandler.
     */
    private fun getLocalList() {
        val filePath: String = getLocalDir(getDeviceModel(hardVersion.toInt()))
        MyLog.e("meixi", "path==" + filePath)
        thread {
            ScanFileCountUtil.Builder(mHandler)
                .setFilePath(filePath)
                .create()
                .scanCountFile()
        }
    }

    /**
     * Bound to the main looper, so the list and views can be touched here. Runnables posted by
     * showSendDialog carry a callback and run directly instead of reaching handleMessage.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Stops the refresh spinner first, so it also ends when the folder is empty.
            mSmartRefreshLayout.finishRefresh()
            val list = msg.obj as List<String>
            MyLog.e("meixi", "playListString==" + playListString)
            // Every rebuilt entry starts unchecked, which matches the refresh listener clearing
            // selectFileList.
            fileList?.clear()
            for (path in list) {
                val fileInfo = File(path)
                MyLog.e("meixi", "file.name==" + fileInfo.name)
                fileList?.add(LocalPlayInfo(fileInfo, false))
            }
            MyLog.e("meixi", "fileList.size==" + fileList?.size)
            mAdapter?.setNewInstance(fileList)
            mAdapter?.notifyDataSetChanged()

            // The empty view is set after the data, so it shows only when fileList ended up empty.
            val view1 = LayoutInflater.from(this@LocalUpdateFileActivity)
                .inflate(R.layout.view_common_add, mRecyclerView.parent as ViewGroup, false)
            mAdapter?.setEmptyView(view1)
            // rlDevice shows only when at least one file was found.
            setVisable(
                rlDevice,
                fileList!!.isNotEmpty()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        // Clearing the selection before the rescan keeps it consistent with the new list, whose
        // entries are all unchecked.
        mSmartRefreshLayout.setOnRefreshListener {
            selectFileList?.clear()
            getLocalList()
        }

        mActionBar.rightOne.onClick {
            // mNormalPopup is built at the end of initView, so this guards a tap that arrives
            // before it exists.
            if (mNormalPopup == null) return@onClick
            mNormalPopup!!.show(mActionBar.rightOneText)
        }
        mActionBar.rightTwo.onClick {
            MyLog.d("YYYYXX", "点击按钮")
            XXPermissions.with(this)
                .permission(
                    Permission.CAMERA,
                    Permission.WRITE_EXTERNAL_STORAGE,
                    Permission.READ_MEDIA_IMAGES,
                    Permission.READ_MEDIA_VIDEO,
                    Permission.READ_MEDIA_AUDIO
                )
                .request(PermissionCallback(this))
        }
        // Toggles every entry and rebuilds the selection from it. With three files, the first tap
        // checks all three and puts three entries in selectFileList, and the second tap clears
        // both.
        tvAllSelect.onClick {
            isSelectAll = !isSelectAll
            tvAllSelect.text =
                if (isSelectAll) getString(R.string.NoChoice) else getString(R.string.all)
            fileList?.forEach {
                it.isCheck = isSelectAll
            }
            mAdapter?.notifyDataSetChanged()
            selectFileList?.clear()
            if (isSelectAll)
                selectFileList?.addAll(fileList!!)
        }
        btSend.onClick {
            // Clears a cancel left from an earlier batch, so this batch's result events are posted
            // again.
            isStopUpdate = false
            if (selectFileList!!.size <= 0) {
                RxToast.normal(getString(R.string.NoFile))
                return@onClick
            }
            showSendDialog()
        }
        tvOperation.onClick {
            if (selectFileList!!.size <= 0) {
                RxToast.normal(getString(R.string.NoFile))
                return@onClick
            }
            // Passes the live selection list, which showDeleteDialog clears once the files are
            // gone.
            showDeleteDialog(selectFileList!!)
        }

        val mList = arrayOf(
            getString(R.string.three_cube),
            getString(R.string.three_cylinder),
            getString(R.string.three_ball)
        ).toMutableList()
        val adapter = ArrayAdapter(this, R.layout.simple_list_item, mList)

        // Each of the three rows opens ShowThirdDActivity with request code 110, "from" 1 and type
        // position + 1. A result with code 111 is handled in onActivityResult.
        mNormalPopup = QMUIPopups.listPopup(
            this,
            QMUIDisplayHelper.dp2px(this, 100),
            QMUIDisplayHelper.dp2px(this, 150),
            adapter,
            AdapterView.OnItemClickListener { _, _, position, _ ->
                when (position) {
                    0 -> {
                        startActivityForResult<ShowThirdDActivity>(
                            110,
                            "from" to 1, "type" to 1,
                            "model" to getDeviceModel(hardVersion.toInt())
                        )
                    }
                    1 -> {
                        startActivityForResult<ShowThirdDActivity>(
                            110,
                            "from" to 1, "type" to 2,
                            "model" to getDeviceModel(hardVersion.toInt())
                        )
                    }
                    2 -> {
                        startActivityForResult<ShowThirdDActivity>(
                            110,
                            "from" to 1, "type" to 3,
                            "model" to getDeviceModel(hardVersion.toInt())
                        )
                    }
                }
                // Dismisses the popup after any row has been handled.
                mNormalPopup?.dismiss()
            }
        )
            .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
            .preferredDirection(0)
            .shadow(true)
            .offsetYIfTop(QMUIDisplayHelper.dp2px(this, 2))
            .skinManager(QMUISkinManager.defaultInstance(this))
    }


    /**
     * Sends selectFileList[currentPosition] to socketList[socketPosition]. Only the first send of
     * a batch starts at once, and every later one waits 1000 ms. With two files and two sockets
     * the order is (0,0) at once, then (1,0), (0,1) and (1,1), each after a second.
     */
    private fun showSendDialog() {
        showUpdateDialog()
        // The caller must keep currentPosition inside selectFileList. btSend checks that the list
        // is not empty, and getEvent advances the index only while it stays in range.
        val path = selectFileList!![currentPosition].file.path
        val delay = if (currentPosition > 0 || socketPosition > 0) 1000L else 0L
        socketList?.let {
            val socket = it[socketPosition]
            mHandler.postDelayed({ updateDisplay(path, socket) }, delay)
        }
    }

    /**
     * Choosing yes opens VideoEditActivity with request code 100, and its result code 110 leads
     * back to dealVideo through onActivityResult. Choosing no calls dealVideo at once, leaving
     * isEdit as it was.
     */
    internal fun showSelectEditDialog(filePath: String) {
        QMUIDialog.MessageDialogBuilder(this).apply {
            setTitle(R.string.prompt)
            setMessage(getString(R.string.edit_video_notice))
            addAction(getString(R.string.yes)) { dialog, _ ->
                dialog.dismiss()
                startActivityForResult<VideoEditActivity>(100, "url" to filePath)
            }
            addAction(getString(R.string.no)) { dialog, _ ->
                dialog.dismiss()
                dealVideo()
            }
        }.create(R.style.CommonDialogTheme).show()
    }

    /**
     * For an mp4 or MP4 file it reads the metadata first, so that dealUpdate can check mWidth and
     * mHeight. currentPhoto and its name must be non-null, or the !! operators throw.
     */
    internal fun dealVideo() {
        val fileName = currentPhoto?.name
        val path = currentPhoto?.path
        if ((fileName?.endsWith("mp4")!! || fileName!!.endsWith("MP4")) && path != null) {
            getPlayTime(path)
        }
        // Counts UTF-8 bytes, not characters. For example, 12 Chinese characters take 36 bytes, so
        // the name is over 32 and the rename prompt appears instead of an upload.
        if (fileName!!.toByteArray(Charsets.UTF_8).size > 32) {
            showNameTooLongDialog()
            return
        }
        updateFileToDevice()
    }

    /**
     * Deletes each selected file from disk and drops its entry from fileList. The selected entries
     * are the same objects that fileList holds, so remove finds them.
     */
    private fun showDeleteDialog(selectFileList: MutableList<LocalPlayInfo>) {
        QMUIDialog.MessageDialogBuilder(this).apply {
            setTitle(R.string.prompt)
            setMessage(R.string.delete_bin)
            addAction(getString(R.string.no)) { dialog, index ->
                dialog.dismiss()
            }
            addAction(getString(R.string.yes)) { dialog, index ->
                dialog.dismiss()

                for (info in selectFileList) {
                    FileUtil.deleteFile(info.file)
                    fileList?.remove(info)
                }
                // This is the activity's selectFileList, so clearing it empties the selection
                // after the delete.
                selectFileList.clear()
                mAdapter?.setNewInstance(fileList)
                mAdapter?.notifyDataSetChanged()
            }
        }.create(R.style.CommonDialogTheme).show()
    }

    /**
     * Creates the lists and the adapter before initView uses them, and reads the intent extras.
     */
    private fun initRes() {
        val dm = resources.displayMetrics
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels
        selectFileList = mutableListOf()
        mAdapter = LocalPlayListAdapter(this)
        fileList = mutableListOf()
        sendSocket = NewSendSocket.getInstance()
        ftpUtils = FTPUtils.getInstance()
        socketList = mutableListOf()
        // A missing extra becomes the text "null" through the template.
        playListString = "${intent.getStringExtra("playListString")}"
        // The ip extra can hold several addresses separated by commas. A missing extra becomes the
        // text "null".
        ip = intent.getStringExtra("ip").toString()
        hardVersion = (intent.getStringExtra("hardVersion") as String?).toString()
        // Keeps only the text before the first comma. For example, "12,3" becomes "12".
        if (hardVersion.contains(",")) {
            hardVersion = hardVersion.split(",")[0]
        }
        MyLog.e("meixi", "ip==" + ip + "----hardVersion==" + hardVersion)
    }

    /**
     * Opens one socket per address, in order, so socketPosition lines up with this split. An empty
     * ip string still yields one entry, the empty string.
     */
    private fun getSocketList() {
        val strings = ip.split(",")
        for (ip in strings) {
            socketList?.add(sendSocket.getSocket(ip))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The 3D screen returned a file, which is sent straight to the current socket under the
        // loading view instead of the progress dialog.
        if (requestCode == 110 && resultCode == 111) {
            newPath = data?.getStringExtra("newPath").toString()
            showLoading(getString(R.string.start_updata))
            socketList?.let {
                updateDisplay(newPath, it[socketPosition])
            }
        }
        // VideoEditActivity returned. data must be non-null, or the !! throws. The edit settings
        // are stored only when isEdit is true, and the flow then continues in dealVideo.
        if (requestCode == 100 && resultCode == 110) {
            isEdit = data?.getBooleanExtra("isEdit", false)!!
            if (isEdit) {
                this.videoEditInfo = data?.getSerializableExtra("editInfo") as VideoEditInfo?
                this.info = data?.getSerializableExtra("info") as CutLocationInfo?
                this.padInfo = data?.getSerializableExtra("padInfo") as LocationInfo?
            }
            dealVideo()
        }
    }

    /**
     * Reads duration, width and height. For rotation 90 or 270 width and height are swapped so
     * they describe the upright picture; for example, a 1920×1080 track with rotation 90 gives
     * mWidth 1080 and mHeight 1920. If anything throws, mWidth and mHeight are cleared, and
     * the retriever is released in every case.
     */
    private fun getPlayTime(filePath: String) {
        getPicSizeText(getDeviceModel(hardVersion.toInt()))
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(File(filePath).absolutePath)
            val duration: String? = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val width: String? = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height: String? = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            val rotation: String? = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            if (rotation == "90" || rotation == "270") {
                mWidth = height
                mHeight = width
            } else {
                mWidth = width
                mHeight = height
            }
            // A missing duration throws here, which the catch turns into cleared width and height.
            mDuration = duration?.toLong()!!
            MyLog.e(
                "meixi",
                "rotation==" + rotation + "---mWidth==" + mWidth + "---mHeight==" + mHeight + "---duration==" + duration
            )
        } catch (e: Exception) {
            mWidth = null
            mHeight = null
        } finally {
            retriever.release()
        }
    }

    /**
     * Offers a rename, and a rename that is accepted goes on to the upload.
     */
    private fun showNameTooLongDialog() {
        QMUIDialog.MessageDialogBuilder(this).apply {
            setTitle(R.string.prompt)
            setMessage(R.string.File_name_too_long)
            addAction(getString(R.string.no)) { dialog, index ->
                dialog.dismiss()
            }
            addAction(getString(R.string.remameTo)) { dialog, index ->
                dialog.dismiss()
                showRenameDialog()
            }
        }.create(R.style.CommonDialogTheme).show()
    }

    /**
     * Proposes the name without its extension. The new name must have no special characters, must
     * not be empty and must be at most 28 characters (characters, not bytes). After
     * FileUtil.createFile, currentPhoto points at the new file and updateFileToDevice runs again,
     * where the z3old byte check can open this dialog once more.
     */
    private fun showRenameDialog() {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle(getString(R.string.write_devicename))
            .setDefaultText(currentPhoto?.name?.substring(0, currentPhoto!!.name.lastIndexOf(".")))
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .addAction(getString(R.string.no)) { dialog, index -> dialog.dismiss() }
            .addAction(getString(R.string.yes)) { dialog, index ->
                val text = builder.editText.text.toString()
                if (StringMatchesUtil.compileExChar(text)) {
                    RxToast.normal(RxTool.getContext().resources.getString(R.string.no_special_text))
                    return@addAction
                }
                if (text.isEmpty()) {
                    RxToast.normal(getString(R.string.name_null))
                } else if (text.length > 28) {
                    RxToast.normal(getString(R.string.File_name_too_long))
                } else {
                    val createFile = FileUtil.createFile(currentPhoto?.path.toString(), text)
                    currentPhoto?.path = createFile.path
                    currentPhoto?.name = createFile.name
                    MyLog.e("meixi", "createFile.path==" + createFile.path)
                    MyLog.e("meixi", "createFile.name==" + createFile.name)
                    updateFileToDevice()
                    dialog.dismiss()
                }
            }
            .create(R.style.CommonDialogTheme)
            .show()
        // Puts the cursor at the end of the text before the first dot. For "clip.mp4" that is
        // after "clip".
        val fileName = currentPhoto?.name?.split(".")
        if (fileName != null) {
            builder.editText.setSelection(fileName[0].length)
        }
    }

    /**
     * Renames an item already in the list, using the same rules as the other rename dialog.
     * Entries whose name matches get the new File, and autoRefresh then rescans, so the list shown
     * finally comes from disk.
     */
    private fun showRenameDialog(name: String, path: String) {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        builder.setTitle(getString(R.string.Please_write))
            .setDefaultText(name.substring(0, name.lastIndexOf(".")))
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .addAction(getString(R.string.no)) { dialog, index -> dialog.dismiss() }
            .addAction(getString(R.string.yes)) { dialog, index ->
                val changeName = builder.editText.text.toString()
                if (StringMatchesUtil.compileExChar(changeName)) {
                    RxToast.normal(RxTool.getContext().resources.getString(R.string.no_special_text))
                    return@addAction
                }
                if (changeName.isEmpty()) {
                    RxToast.normal(getString(R.string.name_null))
                } else if (changeName.length > 28) {
                    RxToast.normal(getString(R.string.File_name_too_long))
                } else {
                    val createFile = FileUtil.createFile(path, changeName)
                    fileList?.forEach {
                        if (name == it.file.name) {
                            it.file = createFile
                        }
                    }
                    mAdapter?.setNewInstance(fileList)
                    mAdapter?.notifyDataSetChanged()
                    mSmartRefreshLayout.autoRefresh()
                    dialog.dismiss()
                }
            }
            .create(R.style.CommonDialogTheme)
            .show()
        builder.editText.setSelection(name.split(".")[0].length)
    }

    /**
     * The device model comes from hardVersion each time, and dealUpdate chooses the path from it.
     */
    private fun updateFileToDevice() {
        dealUpdate(getDeviceModel(hardVersion.toInt()))
    }

    /**
     * Picks the path by file extension: mp4 files are transcoded, the listed picture types are
     * converted to JPG, and anything else is sent unchanged. On z3old a name over 32 UTF-8 bytes
     * opens the rename dialog first.
     */
    private fun dealUpdate(model: String) {
        if (model == "z3old") {
            val fileName = currentPhoto?.name
            if (fileName?.toByteArray(Charsets.UTF_8)?.size!! > 32) {
                showRenameDialog()
                return
            }
        }
        val fileName = currentPhoto?.name.toString()
        if (fileName.endsWith("mp4") || fileName.endsWith("MP4")) {
            if (mWidth != null && mHeight != null) {
                // A single picked file replaces the selection, so the queue sends just this file
                // to every socket in turn; the cut file replaces it once the transcode succeeds.
                currentPosition = 0
                socketPosition = 0
                selectFileList?.clear()
                selectFileList?.add(
                    LocalPlayInfo(
                        File(currentPhoto?.path.toString()),
                        true
                    )
                )
                MyLog.e("meixi", "send file 222 selectFileList?.size==" + selectFileList?.size)
                transcoding()
            } else {
                // mWidth or mHeight is null because getPlayTime failed or was not run, so nothing
                // is sent.
                RxToast.normal(getString(R.string.filebad))
            }
        } else if (fileName.endsWith("jpg") || fileName.endsWith("JPG") || fileName.endsWith("png") || fileName.endsWith(
                "PNG"
            ) || fileName.endsWith("jpeg") || fileName.endsWith("JPEG") || fileName.endsWith("BMP")
        ) {
            conversionJpg()
        } else {
            // Any other file type is sent as it is, straight to the first socket, with the
            // progress dialog open.
            currentPosition = 0
            socketPosition = 0
            selectFileList?.clear()
            selectFileList?.add(
                LocalPlayInfo(
                    File(currentPhoto?.path.toString()),
                    true
                )
            )
            MyLog.e("meixi", "send file 222 selectFileList?.size==" + selectFileList?.size)
            showUpdateDialog()
            socketList?.let {
                updateDisplay(currentPhoto?.path.toString(), it[socketPosition])
            }
        }
    }

    /**
     * Writes the converted picture into the model's folder under the app's external files
     * directory, at the model's picture size. The result then becomes the single queued file and
     * goes to the first socket.
     */
    private fun conversionJpg() {
        val filePath: String = getFilePathText(getDeviceModel(hardVersion.toInt()))
        val parent = getExternalFilesDir(null)?.path
        val path = File(parent + filePath)
        if (!path.exists()) {
            // mkdir creates only the last directory level, so the parent path must already exist.
            path.mkdir()
        }
        val dir = File(currentPhoto?.path!!)

        MyLog.e("meixi", "dir==" + dir)
        newPath = PicUtils.ImgToJPG(dir, parent + filePath, getPicSizeText(getDeviceModel(hardVersion.toInt())))
        MyLog.e("meixi", "conversionJpg newPath==" + newPath)
        currentPosition = 0
        socketPosition = 0
        selectFileList?.clear()
        selectFileList?.add(LocalPlayInfo(File(newPath), true))
        showUpdateDialog()
        socketList?.let { updateDisplay(newPath, it[socketPosition]) }
    }

    /**
     * Builds an EpEditor command that turns currentPhoto into a square picSize × picSize H.264
     * video at newPath, runs it, and on success sends the output like any queued file.
     */
    private fun transcoding() {
        val model = getDeviceModel(hardVersion.toInt())
        val filePath: String = getFilePathText(model)
        val parent = getExternalFilesDir(null)?.path
        val path = File(parent + filePath)
        if (!path.exists()) {
            path.mkdir()
        }
        // On z3old the output is named from ftpUtils.GetNowDate plus ".mp4". Other models keep the
        // original name and add a yyyy-MM-dd-HH-mm-ss- prefix only when a file with that name
        // already exists.
        newPath = if (model == "z3old") {
            parent + filePath + ftpUtils.GetNowDate() + ".mp4"
        } else {
            if (File(parent + filePath + currentPhoto?.name).exists()) {
                parent + filePath + DateUtil.date2TimeStamp(
                    Date(),
                    "yyyy-MM-dd-HH-mm-ss-"
                ) + currentPhoto?.name

            } else {
                parent + filePath + currentPhoto?.name
            }
        }
        showLoading(getString(R.string.transcoding))
        val picSize = getPicSizeText(model).toInt()
        // Both values must be set, and dealUpdate checks this before calling.
        val widthF = mWidth?.toFloat()!!
        val heightF = mHeight?.toFloat()!!

        // An edited video is trimmed from startTime to endTime, cropped to the stored rectangle
        // and padded to a square of side padSide. For example, scale 0.5 on a 1080-pixel-wide
        // screen gives padSide 540.
        val command: String = if (isEdit) {
            val padSide =
                (videoEditInfo!!.scale * screenWidth).toInt()

            // z5s gets the short command. The other models also get a baseline profile, level 3,
            // 128KB bitrate, two-channel AAC audio, 25 fps and -y to overwrite.
            if (model == "z5s") {
                "-i ${currentPhoto?.path} -ss ${videoEditInfo?.startTime} -s ${picSize}x${picSize} -vf crop=${info?.width}:${info?.height}:${info?.x}:${info?.y},pad=${padSide}:${padSide}:${padInfo?.x?.toInt()}:${padInfo?.y?.toInt()} -vcodec libx264 -to ${videoEditInfo?.endTime} $newPath"
            } else {
                "-i ${currentPhoto?.path} -ss ${videoEditInfo?.startTime} -s ${picSize}x${picSize} -vf crop=${info?.width}:${info?.height}:${info?.x}:${info?.y},pad=${padSide}:${padSide}:${padInfo?.x?.toInt()}:${padInfo?.y?.toInt()} -vcodec libx264 " +
                        "-vprofile " +
                        "baseline " +
                        "-level 3 " +
                        "-refs 1 " +
                        "-b:v 128KB " +
                        "-max_muxing_queue_size 1024 " +
                        "-acodec aac " +
                        "-ac 2 " +
                        "-r " +
                        "25 " +
                        "-y " +
                        "-to ${videoEditInfo?.endTime} $newPath"
            }
        } else {
            // Without an edit, the largest centred square is cropped. A 1920×1080 video uses
            // crop=ih:ih, a 1080 square at x = (1920 − 1080)/2 = 420, y = 0. A 1080×1920 video
            // crops the width square at y = 420.
            if (model == "z5s") {
                //输出编码为h.264高清视频
                if (widthF > heightF) {
                    "-i ${currentPhoto?.path} -s ${picSize}x${picSize} -vf crop=ih:ih:(iw-ih)/2:(ih-ih)/2 -vcodec libx264 $newPath"
                } else {
                    "-i ${currentPhoto?.path} -s ${picSize}x${picSize} -vf crop=iw:iw:(iw-iw)/2:(ih-iw)/2 -vcodec libx264 $newPath"
                }
            } else {
                //输出编码为h.264高清视频
                if (widthF > heightF) {
                    "-i ${currentPhoto?.path} -s ${picSize}x${picSize} -vf crop=ih:ih:(iw-ih)/2:(ih-ih)/2 -vcodec libx264 " +
                            "-vprofile " +
                            "baseline " +
                            "-level 3 " +
                            "-refs 1 " +
                            "-b:v 128KB " +
                            "-max_muxing_queue_size 1024 " +
                            "-acodec aac " +
                            "-ac 2 " +
                            "-r " +
                            "25 " +
                            "-y " +
                            "$newPath"
                } else {
                    "-i ${currentPhoto?.path} -s ${picSize}x${picSize} -vf crop=iw:iw:(iw-iw)/2:(ih-iw)/2 -vcodec libx264 " +
                            "-vprofile " +
                            "baseline " +
                            "-level 3 " +
                            "-refs 1 " +
                            "-b:v 128KB " +
                            "-max_muxing_queue_size 1024 " +
                            "-acodec aac " +
                            "-ac 2 " +
                            "-r " +
                            "25 " +
                            "-y " +
                            "$newPath"
                }
            }
        }
        // The edit values are already built into the command, so the next pick starts unedited.
        isEdit = false
        // The results are moved to the UI thread with runOnUiThread, because they update views and
        // the queue.
        EpEditor.execCmd(command, mDuration, object : OnEditorListener {
            override fun onSuccess() {
                runOnUiThread {
                    RxToast.normal(getString(R.string.cut_successfully))
                    hideLoading()
                    showUpdateDialog()
                    // Swaps the single queued entry that dealUpdate added for the transcoded
                    // output, so later sockets in the queue receive the output file.
                    selectFileList!![0].file = File(newPath)
                    socketList?.let { updateDisplay(newPath, it[socketPosition]) }
                }
            }

            override fun onFailure() {
                runOnUiThread {
                    hideLoading()
                    // The path is checked with StringMatchesUtil.compileBlank to choose between a
                    // dialog and a plain failure toast.
                    if (StringMatchesUtil.compileBlank(currentPhoto?.path!!)) {
                        QMUIDialog.MessageDialogBuilder(this@LocalUpdateFileActivity).apply {
                            setTitle(R.string.prompt)
                            setMessage(R.string.name_contain_blank)
                            addAction(getString(R.string.yes)) { dialog, index ->
                                dialog.dismiss()
                            }
                        }.create(R.style.CommonDialogTheme).show()
                    } else {
                        RxToast.normal(getString(R.string.cut_fail))
                    }
                }
            }

            override fun onProgress(progress: Float) {
                MyLog.e("meixi", "onCropVideo==" + progress)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCropVideo(onCropVideoEvent: OnCropVideoEvent) {
        if (onCropVideoEvent.from == 1) {
            MyLog.e("meixi", "onCropVideoEvent.from==" + onCropVideoEvent.from)
            newPath = onCropVideoEvent.path
            showLoading(getString(R.string.start_updata))
            socketList?.let {
                updateDisplay(newPath, it[socketPosition])
            }
        }
    }

    /**
     * Callers include EpEditor callbacks, so the work is posted to the UI thread. The dialog
     * restarts at 0 for each file.
     */
    private fun showUpdateDialog() {
        runOnUiThread {
            hideLoading()
            mProgressBar?.show()
            mProgressBar?.setProgress(0)
        }
    }

    override fun onBackPressed() {
        // While an upload is showing, Back closes the dialog, shuts down the scheduled executor
        // and sets isStopUpdate so no result event is posted, and the activity stays open.
        // Otherwise the activity finishes.
        if (mProgressBar!!.isShowing) {
            mProgressBar?.dismiss()
            mProgressBar?.setProgress(0)
            AppExecutors.getInstance().schedule().shutdown()
            isStopUpdate = true
        } else {
            finish()
        }
    }

    /**
     * The work runs on the AppExecutors scheduler. The outer catch sees only exceptions thrown
     * while handing the task to the executor, not those thrown inside the task on its worker
     * thread.
     */
    private fun updateDisplay(filePath: String, socket: Socket) {
        MyLog.e("meixi", "updateDisplay")
        try {
            AppExecutors.getInstance().schedule().execute {
                var data = 0
                val model = getDeviceModel(hardVersion.toInt())
                MyLog.e("meixi", "start 1")
                // Models other than z3old first send command byte 0x03 and block until 0x04 comes
                // back. Any other byte read in the loop is dropped.
                if (model != "z3old") {
                    sendSocket.send(
                        socket, SendDataUtil.sendCommonData(0x03.toByte()), 0,
                        SendDataUtil.sendDataNormalLength
                    )
                    do {
                        data = sendSocket.receiveCommandByte(socket)
                    } while (data != 0x04)
                    MyLog.e("meixi", "start 2")
                    MyLog.e("meixi", "data==" + data)
                }
                MyLog.e("meixi", "start 3")
                val file = File(filePath)
                // Announces the file name, then polls until a non-empty reply arrives.
                sendSocket.send(
                    socket, SendDataUtil.sendUpdateFileData(file.name.toString()), 0,
                    SendDataUtil.getSendDataLength(SendDataUtil.getUpdateFileData(file.name.toString()))
                )
                var data1: String
                do {
                    data1 = sendSocket.receive(socket)
                } while (data1.isEmpty())
                // On a "close" reply the socket is removed and a sticky SocketCloseEvent is
                // posted. No result event follows, so getEvent does not advance the queue.
                if (data1 == "close") {
                    sendSocket.deleteSocket(socket)
                    EventBus.getDefault().postSticky(SocketCloseEvent(socket))
                    return@execute
                }
                MyLog.e("meixi", "start 4")
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                MyLog.e("meixi", "filename==" + file.name)
                // Uploads to the socket's host address, passing hardVersion along with the file.
                val isSuccess = ftpUtils.sendFTP(
                    socket.inetAddress.hostAddress,
                    "<FTP_USER>",
                    "<FTP_PASSWORD>",
                    file,
                    file.name,
                    hardVersion
                )
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // On success an entry is added on the UI thread only when no entry has the same
                // name, so re-sending a file does not duplicate it. It starts checked when
                // playListString contains the name.
                if (isSuccess) {
                    runOnUiThread {
                        val isExistence = fileList?.any {
                            it.file.name == file.name
                        } ?: false
                        if (!isExistence) {
                            val file = File(filePath)
                            fileList?.add(
                                LocalPlayInfo(
                                    file,
                                    playListString.contains(file.name)
                                )
                            )
                        }
                    }
                    // Models other than z3old then send command byte 0x05 to finish the exchange.
                    if (model != "z3old") {
                        sendSocket.send(
                            socket, SendDataUtil.sendCommonData(0x05.toByte()), 0,
                            SendDataUtil.sendDataNormalLength
                        )
                    }
                    if (!isStopUpdate) {
                        EventBus.getDefault().post(
                            UpdatePlayFileToDeviceEvent(
                                1,
                                file.name
                            )
                        )
                        isStopUpdate = false
                    }
                } else {
                    if (!isStopUpdate) {
                        EventBus.getDefault().post(UpdatePlayFileToDeviceEvent(2, ""))
                        isStopUpdate = false
                    }
                }
            }
        } catch (e: Exception) {
            MyLog.e("meixi", "e==" + e.message)
            mProgressBar?.dismiss()
            if (!isStopUpdate) {
                EventBus.getDefault().post(UpdatePlayFileToDeviceEvent(2, ""))
            }
        }
    }

    /**
     * Sends the play command for the name to every socket, each on the executor, not only to the
     * socket that just received the file.
     */
    private fun disPlay(name: String) {
        MyLog.e("meixi", "disPlay")
        socketList?.forEach {
            AppExecutors.getInstance().schedule().execute {
                MyLog.e("meixi", "name==" + name)
                sendSocket.send(
                    it, SendDataUtil.sendPlayData(name), 0,
                    SendDataUtil.getSendDataLength(
                        SendDataUtil.getDisplayData(
                            name
                        )
                    )
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getUpdatePercent(updatePercentEvent: UpdatePercentEvent) {
        if (mProgressBar == null) return
        mProgressBar!!.setProgress(updatePercentEvent.percent)
        if (updatePercentEvent.percent == 100) {
            mProgressBar?.dismiss()
            mProgressBar?.setProgress(0)
            if (currentPosition + 1 >= selectFileList!!.size && socketPosition + 1 >= socketList!!.size) {
                return
            }
            showLoading(getString(R.string.wait))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(updatePlayFileToDeviceEvent: UpdatePlayFileToDeviceEvent) {
        // A success refreshes the list and, on models other than z3old, tells every device to play
        // the file. It then either finishes the batch or moves to the next file, or to the first
        // file on the next socket.
        if (updatePlayFileToDeviceEvent.state == 1) {
            MyLog.e("meixi", "getEvent  1")
            hideLoading()

            val view = LayoutInflater.from(this)
                .inflate(R.layout.view_common_add, mRecyclerView.parent as ViewGroup, false)
            mAdapter?.setEmptyView(view)
            mAdapter?.setNewInstance(fileList)
            mAdapter?.notifyDataSetChanged()
            if (getDeviceModel(hardVersion.toInt()) != "z3old") {
                disPlay(updatePlayFileToDeviceEvent.data)
            }
            // Last pair: the indices are reset, the selection is cleared and every entry is
            // unchecked, so the next batch starts clean.
            if (currentPosition + 1 == selectFileList!!.size && socketPosition + 1 == socketList!!.size) {
                socketPosition = 0
                currentPosition = 0
                selectFileList?.clear()
                fileList?.forEach {
                    it.isCheck = false
                }
                mAdapter?.setNewInstance(fileList)
                mAdapter?.notifyDataSetChanged()

                thread { }
            } else if (selectFileList!!.size > 1 && currentPosition + 1 < selectFileList!!.size) {
                currentPosition++
                showSendDialog()
            } else if (currentPosition + 1 == selectFileList!!.size && socketPosition + 1 < socketList!!.size) {
                currentPosition = 0
                socketPosition++
                showSendDialog()
            }
        } else if (updatePlayFileToDeviceEvent.state == 2) {
            hideLoading()
            if (selectFileList!!.size > 1 && currentPosition + 1 < selectFileList!!.size) {
                currentPosition++
                showSendDialog()
                return
            } else if (currentPosition + 1 == selectFileList!!.size && socketPosition + 1 < socketList!!.size) {
                currentPosition = 0
                socketPosition++
                showSendDialog()
                return
            }

            if (socketPosition + 1 == socketList!!.size) {
                socketPosition = 0
                currentPosition = 0
                selectFileList?.clear()
                fileList?.forEach {
                    it.isCheck = false
                }
                mAdapter?.setNewInstance(fileList)
                mAdapter?.notifyDataSetChanged()
            }
        }
    }


    /**
     * Deletes the file on disk and removes every entry with the same name. Going through an
     * iterator lets entries be removed during the loop without ConcurrentModificationException.
     */
    override fun deleteFile(item: LocalPlayInfo) {
        FileUtil.deleteFile(item.file)
        val iterator = fileList?.iterator()
        if (iterator != null) {
            while (iterator.hasNext()) {
                val info = iterator.next()
                if (item.file.name == info.file.name) {
                    iterator.remove()
                }
            }
        }
        mAdapter?.setNewInstance(fileList)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * The name and path of the current file are handed to the rename dialog, which replaces the
     * entry's File.
     */
    override fun renameFile(item: LocalPlayInfo) {
        val name = item.file.name
        val path = item.file.path
        showRenameDialog(name, path)
    }

    override fun showVideo(url: String) {
        // An empty URL only shows a toast. Otherwise MonitorActivity opens with the URL and
        // hardVersion.
        if (url.isNotEmpty()) {
            val intent = Intent(this, MonitorActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("hardVersion", hardVersion)
            startActivity(intent)
        } else {
            RxToast.normal(getString(R.string.no_can_play_video))
        }
    }

    /**
     * Matches by path, then rebuilds selectFileList in fileList order. The select-all label flips
     * when every entry is checked, for example three of three.
     */
    override fun checkFile(item: LocalPlayInfo, isCheck: Boolean) {
        fileList?.forEach {
            if (it.file.path == item.file.path) {
                it.isCheck = isCheck
            }
        }
        selectFileList?.clear()
        fileList?.forEach {
            if (it.isCheck)
                selectFileList?.add(it)
        }
        isSelectAll = selectFileList?.size == fileList?.size
        tvAllSelect.text =
            if (isSelectAll) getString(R.string.NoChoice) else getString(R.string.all)
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    private fun onFinishEvent(socketCloseEvent: SocketCloseEvent) {
    }
}
