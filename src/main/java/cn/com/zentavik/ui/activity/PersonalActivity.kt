/*
 * Shows a personal-center screen with the app version, cache size, login state, device count and
 * storage use, and routes taps to other screens. A user counts as logged in when the "account"
 * value from UserSPUtils is non-empty; many taps check this at click time, and show a toast or the
 * login screen when it is empty. onCreate builds the views and then asks the presenter for the
 * device list and storage space. The presenter answers through the PersonalView callbacks, which
 * update views only when the response data is non-null and its result is "0". Logout runs from a
 * confirm dialog, through the presenter, to onLogout.
 */
package cn.com.zentavik.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.event.LogoutEvent
import cn.com.zentavik.bean.info.DeviceListInfo
import cn.com.zentavik.bean.info.LogoutInfo
import cn.com.zentavik.bean.info.Storage_SpaceBean
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.PersonalPresenter
import cn.com.zentavik.presenter.view.PersonalView
import cn.com.zentavik.utils.APKVersionCodeUtils
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.UserSPUtils
import cn.com.zentavik.views.DataCleanManager
import cn.com.zentavik.views.LSettingItem

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class PersonalActivity : BaseActivity<PersonalPresenter>(), PersonalView {
    /**
     * Stores a new presenter in mPresenter and sets its view to this activity, so presenter
     * replies arrive at the onGetDeviceList, onGetStorage and onLogout overrides below.
     */
    override fun initPresenter(): PersonalPresenter {
        mPresenter = PersonalPresenter()
        mPresenter.mView = this
        return mPresenter
    }

    override fun getContentViewId() = R.layout.activity_personalcenter
    /**
     * Holds the "flag" intent extra read in initRes, or 0 when the extra is absent.
     */
    private var flag: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRes()
        initView()
        // Both requests use the saved account as it stands. Their results fill the device count
        // and storage views through the callbacks further down.
        mPresenter.getDeviceList(UserSPUtils.getString("account"), "0", "1000", "")
        mPresenter.getStorageSpace(UserSPUtils.getString("account"))
    }

    private fun initView() {
        findViewById<LSettingItem>(R.id.lsEdition).setRightText(APKVersionCodeUtils.getVerName(this))
        // Shows "0" until onGetDeviceList replaces it with the server's total.
        findViewById<LSettingItem>(R.id.lsMyDevice).setRightText("0")
        findViewById<TextView>(R.id.tvData).text = DataCleanManager.getTotalCacheSize(this)

        // The storage bar and storage section are made visible only for a logged-in account.
        // Without an account they keep their layout visibility, and the head image falls back to
        // the default user drawable.
        if (UserSPUtils.getString("account").isNotEmpty()) {
            findViewById<ProgressBar>(R.id.progress_file).setVisable(true)
            findViewById<TextView>(R.id.tvAccount).text = UserSPUtils.getString("account")
            findViewById<TextView>(R.id.tvUserId).text = getString(R.string.loginID) + "${UserSPUtils.getString("AdvertiserCod")}"
            findViewById<LinearLayout>(R.id.llStorage).setVisable(true)
        } else {
            findViewById<TextView>(R.id.tvAccount).text = getString(R.string.to_login)
            findViewById<TextView>(R.id.tvUserId).setVisable(false)
            findViewById<ImageView>(R.id.ivHead).setImageResource(R.drawable.user)
        }

        //头像点击事件
        findViewById<ImageView>(R.id.ivHead).onClick {
            // The account is read again at click time, so a login or logout after setup is taken
            // into account. A logged-out tap opens login and finishes this screen.
            if (UserSPUtils.getString("account").isNotEmpty()) {
                startActivity<RegisterActivity>("show" to 1)
            } else {
                startActivity<LoginActivity>()
                finish()
            }
        }

        findViewById<Button>(R.id.btLogout).onClick {
            if (UserSPUtils.getString("account").isNotEmpty()) {
                showLogoutDialog()
            } else {
                RxToast.normal(getString(R.string.login_state), resources.getDrawable(R.drawable.ok))
            }
        }

        // This item only warns when logged out; for a logged-in user the tap does nothing here.
        findViewById<LSettingItem>(R.id.lsMyDevice).setmOnLSettingItemClick {
            if (UserSPUtils.getString("account").isEmpty()) {
                RxToast.normal(getString(R.string.login_state))
            }
        }
        findViewById<LSettingItem>(R.id.lsShop).setmOnLSettingItemClick {
            if (UserSPUtils.getString("account").isNotEmpty()) {
                startActivity<MaterialMallActivity>()
            } else {
                startActivity<LoginActivity>()
            }
        }
        findViewById<LSettingItem>(R.id.lsShiYong).setmOnLSettingItemClick {
            startActivity<WebViewActivity>()
        }

        //视频教程
        findViewById<LSettingItem>(R.id.lsVideoTeach).setmOnLSettingItemClick {
            startActivity<VideoTeachActivity>()
        }


        findViewById<LSettingItem>(R.id.lsEffectFile).setmOnLSettingItemClick {
            if(UserSPUtils.getString("account").isNotEmpty()) {
                startActivity<DeviceModelListActivity>()
            }else{
                RxToast.normal( getString(R.string.login_state))
            }
        }
        findViewById<LSettingItem>(R.id.lsClean).setmOnLSettingItemClick {
            showCleanDialog()
        }

        findViewById<LSettingItem>(R.id.lsEdition).setmOnLSettingItemClick {
            startActivity<AboutActivity>()
        }
        findViewById<LSettingItem>(R.id.lsDowning).setmOnLSettingItemClick {
            if (UserSPUtils.getString("account").isNotEmpty()) {
                startActivity<UpdateBinActivity>()
            } else {
                RxToast.normal(getString(R.string.login_state))
            }
        }
        findViewById<LSettingItem>(R.id.lsSetLanguage).setmOnLSettingItemClick {
            startActivity<SetLanguageActivity>()
        }


    }


    private fun showCleanDialog() {
        val builder = QMUIDialog.MessageDialogBuilder(this)
        builder.setTitle(R.string.prompt)
                .setMessage((R.string.yesclean))
                .addAction(getString(R.string.no), QMUIDialogAction.ActionListener { dialog, index -> dialog.dismiss() })
                .addAction(getString(R.string.yes), QMUIDialogAction.ActionListener { dialog, index ->
                    dialog.dismiss()
                    // After the cache is cleared, the size label is set to a fixed "0.0M" instead
                    // of being measured again.
                    DataCleanManager.clearAllCache(this)
                    findViewById<TextView>(R.id.tvData).text = "0.0M"
                    RxToast.normal(getString(R.string.okclear), resources.getDrawable(R.drawable.ok))
                })
                .create(R.style.CommonDialogTheme).show()
    }

    //退出
    private fun showLogoutDialog() {
        val builder = QMUIDialog.MessageDialogBuilder(this)
        builder.setTitle(R.string.prompt)
                .setMessage((R.string.sign_out))
                .addAction(getString(R.string.no), QMUIDialogAction.ActionListener { dialog, index -> dialog.dismiss() })
                .addAction(getString(R.string.yes), QMUIDialogAction.ActionListener { dialog, index ->
                    dialog.dismiss()
                    // Only sends the request. Local logout state changes later in onLogout, and
                    // only if the server reports success.
                    mPresenter.logout(UserSPUtils.getString("account"))
                })
                .create(R.style.CommonDialogTheme).show()
    }

    private fun initRes() {
        intent.run {
            flag = getIntExtra("flag", 0)
        }
    }

    /**
     * Treats the input as kilobytes and divides by 1024 while the value is at least 1024, up to
     * "T". The result is the number with one decimal digit plus its unit label. For example, 500
     * gives "500.0","KB", 1536 gives "1.5","MB", and 2097152 gives "2.0","G".
     */
    private fun fileSize(size: Double): Array<String> {
        var fileSizeString = ""
        var fileSize = size
        if (fileSize >= 1024) {
            fileSizeString = "MB"
            fileSize /= 1024
            if (fileSize >= 1024) {
                fileSizeString = "G"
                fileSize /= 1024
                if (fileSize >= 1024) {
                    fileSizeString = "T"
                    fileSize /= 1024
                }
            }
        } else {
            fileSizeString = "KB"
        }
        val df = DecimalFormat("0.0")
        df.groupingSize = 3// 3位一组
        return arrayOf(df.format(fileSize).toString(), fileSizeString)
    }

    /**
     * Turns off auto-login only; the stored account string is not touched here.
     */
    private fun logout() {
        UserSPUtils.putBoolean("isAutoLogin", false)
    }

    /**
     * Acts only on non-null data with result "0": auto-login is cleared, a LogoutEvent is posted
     * for subscribers, and this screen closes. Null data or any other result leaves the screen
     * unchanged.
     */
    override fun onLogout(baseResp: BaseResp<LogoutInfo>) {
        baseResp.data.isNotNull {
            if (it.result == "0") {
                logout()
                EventBus.getDefault().post(LogoutEvent())
                finish()
            }
        }.otherwise { }
    }

    /**
     * On result "0" the device item shows iTotalRecords. A result of "1", any other result, or
     * null data keeps the current text, which starts at "0".
     */
    override fun onGetDeviceList(baseResp: BaseResp<DeviceListInfo>) {
        baseResp.data.isNotNull {
            if (it.result == "0") {
                findViewById<LSettingItem>(R.id.lsMyDevice).setRightText(it.iTotalRecords)
            } else if (it.result == "1") {

            }
        }.otherwise { }
    }

    /**
     * Fills the used and maximum storage labels and the progress bar on result "0". Any other
     * result or null data leaves them unchanged.
     */
    override fun onGetStorage(baseResp: BaseResp<Storage_SpaceBean>) {
        baseResp.data.isNotNull {
            if (it.result == "0") {
                // Percent of quota used, as integer division that rounds down: 512 used of 2048
                // gives 25. Used is cut to a whole number before multiplying, and a max of zero
                // gives 0.
                val progress: Int = if (it.userStorageSpaceSizeMAX.toInt() == 0) 0 else (it.userStorageSpaceSize.toDouble().toLong() * 100 / it.userStorageSpaceSizeMAX.toInt().toLong()).toInt()
                // Each label calls fileSize twice on the same value, once for the number and once
                // for the unit. For example, a used size of 1536 reads "1.5MB".
                findViewById<TextView>(R.id.tvUserStorageSpaceSize).text = fileSize(it.userStorageSpaceSize.toDouble())[0] + fileSize(it.userStorageSpaceSize.toDouble())[1]
                findViewById<TextView>(R.id.tvUserStorageSpaceSizeMAX).text = fileSize(it.userStorageSpaceSizeMAX.toDouble())[0] + fileSize(it.userStorageSpaceSizeMAX.toDouble())[1]
                // The bar gets the integer percentage computed above.
                findViewById<ProgressBar>(R.id.progress_file).progress = progress
            } else if (it.result == "1") {

            }
        }.otherwise { }
    }
}
