/*
 * Sends form-encoded POST requests through OkGo to fixed endpoints for a user's groups, paged
 * device lists and device job assignment, and hands each reply to the attached DeviceListView.
 * Every method follows the same path: a successful, non-empty body is parsed with fastjson into
 * its info type and set as the data of a new BaseResp. An empty body, a parse exception, an
 * unsuccessful response or an onError call each produce a new BaseResp whose data is not set here.
 * The view is called only if mView is non-null when the reply arrives. Each request is tagged with
 * the view object, which OkGo can use to cancel requests by tag.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.DeviceListInfo
import cn.com.zentavik.bean.info.GroupInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.presenter.view.DeviceListView
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.UserSPUtils
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

/**
 * @FileName:
 *     cn.com.zentavik.presenter.DeviceListPresenter
 * 设备列表
 */
class DeviceListPresenter : BasePresenter<DeviceListView>() {
    /**
     * Requests the group list; the only parameter is the stored "account" value, sent as userName.
     */
    fun getGroupList() {
        val url: String
        val httpParams: HttpParams
        url = "http://api.vendor.example:8088/User/groupList"
        httpParams = HttpParams()
        httpParams.put("userName", UserSPUtils.getString("account"))
        MyLog.e(TAG, "realUrl==$url")
        MyLog.e(TAG, "json==$httpParams")
        // The callback runs after the network reply; url is captured from the enclosing method so
        // every log line names the endpoint.
        OkGo.post<String>(url).tag(mView).params(httpParams).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                val baseResp: BaseResp<GroupInfo>
                // When this is false, control goes to the else branch, which logs
                // response.message() and still passes a BaseResp to the view.
                if (response.isSuccessful) {
                    val result = response.body()
                    // This is a Kotlin if-expression: the last value of whichever branch runs
                    // becomes baseResp. For example, a body of "" makes isEmpty true, so the view
                    // gets a BaseResp with no data set here.
                    baseResp = if (TextUtils.isEmpty(result)) {
                        BaseResp<GroupInfo>()
                    } else {
                        try {
                            MyLog.e(TAG, "$url ----- $result")
                            // fastjson maps the whole body onto GroupInfo, not onto BaseResp. The
                            // wrapper is built locally only to carry the parsed object. Malformed
                            // JSON throws, and the catch below turns that into an empty wrapper.
                            val groupInfo = JSON.parseObject(
                                result,
                                GroupInfo::class.java
                            )
                            val groupInfoBaseResp = BaseResp<GroupInfo>()
                            groupInfoBaseResp.data = groupInfo
                            groupInfoBaseResp
                        } catch (e: Exception) {
                            MyLog.e(
                                "meixi",
                                "$TAG -- $url -- 结果：" + e.message
                            )
                            BaseResp<GroupInfo>()
                        }
                    }
                } else {
                    MyLog.e(
                        "meixi",
                        "$TAG -- $url -- 结果：" + response.message()
                    )
                    baseResp = BaseResp<GroupInfo>()
                }
                // Guards against a view that was detached before the reply arrived. Without this
                // check, the mView!! call below would throw a NullPointerException.
                if (mView == null) {
                    return
                }
                mView!!.getGroupList(baseResp)
            }

            // Transport-level failures arrive here. The response parameter is nullable, so the
            // message is read through safe calls, and the log may show "null".
            override fun onError(response: Response<String>?) {
                MyLog.e(
                    "meixi",
                    "$TAG -- $url -- 结果：" + response?.exception?.message
                )
                val baseResp = BaseResp<GroupInfo>()
                if (mView == null) {
                    return
                }
                mView!!.getGroupList(baseResp)
            }
        })
    }

    /**
     * 获取分页 设备列表
     */
    fun getDeviceList(iDisplayStart: String, iDisplayLength: String) {
        val url: String
        val httpParams: HttpParams
        url = "http://api.vendor.example:8088/User/deviceList"
        httpParams = HttpParams()
        httpParams.put("userName", UserSPUtils.getString("account"))
        // The paging values are passed through as strings without checks, so the caller alone
        // decides which page is requested.
        httpParams.put("iDisplayStart", iDisplayStart)
        httpParams.put("iDisplayLength", iDisplayLength)
        // deviceCode is sent as an empty string by every list request in this class.
        httpParams.put("deviceCode", "")
        MyLog.e(TAG, "realUrl==$url")
        MyLog.e(TAG, "json==$httpParams")
        OkGo.post<String>(url).tag(mView).params(httpParams).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // This is a var because the try branch assigns baseResp itself before yielding it.
                // The outer assignment then stores that same object again.
                var baseResp: BaseResp<DeviceListInfo>
                if (response.isSuccessful) {
                    val result = response.body()
                    baseResp = if (TextUtils.isEmpty(result)) {
                        BaseResp<DeviceListInfo>()
                    } else {
                        try {
                            MyLog.e(TAG, "$url ----- $result")
                            val deviceInfo = JSON.parseObject(
                                result,
                                DeviceListInfo::class.java
                            )
                            // The object assigned here is also the value of the try branch, so
                            // both assignments refer to one wrapper.
                            baseResp = BaseResp<DeviceListInfo>()
                            baseResp.data = deviceInfo
                            baseResp
                        } catch (e: Exception) {
                            MyLog.e(
                                "meixi",
                                "$TAG -- $url -- 结果：" + e.message
                            )
                            BaseResp<DeviceListInfo>()
                        }
                    }
                } else {
                    MyLog.e(
                        "meixi",
                        "$TAG -- $url -- 结果：" + response.message()
                    )
                    baseResp = BaseResp<DeviceListInfo>()
                }
                if (mView == null) {
                    return
                }
                // Results of the paged device list reach the view through onGetDeviceList.
                mView!!.onGetDeviceList(baseResp)
            }

            override fun onError(response: Response<String>?) {
                MyLog.e(
                    "meixi",
                    "$TAG -- $url -- 结果：" + response?.exception?.message
                )
                val baseResp = BaseResp<DeviceListInfo>()
                if (mView == null) {
                    return
                }
                mView!!.onGetDeviceList(baseResp)
            }
        })
    }

    /**
     * 获取分组 设备列表
     */
    fun getGroupDeviceList(groupID: String, start: String, limit: String) {
        val url: String
        val httpParams: HttpParams
        url = "http://api.vendor.example:8088/User/groupDeviceList"
        httpParams = HttpParams()
        httpParams.put("userName", UserSPUtils.getString("account"))
        httpParams.put("iDisplayStart", start)
        httpParams.put("iDisplayLength", limit)
        httpParams.put("deviceCode", "")
        // This sends the same fields as getDeviceList plus groupID. start and limit go into the
        // same iDisplayStart and iDisplayLength fields.
        httpParams.put("groupID", groupID)
        MyLog.e(TAG, "realUrl==$url")
        MyLog.e(TAG, "json==$httpParams")
        OkGo.post<String>(url).tag(mView).params(httpParams).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                var baseResp: BaseResp<DeviceListInfo>
                if (response.isSuccessful) {
                    val result = response.body()
                    baseResp = if (TextUtils.isEmpty(result)) {
                        BaseResp<DeviceListInfo>()
                    } else {
                        try {
                            MyLog.e(TAG, "$url ----- $result")
                            val deviceInfo = JSON.parseObject(
                                result,
                                DeviceListInfo::class.java
                            )
                            baseResp = BaseResp<DeviceListInfo>()
                            baseResp.data = deviceInfo
                            baseResp
                        } catch (e: Exception) {
                            MyLog.e(
                                "meixi",
                                "$TAG -- $url -- 结果：" + e.message
                            )
                            BaseResp<DeviceListInfo>()
                        }
                    }
                } else {
                    MyLog.e(
                        "meixi",
                        "$TAG -- $url -- 结果：" + response.message()
                    )
                    baseResp = BaseResp<DeviceListInfo>()
                }
                if (mView == null) {
                    return
                }
                // This uses the same view callback as getDeviceList, so the view cannot tell from
                // the call which request a result belongs to. If both requests are in flight,
                // results reach it in the order the replies arrive.
                mView!!.onGetDeviceList(baseResp)
            }

            override fun onError(response: Response<String>?) {
                MyLog.e(
                    "meixi",
                    "$TAG -- $url -- 结果：" + response?.exception?.message
                )
                val baseResp = BaseResp<DeviceListInfo>()
                if (mView == null) {
                    return
                }
                mView!!.onGetDeviceList(baseResp)
            }
        })
    }

    /**
     * 为设备添加任务
     */
    fun addMissionToDevice(cronJobId: String, deviceId: String, userName: String) {
        // Unlike the list requests, userName comes from the caller here rather than from
        // UserSPUtils.
        val url: String
        val httpParams: HttpParams
        url = "http://api.vendor.example:8088/User/updateDeviceCronJob"
        httpParams = HttpParams()
        httpParams.put("cronJobId", cronJobId)
        httpParams.put("deviceId", deviceId)
        httpParams.put("userName", userName)
        MyLog.e(TAG, "realUrl==$url")
        MyLog.e(TAG, "json==$httpParams")
        OkGo.post<String>(url).tag(mView).params(httpParams).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                var baseResp: BaseResp<ResponseCommonInfo>
                if (response.isSuccessful) {
                    val result = response.body()
                    baseResp = if (TextUtils.isEmpty(result)) {
                        BaseResp<ResponseCommonInfo>()
                    } else {
                        try {
                            MyLog.e(TAG, "$url ----- $result")
                            // The reply is parsed as ResponseCommonInfo. Judging whether the
                            // server accepted the change is left to the view, which inspects the
                            // data.
                            val responseCommonInfo = JSON.parseObject(
                                result,
                                ResponseCommonInfo::class.java
                            )
                            baseResp = BaseResp<ResponseCommonInfo>()
                            baseResp.data = responseCommonInfo
                            baseResp
                        } catch (e: Exception) {
                            MyLog.e(
                                "meixi",
                                "$TAG -- $url -- 结果：" + e.message
                            )
                            BaseResp<ResponseCommonInfo>()
                        }
                    }
                } else {
                    MyLog.e(
                        "meixi",
                        "$TAG -- $url -- 结果：" + response.message()
                    )
                    baseResp = BaseResp<ResponseCommonInfo>()
                }
                if (mView == null) {
                    return
                }
                // The view method is named addDeviceToMission, even though the presenter method is
                // addMissionToDevice. Both the success path and the error path report through it.
                mView!!.addDeviceToMission(baseResp)
            }

            override fun onError(response: Response<String>?) {
                MyLog.e(
                    "meixi",
                    "$TAG -- $url -- 结果：" + response?.exception?.message
                )
                val baseResp = BaseResp<ResponseCommonInfo>()
                if (mView == null) {
                    return
                }
                // Even on a transport failure the view is notified, so it always sees an outcome
                // unless it was detached first.
                mView!!.addDeviceToMission(baseResp)
            }
        })
    }
}
