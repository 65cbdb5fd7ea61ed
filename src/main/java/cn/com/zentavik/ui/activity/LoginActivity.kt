/*
 * Runs the sign-in screen: it fills in saved credentials, checks the privacy box, the input and
 * the network, and then asks the presenter for a login key. The presenter answers through the
 * LoginView callbacks. getLoginKey RSA-encrypts the typed password with the returned key and
 * passes it to login as uppercase hex. login either saves the user's details to UserSPUtils, posts
 * a LoginEvent and closes the screen, or shows a toast for the result code. The checkbox_password
 * state and the stored isAutoLogin flag decide whether the fields are filled in again on the next
 * visit.
 */
package cn.com.zentavik.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.event.LoginEvent
import cn.com.zentavik.bean.info.GetLoginKeyInfo
import cn.com.zentavik.bean.info.LoginInfo
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.presenter.LoginPresenter
import cn.com.zentavik.presenter.view.LoginView
import cn.com.zentavik.utils.APKVersionCodeUtils
import cn.com.zentavik.utils.IsInternet
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.RSAUtils
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.UserSPUtils

import java.util.Locale

import kotlinx.android.synthetic.main.activity_login.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

class LoginActivity : BaseActivity<LoginPresenter>(), LoginView {

    /**
     * Links the presenter back to this activity through mView before returning it, so that the
     * presenter's getLoginKey and login callbacks reach this screen.
     */
    override fun initPresenter(): LoginPresenter {
        mPresenter = LoginPresenter()
        mPresenter.mView = this
        return mPresenter
    }

    /**
     * Taken from the launching intent's "show" extra, with 0 as the default, and passed on
     * unchanged to RegisterActivity.
     */
    private var show = 0
    private var account = ""
    private var psw = ""

    override fun getContentViewId(): Int = R.layout.activity_login

    @SuppressLint("CommitPrefEdits")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRes()
        initView()
        getPrivacy()
        openLocation()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Fills the fields from storage only when isAutoLogin was saved as true. login saves
        // account and psw before it sets that flag.
        if (UserSPUtils.getBoolean("isAutoLogin")) {
            etAccount.setText(UserSPUtils.getString("account"))
            etPassword.setText(UserSPUtils.getString("psw"))
        }
        tvRegister.onClick {
            AnkoInternals.internalStartActivity(this, RegisterActivity::class.java, arrayOf("show" to show))
        }
        // The checks run in order and the first failure returns with its own toast. So an
        // unchecked privacy box is reported before empty fields, and empty fields are reported
        // before a missing network.
        btLogin.onClick {
            if (!cbPrivacy.isChecked) {
                RxToast.normal(getString(R.string.watch_user))
                return@onClick
            }

            if (etAccount.text.isNullOrEmpty()) {
                RxToast.normal(getString(R.string.check_name))
                return@onClick
            }

            if (etPassword.text.isNullOrEmpty()) {
                RxToast.normal(getString(R.string.check_pw))
                return@onClick
            }

            if (!IsInternet.isNetworkAvalible(this)) {
                RxToast.normal(getString(R.string.no_network))
                return@onClick
            }

            // Only asks for the key here. The actual login request is sent later from the
            // getLoginKey callback.
            mPresenter.getLoginKey()
        }
        tvForgetPsw.onClick {
            AnkoInternals.internalStartActivity(this, ForgetActivity::class.java, arrayOf("account" to etAccount.text.toString()))
        }
        ibClearAccount.onClick {
            etAccount.setText("")
        }
        ibSeePsw.onClick {
            //129: 密码隐藏, 144: 密码可见
            if (ibSeePsw.isSelected) {
                ibSeePsw.isSelected = false
                etPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                ibSeePsw.isSelected = true
                etPassword.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
        }
        // Saves the auto-fill choice right away on each toggle, not only when a login succeeds.
        checkBox_password.setOnCheckedChangeListener { _, isChecked -> UserSPUtils.putBoolean("isAutoLogin", isChecked) }
    }

    private fun initRes() {
        show = intent.getIntExtra("show", 0)
        account = UserSPUtils.getString("account")
        psw = UserSPUtils.getString("psw")
    }

    private fun getPrivacy() {

        //该定制版不显示隐私协议
        if("com.zxb.yf.Z3"==APKVersionCodeUtils.getAppProcessName(this)){
            llPrivacy.visibility=View.INVISIBLE
            cbPrivacy.isChecked=true
            return
        }

        openPrivacy()
    }

    private fun openPrivacy() {
        val ss = SpannableStringBuilder("登录即代表同意用户协议与隐私政策")
        //设置部分文字颜色
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#ff9600"))
        val foregroundColorSpan1 = ForegroundColorSpan(Color.parseColor("#ff9600"))
        // The ranges are end-exclusive over the 16-character text. Indices 7 to 11 cover the
        // four-character user-agreement phrase and 12 to 16 cover the privacy-policy phrase,
        // skipping the joining character at 11.
        ss.setSpan(foregroundColorSpan, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(foregroundColorSpan1, 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent()
                intent.setClass(this@LoginActivity, UserAgreementActivity::class.java)
                startActivity(intent)
            }
        }
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent()
                intent.setClass(this@LoginActivity, PrivacyPolicyActivity::class.java)
                startActivity(intent)
            }
        }
        ss.setSpan(clickableSpan, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(clickableSpan1, 12, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the ClickableSpans would not get tap events inside the
        // checkbox label.
        cbPrivacy.movementMethod = LinkMovementMethod.getInstance()
        cbPrivacy.text = ss
    }

    /**
     * A null data field and any exception thrown during key parsing or encryption both lead to the
     * same result: the loading state is hidden and the login_fail toast is shown.
     */
    override fun getLoginKey(baseResp: BaseResp<GetLoginKeyInfo>) {
        if (null != baseResp.data) {
            val data = baseResp.data
            try {
                val pubKeyBase64 = data?.pubmodules_base64
                val publicKey = RSAUtils.getRSAPublidKeyBybase64(pubKeyBase64)
                // Encrypts the current field text, not the psw value cached by initRes.
                val encryptedPassword: ByteArray = RSAUtils.encrypt(publicKey, etPassword.text.toString().toByteArray())
                val passwordHex: String = bytesToHexFun(encryptedPassword)
                mPresenter.login(etAccount.text.toString(), passwordHex)
            } catch (e: Exception) {
                e.printStackTrace()
                hideLoading()
                RxToast.normal(getString(R.string.login_fail))
            }

        } else {
            hideLoading()
            RxToast.normal(getString(R.string.login_fail))
        }
    }

    /**
     * Each byte becomes two uppercase hex digits, so the output is twice as long as the input. For
     * example, bytes 0x0A and -1 give "0AFF", because %02x formats a negative Byte as its unsigned
     * value.
     */
    private fun bytesToHexFun(bytes: ByteArray): String {
        val buf = StringBuilder(bytes.size * 2)
        var i = 0
        while (i < bytes.size) {
            buf.append(String.format("%02x", bytes[i]).uppercase(Locale.getDefault()))
            i++
        }
        return buf.toString()
    }

    override fun login(baseResp: BaseResp<LoginInfo>) {
        hideLoading()
        val result = baseResp.data
        // The first block stores the plain account and password and the advertiser details.
        // Missing details are stored as the text "null" because of the string templates.
        result?.adVertisers.isNotNull {
            UserSPUtils.putString("account", etAccount.text.toString())
            UserSPUtils.putString("psw", etPassword.text.toString())
            MyLog.e("devuser", "UserSpConstant.key_AdvertiserCod==" + result?.adVertisers?.idAdvertiser)
            UserSPUtils.putString("AdvertiserCod", "${result?.adVertisers?.idAdvertiser}")
            UserSPUtils.putString("userId", "${result?.adVertisers?.idAdvertiser}")
            UserSPUtils.putString("phone", "${result?.adVertisers?.phonenumber}")
            UserSPUtils.putString("email", "${result?.adVertisers?.email}")
            UserSPUtils.putString("address", "${result?.adVertisers?.address}")
            // Only sets the flag to true here. Clearing it is left to the checkbox listener.
            if(checkBox_password.isChecked){
                UserSPUtils.putBoolean("isAutoLogin", true)
            }
            // Tells other subscribers that a login succeeded before this screen finishes.
            EventBus.getDefault().post(LoginEvent(true))
            finish()
        }.otherwise {
            // Codes 1, 2 and 4 share the same message. Any other code, or a null result, shows no
            // toast at all.
            when (result?.result) {
                "1" -> RxToast.normal(getString(R.string.username_cipher_error))
                "2" -> RxToast.normal(getString(R.string.username_cipher_error))
                "3" -> RxToast.normal(getString(R.string.unknown_error))
                "4" -> RxToast.normal(getString(R.string.username_cipher_error))
                "5" -> RxToast.normal(getString(R.string.login_error))
            }
        }
    }

    private fun openLocation() {
    }

}
