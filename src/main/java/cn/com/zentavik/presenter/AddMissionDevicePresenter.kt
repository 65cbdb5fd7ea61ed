/*
 * Sends two form-encoded POST requests about a scheduled job and passes each outcome to the
 * attached AddMissionDeviceView. getDeviceList fetches the devices linked to a job and reports
 * through the view's getDeviceList, while addMissionToDevice links a job to a device and reports
 * through addDeviceToMission. Both follow the same path: build HttpParams, log them, post through
 * OkGo tagged with mView, then parse a non-empty body with fastjson into a BaseResp. Each branch
 * of both callbacks ends in a single view call, and only the parsed path calls setData. mView is
 * nullable, so a result that arrives when it is null is dropped.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.DeviceListInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.presenter.view.AddMissionDeviceView
import cn.com.zentavik.utils.MyLog
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

class AddMissionDevicePresenter : BasePresenter<AddMissionDeviceView>() {


    /**
     * 获取某任务下的设备列表
     *@params userName 用户名
     *@params cronJobId 任务id
     */
    fun getDeviceList(cronJobId: String,userName: String) {
        // userName and cronJobId travel as form fields of the POST body, not as JSON, even though
        // the log line labels them json.
        val params = HttpParams()
        params.put("userName", userName)
        params.put("cronJobId", cronJobId)
        val realUrl = "http://api.sample-host.example:8088//User/cronJobDeviceList"
        MyLog.e(TAG, "realUrl==" + realUrl)
        MyLog.e(TAG, "json==" + params)
        // Tagging the request with mView lets OkGo cancel pending calls by that tag, and the
        // callback object below receives the completed call.
        OkGo.post<String>(
            realUrl
        )
            .tag(mView)
            .params(params)
            .execute(
                object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // isSuccessful is checked again inside onSuccess, and a false value takes
                        // the else branch, which logs the message and still reports an empty
                        // BaseResp.
                        if (response.isSuccessful) {

                            //获取到的返回值
                            var resultData = response.body()

                            // TextUtils.isEmpty is true for both null and "", so neither is
                            // parsed, and the view gets a BaseResp with no data, the same shape it
                            // gets on every failure path; the view must check the data to tell
                            // success from failure.
                            if (TextUtils.isEmpty(resultData)) {
                                val resultDataInfo = BaseResp<DeviceListInfo>()
                                mView?.getDeviceList(resultDataInfo)

                            } else {
                                val resultDataInfo = BaseResp<DeviceListInfo>()
                                try {
                                    MyLog.e(
                                        TAG,
                                        realUrl + " ----- " + resultData
                                    )
                                    // fastjson maps the whole body onto DeviceListInfo, and a
                                    // malformed body throws and lands in the catch below.
                                    resultDataInfo.setData( JSON.parseObject(
                                        resultData,
                                        DeviceListInfo::class.java
                                    ))
                                } catch (e: Exception) {
                                    MyLog.e(
                                        "netlog",
                                        TAG + " -- " + realUrl + " -- 结果：" + e.message
                                    )
                                    // A fresh BaseResp shadows the outer one here, and the return
                                    // that follows stops the success report after the try from
                                    // also firing, so the view is called once.
                                    val resultDataInfo = BaseResp<DeviceListInfo>()
                                    mView?.getDeviceList(resultDataInfo)
                                    return
                                }
                                // Reached only when parsing did not throw, so resultDataInfo
                                // carries the parsed DeviceListInfo.
                                mView?.getDeviceList(resultDataInfo)
                            }
                        } else {
                            MyLog.e(
                                "netlog",
                                TAG + " -- " + realUrl + " -- 结果：" + response!!.message()
                            )
                            val resultDataInfo = BaseResp<DeviceListInfo>()
                            mView?.getDeviceList(resultDataInfo)
                        }
                    }

                    // Transport failures arrive here with a nullable response, and the ?. chain
                    // logs null instead of throwing when no response or exception exists.
                    override fun onError(response: Response<String>?) {

                        MyLog.e(
                            "netlog",
                            TAG + " -- " + realUrl + " -- 结果：" + response?.exception?.message
                        )
                        // The view gets an empty BaseResp and no error text, so the logged message
                        // is the only trace of the cause.
                        val resultDataInfo = BaseResp<DeviceListInfo>()
                        mView?.getDeviceList(resultDataInfo)

                    }

                })
    }

    /**
     *把任务添加到设备
     *@params userName 用户名
     *@params cronJobId 任务id
     *@params deviceId 设备id
     */
    fun addMissionToDevice(cronJobId: String,deviceId: String,userName: String) {
        // Same request flow as getDeviceList with deviceId added; the reply is parsed as
        // ResponseCommonInfo and reported through the view's addDeviceToMission.
        val params = HttpParams()
        params.put("deviceId", deviceId)
        params.put("userName", userName)
        params.put("cronJobId", cronJobId)
        val realUrl = "http://api.sample-host.example:8088/User/updateDeviceCronJob"
        MyLog.e(TAG, "realUrl==" + realUrl)
        MyLog.e(TAG, "json==" + params)
        OkGo.post<String>(
            realUrl
        )
            .tag(mView)
            .params(params)
            .execute(
                object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        if (response.isSuccessful) {

                            //获取到的返回值
                            var resultData = response.body()

                            // A null or empty body skips parsing and reports a BaseResp on which
                            // setData was never called.
                            if (TextUtils.isEmpty(resultData)) {
                                val resultDataInfo = BaseResp<ResponseCommonInfo>()
                                mView?.addDeviceToMission(resultDataInfo)

                            } else {
                                val resultDataInfo = BaseResp<ResponseCommonInfo>()
                                try {
                                    MyLog.e(
                                        TAG,
                                        realUrl + " ----- " + resultData
                                    )
                                    // A body that does not map onto ResponseCommonInfo throws, and
                                    // the catch reports an empty result instead.
                                    resultDataInfo.setData( JSON.parseObject(
                                        resultData,
                                        ResponseCommonInfo::class.java
                                    ))
                                } catch (e: Exception) {
                                    MyLog.e(
                                        "netlog",
                                        TAG + " -- " + realUrl + " -- 结果：" + e.message
                                    )
                                    // The early return after this report stops the success report
                                    // below from running as well.
                                    val resultDataInfo = BaseResp<ResponseCommonInfo>()
                                    mView?.addDeviceToMission(resultDataInfo)
                                    return
                                }
                                mView?.addDeviceToMission(resultDataInfo)
                            }
                        } else {
                            // A completed but unsuccessful response is logged with its message and
                            // reported the same way as an empty body.
                            MyLog.e(
                                "netlog",
                                TAG + " -- " + realUrl + " -- 结果：" + response!!.message()
                            )
                            val resultDataInfo = BaseResp<ResponseCommonInfo>()
                            mView?.addDeviceToMission(resultDataInfo)
                        }
                    }

                    // Network or callback errors end here, and the view still receives exactly one
                    // addDeviceToMission call.
                    override fun onError(response: Response<String>?) {

                        MyLog.e(
                            "netlog",
                            TAG + " -- " + realUrl + " -- 结果：" + response?.exception?.message
                        )
                        val resultDataInfo = BaseResp<ResponseCommonInfo>()
                        mView?.addDeviceToMission(resultDataInfo)

                    }

                })
    }
}
