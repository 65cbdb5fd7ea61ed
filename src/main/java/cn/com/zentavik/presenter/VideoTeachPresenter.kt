/*
 * Posts a language to a fixed video-teaching endpoint and passes the outcome to the attached view.
 * `showLoading` runs first. Every way the request can end (parsed body, empty body, unsuccessful
 * response, parse exception or network error) calls `hideLoading` and then `onVideoTeachResult`
 * exactly once. Only a successful parse sets `data` on the `BaseResp`. Every failure path hands
 * the view a newly constructed `BaseResp` without assigning `data`.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.VideoTeachInfo
import cn.com.zentavik.presenter.view.VideoTeachView
import cn.com.zentavik.utils.MyLog
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

class VideoTeachPresenter :BasePresenter<VideoTeachView>() {

    fun getVideoTeachUrl(language: String) {
        mView?.showLoading()
        val params = HttpParams()

        params.put("language", language)

        val url = "http://api.example:8088/User/operationManual2"

        MyLog.e(TAG, "realUrl==$url")
        MyLog.e(TAG, "json==$params")
        // The request is tagged with the view and sent with the language as a form parameter. The
        // callback reads `mView` only when a reply arrives, so a view that has gone null by then
        // gets no calls.
        OkGo.post<String>(url).tag(mView).params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var result = BaseResp<VideoTeachInfo>()

                        // Success here means the HTTP response itself succeeded. Otherwise the
                        // branch at the bottom logs the response message and reports an empty
                        // result.
                        if (response.isSuccessful) {
                            val body = response.body()
                            if (!TextUtils.isEmpty(body)) {
                                try {
                                    MyLog.e(TAG, "$url ----- $body")

                                    result = BaseResp()
                                    // fastjson maps the whole body onto `VideoTeachInfo`.
                                    // Malformed JSON throws and goes to the catch block, so `data`
                                    // is never set.
                                    val data = JSON.parseObject(body,
                                            VideoTeachInfo::class.java)
                                    result.data = data
                                } catch (e: Exception) {
                                    MyLog.e("devlog", "$TAG -- $url -- 结果：" + e.message)

                                    result = BaseResp()
                                    mView?.hideLoading()
                                    mView?.onVideoTeachResult(result)
                                    // Returning here skips the `hideLoading` and
                                    // `onVideoTeachResult` pair below the try, so the view is
                                    // notified only once.
                                    return
                                }
                                mView?.hideLoading()
                                mView?.onVideoTeachResult(result)

                            } else {
                                result = BaseResp()
                                mView?.hideLoading()
                                mView?.onVideoTeachResult(result)
                            }

                        } else {

                            result = BaseResp()
                            MyLog.e("devlog", "$TAG -- $url -- 结果：" + response.message())
                            mView?.hideLoading()
                            mView?.onVideoTeachResult(result)

                        }
                    }

                    // Network failures reach here instead of `onSuccess`. The response or its
                    // exception may be null, so the logged message can be "null".
                    override fun onError(response: Response<String>?) {
                        val result = BaseResp<VideoTeachInfo>()
                       MyLog.e("devlog", "$TAG -- $url -- 结果：" + response?.exception?.message)

                        mView?.hideLoading()
                        mView?.onVideoTeachResult(result)
                    }
                })
    }
}
