/*
 * Creates and edits scheduled jobs on the server and compares two time strings. addMission and
 * updateMission each show the view's loading state, send the job fields as form parameters through
 * OkGo, and parse the reply into a BaseResp holding AddJobInfo. On every branch they hide loading
 * before calling the view's addMission, so creating and editing share one result handler. The two
 * requests differ only in the endpoint and in updateMission also sending cronJobId.
 * compareTimeToCurrentTime does not touch the network; it parses both strings with one pattern and
 * returns true when the first is not later than the second.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.AddJobInfo
import cn.com.zentavik.presenter.view.AddMissionView
import cn.com.zentavik.utils.MyLog
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class AddMissionPresenter : BasePresenter<AddMissionView>() {


    /**
     * 添加任务
     * status 任务状态
     * startTime 周期开始时间
     * endTime 周期结束时间
     * effectStartTime 有效开始时间
     * effectEndTime 有效结束时间
     * className 任务类型
     * playing 播放时间
     * userName 用户名
     */
    fun addMission(
        status: String,
        startTime: String,
        endTime: String,
        effectStartTime: String,
        effectEndTime: String,
        className: String,
        playing: String,
        userName: String
    ) {
        // showLoading is paired with a hideLoading on each callback branch below, and any new
        // branch must keep that pairing or the indicator stays on screen.
        mView?.showLoading()
        // All eight values are sent exactly as passed; no format, range or emptiness check happens
        // in this method.
        val params = HttpParams()
        params.put("status", status)
        params.put("startTime", startTime)
        params.put("endTime", endTime)
        params.put("effectStartTime", effectStartTime)
        params.put("effectEndTime", effectEndTime)
        params.put("className", className)
        params.put("playing", playing)
        params.put("userName", userName)
        val realUrl = "http://api.sample-host.example:8088/User/addCronJob"
        MyLog.e(TAG, "realUrl==" + realUrl)
        MyLog.e(TAG, "json==" + params)
        // The request is tagged with mView, so OkGo can cancel it by that tag when the view goes
        // away.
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

                            // A null or empty body skips parsing, and the view receives a BaseResp
                            // without data.
                            if (TextUtils.isEmpty(resultData)) {
                                val resultDataInfo = BaseResp<AddJobInfo>()
                                // hideLoading runs before addMission on every path, so the result
                                // handler never runs while the indicator is still shown.
                                mView?.hideLoading()
                                mView?.addMission(resultDataInfo)

                            } else {
                                val resultDataInfo = BaseResp<AddJobInfo>()
                                try {
                                    MyLog.e(
                                        TAG,
                                        realUrl + " ----- " + resultData
                                    )
                                    // fastjson maps the whole body onto AddJobInfo, and malformed
                                    // JSON throws into the catch below.
                                    resultDataInfo.setData( JSON.parseObject(
                                        resultData,
                                        AddJobInfo::class.java
                                    ))
                                } catch (e: Exception) {
                                    MyLog.e(
                                        "netlog",
                                        TAG + " -- " + realUrl + " -- 结果：" + e.message
                                    )
                                    // A fresh BaseResp is reported here, and the return prevents
                                    // the success report after the try from also running.
                                    val resultDataInfo = BaseResp<AddJobInfo>()
                                    mView?.hideLoading()
                                    mView?.addMission(resultDataInfo)
                                    return
                                }
                                mView?.hideLoading()
                                mView?.addMission(resultDataInfo)
                            }
                        } else {
                            // An unsuccessful response is logged with its message and then treated
                            // like an empty body.
                            MyLog.e(
                                "netlog",
                                TAG + " -- " + realUrl + " -- 结果：" + response!!.message()
                            )
                            val resultDataInfo = BaseResp<AddJobInfo>()
                            mView?.hideLoading()
                            mView?.addMission(resultDataInfo)
                        }
                    }

                    // On transport errors the response may be null, so the message is read through
                    // ?. and may log as null.
                    override fun onError(response: Response<String>?) {

                        MyLog.e(
                            "netlog",
                            TAG + " -- " + realUrl + " -- 结果：" + response?.exception?.message
                        )
                        val resultDataInfo = BaseResp<AddJobInfo>()
                        mView?.hideLoading()
                        mView?.addMission(resultDataInfo)

                    }

                })
    }
    /**
     * 编辑任务
     * status 任务状态
     * startTime 周期开始时间
     * endTime 周期结束时间
     * effectStartTime 有效开始时间
     * effectEndTime 有效结束时间
     * className 任务类型
     * playing 播放时间
     * userName 用户名
     * cronJobId 任务id
     */
    fun updateMission(
        status: String,
        startTime: String,
        endTime: String,
        effectStartTime: String,
        effectEndTime: String,
        className: String,
        playing: String,
        userName: String,
        cronJobId: String
    ) {
        // Mirrors addMission step for step; the request differs only in the update endpoint and
        // the extra cronJobId field.
        mView?.showLoading()
        val params = HttpParams()
        params.put("status", status)
        params.put("startTime", startTime)
        params.put("endTime", endTime)
        params.put("effectStartTime", effectStartTime)
        params.put("effectEndTime", effectEndTime)
        params.put("className", className)
        params.put("playing", playing)
        params.put("userName", userName)
        params.put("cronJobId", cronJobId)
        val realUrl = "http://api.sample-host.example:8088/User/updateCronJob"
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

                            if (TextUtils.isEmpty(resultData)) {
                                val resultDataInfo = BaseResp<AddJobInfo>()
                                mView?.hideLoading()
                                // The result goes to the view's addMission, the same callback used
                                // for creation, so the callback alone does not tell the view which
                                // request produced it.
                                mView?.addMission(resultDataInfo)

                            } else {
                                val resultDataInfo = BaseResp<AddJobInfo>()
                                try {
                                    MyLog.e(
                                        TAG,
                                        realUrl + " ----- " + resultData
                                    )
                                    resultDataInfo.setData( JSON.parseObject(
                                        resultData,
                                        AddJobInfo::class.java
                                    ))
                                } catch (e: Exception) {
                                    MyLog.e(
                                        "netlog",
                                        TAG + " -- " + realUrl + " -- 结果：" + e.message
                                    )
                                    // Parse failure: an empty BaseResp is reported and the return
                                    // stops a second report.
                                    val resultDataInfo = BaseResp<AddJobInfo>()
                                    mView?.hideLoading()
                                    mView?.addMission(resultDataInfo)
                                    return
                                }
                                mView?.hideLoading()
                                mView?.addMission(resultDataInfo)
                            }
                        } else {
                            MyLog.e(
                                "netlog",
                                TAG + " -- " + realUrl + " -- 结果：" + response!!.message()
                            )
                            val resultDataInfo = BaseResp<AddJobInfo>()
                            mView?.hideLoading()
                            mView?.addMission(resultDataInfo)
                        }
                    }

                    override fun onError(response: Response<String>?) {

                        // Error path: loading is hidden and an empty result is still delivered, so
                        // the view is never left waiting.
                        MyLog.e(
                            "netlog",
                            TAG + " -- " + realUrl + " -- 结果：" + response?.exception?.message
                        )
                        val resultDataInfo = BaseResp<AddJobInfo>()
                        mView?.hideLoading()
                        mView?.addMission(resultDataInfo)

                    }

                })
    }


    /**
     * 对比当前时间和给定时间  返回结果 true currentTime不大于date false currentTime大于date
     *@params currentTime 本地时间
     *@params date 要比较的时间
     *@params mFormat 时间格式
     */
    fun compareTimeToCurrentTime(currentTime: String, date: String,mFormat: String): Boolean {
        // Starts as false, which is also what is returned when either string fails to parse, so
        // false means either that currentTime is later or that the input could not be read.
        var time = false
        // A new formatter is built on each call, and SimpleDateFormat is lenient by default, so
        // out-of-range fields roll over instead of failing.
        val mSimpleDateFormat = SimpleDateFormat(mFormat)
        var startDate: Date? = null
        var endDate: Date? = null

        try {
            // Only ParseException is caught; parse throws it when the start of a string does not
            // match the pattern, and any text after a matching prefix is ignored.
            startDate = mSimpleDateFormat.parse(currentTime)
            endDate = mSimpleDateFormat.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            return time
        }

        // Both dates are set here because parse either returns a Date or throws, and the catch has
        // already returned.
        val start = startDate!!.time
        val end = endDate!!.time

        // Example with pattern HH:mm: currentTime 08:30 and date 09:00 fall on the same base day,
        // so start is smaller and the result is true; equal strings also give true, and 09:30
        // against 09:00 gives false.
        if (start <= end) {
            time = true
        } else {
            time = false
        }
        return time
    }
}
