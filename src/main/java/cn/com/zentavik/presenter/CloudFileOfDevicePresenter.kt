/*
 * Sends a user name and version flag as form fields in a POST to a fixed endpoint through OkGo and
 * logs the outcome. The request is tagged with the presenter's view, and the body is parsed only
 * when the HTTP status is successful and the text is non-empty. Parse, status and transport
 * failures are each logged with the URL and message.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.presenter.view.CloudFileOfDeviceView
import cn.com.zentavik.utils.MyLog
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

class CloudFileOfDevicePresenter : BasePresenter<CloudFileOfDeviceView>(){

    fun getCloudFile(userName: String, isVersion: String) {
        val jsonObject = HttpParams()
        jsonObject.put("userName", userName)
        jsonObject.put("isVersion", isVersion)

        val realUrl = "http://api.vendor.example:8088/User/getUiListIsVersion"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$jsonObject")
        // Tagging with mView lets OkGo cancel this request by that same tag.
        OkGo.post<String>(realUrl).tag(mView).params(jsonObject).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                if (response.isSuccessful) {
                    val s = response.body()
                    // A null or empty body skips parsing, so the parser never sees empty text.
                    if (TextUtils.isEmpty(s)) {
                        BaseResp<String>()
                    } else {
                        try {
                            MyLog.e(TAG, "$realUrl ----- $s")
                            // A malformed body throws here and lands in the catch below instead of
                            // escaping the callback.
                            BaseResp<String>().data = JSON.parseObject(s, String::class.java)
                        } catch (e: Exception) {
                            MyLog.e("meixi", "$TAG -- $realUrl -- 结果：${e.message}")
                            BaseResp<String>()
                        }
                    }
                } else {
                    MyLog.e("meixi", "$TAG -- $realUrl -- 结果：${response.message()}")
                    BaseResp<String>()
                }
            }

            override fun onError(response: Response<String>?) {
                // The response and its exception may be null, so the safe calls log "null" rather
                // than crash.
                MyLog.e("meixi", "$TAG -- $realUrl -- 结果：${response?.exception?.message}")
                BaseResp<String>()
            }
        })
    }
}
