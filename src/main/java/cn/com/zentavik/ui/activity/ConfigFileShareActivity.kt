/*
 * Shows a file whose path comes in the launching intent and lets the user share it through
 * Share2's system share. onCreate calls initRes first and then initView. initRes reads the extras
 * and builds the File, its Uri and the tips dialog. Both click handlers set up in initView read
 * those fields, so initRes must run first.
 */
package cn.com.zentavik.ui.activity

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.FileProvider
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.presenter.ConfigFileSharePresenter
import cn.com.zentavik.presenter.view.ConfigFileShareView
import cn.com.zentavik.ui.widget.ConfigFileTipsDialog
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.Share2
import kotlinx.android.synthetic.main.activity_config_file_share.*
import java.io.File

class ConfigFileShareActivity : BaseActivity<ConfigFileSharePresenter>(), ConfigFileShareView {
    private val FILE_SELECT_CODE = 100;
    /**
     * Passed to Share2 as the request code for the share result.
     */
    private val REQUEST_SHARE_FILE_CODE = 120;
    private val REQUEST_WRITE_STORAGE_PERMISSION = 121;

    private var configFileTipsDialog: ConfigFileTipsDialog? = null

    private var file: File? = null

    private var path = ""

    private var shareFileUrl: Uri? = null
    /**
     * Selects which config file name is put into the tips dialog text: "network.cfg" when true,
     * "network_config" otherwise.
     */
    private var is2020device = false;
    private var line = 0;
    private var row = 0;


    override fun getContentViewId(): Int {
        return R.layout.activity_config_file_share
    }

    override fun initPresenter(): ConfigFileSharePresenter {
        mPresenter = ConfigFileSharePresenter();
        mPresenter.setMView(this);
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRes();
        initView();
    }

    private fun initView() {
        mActionBar.rightOne.onClick {
            showTips();
        }
        ivNetShare.setColorFilter(Color.WHITE)
        llShare.onClick {
            Share2.Builder(this)
                    .setContentType("*/*")
                    .setShareFileUri(shareFileUrl)
                    .setTitle(file?.name.toString())
                    .setOnActivityResult(REQUEST_SHARE_FILE_CODE)
                    .build()
                    .shareBySystem();
        }

    }

    private fun showTips() {
       configFileTipsDialog?.let {
            // Calls showDialog only while the dialog is hidden, and does nothing if the dialog was
            // never created.
            if (!it.isShowing){
                configFileTipsDialog?.showDialog();
            }
        }
    }

    private fun initRes() {
        // A missing "path" extra becomes the text "null" through toString, so a File with that
        // name is built here rather than the code failing.
        path = intent.getStringExtra("path").toString();
        is2020device = intent.getBooleanExtra("is2020device", false);
        line = intent.getIntExtra("line", 0);
        row = intent.getIntExtra("row", 0);
        MyLog.e("tester", "path==" + path)
        file = File(path)
        shareFileUrl = getUriFromFile(this, file!!)
        MyLog.e("tester", "shareFileUrl==" + shareFileUrl)
        configFileTipsDialog = ConfigFileTipsDialog(this, line, row, getString(R.string.config_file_tips, if (is2020device) "network.cfg" else "network_config"));
    }

    private fun getUriFromFile(context: Context, file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context.applicationContext, "com.zxb.yf.Z3.provider", file)
        } else {
            Uri.fromFile(file)
        }
    }
}
