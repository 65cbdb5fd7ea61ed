/*
 * Sends three play-list requests to the device server and hands each reply back to the attached
 * DevicePlayListView. Each public method packs its arguments into form parameters and posts them
 * with OkGo, tagged by the current view. Inside a StringCallback it parses the body with fastjson
 * into a bean wrapped in a fresh BaseResp. Every callback path (success, empty body, parse
 * failure, unsuccessful status or transport error) ends in one call to the view's matching result
 * method. The view must therefore tell failure apart by the data field, not by whether a reply
 * arrived. setDisplay and deleteDisplay also bracket the request with showLoading and hideLoading.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.DevicePlayListInfo
import cn.com.zentavik.bean.info.DisPlayInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.presenter.view.DevicePlayListView
import cn.com.zentavik.utils.MyLog
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

/**
 * @description 播放列表功能
 */
class DevicePlayListPresenter : BasePresenter<DevicePlayListView>() {
    /**
     * Requests the play list for one device; the mac argument is sent under the key deviceId. The
     * two display arguments are forwarded as strings with no range check, so values such as "0"
     * and "20" reach the server exactly as given. No loading indicator is shown for this call.
     */
    fun getPlayList(
        userName: String,
        iDisplayStart: String,
        iDisplayLength: String,
        mac: String
    ) {

        var url = "http://api.vendor.example:8088/User/PlayList"
        var params = HttpParams()
        params.put("userName", userName)
        params.put("iDisplayStart", iDisplayStart)
        params.put("iDisplayLength", iDisplayLength)
        params.put("deviceId", mac)

        var realUrl = url
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")

        // Tagging the request with mView groups it under the view in OkGo's tag mechanism; the
        // callbacks run later, so mView is read through safe calls at delivery time rather than at
        // posting time.
        OkGo.post<String>(realUrl).tag(mView).params(params)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    if (response.isSuccessful()) {
                        var result = response.body()
                        // An empty or null body counts as a failure: the view still gets
                        // onGetPlayList, but with a BaseResp whose data was never assigned.
                        if (TextUtils.isEmpty(result)) {
                            var dataRsp = BaseResp<DevicePlayListInfo>()
                            mView?.onGetPlayList(dataRsp)

                            return
                        }
                        var dataRsp = BaseResp<DevicePlayListInfo>()
                        try {
                            MyLog.e(TAG, "$realUrl" + " ----- " + result)
                            // fastjson maps the whole body onto DevicePlayListInfo; malformed JSON
                            // throws and falls to the catch below, so data is set only when
                            // parsing succeeds.
                            dataRsp.data = JSON.parseObject(result, DevicePlayListInfo::class.java)
                        } catch (e: Exception) {
                            MyLog.e(
                                "meixi",
                                "$TAG -- $realUrl -- 结果：${e.message}"
                            )
                            // A new, empty BaseResp is sent instead of the outer one, making this
                            // reply the same as the other failure paths.
                            var dataRsp = BaseResp<DevicePlayListInfo>()
                            mView?.onGetPlayList(dataRsp)

                            return
                        }
                        mView?.onGetPlayList(dataRsp)

                        return
                    } else {
                        // A response OkGo reports as not successful logs the status message and
                        // replies with an empty BaseResp.
                        MyLog.e(
                            "meixi",
                            "$TAG -- $realUrl -- 结果：${response.message()}"
                        )
                        var dataRsp = BaseResp<DevicePlayListInfo>()
                        mView?.onGetPlayList(dataRsp)

                        return
                    }
                }

                // Transport failures arrive here with a possibly null response, hence the safe
                // calls in the log line; the view is still answered once on this path too.
                override fun onError(response: Response<String>?) {
                    MyLog.e(
                        "meixi",
                        "$TAG -- $realUrl -- 结果：${response?.exception?.message}"
                    )
                    var dataRsp = BaseResp<DevicePlayListInfo>()
                    mView?.onGetPlayList(dataRsp)

                    return
                }
            })
    }


    /**
     * Posts the selection in playings for a device and returns that same string alongside the
     * parsed DisPlayInfo through onSetDisplay, so the view can match the reply to its request. The
     * loading indicator depends on playings being non-empty: with "" neither showLoading nor any
     * hideLoading runs, while with any non-empty value such as "x" both do, keeping show and hide
     * paired.
     */
    fun setDisplay(userName: String, iDisplayStart: String, iDisplayLength: String, mac: String, playings: String) {
        if (playings.length > 0) {
            mView?.showLoading()
        }

        var url = "http://api.vendor.example:8088/User/displayImageId"
        var params = HttpParams()
        params.put("userName", userName)
        params.put("iDisplayStart", iDisplayStart)
        params.put("iDisplayLength", iDisplayLength)
        params.put("deviceId", mac)
        params.put("playings", playings)

        var realUrl = url
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")

        OkGo.post<String>(realUrl).tag(mView).params(params)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    if (response.isSuccessful()) {
                        var result = response.body()
                        if (TextUtils.isEmpty(result)) {
                            var dataRsp = BaseResp<DisPlayInfo>()
                            // Same condition as the showLoading call, so hideLoading runs only
                            // when the indicator was shown; every branch below repeats this check.
                            if (playings.length > 0) {
                                mView?.hideLoading()
                            }
                            mView?.onSetDisplay(dataRsp, playings)
                            return
                        }
                        var dataRsp = BaseResp<DisPlayInfo>()
                        try {
                            MyLog.e(TAG, "$realUrl" + " ----- " + result)
                            // Parse into DisPlayInfo; a thrown exception skips to the catch, which
                            // hides loading and replies without data.
                            dataRsp.data = JSON.parseObject(result, DisPlayInfo::class.java)
                        } catch (e: Exception) {
                            MyLog.e(
                                "meixi",
                                "$TAG -- $realUrl -- 结果：${e.message}"
                            )
                            var dataRsp = BaseResp<DisPlayInfo>()
                            if (playings.length > 0) {
                                mView?.hideLoading()
                            }
                            mView?.onSetDisplay(dataRsp, playings)
                            return
                        }
                        if (playings.length > 0) {
                            mView?.hideLoading()
                        }
                        // Reached only after a successful parse, so this is the single path where
                        // the view receives a filled data field.
                        mView?.onSetDisplay(dataRsp, playings)
                        return
                    } else {
                        MyLog.e(
                            "meixi",
                            "$TAG -- $realUrl -- 结果：${response.message()}"
                        )
                        var dataRsp = BaseResp<DisPlayInfo>()
                        if (playings.length > 0) {
                            mView?.hideLoading()
                        }
                        mView?.onSetDisplay(dataRsp, playings)
                        return
                    }
                }

                // Error replies also carry playings back unchanged, so the view can still tell
                // which selection failed.
                override fun onError(response: Response<String>?) {
                    MyLog.e(
                        "meixi",
                        "$TAG -- $realUrl -- 结果：${response?.exception?.message}"
                    )
                    var dataRsp = BaseResp<DisPlayInfo>()
                    if (playings.length > 0) {
                        mView?.hideLoading()
                    }
                    mView?.onSetDisplay(dataRsp, playings)
                    return
                }
            })
    }


    /**
     * Posts the fileDelects value for a device and answers through onDeleteDisplay with that same
     * value and the parsed ResponseCommonInfo. Unlike setDisplay, loading is shown unconditionally
     * here, and each callback path below calls hideLoading before replying.
     */
    fun deleteDisplay(userName: String, fileDelects: String, mac: String) {
        mView.showLoading()

        var url = "http://api.vendor.example:8088/User/fileDelects"
        var params = HttpParams()
        params.put("userName", userName)
        params.put("fileDelects", fileDelects)
        params.put("deviceId", mac)

        var realUrl = url
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")

        OkGo.post<String>(realUrl).tag(mView).params(params)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    if (response.isSuccessful()) {
                        var result = response.body()
                        if (TextUtils.isEmpty(result)) {
                            var dataRsp = BaseResp<ResponseCommonInfo>()
                            // hideLoading precedes onDeleteDisplay on every path, so the view's
                            // result handler runs after the indicator is dismissed.
                            mView?.hideLoading()
                            mView?.onDeleteDisplay(dataRsp, fileDelects)
                            return
                        }
                        var dataRsp = BaseResp<ResponseCommonInfo>()
                        try {
                            MyLog.e(TAG, "$realUrl" + " ----- " + result)
                            // ResponseCommonInfo holds the parsed body; if parsing throws, the
                            // catch replies with an empty BaseResp instead.
                            dataRsp.data = JSON.parseObject(result, ResponseCommonInfo::class.java)
                        } catch (e: Exception) {
                            MyLog.e(
                                "meixi",
                                "$TAG -- $realUrl -- 结果：${e.message}"
                            )
                            var dataRsp = BaseResp<ResponseCommonInfo>()
                            mView?.hideLoading()
                            mView?.onDeleteDisplay(dataRsp, fileDelects)
                            return
                        }
                        mView?.hideLoading()
                        mView?.onDeleteDisplay(dataRsp, fileDelects)
                        return
                    } else {
                        MyLog.e(
                            "meixi",
                            "$TAG -- $realUrl -- 结果：${response.message()}"
                        )
                        var dataRsp = BaseResp<ResponseCommonInfo>()
                        mView?.hideLoading()
                        mView?.onDeleteDisplay(dataRsp, fileDelects)
                        return
                    }
                }

                // Network or callback errors still hide the indicator shown at the start and
                // report fileDelects back with no data.
                override fun onError(response: Response<String>?) {
                    MyLog.e(
                        "meixi",
                        "$TAG -- $realUrl -- 结果：${response?.exception?.message}"
                    )
                    var dataRsp = BaseResp<ResponseCommonInfo>()
                    mView?.hideLoading()
                    mView?.onDeleteDisplay(dataRsp, fileDelects)
                    return
                }
            })
    }
}
