/*
 * Runs two HTTP requests for a MainView and reports each outcome to it as a BaseResp: a GET for a
 * login key, and a form POST of the user name and password. The view is attached through setMView.
 * Call setMView before either request, so the request is tagged with that view and the reply has a
 * receiver; callbacks that run while mView is null are skipped. A usable body is parsed by
 * fastjson into the data field. Empty, unparsable or failed replies all produce an empty BaseResp,
 * and no loading indicator is shown at any point.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.GetLoginKeyInfo
import cn.com.zentavik.bean.info.LoginInfo
import cn.com.zentavik.presenter.view.MainView
import cn.com.zentavik.utils.MyLog
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

class MainPresenter : BasePresenter<MainView>() {
    // Called by name from the activity, which cannot call the mView setter that way.
    fun setMView(v: MainView) {
        // Replaces any earlier view; later replies, including ones for requests already in flight,
        // go to this view.
        mView = v
    }

    fun getLoginKey() {
        val realUrl = "http://www.app-server.example:8088/admin/AdminLoginR"
        MyLog.e(TAG, "realUrl==$realUrl")
        // The tag is the value of mView when the request starts; if setMView has not run yet, the
        // request is tagged with null.
        OkGo.get<String>(realUrl)
                .tag(mView)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // A reply OkGo does not report as successful skips parsing; its message is
                        // logged and an empty BaseResp is delivered.
                        if (response.isSuccessful) {
                            val body = response.body()
                            // Both a null and a zero-length body count as empty here, so the view
                            // gets a response with no data rather than a parse exception.
                            if (TextUtils.isEmpty(body)) {
                                mView?.getLoginKey(BaseResp())
                            } else {
                                var baseResp: BaseResp<GetLoginKeyInfo> = BaseResp()
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $body")
                                    // fastjson maps the entire body onto GetLoginKeyInfo; if it
                                    // throws, the catch below reports an empty BaseResp and
                                    // returns early, so the view is not called a second time.
                                    baseResp.data = JSON.parseObject(body, GetLoginKeyInfo::class.java)
                                } catch (e: Exception) {
                                    MyLog.e("netlog", "$TAG -- $realUrl -- 结果：${e.message}")
                                    mView?.getLoginKey(BaseResp())
                                    return
                                }
                                mView?.getLoginKey(baseResp)
                            }
                        } else {
                            MyLog.e("netlog", "$TAG -- $realUrl -- 结果：${response.message()}")
                            mView?.getLoginKey(BaseResp())
                        }
                    }

                    // Reached on transport failure; the response or its exception may be null,
                    // which only changes what is logged, not the empty BaseResp sent to the view.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("netlog", "$TAG -- $realUrl -- 结果：${response?.exception?.message}")
                        mView?.getLoginKey(BaseResp())
                    }
                })
    }

    fun login(userName: String, password: String) {
        // Sent as form parameters; loginType is the constant "2" on every call.
        var json: HttpParams = HttpParams()
        json.put("userName", userName)
        json.put("loginType", "2")
        json.put("password", password)

        val realUrl = "http://www.app-server.example:8088/User/loginR"
        MyLog.e(TAG, "realUrl==$realUrl")
        // Only the parameter names are logged so the password stays out of the log
        MyLog.e(TAG, "json==${json.urlParamsMap.keys}")
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(json)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // Same outcome rules as getLoginKey: only a successful, non-empty,
                        // parsable body yields data, here as LoginInfo.
                        if (response.isSuccessful) {
                            val body = response.body()
                            if (TextUtils.isEmpty(body)) {
                                mView?.login(BaseResp())
                            } else {
                                var baseResp: BaseResp<LoginInfo> = BaseResp()
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $body")
                                    baseResp.data = JSON.parseObject(body, LoginInfo::class.java)
                                } catch (e: Exception) {
                                    MyLog.e("netlog", "$TAG -- $realUrl -- 结果：${e.message}")
                                    mView?.login(BaseResp())
                                    // Returning here keeps the failure report as the only login
                                    // call made for this reply.
                                    return
                                }
                                mView?.login(baseResp)
                            }
                        } else {
                            MyLog.e("netlog", "$TAG -- $realUrl -- 结果：${response.message()}")
                            mView?.login(BaseResp())
                        }
                    }

                    // A failed POST still produces exactly one login callback on the view,
                    // carrying an empty BaseResp.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("netlog", "$TAG -- $realUrl -- 结果：${response?.exception?.message}")
                        mView?.login(BaseResp())
                    }
                })
    }
}
