/*
 * Reads and writes individual device settings over HTTP on behalf of an InternetControlView.
 * getValue posts a user name, device id and setting name to a select endpoint. It switches on
 * whether that name is Angle, Volume or Luminance, parses the reply into AngleInfo, VoiceInfo or
 * LightInfo, and passes it to the matching view callback. Each branch of a read ends in one view
 * call: a BaseResp carrying parsed data on success, or a BaseResp with no data assigned on an
 * empty body, a parse failure, a non-successful status or a network error. setValue posts one
 * named setting with its new value to an update endpoint and logs the reply. Both methods reach
 * the view through the nullable mView, so no callback runs when it is null.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.AngleInfo
import cn.com.zentavik.bean.info.LightInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.bean.info.VoiceInfo
import cn.com.zentavik.presenter.view.InternetControlView
import cn.com.zentavik.utils.MyLog
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

/*
 * Description：网络控制从后台取值
 */
class InternetControlPresenter : BasePresenter<InternetControlView>() {

    /**
     * Builds one parameter set that whichever branch runs will send. The setting name goes out as
     * the value of the "parameter" key, for example getValue("u", "d", "Volume") posts userName=u,
     * deviceId=d, parameter=Volume.
     */
    fun getValue(userName: String, deviceId: String, parameter: String) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("deviceId", deviceId)
        params.put("parameter", parameter)

        // Matching is exact and case-sensitive. Any other string, such as "volume", matches no
        // branch, so no request is sent and the view gets no callback.
        when (parameter) {
            //获取角度
            "Angle" -> {
                // All three reads use the same endpoint, so on the wire they differ only in the
                // parameter field.
                val realUrl = "http://api.devicecloud.example:8088/User/selectDeviceSetting"
                MyLog.e(TAG, "realUrl==$realUrl")
                MyLog.e(TAG, "json==$params")
                // Passing the view as the OkGo tag groups this request under it, so requests can
                // later be cancelled by that tag.
                OkGo.post<String>(realUrl)
                        .tag(mView)
                        .params(params)
                        .execute(object : StringCallback() {
                            override fun onSuccess(response: Response<String>) {
                                // A response can reach onSuccess and still carry a non-successful
                                // HTTP status. Such a response is sent to the else branch below.
                                if (response.isSuccessful) {
                                    val result = response.body()
                                    // TextUtils.isEmpty is true for both a null and a zero-length
                                    // body. Either case sends the view a BaseResp with no data
                                    // set, so onGetAngleValue must cope with missing data.
                                    if (TextUtils.isEmpty(result)) {
                                        val resp = BaseResp<AngleInfo>()
                                        mView?.onGetAngleValue(resp)
                                    } else {
                                        val resp = BaseResp<AngleInfo>()
                                        try {
                                            MyLog.e(TAG, "$realUrl ----- $result")
                                            // fastjson throws on malformed JSON, and the catch
                                            // below handles that. A body that parses but lacks
                                            // fields still yields an AngleInfo with those fields
                                            // unset.
                                            resp.data = JSON.parseObject(result, AngleInfo::class.java)
                                        } catch (e: Exception) {
                                            MyLog.e("netdebug", "$TAG -- $realUrl -- 结果：" + e.message)
                                            // On a parse failure the view receives a new, empty
                                            // BaseResp, not the one declared above.
                                            val resp = BaseResp<AngleInfo>()
                                            mView?.onGetAngleValue(resp)
                                            // The return keeps control from falling through to the
                                            // callback below. Without it, a parse failure would
                                            // notify the view twice.
                                            return
                                        }
                                        // Reached only after a successful parse, with the parsed
                                        // AngleInfo stored in resp.data.
                                        mView?.onGetAngleValue(resp)
                                    }
                                } else {
                                    // Non-successful status: the status message is logged and the
                                    // view still gets an empty BaseResp, so the UI is not left
                                    // waiting.
                                    MyLog.e("netdebug", "$TAG -- $realUrl -- 结果：${response.message()}")
                                    val resp = BaseResp<AngleInfo>()
                                    mView?.onGetAngleValue(resp)
                                }
                            }

                            // The response, its exception and the exception's message may each be
                            // null. The safe calls then make the log line read "null" rather than
                            // throw.
                            override fun onError(response: Response<String>?) {
                                val exception = response?.exception
                                MyLog.e("netdebug", "$TAG -- $realUrl -- 结果：${exception?.message}")
                                val resp = BaseResp<AngleInfo>()
                                mView?.onGetAngleValue(resp)
                            }
                        })
            }
            //获取音量
            "Volume" -> {
                // Volume read: the flow matches the Angle branch exactly, except that replies
                // parse into VoiceInfo and go to onGetVoiceValue.
                val realUrl = "http://api.devicecloud.example:8088/User/selectDeviceSetting"
                MyLog.e(TAG, "realUrl==$realUrl")
                MyLog.e(TAG, "json==$params")
                OkGo.post<String>(realUrl)
                        .tag(mView)
                        .params(params)
                        .execute(object : StringCallback() {
                            override fun onSuccess(response: Response<String>) {
                                if (response.isSuccessful) {
                                    val result = response.body()
                                    // An empty body produces an empty BaseResp, so onGetVoiceValue
                                    // must handle data being unset.
                                    if (TextUtils.isEmpty(result)) {
                                        val resp = BaseResp<VoiceInfo>()
                                        mView?.onGetVoiceValue(resp)
                                    } else {
                                        val resp = BaseResp<VoiceInfo>()
                                        try {
                                            MyLog.e(TAG, "$realUrl ----- $result")
                                            resp.data = JSON.parseObject(result, VoiceInfo::class.java)
                                        } catch (e: Exception) {
                                            MyLog.e("netdebug", "$TAG -- $realUrl -- 结果：" + e.message)
                                            val resp = BaseResp<VoiceInfo>()
                                            mView?.onGetVoiceValue(resp)
                                            // The return stops a second onGetVoiceValue call after
                                            // a parse failure.
                                            return
                                        }
                                        mView?.onGetVoiceValue(resp)
                                    }
                                } else {
                                    MyLog.e("netdebug", "$TAG -- $realUrl -- 结果：${response.message()}")
                                    val resp = BaseResp<VoiceInfo>()
                                    mView?.onGetVoiceValue(resp)
                                }
                            }

                            // A network or transport failure also ends in one onGetVoiceValue call
                            // with empty data.
                            override fun onError(response: Response<String>?) {
                                val exception = response?.exception
                                MyLog.e("netdebug", "$TAG -- $realUrl -- 结果：${exception?.message}")
                                val resp = BaseResp<VoiceInfo>()
                                mView?.onGetVoiceValue(resp)
                            }
                        })
            }
            //获取亮度
            "Luminance" -> {
                // Luminance read: same flow again, with replies parsed into LightInfo and passed
                // to onGetLightValue.
                val realUrl = "http://api.devicecloud.example:8088/User/selectDeviceSetting"
                MyLog.e(TAG, "realUrl==$realUrl")
                MyLog.e(TAG, "json==$params")
                OkGo.post<String>(realUrl)
                        .tag(mView)
                        .params(params)
                        .execute(object : StringCallback() {
                            override fun onSuccess(response: Response<String>) {
                                if (response.isSuccessful) {
                                    val result = response.body()
                                    // An empty body produces an empty BaseResp, so onGetLightValue
                                    // must handle data being unset.
                                    if (TextUtils.isEmpty(result)) {
                                        val resp = BaseResp<LightInfo>()
                                        mView?.onGetLightValue(resp)
                                    } else {
                                        val resp = BaseResp<LightInfo>()
                                        try {
                                            MyLog.e(TAG, "$realUrl ----- $result")
                                            resp.data = JSON.parseObject(result, LightInfo::class.java)
                                        } catch (e: Exception) {
                                            MyLog.e("netdebug", "$TAG -- $realUrl -- 结果：" + e.message)
                                            val resp = BaseResp<LightInfo>()
                                            mView?.onGetLightValue(resp)
                                            // The return stops a second onGetLightValue call after
                                            // a parse failure.
                                            return
                                        }
                                        mView?.onGetLightValue(resp)
                                    }
                                } else {
                                    MyLog.e("netdebug", "$TAG -- $realUrl -- 结果：${response.message()}")
                                    val resp = BaseResp<LightInfo>()
                                    mView?.onGetLightValue(resp)
                                }
                            }

                            // On a transport error the failure is logged and onGetLightValue
                            // receives an empty BaseResp.
                            override fun onError(response: Response<String>?) {
                                val exception = response?.exception
                                MyLog.e("netdebug", "$TAG -- $realUrl -- 结果：${exception?.message}")
                                val resp = BaseResp<LightInfo>()
                                mView?.onGetLightValue(resp)
                            }
                        })
            }
        }
    }

    /**
     * Unlike getValue, this method uses the setting name itself as the form key. For example,
     * setValue("u", "d", "Volume", "30") posts userName=u, deviceId=d, Volume=30. No key check is
     * made, so the caller must pass a name the endpoint accepts.
     */
    fun setValue(userName: String, deviceId: String, parameter: String, value: String) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("deviceId", deviceId)
        // If parameter is "userName" or "deviceId", this put uses the same key as one of the two
        // entries above.
        params.put(parameter, value)

        val realUrl = "http://api.devicecloud.example:8088/User/updateDeviceSetting"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    // The reply handling here never calls mView. Success and failure are visible
                    // only in the log output.
                    override fun onSuccess(response: Response<String>) {
                        if (response.isSuccessful) {
                            val result = response.body()
                            // A non-empty body is logged and parsed into ResponseCommonInfo, and
                            // the result stays local to this block.
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $result")
                                    val resp = BaseResp<ResponseCommonInfo>()
                                    resp.data = JSON.parseObject(result, ResponseCommonInfo::class.java)
                                } catch (e: Exception) {
                                    // Parse failures are caught and logged here, so a malformed
                                    // reply does not throw out of the callback.
                                    MyLog.e("netdebug", "$TAG -- $realUrl -- 结果：" + e.message)
                                    val resp = BaseResp<ResponseCommonInfo>()
                                }
                            } else {
                                val resp = BaseResp<ResponseCommonInfo>()
                            }
                        } else {
                            // A non-successful status is logged with its message, and nothing else
                            // happens.
                            MyLog.e("netdebug", "$TAG -- $realUrl -- 结果：${response.message()}")
                            val resp = BaseResp<ResponseCommonInfo>()
                        }
                    }

                    // Transport failures are only logged. As in the reads, the exception may be
                    // null.
                    override fun onError(response: Response<String>?) {
                        val exception = response?.exception
                        MyLog.e("netdebug", "$TAG -- $realUrl -- 结果：${exception?.message}")
                        val resp = BaseResp<ResponseCommonInfo>()
                    }
                })
    }
}
