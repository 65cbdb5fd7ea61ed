/*
 * Runs one screen in two modes, chosen by the integer "show" extra. When the extra is missing or
 * is anything but 1, the screen registers a new account. When it is 1, it edits the stored user's
 * password, phone and email. Each tap on the confirm button is checked field by field in the click
 * handler and then passed to the presenter, which answers through the RegisterView callbacks
 * onRegister, onChange and onDeleteAccount. In edit mode, the action bar's right item leads
 * through a confirmation dialog and then a bottom sheet to an account deletion request, and stored
 * UserSPUtils values supply the account and address that are sent.
 */
package cn.com.zentavik.ui.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.event.LogoutEvent
import cn.com.zentavik.bean.info.RegisterInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.ext.setVisable
import cn.com.zentavik.presenter.RegisterPresenter
import cn.com.zentavik.presenter.view.RegisterView
import cn.com.zentavik.ui.widget.CommonActionBar
import cn.com.zentavik.utils.AppManager
import cn.com.zentavik.utils.IsInternet
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.StringMatchesUtil
import cn.com.zentavik.utils.SupportLanguageUtil
import cn.com.zentavik.utils.UserSPUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.android.synthetic.main.activity_register.*
import org.greenrobot.eventbus.EventBus

class RegisterActivity : BaseActivity<RegisterPresenter>(), RegisterView {

    /**
     * Sets this activity as the presenter's view so its replies reach the callbacks below, and
     * keeps the same instance in mPresenter for the click handlers to use.
     */
    override fun initPresenter(): RegisterPresenter {
        mPresenter = RegisterPresenter()
        mPresenter.mView = this
        return mPresenter
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_register
    }

    /**
     * Mode flag copied from the intent by initRes; 1 means edit mode, and any other value,
     * including the default 0, means registration.
     */
    private var show: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initRes must run before initView, because initView and the confirm handler both branch
        // on show; if the two were swapped, the screen would always open in registration mode.
        initRes()
        initView()
    }


    private fun initView() {
        // Edit mode hides the account, question and answer fields, because the account is read
        // from storage and the question and answer are only sent when registering; phone and email
        // start filled with their stored values.
        if (show == 1) {
            mActionBar.rightOneText.setVisable(true)
            mActionBar.setTitleText(getString(R.string.User_information)) //修改用户认证页面标题
            mActionBar.setRightOneClickListener { showLogoutDialog() }
            etAccount.setVisable(false)
            etPasswordQuestion.setVisable(false)
            etPasswordAnswer.setVisable(false)
            etPhone.setText(UserSPUtils.getString("phone"))
            etEmail.setText(UserSPUtils.getString("email"))
            btConfirm.text = getString(R.string.change)

        } else {
            mActionBar.rightOneText.setVisable(false)
            btConfirm.text = getString(R.string.Registered_account)
            mActionBar.setTitleText(getString(R.string.Registered_account))
        }


        // The checks stop at the first failure and show a warning toast: username (registration
        // only), password format, matching repeat, phone, email, then in registration a non-empty
        // question and answer, and finally network availability. Example: a password that passes
        // isPassword but differs from the repeat field stops at the mismatch toast, and nothing is
        // sent.
        btConfirm.onClick {

            if (show != 1) {
                if (!StringMatchesUtil.isUserName(etAccount.text.toString())) {
                    RxToast.normal(
                        resources.getString(R.string.check_username),
                        resources.getDrawable(R.drawable.jing, null)
                    )
                    return@onClick
                }
            }
            //判断密码
            MyLog.e("meixi","etPsw.text.length=="+etPsw.text.length)
            if (!StringMatchesUtil.isPassword(etPsw.text.toString())) {
                RxToast.normal(
                    resources.getString(R.string.check_regist_pw),
                    resources.getDrawable(R.drawable.jing, null)
                )
                return@onClick
            } else if (etPsw.text.toString() != etPswAgain.text.toString()) {
                RxToast.normal(
                    resources.getString(R.string.check_regist_pw1),
                    resources.getDrawable(R.drawable.jing, null)
                )
                return@onClick
            } else if (!StringMatchesUtil.isMobile(etPhone.text.toString())) {
                RxToast.normal(
                    resources.getString(R.string.check_phone),
                    resources.getDrawable(R.drawable.jing, null)
                )
                return@onClick
            } else if (!StringMatchesUtil.isEmail(etEmail.text.toString())) {
                RxToast.normal(
                    resources.getString(R.string.check_email),
                    resources.getDrawable(R.drawable.jing, null)
                )
                return@onClick
            } else {

                if (show != 1) {
                    if (etPasswordQuestion.text.isNullOrEmpty()) {
                        RxToast.normal(
                            resources.getString(R.string.check_psw_question),
                            resources.getDrawable(R.drawable.jing, null)
                        )
                        return@onClick
                    } else if (etPasswordAnswer.text.isNullOrEmpty()) {
                        RxToast.normal(
                            resources.getString(R.string.check_psw_answer),
                            resources.getDrawable(R.drawable.jing, null)
                        )
                        return@onClick
                    }
                }


                if (!IsInternet.isNetworkAvalible(this@RegisterActivity)) {
                    RxToast.normal(
                        resources.getString(R.string.network_state),
                        resources.getDrawable(R.drawable.jing, null)
                    )
                    return@onClick
                }

                // Only this language's code is used, and it picks the ninth argument of the
                // register call below.
                val supportLanguage = SupportLanguageUtil.getSystemPreferredLanguage()

                if (show == 1) {
                    // Edit mode sends the stored account rather than a typed one, together with an
                    // empty fifth argument and the stored address; the reply comes back in
                    // onChange.
                    mPresenter.updateUserInfo(
                        UserSPUtils.getString("account"),
                        etPsw.text.toString(),
                        etPhone.text.toString(),
                        etEmail.text.toString(),
                        "",
                        UserSPUtils.getString("address")
                    )

                } else {
                    // A language code of "zh" sends "0" as the ninth argument, while any other
                    // code, such as "en", sends "1"; every other argument is the same in both
                    // calls.
                    if ("zh" == supportLanguage.language) {
                        mPresenter.register(
                            etAccount.text.toString(),
                            etPsw.text.toString(),
                            etPhone.text.toString(),
                            etEmail.text.toString(),
                            "",
                            UserSPUtils.getString("address"),
                            "",
                            "",
                            "0",
                            etPasswordQuestion.text.toString(),
                            etPasswordAnswer.text.toString()
                        )
                    } else
                    //外文版本
                        mPresenter.register(
                            etAccount.text.toString(),
                            etPsw.text.toString(),
                            etPhone.text.toString(),
                            etEmail.text.toString(),
                            "",
                            UserSPUtils.getString("address"),
                            "",
                            "",
                            "1",
                            etPasswordQuestion.text.toString(),
                            etPasswordAnswer.text.toString()
                        )
                }
            }
        }
    }


    private fun initRes() {
        // When the extra is missing, this yields 0, so a plain launch opens registration mode.
        show = intent.getIntExtra("show", 0)
    }

    /**
     * Only result "0" counts as success, showing a toast and closing the screen; result "1" calls
     * AppManager.logout(), and any other result or null data leaves the screen as it is with no
     * message.
     */
    override fun onRegister(baseResp: BaseResp<RegisterInfo?>) {
        baseResp.data.isNotNull {
            if (it.result != null && it.result == "0") {
                RxToast.normal(
                    getString(R.string.regist_success),
                    resources.getDrawable(R.drawable.yes)
                )
                finish()
            } else if (it.result == "1") {
                //退出登录
                AppManager.logout()
            }
        } otherwise {

        }
    }

    /**
     * Only result "0" shows the success toast and closes the screen; any other result or null data
     * changes nothing visible.
     */
    override fun onChange(baseResp: BaseResp<ResponseCommonInfo?>) {
        baseResp.data.isNotNull {
            if (it.result != null && it.result == "0") {
                RxToast.normal(
                    getString(R.string.Set_success),
                    resources.getDrawable(R.drawable.yes)
                )
                finish()
            }
        } otherwise {

        }
    }

    override fun onDeleteAccount(baseResp: BaseResp<RegisterInfo?>) {
        baseResp.data.isNotNull {
            // The stored login is cleared before LogoutEvent is posted, so the values are already
            // blank when the event goes out; only after that is MainActivity started and this
            // screen finished.
            if (it.result != null && it.result == "0") { //登出成功，就退出登录状态
                logout()
                //发送登出事件，通知刷新
                EventBus.getDefault().post(LogoutEvent())
                RxToast.normal(
                    getString(R.string.user_logout_success),
                    resources.getDrawable(R.drawable.yes)
                )
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                // Results "1", "2" and "3" each show their own warning toast and keep this screen
                // open; any other value shows no message.
                when (it.result) {
                    "1" -> {
                        RxToast.normal(
                            getString(R.string.login_state),
                            resources.getDrawable(R.drawable.jing)
                        )
                    }
                    "2" -> { //这个用户不存在
                        RxToast.normal(
                            getString(R.string.user_does_not_exist),
                            resources.getDrawable(R.drawable.jing)
                        )
                    }
                    "3" -> {
                        RxToast.normal(
                            getString(R.string.common_fail),
                            resources.getDrawable(R.drawable.jing)
                        )
                    }
                }
            }
        } otherwise {

        }
    }

    /**
     * Turns off auto login and blanks the stored account and password; the other stored values
     * this screen reads, such as phone, email and address, are left as they are.
     */
    private fun logout() {
        UserSPUtils.putBoolean("isAutoLogin", false)
        UserSPUtils.putString("account", "")
        UserSPUtils.putString("psw", "")
    }


    ///底部弹出框 ui
    private fun bottomMenuDialog() {
        // Bottom sheet opened from the second action of showLogoutDialog; it closes on a touch
        // outside it, on the cancel view, or right after select_img sends its request.
        val dialog = Dialog(this, R.style.DialogSlideAnim)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        dialog.setContentView(R.layout.fragment_get_img1)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()

        dialog!!.findViewById<View>(R.id.camera_img).setOnClickListener(View.OnClickListener {
        })

        dialog!!.findViewById<View>(R.id.select_img).setOnClickListener(View.OnClickListener {
            // This sends the logout request for the stored account. The reply arrives in
            // onDeleteAccount after the sheet is gone.
            mPresenter.deleteAccount(UserSPUtils.getString("account"))
            dialog!!.dismiss()
        })

        dialog!!.findViewById<View>(R.id.cancel)
            .setOnClickListener(View.OnClickListener { dialog!!.dismiss() })
    }


    private fun showLogoutDialog() {
        // Two-step confirmation: "no" only closes this dialog, while the other action closes it
        // and opens the bottom sheet, so no request is sent until a second choice is made there.
        QMUIDialog.MessageDialogBuilder(this)
            .setTitle(R.string.user_logout_title_text)
            .setMessage(R.string.user__logout_text)
            .addAction(getString(R.string.no)) { dialog, index -> dialog.dismiss() }
            .addAction(getString(R.string.user_logout)) { dialog, index ->
                dialog.dismiss()
                bottomMenuDialog()
            }
            .create(R.style.CommonDialogTheme).show()
    }

}
