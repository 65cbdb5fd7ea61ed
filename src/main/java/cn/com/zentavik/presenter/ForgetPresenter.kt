/*
 * Drives the forgotten-password flow against the remote User service. getPasswordQuestion fetches
 * the security question for a user name, and changePassword sends that user's answer together with
 * a new password. Each method shows the view's loading state, posts form parameters through OkGo
 * tagged with the view, and parses the string body with fastjson into a ResponseCommonInfo wrapped
 * in a BaseResp. Every outcome (parsed, empty body, unsuccessful status or error) ends with
 * hideLoading followed by one view callback, so the view must treat a BaseResp without data as a
 * failure. The two methods share no state beyond the view reference, and nothing here enforces
 * calling them in order.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.presenter.view.ForgetView
import cn.com.zentavik.utils.MyLog
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

/**
 * 忘记密码p层
 */
class ForgetPresenter : BasePresenter<ForgetView>() {

    /**
     * 获取密码提示问题
     */
    fun getPasswordQuestion(userName: String) {
        // Loading is shown before the request, and each callback path below hides it again before
        // reporting.
        mView?.showLoading()
        val params = HttpParams()
        params.put("userName", userName)
        val realUrl = "http://api.server.example:8088/User/userQuestion"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")

        // Tagging the request with the view lets OkGo cancel it by that tag. The result arrives in
        // the StringCallback below, where mView? skips the view calls when no view is attached.
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var resp = BaseResp<ResponseCommonInfo?>()
                        if (response.isSuccessful) {
                            val json = response.body()
                            // An empty or null body is reported as a bare BaseResp with no parsed
                            // data, not as an error.
                            if (TextUtils.isEmpty(json)) {
                                resp = BaseResp()
                                mView?.hideLoading()
                                mView?.onGetPswQuestion(resp)
                                return
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $json")
                                    // resp is replaced before parsing, so if parseObject throws,
                                    // the view still receives a fresh BaseResp whose data was
                                    // never assigned.
                                    resp = BaseResp()
                                    resp.data = JSON.parseObject(json, ResponseCommonInfo::class.java)
                                } catch (e: Exception) {
                                    MyLog.e("meixi", "$TAG -- $realUrl -- 结果：${e.message}")
                                }
                                mView?.hideLoading()
                                mView?.onGetPswQuestion(resp)
                                return
                            }
                        } else {
                            // A non-successful HTTP status is only logged here and then falls
                            // through to the empty report after this block.
                            MyLog.e("meixi", "$TAG -- $realUrl -- 结果：${response.message()}")
                        }
                        resp = BaseResp()
                        mView?.hideLoading()
                        mView?.onGetPswQuestion(resp)
                    }

                    // Network and conversion failures are reported in the same shape as an empty
                    // body, so the view cannot tell them apart from the response alone.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("meixi", "$TAG -- $realUrl -- 结果：${response?.exception?.message}")
                        val resp = BaseResp<ResponseCommonInfo?>()
                        mView?.hideLoading()
                        mView?.onGetPswQuestion(resp)
                    }
                })
    }

    /**
     * 忘记密码修改密码
     */
    fun changePassword(userName: String, passwordAnswer: String, password: String) {
        mView?.showLoading()
        val params = HttpParams()
        // No local check is made on the answer or the new password; whatever strings the caller
        // passes are sent as they are.
        params.put("userName", userName)
        params.put("passwordAnswer", passwordAnswer)
        params.put("password", password)
        val realUrl = "http://api.server.example:8088/User/retrievePassword"
        MyLog.e(TAG, "realUrl==$realUrl")
        // only the parameter names are logged, the values hold the password and its answer
        MyLog.e(TAG, "json==${params.urlParamsMap.keys}")

        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var resp = BaseResp<ResponseCommonInfo?>()
                        if (response.isSuccessful) {
                            val json = response.body()
                            if (TextUtils.isEmpty(json)) {
                                resp = BaseResp()
                                mView?.hideLoading()
                                mView?.onChangePsw(resp)
                                return
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $json")
                                    resp = BaseResp()
                                    // Parsing mirrors getPasswordQuestion and expects the same
                                    // ResponseCommonInfo type, but only onChangePsw is notified.
                                    resp.data = JSON.parseObject(json, ResponseCommonInfo::class.java)
                                } catch (e: Exception) {
                                    MyLog.e("meixi", "$TAG -- $realUrl -- 结果：${e.message}")
                                }
                                mView?.hideLoading()
                                mView?.onChangePsw(resp)
                                return
                            }
                        } else {
                            MyLog.e("meixi", "$TAG -- $realUrl -- 结果：${response.message()}")
                        }
                        resp = BaseResp()
                        mView?.hideLoading()
                        // Reached only when the HTTP status was not successful; the view still
                        // gets hideLoading and exactly one onChangePsw call.
                        mView?.onChangePsw(resp)
                    }

                    override fun onError(response: Response<String>?) {
                        MyLog.e("meixi", "$TAG -- $realUrl -- 结果：${response?.exception?.message}")
                        val resp = BaseResp<ResponseCommonInfo?>()
                        mView?.hideLoading()
                        mView?.onChangePsw(resp)
                    }
                })
    }
}
