/*
 * Sends play-mode queries and updates for a device to a fixed HTTP service and passes each outcome
 * to the attached view. Both methods follow the same path: show loading, build form parameters,
 * post them through OkGo tagged with the view, then parse a non-empty body with fastjson into the
 * data field of a new BaseResp. Every outcome ends with hideLoading followed by the view's result
 * callback. A failed status, empty body, parse exception or network error yields a BaseResp with
 * data left unset. Because mView is read through safe calls, callbacks that arrive when no view is
 * attached are dropped.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.InternetPlayModeInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.presenter.view.InternetPlayModeView
import cn.com.zentavik.utils.MyLog
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

class InternetPlayModePresenter : BasePresenter<InternetPlayModeView>(){

//    连网状态
//    参数[userName,deviceId]
    fun getPlayMode(userName:String,deviceId:String){
        // This loading indicator is closed by a hideLoading call on every exit path of the
        // callback below.
        mView?.showLoading()

        // The values go out as form fields of the POST body, not as JSON, even though the log
        // label below says json.
        val params = HttpParams()
        params.put("userName",userName)
        params.put("deviceId",deviceId)
        val url = "http://service.example:8088/User/selectDeviceClass"
        MyLog.e(TAG, "realUrl==$url")
        MyLog.e(TAG, "json==$params")
        // Tagging the request with the view lets OkGo cancel it by that tag.
        OkGo.post<String>(url)
            .tag(mView)
            .params(params)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    // This is declared without an initializer, so every branch must assign it
                    // before the shared hideLoading and onGetPlayMode calls at the end.
                    var result: BaseResp<InternetPlayModeInfo>
                    if (response.isSuccessful) {
                        val str = response.body()
                        // A null or empty body returns early with an empty BaseResp, so it has to
                        // repeat the final hideLoading and callback itself.
                        if (TextUtils.isEmpty(str)) {
                            result = BaseResp<InternetPlayModeInfo>()
                            mView?.hideLoading()
                            mView?.onGetPlayMode(result)
                            return
                        } else {
                            try {
                                MyLog.e(TAG, "$url ----- $str")
                                val success = BaseResp<InternetPlayModeInfo>()
                                // The whole body is parsed as the info object, not as a BaseResp
                                // envelope, so only data is filled in here.
                                val temp =
                                    JSON.parseObject<InternetPlayModeInfo>(
                                        str,
                                        InternetPlayModeInfo::class.java
                                    )
                                success.data = temp
                                result = success
                            } catch (e: Exception) {
                                MyLog.e("meixi", "$TAG -- ${url} -- 结果：${e.message}")
                                result = BaseResp<InternetPlayModeInfo>()
                            }

                        }
                    } else {
                        // A response that was not successful is treated like a parse failure: the
                        // message is logged and data stays unset.
                        MyLog.e("meixi", "$TAG -- ${url} -- 结果：${response.message()}")
                        result = BaseResp<InternetPlayModeInfo>()
                    }
                    mView?.hideLoading()
                    mView?.onGetPlayMode(result)
                }

                override fun onError(response: Response<String>?) {
                    // The response can be null here, so the exception message is read through safe
                    // calls and may log as null.
                    MyLog.e("meixi", "$TAG -- ${url} -- 结果：${response?.exception?.message}")
                    val result = BaseResp<InternetPlayModeInfo>()
                    mView?.hideLoading()
                    mView?.onGetPlayMode(result)
                }
            })
    }

//    设置播放模式
//    参数[userName,deviceId,playMode,dClass]
    fun setPlayMode(userName: String, deviceId:String, playMode:String,dClass:String){
        // This runs the same request-and-callback flow as getPlayMode. It sends two more fields,
        // playMode and dClass, which are passed through without checks.
        mView?.showLoading()

        val params = HttpParams()
        params.put("userName",userName)
        params.put("deviceId",deviceId)
        params.put("playMode",playMode)
        params.put("dClass",dClass)
        val url = "http://service.example:8088/User/devicePlayMode"
        MyLog.e(TAG, "realUrl==$url")
        MyLog.e(TAG, "json==$params")
        OkGo.post<String>(url)
            .tag(mView)
            .params(params)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    var result: BaseResp<ResponseCommonInfo>
                    if (response.isSuccessful) {
                        val str = response.body()
                        if (TextUtils.isEmpty(str)) {
                            result = BaseResp<ResponseCommonInfo>()
                            mView?.hideLoading()
                            mView?.onSetPlayMode(result)
                            return
                        } else {
                            try {
                                MyLog.e(TAG, "$url ----- $str")
                                val success = BaseResp<ResponseCommonInfo>()
                                // The reply is parsed as ResponseCommonInfo. The view must check
                                // whether data is null to tell success from any failure path.
                                val temp =
                                    JSON.parseObject<ResponseCommonInfo>(
                                        str,
                                        ResponseCommonInfo::class.java
                                    )
                                success.data = temp
                                result = success
                            } catch (e: Exception) {
                                MyLog.e("meixi", "$TAG -- ${url} -- 结果：${e.message}")
                                result = BaseResp<ResponseCommonInfo>()
                            }

                        }
                    } else {
                        MyLog.e("meixi", "$TAG -- ${url} -- 结果：${response.message()}")
                        result = BaseResp<ResponseCommonInfo>()
                    }
                    mView?.hideLoading()
                    mView?.onSetPlayMode(result)
                }

                // A network or transport failure reports through onSetPlayMode with an empty
                // BaseResp, just as a failed status does.
                override fun onError(response: Response<String>?) {
                    MyLog.e("meixi", "$TAG -- ${url} -- 结果：${response?.exception?.message}")
                    val result = BaseResp<ResponseCommonInfo>()
                    mView?.hideLoading()
                    mView?.onSetPlayMode(result)
                }
            })
    }
}
