/*
 * Shows the user's uploaded material in a paged list with pull-to-refresh. Each item can be
 * played, assigned to a device type on the server, or downloaded and re-encoded into a square
 * video on the phone. Server results come back through the presenter's view callbacks. A finished
 * download arrives as a DownloadNetFileEvent on the main thread, which passes the file to
 * transcoding. The popup choice stored in model, and the width, height and duration read by
 * getPlayTime, are fields shared across these steps, so a choice must be made before the download
 * event arrives.
 */
package cn.com.zentavik.ui.activity

import VideoHandle.EpEditor
import VideoHandle.OnEditorListener

import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.event.DownloadNetFileEvent
import cn.com.zentavik.bean.info.MyMaterialInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.ext.getFilePathText
import cn.com.zentavik.ext.getPicSizeText
import cn.com.zentavik.presenter.MyMaterialPresenter
import cn.com.zentavik.presenter.view.MyMaterialView
import cn.com.zentavik.ui.adapter.MyMaterialAdapter
import cn.com.zentavik.utils.DateUtil
import cn.com.zentavik.utils.FTPUtils
import cn.com.zentavik.utils.FileUtil
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.StringMatchesUtil
import cn.com.zentavik.utils.UserSPUtils

import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups

import java.io.File
import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_my_material.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class MyMaterialActivity : BaseActivity<MyMaterialPresenter>(), MyMaterialView {

    private var mAdapter: MyMaterialAdapter? = null
    /**
     * Backing list handed to the adapter; it keeps earlier pages and is cleared only when a page 0
     * response succeeds.
     */
    private var mData: MutableList<MyMaterialInfo.AaDataBean>? = null
    private var mNormalPopup: QMUIPopup? = null
    /**
     * Zero-based page index; the request offset is page * limit, so page 2 with limit 20 asks from
     * offset 40.
     */
    private var page = 0
    private var limit = 20

    /**
     * Target key picked in the local-download popup, read later by transcoding to choose the
     * folder, output size and command variant; it is empty until a choice is made.
     */
    private var model = ""
    /**
     * Set by getPlayTime after the rotation swap; null means the metadata read failed, and
     * transcoding stops on that.
     */
    private var mWidth: String? = null
    private var mHeight: String? = null
    /**
     * Length in milliseconds from METADATA_KEY_DURATION, passed to EpEditor.execCmd; it is reset
     * to 0 when metadata reading fails.
     */
    private var mDuration: Long = 0
    private lateinit var ftpUtils: FTPUtils
    /**
     * Output path of the latest transcoding run, rebuilt on every call.
     */
    private var newPath = ""

    override fun initPresenter(): MyMaterialPresenter {
        mPresenter = MyMaterialPresenter()
        mPresenter.setMView(this)
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onDownloadNetFileEvent receives
        // download results only while the activity exists.
        EventBus.getDefault().register(this)
        // initRes must run before initView, because initView attaches mAdapter to the
        // RecyclerView; the reverse order would attach null.
        initRes()
        initView()
        // Fires the refresh listener set in initView, so the first page loads without a user
        // gesture.
        mSmartRefreshLayout.autoRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getContentViewId(): Int = R.layout.activity_my_material

    private fun initView() {
        // Refresh resets to page 0, which makes getHaveMaterial clear mData before adding the new
        // rows.
        mSmartRefreshLayout.setOnRefreshListener {
            page = 0
            mPresenter.getHaveMaterial(UserSPUtils.getString("account"), (page * limit).toString(), limit.toString())
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            // The page advances before the request; getHaveMaterial steps it back if the response
            // is not a success.
            page++
            mPresenter.getHaveMaterial(UserSPUtils.getString("account"), (page * limit).toString(), limit.toString())
        }
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    private fun initRes() {
        mAdapter = MyMaterialAdapter(this)
        mData = ArrayList()
        ftpUtils = FTPUtils.getInstance()
    }

    override fun getHaveMaterial(baseResp: BaseResp<MyMaterialInfo>) {
        // The page value tells which spinner to stop: page 0 came from refresh, and any higher
        // page came from load-more.
        if (page == 0) {
            mSmartRefreshLayout.finishRefresh()
        } else {
            mSmartRefreshLayout.finishLoadMore()
        }

        baseResp.data?.let {
            if (it.result == "0") {
                if (page == 0) {
                    mData?.clear()
                }
                // aaData is force-unwrapped, so a success response must carry a list; an empty
                // list leaves the rows unchanged.
                mData?.addAll(baseResp.data?.aaData!!)
                mAdapter?.setNewInstance(mData)
                return
            }
        }
        // On a failed or empty response, the index steps back so the next load-more retries the
        // same offset; for example, a failed page 3 returns to 2, and the next pull asks for
        // offset 60 again.
        if (page > 0) {
            page--
        }
    }

    private fun showAddCloudDialog(item: MyMaterialInfo.AaDataBean, textView: TextView) {
        var version = ""
        val list = mutableListOf("Z2_2020(43cm)", "Z3S(65cm)", "Z3H(65cm)", "Z3_2020(65cm)",
                "Z3L(65cm)", "Z4(150cm)", "Z5(100cm)", "Z5H(100cm)",
                "Z5S(2020)", "Z5_2020(100cm)", "Z6(56cm)", "Z6H(56cm)", "Z6_2020(56cm)",
                "Z7(52cm)", "Z7H(52cm)", "Z7_2020(52cm)", "Z8(72cm)", "Z200(180cm)")
        val adapter = ArrayAdapter(this, R.layout.simple_list_item, list)
        // The clicked position picks a code string, which is sent with the account and the item's
        // emCode; the server's answer arrives in updateMaterialVideo.
        val listener = AdapterView.OnItemClickListener { parent, view, position, id ->
            when (position) {
                0 -> version = "5"
                1 -> version = "0"
                2 -> version = "3"
                3 -> version = "5"
                4 -> version = "5"
                5 -> version = "5"
                6 -> version = "2"
                7 -> version = "3"
                8 -> version = "5"
                9 -> version = "5"
                10 -> version = "1"
                11 -> version = "4"
                12 -> version = "5"
                13 -> version = "6"
                14 -> version = "6"
                15 -> version = "5"
                16 -> version = "3"
                17 -> version = "5"
            }
            mPresenter.updateMaterialVideo(UserSPUtils.getString("account"), version, item.emCode)
            mNormalPopup?.dismiss()
        }
        // The popup is 150dp wide and 300dp tall, anchored to the tapped TextView, and kept in
        // mNormalPopup so the click listener can dismiss it.
        mNormalPopup = QMUIPopups.listPopup(this,
                QMUIDisplayHelper.dp2px(this, 150),
                QMUIDisplayHelper.dp2px(this, 300),
                adapter,
                listener)
                .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .preferredDirection(0)
                .shadow(true)
                .offsetYIfTop(QMUIDisplayHelper.dp2px(this, 5))
                .skinManager(QMUISkinManager.defaultInstance(this))
        mNormalPopup?.show(textView)
    }

    private fun showAddLocalDialog(item: MyMaterialInfo.AaDataBean, textView: TextView) {
        val list = mutableListOf("Z2_2020(43cm)", "Z3S(65cm)", "Z3H(65cm)", "Z3_2020(65cm)",
                "Z3L(65cm)", "Z4(150cm)", "Z5(100cm)", "Z5H(100cm)",
                "Z5S(2020)", "Z5_2020(100cm)", "Z6(56cm)", "Z6H(56cm)", "Z6_2020(56cm)",
                "Z7(52cm)", "Z7H(52cm)", "Z7_2020(52cm)", "Z8(72cm)", "Z200(180cm)")
        val adapter = ArrayAdapter(this, R.layout.simple_list_item, list)
        // Several labels share one model key; for example, positions 0, 3 and 4 all give "z5s".
        val listener = AdapterView.OnItemClickListener { parent, view, position, id ->
            when (position) {
                0 -> model = "z5s"
                1 -> model = "z3"
                2 -> model = "z3h"
                3 -> model = "z5s"
                4 -> model = "z5s"
                5 -> model = "z5s"
                6 -> model = "z5"
                7 -> model = "z3h"
                8 -> model = "z5s"
                9 -> model = "z5s"
                10 -> model = "z6"
                11 -> model = "z6h"
                12 -> model = "z5s"
                13 -> model = "z7"
                14 -> model = "z7h"
                15 -> model = "z5s"
                16 -> model = "z3h"
                17 -> model = "z5s"
            }
            // The loading dialog stays up until the download event or the transcoding callbacks
            // hide it.
            showLoading(getString(R.string.start_down))
            //直接下载存储当手机本地，并转码到对应机型
            FileUtil.copyFileFromNet(item.empVideoUrl, item.emName)
            mNormalPopup?.dismiss()
        }
        mNormalPopup = QMUIPopups.listPopup(this,
                QMUIDisplayHelper.dp2px(this, 150),
                QMUIDisplayHelper.dp2px(this, 300),
                adapter,
                listener)
                .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .preferredDirection(0)
                .shadow(true)
                .offsetYIfTop(QMUIDisplayHelper.dp2px(this, 5))
                .skinManager(QMUISkinManager.defaultInstance(this))
        mNormalPopup?.show(textView)
    }

    //获取视频时长，分辨率等信息
    private fun getPlayTime(filePath: String) {
        // Any exception here resets all three fields, including a null duration reaching the !!
        // operator after the sizes were already set. Release in finally runs on both paths.
        val retriever: MediaMetadataRetriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(File(filePath).absolutePath)
            val duration: String? = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val mWidth: String? = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val mHeight: String? = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            val mRotation: String? = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            //部分手机返回旋转角度90或者270，需判断，宽高值交换
            if (mRotation == "90" || mRotation == "270") {
                this.mWidth = mHeight
                this.mHeight = mWidth
            } else {
                this.mWidth = mWidth
                this.mHeight = mHeight
            }
            mDuration = duration?.toLong()!!
            MyLog.e("meixi", "rotation==" + mRotation + "---mWidth==" + this.mWidth + "---mHeight==" + this.mHeight + "---duration==" + duration)
        } catch (ex: Exception) {
            this.mWidth = null
            this.mHeight = null
            mDuration = 0
            MyLog.e("meixi", "getPlayTime error: " + ex.message)
        } finally {
            retriever.release()
        }
    }

    private fun transcoding(path: String, name: String) {
        // Must run first, because every later step reads mWidth, mHeight and mDuration.
        getPlayTime(path)
        if (mWidth == null || mHeight == null) {
            hideLoading()
            RxToast.normal(getString(R.string.download_fail))
            return
        }
        //合成指令 -i {原视频} -s {编码分辨率} -vcodec libx264 {新视频}
        val filePathText = getFilePathText(model)
        val fileName = File(name).name
        val b = getExternalFilesDir(null)?.path
        // getFilePathText(model) gives a folder under the app's external files directory; mkdir
        // creates only the last level when it is missing.
        val file = File(b + filePathText)
        if (!file.exists()) {
            file.mkdir()
        }
        // The "z3old" key names the output from ftpUtils.GetNowDate() instead of the source file
        // name.
        if (model == "z3old") {
            newPath = b + filePathText + ftpUtils.GetNowDate() + ".mp4"
        } else {
            // On a name clash, a time prefix is added; for example, "a.mp4" becomes a name that
            // starts with the current date and time, such as "2020-01-02-03-04-05-a.mp4".
            newPath = if (File(b + filePathText + fileName).exists()) {
                //文件已存在，加时间戳
                b + filePathText + DateUtil.date2TimeStamp(Date(), "yyyy-MM-dd-HH-mm-ss-") + fileName
            } else {
                b + filePathText + fileName
            }
        }
        // Side length of the square output for this model; it must parse as an integer, or toInt
        // throws.
        val picSizeText = getPicSizeText(model).toInt()
        val w = mWidth?.toFloat()!!
        val h = mHeight?.toFloat()!!
        // Only the width is compared; when it already equals the target, success is reported, no
        // command runs and newPath is not written.
        if (picSizeText == w.toInt()) {
            hideLoading()
            RxToast.normal(getString(R.string.download_success))
            return
        }
        val strings: String
        // Every branch crops a centred square and scales it to picSizeText on each side. "z5s"
        // sets only the video codec, while the others add baseline profile, bitrate, stereo AAC
        // audio, 25 fps and -y to overwrite.
        if (model == "z5s") {
            // Example: 1920x1080 gives crop=ih:ih, a 1080x1080 square at x=(1920-1080)/2=420, y=0;
            // a 1080x1920 clip is cropped to 1080x1080 at y=420.
            strings = if (w > h) {
                //横版视频
                "-i $path -s ${picSizeText}x${picSizeText} -vf crop=ih:ih:(iw-ih)/2:(ih-ih)/2 -vcodec libx264 $newPath"
            } else {
                //竖版视频
                "-i $path -s ${picSizeText}x${picSizeText} -vf crop=iw:iw:(iw-iw)/2:(ih-iw)/2 -vcodec libx264 $newPath"
            }
        } else {
            strings = if (w > h) {
                //横版视频
                "-i $path -s ${picSizeText}x$picSizeText -vf crop=ih:ih:(iw-ih)/2:(ih-ih)/2 -vcodec libx264 -vprofile baseline -level 3 -refs 1 -b:v 128KB -max_muxing_queue_size 1024 -acodec aac -ac 2 -r 25 -y $newPath"

            } else {
                //竖版视频
                "-i $path -s ${picSizeText}x$picSizeText -vf crop=iw:iw:(iw-iw)/2:(ih-iw)/2 -vcodec libx264 -vprofile baseline -level 3 -refs 1 -b:v 128KB -max_muxing_queue_size 1024 -acodec aac -ac 2 -r 25 -y $newPath"
            }
        }
        //执行编码指令,根据视频时长，判断编码进度和完成编码的时间
        EpEditor.execCmd(strings, mDuration, object : OnEditorListener {
            override fun onSuccess() {
                // The callbacks are moved to the UI thread before touching the loading dialog or
                // toasts.
                runOnUiThread {
                    this@MyMaterialActivity?.let {
                        hideLoading()
                        RxToast.normal(getString(R.string.download_success))
                    }
                }
            }

            override fun onFailure() {
                runOnUiThread {
                    hideLoading()
                    // A source path containing blanks gets an explanatory dialog instead of the
                    // generic failure toast.
                    if (StringMatchesUtil.compileBlank(path)) {
                        QMUIDialog.MessageDialogBuilder(this@MyMaterialActivity)
                                .setTitle(R.string.prompt)
                                .setMessage(R.string.name_contain_blank)
                                .addAction(getString(R.string.yes)) { dialog, _ ->
                                    dialog.dismiss()
                                }.create(R.style.CommonDialogTheme).show()
                    } else {
                        RxToast.normal(getString(R.string.download_fail))
                    }
                }
            }

            override fun onProgress(progress: Float) {
                // Progress is only logged; the loading dialog shows no percentage.
                MyLog.e("meixi", "onCropVideo==" + progress)
            }
        })
    }

    /**
     * Runs on the main thread because it touches the dialog and toasts; a null or empty path
     * counts as a failed download.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadNetFileEvent(downloadNetFileEvent: DownloadNetFileEvent) {
        if (downloadNetFileEvent.path.isNullOrEmpty()) {
            hideLoading()
            RxToast.normal(getString(R.string.download_fail))
        } else {
            transcoding(downloadNetFileEvent.path, downloadNetFileEvent.name)
        }
    }

    override fun showVideo(item: MyMaterialInfo.AaDataBean) {
        // Plays the remote URL directly in MonitorActivity under the "url" extra, without
        // downloading it.
        startActivity<MonitorActivity>("url" to item.empVideoUrl)
    }

    override fun addLocal(item: MyMaterialInfo.AaDataBean, textView: TextView) {
        showAddLocalDialog(item, textView)
    }

    override fun addCloud(item: MyMaterialInfo.AaDataBean, textView: TextView) {
        showAddCloudDialog(item, textView)
    }

    /**
     * Only a "0" result shows a toast; any other result, or missing data, is silent.
     */
    override fun updateMaterialVideo(baseResp: BaseResp<ResponseCommonInfo>) {
        baseResp.data?.let {
            if (it.result == "0") {
                RxToast.normal(getString(R.string.opera_Success))
            }
        }
    }
}
