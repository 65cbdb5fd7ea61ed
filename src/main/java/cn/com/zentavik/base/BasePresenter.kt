/*
 * Sends GET and POST requests through OkGo, logs each URL and raw body, and parses a non-empty
 * successful body with fastjson into the given class before handing a BaseResp to the caller's def
 * callback. Each branch of the callbacks ends in one call to def. When the response is
 * unsuccessful, the body is empty, parsing throws or onError fires, def gets a fresh BaseResp
 * whose data was never assigned. requestObj and requestObjGet default their tag to mView, so a
 * subclass must assign mView before calling them without a tag.
 */
package cn.com.zentavik.base

import android.text.TextUtils
import cn.com.zentavik.utils.MyLog
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

open class BasePresenter<T : BaseView> {

    /**
     * Used both as the log tag and as the prefix of the error lines.
     */
    val TAG = "meixi"
    private val mGson = Gson()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, which is
     * what happens when requestObj or requestObjGet is called without a tag too early.
     */
    lateinit var mView: T


    /**
     * post + object
     */
    fun <K> requestObj(url: String, params: Any, clazz: Class<K>, tag: Any? = mView, def: (BaseResp<K>) -> Unit) {

        // The cast runs before anything is sent, so a params value that is not HttpParams throws
        // ClassCastException here and def is never called.
        val httpParams = params as HttpParams
        MyLog.e(TAG, "realUrl==$url")
        MyLog.e(TAG, "json==$httpParams")

        // The tag groups the request in OkGo, so every request sharing a tag can be cancelled
        // together by that tag.
        OkGo.post<String>(url)
                .tag(tag)
                .params(httpParams)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        if (response.isSuccessful) {
                            val json = response.body()
                            // TextUtils.isEmpty is true for both null and zero-length text, so a
                            // 200 reply with no body still reaches def, just without data.
                            if (TextUtils.isEmpty(json)) baseLog() else {
                                val resp = BaseResp<K>()
                                try {
                                    MyLog.e(TAG, "$url ----- $json")
                                    // Any exception thrown while parsing, such as for a body that
                                    // is not a JSON object matching clazz, is caught below.
                                    resp.data = JSON.parseObject(json, clazz)
                                } catch (e: Exception) {
                                    MyLog.e("meixi", "$TAG -- $url -- 结果：${e.message}")
                                    baseLog()
                                    // Without this return, execution would fall through to
                                    // def(resp) and the caller would be called twice, once empty
                                    // and once with unset data.
                                    return
                                }
                                // def is called outside the try, so an exception from def itself
                                // is not caught here.
                                def(resp)
                            }
                        } else {
                            MyLog.e("meixi", "$TAG -- $url -- 结果：${response.message()}")
                            baseLog()
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        // let hands back the exception's message, so a null response or a null
                        // exception prints "null" in the log line.
                        MyLog.e("meixi", "$TAG -- $url -- 结果：${response?.exception.let { response?.exception?.message }}")
                        baseLog()
                    }

                    // Shared by every failure branch in this callback so the caller always hears
                    // back, and it tells failure apart from success only through the data it
                    // leaves unset.
                    private fun baseLog() {
                        val resp = BaseResp<K>()
                        def(resp)
                    }

                })
    }


    /**
     * get + object
     */
    fun <T> getObject(url: String, clazz: Class<T>, timeout: Long = 0, tag: Any? = "", def: (BaseResp<T>) -> Unit) {

        // A failed request is only logged here and otherwise surfaces as an empty BaseResp in def,
        // so callers must check data themselves.
        MyLog.e(TAG, "realUrl==$url")


        OkGo.get<String>(url)
                .tag(tag)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        if (response.isSuccessful) {
                            val json = response.body()
                            // Same rule as the POST helpers: null or empty body goes straight to
                            // the empty response.
                            if (TextUtils.isEmpty(json)) baseLog() else {
                                MyLog.e(TAG, "$url ----- $json")
                                val resp = BaseResp<T>()
                                // A parse error is logged and answered with an empty response,
                                // as in the POST helpers.
                                try {
                                    resp.data = JSON.parseObject(json, clazz)
                                } catch (e: Exception) {
                                    MyLog.e("meixi", "$TAG -- $url -- 结果：${e.message}")
                                    baseLog()
                                    return
                                }
                                def(resp)
                            }
                        } else {
                            MyLog.e("meixi", "$TAG -- $url -- 结果：${response.message()}")
                            baseLog()
                        }
                    }

                    // Transport failures such as timeouts or no connection land here instead of
                    // onSuccess.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("meixi", "$TAG -- $url -- 结果：${response?.exception.let { response?.exception?.message }}")
                        baseLog()
                    }

                    private fun baseLog() {
                        val resp = BaseResp<T>()
                        def(resp)
                    }

                })
    }


    /**
     * Takes HttpParams directly, so unlike requestObj there is no cast, and its default tag does
     * not read mView, so it can run before mView is set.
     */
    fun <T> postObject(url: String, json: HttpParams, clazz: Class<T>, timeout: Long = 0, tag: Any? = "", def: (BaseResp<T>) -> Unit) {

        MyLog.e(TAG, "realUrl==$url")
        MyLog.e(TAG, "json==$json")

        OkGo.post<String>(url)
                .tag(tag)
                .params(json)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        if (response.isSuccessful) {
                            val json = response.body()
                            // An empty body sends an empty BaseResp to def, just as a failed
                            // request does.
                            if (TextUtils.isEmpty(json)) baseLog() else {
                                val resp = BaseResp<T>()
                                try {
                                    MyLog.e(TAG, "$url ----- $json")
                                    resp.data = JSON.parseObject(json, clazz)
                                } catch (e: Exception) {
                                    MyLog.e("meixi", "$TAG -- $url -- 结果：${e.message}")
                                    baseLog()
                                    return
                                }
                                def(resp)
                            }
                        } else {
                            MyLog.e("meixi", "$TAG -- $url -- 结果：${response.message()}")
                            baseLog()
                        }
                    }

                    // As in the other helpers, the error is only logged before def receives an
                    // empty response.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("meixi", "$TAG -- $url -- 结果：${response?.exception.let { response?.exception?.message }}")
                        baseLog()
                    }

                    private fun baseLog() {
                        val resp = BaseResp<T>()
                        def(resp)
                    }

                })
    }

    /**
     * GET counterpart of requestObj. As in getObject, parse errors are answered with an empty response.
     */
    fun <K> requestObjGet(url: String, clazz: Class<K>, tag: Any? = mView, def: (BaseResp<K>) -> Unit) {

        // The default tag is mView, so requests made this way can be cancelled together with the
        // view's other requests.
        MyLog.e(TAG, "realUrl==$url")

        OkGo.get<String>(url)
                .tag(tag)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        if (response.isSuccessful) {
                            val json = response.body()
                            // Same split as getObject: empty body, parse failure and success each
                            // call def once.
                            if (TextUtils.isEmpty(json)) baseLog() else {
                                MyLog.e(TAG, "$url ----- $json")
                                val resp = BaseResp<K>()
                                try {
                                    resp.data = JSON.parseObject(json, clazz)
                                } catch (e: Exception) {
                                    MyLog.e("meixi", "$TAG -- $url -- 结果：${e.message}")
                                    baseLog()
                                    return
                                }
                                def(resp)
                            }
                        } else {
                            MyLog.e("meixi", "$TAG -- $url -- 结果：${response.message()}")
                            baseLog()
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        // A null response still logs and still calls def, so the caller is never
                        // left waiting.
                        MyLog.e("meixi", "$TAG -- $url -- 结果：${response?.exception.let { response?.exception?.message }}")
                        baseLog()
                    }

                    // A local copy for this callback object, typed with K so def receives the type
                    // it expects.
                    private fun baseLog() {
                        val resp = BaseResp<K>()
                        def(resp)
                    }

                })
    }

}
