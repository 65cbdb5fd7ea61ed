/*
 * Sends three form POSTs through OkGo and hands each outcome to the attached PersonalView: the
 * user's storage space, logout and a device list. Every method follows the same path. It builds
 * HttpParams, logs the URL and params, posts with mView as the request tag, then turns the reply
 * into a typed BaseResp inside the callback. A non-empty body that fastjson can parse becomes that
 * BaseResp's data. An unsuccessful response, an empty or null body, a parse exception or an
 * onError call each yield a freshly constructed BaseResp. Success and failure paths end in the
 * same view method, so the view receives a BaseResp either way.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.DeviceListInfo
import cn.com.zentavik.bean.info.LogoutInfo
import cn.com.zentavik.bean.info.Storage_SpaceBean
import cn.com.zentavik.presenter.view.PersonalView
import cn.com.zentavik.utils.MyLog
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

/**
 * Relies on mView and TAG from BasePresenter, so a view should be attached before any request is
 * started.
 */
class PersonalPresenter:BasePresenter<PersonalView>(){
    /**
     * Posts userName to the storage endpoint and passes a BaseResp<Storage_SpaceBean> to
     * onGetStorage.
     */
    fun getStorageSpace(userName:String){
        val json = HttpParams()
        json.put("userName", userName)
        val realUrl: String = "http://api.example:8088/User/userStorageSpace"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$json")
        // Using mView as the tag groups every request from this view under one key, so OkGo can
        // cancel them together by that tag.
        OkGo.post<String>(realUrl).tag(mView).params(json)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String?>) {
                        var baseResp: BaseResp<Storage_SpaceBean>
                        // Only a response OkGo reports as successful has its body read; any other
                        // goes to the else branch, which logs the message and sends a fresh
                        // BaseResp.
                        if (response.isSuccessful()) {
                            val result = response.body()
                            // TextUtils.isEmpty is true for both null and a zero-length string, so
                            // a missing body skips the parser and delivers a fresh BaseResp.
                            if (TextUtils.isEmpty(result)) {
                                baseResp = BaseResp()
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $result")
                                    val parsedResp = BaseResp<Storage_SpaceBean>()
                                    // The whole body is mapped onto the bean rather than onto a
                                    // wrapper, so only data is set here and every other BaseResp
                                    // field keeps whatever the constructor gives it.
                                    parsedResp.data = JSON.parseObject(result, Storage_SpaceBean::class.java)
                                    baseResp = parsedResp
                                } catch (e: Exception) {
                                    MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                    baseResp = BaseResp<Storage_SpaceBean>()
                                }
                            }
                        } else {
                            MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            baseResp = BaseResp<Storage_SpaceBean>()
                        }
                        (mView as PersonalView).onGetStorage(baseResp)
                    }

                    // Transport failures reach the same view method as successes, with a fresh
                    // BaseResp, so the view needs only one entry point per request.
                    override fun onError(response: Response<String?>?) {
                        MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val baseResp: BaseResp<Storage_SpaceBean> = BaseResp<Storage_SpaceBean>()
                        (mView as PersonalView).onGetStorage(baseResp)
                    }
                })

    }


    /**
     * Posts userName to the logout endpoint and passes a BaseResp<LogoutInfo> to onLogout, using
     * the same parse and failure handling as the storage request.
     */
    fun logout(userName:String){
        val json = HttpParams()
        json.put("userName", userName)
        val realUrl: String = "http://api.example:8088/User/logout"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$json")
        OkGo.post<String>(realUrl).tag(mView).params(json)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String?>) {
                        var baseResp: BaseResp<LogoutInfo>
                        if (response.isSuccessful()) {
                            val result = response.body()
                            if (TextUtils.isEmpty(result)) {
                                baseResp = BaseResp()
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $result")
                                    val parsedResp = BaseResp<LogoutInfo>()
                                    parsedResp.data = JSON.parseObject(result, LogoutInfo::class.java)
                                    baseResp = parsedResp
                                } catch (e: Exception) {
                                    MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                    baseResp = BaseResp<LogoutInfo>()
                                }
                            }
                        } else {
                            MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            baseResp = BaseResp<LogoutInfo>()
                        }
                        // The safe call drops the result silently when no view is attached at
                        // callback time.
                        mView?.onLogout(baseResp)
                    }

                    override fun onError(response: Response<String?>?) {
                        MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val baseResp: BaseResp<LogoutInfo> = BaseResp<LogoutInfo>()
                        mView?.onLogout(baseResp)
                    }
                })

    }


    /**
     * The four arguments are sent unchanged as form fields; no number parsing or range check
     * happens here, so the server receives exactly the strings passed in.
     */
    fun getDeviceList(userName:String,iDisplayStart:String,iDisplayLength:String,deviceCode:String){
        val json = HttpParams()
        json.put("userName", userName)
        json.put("iDisplayStart", iDisplayStart)
        json.put("iDisplayLength", iDisplayLength)
        json.put("deviceCode", deviceCode)
        val realUrl: String = "http://api.example:8088/User/deviceList"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$json")
        OkGo.post<String>(realUrl).tag(mView).params(json)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String?>) {
                        var baseResp: BaseResp<DeviceListInfo>
                        if (response.isSuccessful()) {
                            val result = response.body()
                            if (TextUtils.isEmpty(result)) {
                                baseResp = BaseResp()
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $result")
                                    val parsedResp = BaseResp<DeviceListInfo>()
                                    // The parsed DeviceListInfo becomes data on a new BaseResp,
                                    // the same way as the other two requests.
                                    parsedResp.data = JSON.parseObject(result, DeviceListInfo::class.java)
                                    baseResp = parsedResp
                                } catch (e: Exception) {
                                    MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                    baseResp = BaseResp<DeviceListInfo>()
                                }
                            }
                        } else {
                            MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            baseResp = BaseResp<DeviceListInfo>()
                        }
                        mView?.onGetDeviceList(baseResp)
                    }

                    // A failed request still calls onGetDeviceList, with a fresh BaseResp, when a
                    // view is attached.
                    override fun onError(response: Response<String?>?) {
                        MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val baseResp: BaseResp<DeviceListInfo> = BaseResp<DeviceListInfo>()
                        mView?.onGetDeviceList(baseResp)
                    }
                })

    }
}
