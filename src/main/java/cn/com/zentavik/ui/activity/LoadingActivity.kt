/*
 * Splash screen that asks its presenter for a loading-image URL and, one second after creation,
 * opens MainActivity and finishes. initRes must run before the delayed post, because it builds the
 * handler and runnable that onCreate schedules and onDestroy removes. The URL is read from
 * UserSPUtils at start and overwritten there when the presenter reports a new one, so a fetched
 * URL is stored for the next launch.
 */
package cn.com.zentavik.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler

import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.LoadImgInfo
import cn.com.zentavik.presenter.CommonRequestApi
import cn.com.zentavik.presenter.LoadingPresenter
import cn.com.zentavik.presenter.view.LoadingView
import cn.com.zentavik.utils.CommonRequestUtil
import cn.com.zentavik.utils.IsInternet
import cn.com.zentavik.utils.LanguageUtil
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.PingUtils
import cn.com.zentavik.utils.UserSPUtils

class LoadingActivity : BaseActivity<LoadingPresenter>(),LoadingView {

    private lateinit var mHandler: Handler
    private lateinit var runnable: Runnable
    private var dialog: AlertDialog? = null
    private var isShowDialog = false
    /**
     * Built when the activity is constructed, from the shared CommonRequestUtil.retrofit instance.
     */
    val createRequest: CommonRequestApi = CommonRequestUtil.retrofit.create(CommonRequestApi::class.java)
    private var url = ""

    override fun initPresenter(): LoadingPresenter {
        mPresenter =  LoadingPresenter()
        mPresenter.mView = this
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRes()
        mPresenter.getImg()
        // Handler() in initRes binds to the looper of the thread running onCreate, so the runnable
        // later runs on that same thread.
        mHandler.postDelayed(runnable, 1000)
    }

    private fun isNeedUpdate(phoneCode: String): Boolean {
         return isActiveDevice(phoneCode)
    }

    private fun isActiveDevice(phoneCode:String): Boolean{
        // Device codes are matched exactly and case-sensitively against these four strings.
        val isSupperDevice = phoneCode == "FirmwareZ3_480" || phoneCode == "FirmwareZ6H" ||
                    phoneCode == "FirmwareZ7H" || phoneCode == "Firmware2020"
        return isSupperDevice
    }

    private fun getModelByName(phoneCode: String): String {
        // Any code not listed, including "Firmware2020", falls back to "z5s".
        var model = "z5s"
        when (phoneCode) {
            "FirmwareZ3_480" -> {
                model = "z3h"
            }
            "FirmwareZ6H" -> {
                model = "z6h"
            }
            "FirmwareZ7H" -> {
                model = "z7h"
            }
        }
        return model
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_loading
    }

    private fun initRes() {
        url = UserSPUtils.getString("load_img")
        MyLog.e("meixi", "url==${url}")
        mHandler = Handler()
        runnable = Runnable {
            MyLog.e("meixi", "runnable")
            val ping = PingUtils()
            try {
                // Whether executeCommand returns or throws, MainActivity is started and this
                // activity finishes. The catch branch only skips the auto-login network check.
                ping.executeCommand("www.baidu.com",1000)
                val mainIntent = Intent(this, MainActivity::class.java)
                if (UserSPUtils.getBoolean("isAutoLogin")){
                    IsInternet.isNetworkAvalible(this)
                }
                startActivity(mainIntent)
                finish()
            } catch ( e:Exception) {
                e.printStackTrace()
                val mainIntent = Intent(this, MainActivity::class.java)
                startActivity(mainIntent)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the runnable cancels the pending launch of MainActivity if the screen is
        // destroyed within the one-second delay.
        mHandler.removeCallbacks(runnable)
    }

    /**
     * 默认语言
     */
    private fun defaultLanguage(){
        val currentLanguage = UserSPUtils.getString("current_language")
        LanguageUtil.setLanguage(currentLanguage)
    }

    override fun onLoadImg(baseResp:BaseResp<LoadImgInfo>) {
        // A null data field leaves the stored URL unchanged. If data is present but its url is
        // null, toString turns it into the text "null", and that text is what gets stored.
        if (baseResp.data != null){
            val result = baseResp.data
            url = result?.url.toString()
            MyLog.e("meixi", "onLoadImg url==$url")
            UserSPUtils.putString("load_img",url)
        }
    }
}
