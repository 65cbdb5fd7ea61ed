/*
 * Password-reset screen: it takes the account passed in the launching intent, shows that account's
 * security question, and submits a new password with the user's answer. Question lookups go to
 * ForgetPresenter once at start and again after every edit of the account field. The presenter
 * answers through onGetPswQuestion, which fills and locks the question field, and onChangePsw,
 * which closes the screen on success.
 */
package cn.com.zentavik.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.onClick
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.presenter.ForgetPresenter
import cn.com.zentavik.presenter.view.ForgetView
import cn.com.zentavik.utils.IsInternet
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.StringMatchesUtil
import kotlinx.android.synthetic.main.activity_forget.*

class ForgetActivity : BaseActivity<ForgetPresenter>(), ForgetView {
    // Holds the intent's account only until initView copies it into etAccount; later lookups read
    // the field instead.
    private var account = ""

    override fun initPresenter(): ForgetPresenter {
        mPresenter = ForgetPresenter()
        // Links the presenter back to this activity so its onGetPswQuestion and onChangePsw
        // callbacks reach this screen.
        mPresenter.mView = this
        return mPresenter
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_forget
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initRes must run before initView, because initView writes account into etAccount.
        initRes()
        initView()

        // Loads the question for the passed-in account right away, since the listener below is
        // added after the field is filled and so does not fire for it.
        mPresenter.getPasswordQuestion(account)

    }

    private fun initView() {
        etAccount.setText(account)

        btConfirm.onClick{
            // Checks run in order (username, password format, network, answer), and the first
            // failure shows its toast and stops the submit.
            if (etAccount.text.isNullOrEmpty()) {
                RxToast.normal(getString(R.string.The_username_can_not_be_empty))
                return@onClick
            }
            if (!StringMatchesUtil.isPassword(etPsw.text.toString())) {
                RxToast.normal(
                    resources.getString(R.string.check_regist_pw),
                    resources.getDrawable(R.drawable.jing, null)
                )
                return@onClick
            }
            //判断手机网络是否连接
            if (!IsInternet.isNetworkAvalible(this)) {
                RxToast.normal(getString(R.string.no_network))
                return@onClick
            }
            if (etPasswordAnswer.text.isNullOrEmpty()) {
                RxToast.normal(getString(R.string.check_psw_answer))
                return@onClick
            }

            mPresenter.changePassword(
                etAccount.text.toString(),
                etPasswordAnswer.text.toString(),
                etPsw.text.toString()
            )
        }

        etAccount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit sends a new question request, so typing a five-letter name sends five
                // requests.
                mPresenter.getPasswordQuestion(etAccount.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

    }

    private fun initRes() {
        account = intent.getStringExtra("account").toString()
    }

    override fun onGetPswQuestion(baseResp: BaseResp<ResponseCommonInfo>) {
        val result = baseResp.data?.result
        etPasswordQuestion.setText(getString(R.string.psw_question) + result)
        // The question field is display-only and is locked after each answer.
        etPasswordQuestion.isEnabled = false

    }

    override fun onChangePsw(baseResp: BaseResp<ResponseCommonInfo>) {
        val result = baseResp.data
        result.isNotNull {
            // Only a result of "0" counts as success; any other result leaves the screen open and
            // shows a failure message.
            if (result?.result != null && result?.result.equals("0")) {
                RxToast.normal(
                    getString(R.string.Set_success),
                    resources.getDrawable(R.drawable.yes)
                )
                finish()
            } else {
                RxToast.normal(getString(R.string.Setting_failure))
            }
        }.otherwise { }
    }
}
