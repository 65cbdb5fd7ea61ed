/*
 * Shows the about screen with the app's version name. launchAppDetail opens an app's store listing
 * through a market URI. If no store can handle it, it shows a toast whose text depends on the
 * running process name and the device brand.
 */
package cn.com.zentavik.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.presenter.AboutPresenter
import cn.com.zentavik.presenter.view.AboutView
import cn.com.zentavik.utils.APKVersionCodeUtils
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.SystemUtil

import kotlinx.android.synthetic.main.activity_about.*

/**
 * @desc   关于
 */
class AboutActivity : BaseActivity<AboutPresenter>(), AboutView {
    override fun initPresenter(): AboutPresenter {
        mPresenter = AboutPresenter()
        mPresenter.mView = this

        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRes()
        initView()

    }

    private fun initView() {
        // Prefixes the version name, so a version name of 1.2 displays as V1.2.
        tvVersion.text = "V" + APKVersionCodeUtils.getVerName(this)
        MyLog.e("meixi", "appid==" + APKVersionCodeUtils.getAppProcessName(this))
    }


    /**
     * 跳转到应用市场的应用详情页，可指定应用市场包名
     */
    fun launchAppDetail(appPkg: String, marketPkg: String?) {

        try {
            // An empty package name returns at once, without opening anything or showing a toast.
            if (TextUtils.isEmpty(appPkg))
                return

            val uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // A non-empty marketPkg limits the intent to that store app; null or empty lets the
            // system choose any app that handles the market scheme.
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)

        } catch (e: Exception) {
            // Reached when startActivity throws, for example when no installed app handles the
            // URI. The toast text depends on whether the process name matches a fixed package name
            // and, if it does, whether the brand matches a fixed brand string.
            if (APKVersionCodeUtils.getAppProcessName(this)=="com.zxb.yf")
            {
                if (SystemUtil.getDeviceBrand()=="Huawei")
                {
                    RxToast.normal("请先下载华为应用市场！")
                }else
                {
                    RxToast.normal("请先下载360手机助手！")
                }
            }
            else{
                RxToast.normal("请先下载Google Play！")
            }

            e.printStackTrace()
        }

    }

    private fun initRes() {

    }

    override fun getContentViewId(): Int {
        return R.layout.activity_about
    }

}
