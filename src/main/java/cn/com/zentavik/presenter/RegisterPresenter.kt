/*
 * Sends account requests (registration, profile update, account deletion, email check code,
 * password question, password reset) to a fixed HTTP endpoint using OkGo form POSTs, and passes
 * results back to the view held in mView. Each public method builds its own HttpParams, starts one
 * asynchronous request tagged with the view, and handles the reply in an anonymous StringCallback.
 * In onSuccess, the body is parsed with fastjson into a bean wrapped in a new BaseResp. Every
 * failure (HTTP error, empty body, parse exception, onError) produces a BaseResp with no data
 * assigned, so view handlers must check data rather than expect an exception. All view calls use
 * mView?., so if the view is null when a callback runs, the UI calls are skipped.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.RegisterInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.presenter.view.RegisterView
import cn.com.zentavik.utils.MyLog
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

/**
 * The methods share nothing but mView and TAG from the base class, so several calls can be in
 * flight at once, each with its own params, URL and callback.
 */
class RegisterPresenter : BasePresenter<RegisterView>() {

    /**
     * Sends all eleven arguments as form fields whose keys match the parameter names. Loading is
     * shown first, and each callback path then hides it and calls onRegister once with a
     * BaseResp<RegisterInfo>.
     */
    fun register(userName: String, password: String, phonenumber: String, email: String, company: String, address: String, backEmail: String, backEmailCheckCode: String, language: String, passwordQuestion: String, passwordAnswer: String) {
        mView?.showLoading()
        val params = HttpParams()
        params.put("userName", userName)
        params.put("password", password)
        params.put("phonenumber", phonenumber)
        params.put("email", email)
        params.put("company", company)
        params.put("address", address)
        params.put("backEmail", backEmail)
        params.put("backEmailCheckCode", backEmailCheckCode)
        params.put("language", language)
        params.put("passwordQuestion", passwordQuestion)
        params.put("passwordAnswer", passwordAnswer)
        // realUrl is captured by the callback closures and reused in their log lines, so every
        // error message names the endpoint that failed.
        var realUrl = "http://api.example:8088/User/reg_advertisers2"
        MyLog.e(TAG, "realUrl==" + realUrl)
        // tag(mView) evaluates mView when the request is sent, while the callbacks read mView
        // again when the response arrives, so the two can refer to different view states.
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    // Reduces four outcomes to one view notification: parsed data, parse
                    // exception, empty body, or unsuccessful status. Only the first leaves
                    // resp.data set.
                    override fun onSuccess(response: Response<String>?) {
                        var resp: BaseResp<RegisterInfo>
                        if (response!!.isSuccessful) {
                            var data: String? = response!!.body()
                            // TextUtils.isEmpty is true for both null and "". An empty 200 reply
                            // therefore takes the else branch and delivers a BaseResp without
                            // data.
                            if (!TextUtils.isEmpty(data)) {
                                try {
                                    MyLog.e(TAG, "${realUrl} ----- ${data}")
                                    resp = BaseResp()
                                    // fastjson maps the body onto RegisterInfo. A body that is not
                                    // valid JSON, such as "abc", throws here, and the catch below
                                    // still notifies the view.
                                    resp.data = JSON.parseObject(data, RegisterInfo::class.java)
                                } catch (e: Exception) {
                                    // Failures are logged under the fixed "applog" tag with TAG in
                                    // the message, while the success trace above uses TAG as its
                                    // log tag.
                                    MyLog.e("applog", "${TAG} -- ${realUrl} -- 结果：${e.message}")
                                    resp = BaseResp()
                                    mView?.hideLoading()
                                    mView?.onRegister(resp)
                                    return
                                }
                                // hideLoading runs before onRegister on every path, so the view's
                                // result handler already sees the loading indicator dismissed.
                                mView?.hideLoading()
                                mView?.onRegister(resp)
                                return
                            } else {
                                resp = BaseResp()
                                mView?.hideLoading()
                                mView?.onRegister(resp)
                                return
                            }
                        } else {
                            // A non-successful status is logged through the status message. The
                            // body is not read in this case.
                            MyLog.e("applog", "${TAG} -- ${realUrl} -- 结果：${response.message()}")
                            resp = BaseResp()
                            mView?.hideLoading()
                            mView?.onRegister(resp)
                        }
                    }

                    // OkGo calls onError for failures such as network errors. The response and its
                    // exception may both be null, so the message is reached only through safe
                    // calls and may log as null.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("applog", "${TAG} -- ${realUrl} -- 结果：${response?.exception?.message}")
                        var resp: BaseResp<RegisterInfo> = BaseResp()
                        mView?.hideLoading()
                        mView?.onRegister(resp)
                    }
                })
    }

    /**
     * Sends six fields and reports to onChange with a BaseResp<ResponseCommonInfo>. The company
     * value goes under the key "companyName" here, unlike "company" in register. No showLoading is
     * issued before the request.
     */
    fun updateUserInfo(userName: String, password: String, phonenumber: String, email: String, companyName: String, address: String) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("password", password)
        params.put("phonenumber", phonenumber)
        params.put("email", email)
        params.put("companyName", companyName)
        params.put("address", address)
        var realUrl = "http://api.example:8088/User/updateAdvertisers"
        MyLog.e(TAG, "realUrl==" + realUrl)
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    // Same four-way branching as register's callback, but the result type is
                    // ResponseCommonInfo and the view method is onChange.
                    override fun onSuccess(response: Response<String>?) {
                        var resp: BaseResp<ResponseCommonInfo>
                        if (response!!.isSuccessful) {
                            var data: String? = response!!.body()
                            if (!TextUtils.isEmpty(data)) {
                                try {
                                    MyLog.e(TAG, "${realUrl} ----- ${data}")
                                    resp = BaseResp()
                                    // Parses into ResponseCommonInfo. A parse exception falls
                                    // through to the catch, which still hides loading and calls
                                    // onChange.
                                    resp.data = JSON.parseObject(data, ResponseCommonInfo::class.java)
                                } catch (e: Exception) {
                                    MyLog.e("applog", "${TAG} -- ${realUrl} -- 结果：${e.message}")
                                    resp = BaseResp()
                                    mView?.hideLoading()
                                    mView?.onChange(resp)
                                    return
                                }
                                mView?.hideLoading()
                                mView?.onChange(resp)
                                return
                            } else {
                                resp = BaseResp()
                                mView?.hideLoading()
                                mView?.onChange(resp)
                                return
                            }
                        } else {
                            MyLog.e("applog", "${TAG} -- ${realUrl} -- 结果：${response.message()}")
                            resp = BaseResp()
                            mView?.hideLoading()
                            mView?.onChange(resp)
                        }
                    }

                    // On transport errors, the view receives a BaseResp<ResponseCommonInfo>
                    // without data, after hideLoading.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("applog", "${TAG} -- ${realUrl} -- 结果：${response?.exception?.message}")
                        var resp: BaseResp<ResponseCommonInfo> = BaseResp()
                        mView?.hideLoading()
                        mView?.onChange(resp)
                    }
                })
    }

    /**
     * Sends only userName. The reply is parsed as RegisterInfo and delivered to onDeleteAccount
     * after hideLoading, following the same branching as register.
     */
    fun deleteAccount(userName: String) {
        mView?.showLoading()
        val params = HttpParams()
        params.put("userName", userName)
        var realUrl = "http://api.example:8088/User/userNameDelect"
        MyLog.e(TAG, "realUrl==" + realUrl)
        // Logs the request fields before sending, alongside the URL line above.
        MyLog.e(TAG, "json==" + params)
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        var resp: BaseResp<RegisterInfo>
                        if (response!!.isSuccessful) {
                            var data: String? = response!!.body()
                            if (!TextUtils.isEmpty(data)) {
                                try {
                                    MyLog.e(TAG, "${realUrl} ----- ${data}")
                                    resp = BaseResp()
                                    // The delete reply reuses RegisterInfo as its target type, so
                                    // onDeleteAccount receives a BaseResp<RegisterInfo>.
                                    resp.data = JSON.parseObject(data, RegisterInfo::class.java)
                                } catch (e: Exception) {
                                    MyLog.e("applog", "${TAG} -- ${realUrl} -- 结果：${e.message}")
                                    resp = BaseResp()
                                    mView?.hideLoading()
                                    mView?.onDeleteAccount(resp)
                                    return
                                }
                                mView?.hideLoading()
                                mView?.onDeleteAccount(resp)
                                return
                            } else {
                                resp = BaseResp()
                                mView?.hideLoading()
                                mView?.onDeleteAccount(resp)
                                return
                            }
                        } else {
                            MyLog.e("applog", "${TAG} -- ${realUrl} -- 结果：${response.message()}")
                            resp = BaseResp()
                            mView?.hideLoading()
                            mView?.onDeleteAccount(resp)
                        }
                    }

                    // On transport errors, onDeleteAccount receives a BaseResp without data,
                    // matching the HTTP-failure branch.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("applog", "${TAG} -- ${realUrl} -- 结果：${response?.exception?.message}")
                        var resp: BaseResp<RegisterInfo> = BaseResp()
                        mView?.hideLoading()
                        mView?.onDeleteAccount(resp)
                    }
                })
    }


    /**
     * Sends the email address, its check code and the language as form fields. Unlike the other
     * methods that show loading, it shows no loading indicator before the request.
     */
    fun registerEmail(email: String, emailCheckCode: String, language: String) {
        val params = HttpParams()
        params.put("email", email)
        params.put("emailCheckCode", emailCheckCode)
        params.put("language", language)
        var realUrl = "http://api.example:8088/User/reg_sendemail2"
        MyLog.e(TAG, "realUrl==" + realUrl)
        MyLog.e(TAG, "json==" + params)
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        var resp: BaseResp<String>
                        if (response!!.isSuccessful) {
                            var data: String? = response!!.body()
                            if (!TextUtils.isEmpty(data)) {
                                try {
                                    MyLog.e(TAG, "${realUrl} ----- ${data}")
                                    resp = BaseResp()
                                    // The body is parsed with String as the target type, not with
                                    // a bean class.
                                    resp.data = JSON.parseObject(data, String::class.java)
                                } catch (e: Exception) {
                                    MyLog.e("applog", "${TAG} -- ${realUrl} -- 结果：${e.message}")
                                    resp = BaseResp()
                                }
                            } else {
                                resp = BaseResp()
                            }
                        } else {
                            MyLog.e("applog", "${TAG} -- ${realUrl} -- 结果：${response.message()}")
                            resp = BaseResp()
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        MyLog.e("applog", "${TAG} -- ${realUrl} -- 结果：${response?.exception?.message}")
                        var resp: BaseResp<String> = BaseResp()
                    }
                })
    }

    /**
     * Sends userName and shows loading. Every path in both callbacks below hides loading exactly
     * once.
     */
    fun getPasswordQuestion(userName: String) {
        mView?.showLoading()
        val params = HttpParams()
        params.put("userName", userName)
        var realUrl = "http://api.example:8088/User/userQuestion"
        MyLog.e(TAG, "realUrl==" + realUrl)
        MyLog.e(TAG, "json==" + params)
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) {
                        var resp: BaseResp<RegisterInfo>
                        if (response!!.isSuccessful) {
                            var data: String? = response!!.body()
                            if (!TextUtils.isEmpty(data)) {
                                try {
                                    MyLog.e(TAG, "${realUrl} ----- ${data}")
                                    resp = BaseResp()
                                    resp.data = JSON.parseObject(data, RegisterInfo::class.java)
                                    // hideLoading sits after the parse inside try. If parseObject
                                    // throws, this line is skipped and the catch hides loading
                                    // instead, so loading is never hidden twice.
                                    mView?.hideLoading()
                                } catch (e: Exception) {
                                    MyLog.e("applog", "${TAG} -- ${realUrl} -- 结果：${e.message}")
                                    resp = BaseResp()
                                    mView?.hideLoading()
                                }
                            } else {
                                resp = BaseResp()
                                mView?.hideLoading()
                            }
                        } else {
                            // On an unsuccessful status, the status message is logged and loading
                            // is hidden.
                            MyLog.e("applog", "${TAG} -- ${realUrl} -- 结果：${response.message()}")
                            resp = BaseResp()
                            mView?.hideLoading()
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        // On transport errors, the exception message is logged through safe calls
                        // and loading is hidden.
                        MyLog.e("applog", "${TAG} -- ${realUrl} -- 结果：${response?.exception?.message}")
                        var resp: BaseResp<RegisterInfo> = BaseResp()
                        mView?.hideLoading()
                    }
                })
    }

    /**
     * Sends userName, the answer to the password question and the new password as form fields,
     * with loading shown first.
     */
    fun changePassword(userName: String, passwordAnswer: String, password: String) {
        mView?.showLoading()
        val params = HttpParams()
        params.put("userName", userName)
        params.put("passwordAnswer", passwordAnswer)
        params.put("password", password)
        var realUrl = "http://api.example:8088/User/retrievePassword"
        MyLog.e(TAG, "realUrl==" + realUrl)
        OkGo.post<String>(realUrl)
                .tag(mView)//请求的 tag, 主要用于取消对应的请求
                .params(params)
                .execute(object : StringCallback() {
                    // Follows the same branching as getPasswordQuestion: each path builds a
                    // BaseResp<RegisterInfo> and hides loading once.
                    override fun onSuccess(response: Response<String>?) {
                        var resp: BaseResp<RegisterInfo>
                        if (response!!.isSuccessful) {
                            var data: String? = response!!.body()
                            if (!TextUtils.isEmpty(data)) {
                                try {
                                    MyLog.e(TAG, "${realUrl} ----- ${data}")
                                    resp = BaseResp()
                                    // Parses the reply into RegisterInfo. The hideLoading after it
                                    // runs only if parsing succeeds, and the catch covers the
                                    // other case.
                                    resp.data = JSON.parseObject(data, RegisterInfo::class.java)
                                    mView?.hideLoading()
                                } catch (e: Exception) {
                                    MyLog.e("applog", "${TAG} -- ${realUrl} -- 结果：${e.message}")
                                    resp = BaseResp()
                                    mView?.hideLoading()
                                }
                            } else {
                                resp = BaseResp()
                                mView?.hideLoading()
                            }
                        } else {
                            MyLog.e("applog", "${TAG} -- ${realUrl} -- 结果：${response.message()}")
                            resp = BaseResp()
                            mView?.hideLoading()
                        }
                    }

                    // Transport errors are logged and loading is hidden, leaving the view out of
                    // the waiting state.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("applog", "${TAG} -- ${realUrl} -- 结果：${response?.exception?.message}")
                        var resp: BaseResp<RegisterInfo> = BaseResp()
                        mView?.hideLoading()
                    }
                })
    }
}
