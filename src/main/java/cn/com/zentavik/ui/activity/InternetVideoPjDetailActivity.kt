/*
 * Lists the play files of one device group page by page and lets the user tick, rename, delete or
 * preview them, then send the ticked set to a device. onCreate reads the intent extras in initRes,
 * wires the listeners in initView, then starts a refresh. Refresh and load-more ask the presenter
 * for page `page` of `limit` items, and onGetPlayFileList merges each result into dataList for the
 * adapter. selectList is rebuilt from the isCheck flags after each list load and each checkbox
 * change, and the send button reads it. Presenter callbacks treat result "0" as success and "1" as
 * a reason to log out.
 */
package cn.com.zentavik.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.event.CommonRefreshEvent
import cn.com.zentavik.bean.info.CloudGroupInfo
import cn.com.zentavik.bean.info.GetPlayFileInfo
import cn.com.zentavik.bean.info.InternetGroupInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.ext.getDeviceVersion
import cn.com.zentavik.ext.getSortName
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.ext.patternFirst
import cn.com.zentavik.ext.patternSecond
import cn.com.zentavik.presenter.InternetVideoPjVideoDetailPresenter
import cn.com.zentavik.presenter.view.InternetPlayFileView
import cn.com.zentavik.presenter.view.InternetVideoPjDetailView
import cn.com.zentavik.ui.adapter.InternetUpdatePlayFileAdapter
import cn.com.zentavik.utils.AppManager
import cn.com.zentavik.utils.FTPUtils
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.RxTool
import cn.com.zentavik.utils.StringMatchesUtil
import cn.com.zentavik.utils.UserSPUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.android.synthetic.main.activity_internet_video_pj_detail.*
import org.greenrobot.eventbus.EventBus

class InternetVideoPjDetailActivity : BaseActivity<InternetVideoPjVideoDetailPresenter>(), InternetVideoPjDetailView,
    InternetPlayFileView {
    /**
     * Set in initRes before any listener can read it, and cut to the text before the first comma.
     */
    private lateinit var hardVersion: String
    private var mac = ""
    private var groupId = ""

    /**
     * Zero-based page index. It is raised before a load-more request and lowered again when that
     * request fails, so the next attempt asks for the same page.
     */
    private var page: Int = 0
    private var limit = 20
    /**
     * Every loaded page is held here, and it is handed to the adapter in initView. Changes made
     * here are followed by notifyDataSetChanged.
     */
    private var dataList: MutableList<GetPlayFileInfo.AaDataBean?>? = null
    private var mAdapter: InternetUpdatePlayFileAdapter? = null
    private var currentGroupInfo: InternetGroupInfo.AaDataBean? = null
    private var ftpUtils: FTPUtils? = null
    /**
     * The ticked items, derived from the isCheck flags in dataList; the send button only proceeds
     * when this is non-empty.
     */
    private var selectList: MutableList<GetPlayFileInfo.AaDataBean?>? = null
    /**
     * The names of the selected files, refilled each time the send dialog opens; they decide which
     * update request is used.
     */
    private var nameList: MutableList<String>? = null
    private var isSelectAll = false


    override fun initPresenter(): InternetVideoPjVideoDetailPresenter {
        mPresenter = InternetVideoPjVideoDetailPresenter()
        mPresenter.mView = this
        return mPresenter
    }

    override fun getContentViewId(): Int = R.layout.activity_internet_video_pj_detail


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initRes must run first, because initView reads mAdapter, dataList, hardVersion and
        // currentGroupInfo; without it the RecyclerView would get a null adapter.
        initRes()
        initView()
        // Triggers the refresh listener, so the first request is for page 0.
        mSmartRefreshLayout.autoRefresh()

    }

    private fun initView() {
        mActionBar.setTitleText(currentGroupInfo?.groupName.toString())
        //全选
        mActionBar.rightOne.onClick {
            // The toggle sets isCheck on every loaded item to the same value, and selectList
            // becomes either all loaded items or none.
            isSelectAll = !isSelectAll
            mActionBar.rightOneText.text =
                if (isSelectAll) resources.getString(R.string.NoChoice) else resources.getString(R.string.all)
            dataList?.forEach { it?.isCheck = isSelectAll }
            mAdapter?.notifyDataSetChanged()
            selectList?.clear()
            if (isSelectAll) selectList?.addAll(dataList as MutableList<GetPlayFileInfo.AaDataBean?>)
        }
        /**
         * 刷新
         */
        mSmartRefreshLayout.setOnRefreshListener {
            // Clears a no-more-data state left by an earlier last page, so load-more works again
            // after the refresh.
            mSmartRefreshLayout.setNoMoreData(false)
            page = 0
            mPresenter.getPlayFile(
                UserSPUtils.getString("account"),
                hardVersion.getDeviceVersion(), groupId, page, limit
            )
        }
        /**
         * 加载
         */
        mSmartRefreshLayout.setOnLoadMoreListener {
            // The increment happens before the request; onGetPlayFileList undoes it on any
            // failure.
            page++
            mPresenter.getPlayFile(
                UserSPUtils.getString("account"),
                hardVersion.getDeviceVersion(), groupId, page, limit
            )
        }
        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter?.setNewInstance(dataList)
        btSend.onClick {
            if (selectList!!.size <= 0) {
                RxToast.normal(getString(R.string.NoFile))
            } else {
                showSendDialog()
            }
        }
    }


    /**
     * 初始化
     */
    private fun initRes() {
        hardVersion = intent.getStringExtra("hardVersion").toString()
        mac = (intent.getStringExtra("mac") as String?).toString()
        currentGroupInfo = intent.getSerializableExtra("info") as? InternetGroupInfo.AaDataBean
        groupId = currentGroupInfo?.idGroup.toString()
        dataList = arrayListOf()
        selectList = arrayListOf()
        // For example, "V2,V3" keeps only "V2".
        if (hardVersion.contains(",")) hardVersion = hardVersion.split(",")[0]
        ftpUtils = FTPUtils.getInstance()
        mAdapter = InternetUpdatePlayFileAdapter(this)
        nameList = arrayListOf()

    }


    private fun showSendDialog() {
        // The uiCodes are joined with a trailing comma, which deleteEnd then strips. Selected
        // codes 7 and 9 give "7,9".
        var fileIds = ""
        nameList?.clear()
        selectList?.forEach {
            fileIds += (it!!.uiCode + ",")
            nameList?.add(it.resourcesName)
        }
        fileIds = deleteEnd(fileIds, ",")
        // When every selected name contains "_pj." or "_host.", the PJ notice dialog and
        // updatePlayFilePJ are used. Otherwise updatePlayFile is called with "0" as its last
        // argument.
        if (isAllSpit(nameList)) {
            QMUIDialog.MessageDialogBuilder(this)
                .setTitle(R.string.pj_mode_notice)
                .setMessage(R.string.pj_mode_content)
                .addAction(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
                .addAction(getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                    mPresenter.updatePlayFilePJ(
                        UserSPUtils.getString("account"),
                        mac,
                        fileIds
                    )
                }
                .create(R.style.CommonDialogTheme)
                .show()
        } else {
            QMUIDialog.MessageDialogBuilder(this)
                .setTitle(R.string.prompt)
                .setMessage(R.string.download_device)
                .addAction(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
                .addAction(getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                    mPresenter.updatePlayFile(
                        UserSPUtils.getString("account"),
                        mac,
                        fileIds,
                        "0"
                    )
                }
                .create(R.style.CommonDialogTheme)
                .show()
        }
    }

    //是否全部为 "_pj." 或 "_host." 文件
    private fun isAllSpit(fileIds: List<String>?): Boolean {
        // Returns true for a null or empty list. ["a_pj.mp4","b_host.mp4"] gives true; adding
        // "c.mp4" makes it false.
        var isPj = true
        fileIds?.forEach {
            if (!(it.contains("_pj.") || it.contains("_host."))) {
                isPj = false
            }
        }
        return isPj
    }

    private fun deleteEnd(str: String, s: String?): String {
        var mStr = str
        // Removes exactly one character, so it matches only when s is one character long, as the
        // "," passed in showSendDialog is.
        if (mStr.endsWith(s!!)) {
            mStr = mStr.substring(0, mStr.length - 1)
        }
        return mStr
    }

    /**
     * 删除对话框
     */
    private fun showDeleteDialog(uiCode: String) {
        QMUIDialog.MessageDialogBuilder(this)
            .setTitle(R.string.prompt)
            .setMessage(R.string.delete_bin)
            .addAction(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
            .addAction(getString(R.string.yes)) { dialog, _ ->
                dialog.dismiss()
                // The outcome arrives in onDeletePlayFile.
                mPresenter.deletePlayFile(UserSPUtils.getString("account"), uiCode)
            }
            .create(R.style.CommonDialogTheme)
            .show()
    }

    /**
     * 重命名对话框
     */
    private fun showRenameDialog(item: GetPlayFileInfo.AaDataBean) {
        val builder = QMUIDialog.EditTextDialogBuilder(this)
        // The default text drops the extension, so "clip.mp4" shows as "clip".
        builder.setTitle(getString(R.string.remameTo)).setDefaultText(
            item.resourcesName.substring(0, item.resourcesName.lastIndexOf("."))
        )
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .addAction(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }
            .addAction(getString(R.string.yes)) { dialog, _ ->
                val newName = builder.editText.text.toString()
                // None of the three rejection branches dismisses the dialog, so the user can
                // correct the name in place. The 41-character limit applies to the name without
                // its extension.
                if (StringMatchesUtil.compileExChar(newName)) {
                    RxToast.normal(RxTool.getContext().resources.getString(R.string.no_special_text))
                    return@addAction
                } else if (newName.isEmpty()) {
                    RxToast.normal(getString(R.string.check_nikename))
                } else if (newName.length > 41) {
                    RxToast.normal(getString(R.string.File_name_too_long))
                } else {
                    // The original extension is appended again, so "new" with "clip.mp4" is sent
                    // as "new.mp4". The dialog closes only after the request is made.
                    mPresenter.renamePlayFile(
                        UserSPUtils.getString("account"), item.uiCode,
                        newName + item.resourcesName.substring(item.resourcesName.lastIndexOf("."))
                    )
                    dialog.dismiss()
                }
            }
            .create(R.style.CommonDialogTheme)
            .show()
        // Puts the cursor at the end of the prefilled name.
        builder.editText.setSelection(builder.editText.text.toString().length)
    }

    override fun onGetPlayFileList(baseResp: BaseResp<GetPlayFileInfo>) {
        // page 0 means the call came from a refresh, and any other value means it came from a
        // load-more.
        if (page == 0) mSmartRefreshLayout.finishRefresh() else mSmartRefreshLayout.finishLoadMore()
        // The selection is rebuilt at the end of this method from the isCheck flags of whatever
        // dataList then holds.
        selectList?.clear()
        baseResp.data.isNotNull {
            when (it.result) {
                "0" -> {
                    if (page == 0) {
                        dataList?.clear()
                    }
                    // A short page marks the end of the data. With limit 20, receiving 13 items
                    // disables further load-more.
                    mSmartRefreshLayout.setNoMoreData(it.aaData.size < limit)
                    dataList?.addAll(it.aaData)
                    try {
                        // The whole list, across all pages, is sorted only when every sort key
                        // passes the two-character check. It is ordered by the first character,
                        // then by the rest read as an integer, so keys "A10", "A2" and "B1" sort
                        // as A2, A10, B1. Any exception from the comparator is caught and ignored.
                        if (dataList.isCanSort()) {
                            dataList?.sortWith(compareBy<GetPlayFileInfo.AaDataBean?>({
                                it!!.resourcesName.getSortName().substring(0, 1)
                            }, {
                                val char2 = it!!.resourcesName.getSortName().substring(1)
                                MyLog.e("meixi", "char2==$char2")
                                char2.toInt()
                            }))
                        }
                    } catch (e: Exception) {
                    }
                    mAdapter?.notifyDataSetChanged()
                    // The empty view is inflated with the RecyclerView's parent only to get layout
                    // params; it is not attached there but handed to the adapter.
                    val inflater = LayoutInflater.from(this)
                    val parent = mRecyclerView.parent as ViewGroup
                    val view: View = inflater.inflate(R.layout.view_common_add, parent, false)
                    mAdapter?.setEmptyView(view)
                    mSmartRefreshLayout.setNoMoreData(it.aaData.size < limit)
                }
                else -> {
                    // On any non-"0" result, the page increment is rolled back; a result of "1"
                    // also logs out.
                    if (page > 0) page--
                    if (it.result == "1") AppManager.logout()
                }
            }
        }.otherwise {
            RxToast.error(R.string.Getdatafailed)
            // When data is null, an error toast is shown and the page increment is rolled back as
            // well.
            if (page > 0) page--
        }
        dataList?.forEach { if (it?.isCheck == true) selectList?.add(it) }
    }

    //排序名前两位均符合规则时才可排序
    private fun List<GetPlayFileInfo.AaDataBean?>?.isCanSort(): Boolean {
        // True for a null or empty list. It becomes false if any sort key is shorter than two
        // characters, or if its first or second character fails patternFirst or patternSecond.
        var isCanSort = true
        this?.forEach {
            val getSortNameString = it!!.resourcesName.getSortName()
            val canSort = if (getSortNameString.length < 2) {
                false
            } else {
                getSortNameString.substring(0, 1).patternFirst()
                        && getSortNameString.substring(1, 2).patternSecond()
            }
            if (!canSort) isCanSort = false
        }
        return isCanSort
    }


    override fun onDeletePlayFile(baseResp: BaseResp<ResponseCommonInfo>) {
        baseResp.data.isNotNull {
            if (it.result == "0") {
                RxToast.normal(getString(R.string.del_success), resources.getDrawable(R.drawable.yes))
                // Reloads from page 0. The sticky event stays available to EventBus subscribers
                // that register later.
                mSmartRefreshLayout.autoRefresh()
                //通知其他地方数据变化
                EventBus.getDefault().postSticky(CommonRefreshEvent())
            } else if (it.result == "1") {
                AppManager.logout()
            }
        }.otherwise {
            RxToast.error(R.string.Getdatafailed)

        }
    }

    override fun onRenameFile(
        baseResp: BaseResp<ResponseCommonInfo>,
        uiCode: String,
        newFileName: String
    ) {
        baseResp.data.isNotNull {
            if (it.result == "0") {
                // On success, the local item is renamed by matching uiCode, without reloading the
                // list.
                dataList?.forEach {
                    if (uiCode == it!!.uiCode) it.resourcesName = newFileName
                }
                mAdapter?.notifyDataSetChanged()
            } else if (it.result == "1") {
                AppManager.logout()
            }
        }.otherwise {
            RxToast.error(R.string.Getdatafailed)

        }
    }

    override fun onUpdateDisplayFile(baseResp: BaseResp<ResponseCommonInfo>) {
        baseResp.data.isNotNull {
            if (it.result == "0") {
                // Success only shows a toast; the list and the selection are left unchanged.
                RxToast.normal(getString(R.string.updata_success), resources.getDrawable(R.drawable.yes))
            } else if (it.result == "1") {
                AppManager.logout()
            }
        }.otherwise {
            RxToast.error(R.string.Getdatafailed)

        }
    }

    //互联单文件删除
    override fun deleteFile(item: GetPlayFileInfo.AaDataBean) {
        // Called by the adapter; the deletion waits for the user to confirm in the dialog.
        showDeleteDialog(item.uiCode)
    }

    //互联单文件重命名
    override fun renameFile(item: GetPlayFileInfo.AaDataBean) {
        showRenameDialog(item)
    }

    /**
     * Updates every loaded item whose uiCode matches, then rebuilds selectList from the flags.
     * With 3 items loaded and all 3 ticked, isSelectAll becomes true and the action bar label
     * switches to NoChoice.
     */
    override fun checkFile(item: GetPlayFileInfo.AaDataBean, isCheck: Boolean) {
        dataList?.forEach {
            if (it?.uiCode.equals(item.uiCode)) {
                it?.isCheck = isCheck
            }
        }
        selectList?.clear() //清空复选框选中
        dataList?.forEach { if (it?.isCheck == true) selectList?.add(it) }
        dataList?.forEach { MyLog.e("meixi", "${it?.resourcesName}-------${it?.isCheck}") }
        isSelectAll = selectList?.size == dataList?.size //选中数等于dataList数据总数
        mActionBar.rightOneText.text =
            if (isSelectAll) resources.getString(R.string.NoChoice) else resources.getString(R.string.all)
    }

    override fun showVideo(url: String) {
        // An empty URL means there is nothing to play, so a toast is shown instead of opening
        // MonitorActivity.
        if (url.isNotEmpty()) {
            startActivity(
                Intent(this, MonitorActivity::class.java).putExtra(
                    "url",
                    url
                )
            )
        } else {
            RxToast.normal(getString(R.string.no_can_play_video))
        }
    }

    /**
     * The group callbacks have empty bodies; this screen takes no action on group items.
     */
    override fun clickGroupItem(item: CloudGroupInfo.AaDataBean) {
    }

    override fun renameGroup(item: CloudGroupInfo.AaDataBean) {

    }

    override fun checkGroup(item: CloudGroupInfo.AaDataBean, isSelect: Boolean) {
    }

    override fun deleteGroup(item: CloudGroupInfo.AaDataBean) {

    }

}
