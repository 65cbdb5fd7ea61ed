/*
 * Loads the devices in a group page by page and switches a single device on or off through the
 * remote User service. Both methods post form parameters with OkGo, tagged with the view, and
 * parse the string body with fastjson into DeviceListInfo or ControlPowerInfo wrapped in a
 * BaseResp. Each outcome ends in exactly one view callback. Only controlDevicePower shows and
 * hides the loading state, so the list is fetched without a loading indicator. The power callback
 * returns the deviceId and devicePower it was called with, which lets the view tie each result to
 * the device it toggled.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.ControlPowerInfo
import cn.com.zentavik.bean.info.DeviceListInfo
import cn.com.zentavik.presenter.view.GroupDeviceListView
import cn.com.zentavik.utils.MyLog
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

/**
 * 分组设备列表p层
 */
class GroupDeviceListPresenter : BasePresenter<GroupDeviceListView>() {

    /**
     * 获取设备列表
     */
    fun getDeviceList(userName: String, groupID: String, start: Int, limit: Int) {
        val params = HttpParams()
        params.put("userName", userName)
        // start and limit are sent as decimal strings, so start=20 with limit=10 sends
        // iDisplayStart "20" and iDisplayLength "10".
        params.put("iDisplayStart", start.toString())
        params.put("iDisplayLength", limit.toString())
        params.put("deviceCode", "")
        params.put("groupID", groupID)
        val realUrl = "http://api.server.example:8088/User/groupDeviceList"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")

        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var resp = BaseResp<DeviceListInfo?>()
                        if (response.isSuccessful) {
                            val json = response.body()
                            // No loading state was shown for this request, so the empty-body path
                            // reports straight to getDeviceList without calling hideLoading.
                            if (TextUtils.isEmpty(json)) {
                                resp = BaseResp()
                                mView?.getDeviceList(resp)
                                return
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $json")
                                    // resp is reset before parsing, so a parse exception still
                                    // delivers a BaseResp whose data was never set.
                                    resp = BaseResp()
                                    resp.data = JSON.parseObject(json, DeviceListInfo::class.java)
                                } catch (e: Exception) {
                                    MyLog.e("meixi", "$TAG -- $realUrl -- 结果：${e.message}")
                                }
                                mView?.getDeviceList(resp)
                                return
                            }
                        } else {
                            // A non-successful status is only logged and then falls through to the
                            // empty report at the end of onSuccess.
                            MyLog.e("meixi", "$TAG -- $realUrl -- 结果：${response.message()}")
                        }
                        resp = BaseResp()
                        mView?.getDeviceList(resp)
                    }

                    // Errors go to the same view method as an empty BaseResp, so a failure arrives
                    // in the same shape as an empty body.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("meixi", "$TAG -- $realUrl -- 结果：${response?.exception?.message}")
                        val resp = BaseResp<DeviceListInfo?>()
                        mView?.getDeviceList(resp)
                    }
                })
    }

    /**
     * 控制设备开关
     */
    fun controlDevicePower(userName: String, deviceId: String, devicePower: String) {
        mView?.showLoading()
        val params = HttpParams()
        params.put("userName", userName)
        params.put("deviceId", deviceId)
        // Only the exact string "1" selects power on. Any other value, such as "0" or "true",
        // sends devicePowerOff instead, so exactly one of the two fields is present in each
        // request.
        if (devicePower == "1") {
            params.put("devicePowerOn", "1")
        } else {
            params.put("devicePowerOff", "1")
        }
        val realUrl = "http://api.server.example:8088/User/devicePower"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")

        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var resp = BaseResp<ControlPowerInfo?>()
                        if (response.isSuccessful) {
                            val json = response.body()
                            if (TextUtils.isEmpty(json)) {
                                resp = BaseResp()
                                mView?.hideLoading()
                                // deviceId and devicePower are the values captured from the call,
                                // so the view learns which device and which requested state this
                                // result belongs to, even when the response carries no data.
                                mView?.onControlPower(resp, deviceId, devicePower)
                                return
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $json")
                                    resp = BaseResp()
                                    resp.data = JSON.parseObject(json, ControlPowerInfo::class.java)
                                } catch (e: Exception) {
                                    MyLog.e("meixi", "$TAG -- $realUrl -- 结果：${e.message}")
                                }
                                mView?.hideLoading()
                                mView?.onControlPower(resp, deviceId, devicePower)
                                return
                            }
                        } else {
                            MyLog.e("meixi", "$TAG -- $realUrl -- 结果：${response.message()}")
                        }
                        // Reached only when the HTTP status was not successful; the view still
                        // gets hideLoading and one onControlPower call with the original
                        // arguments.
                        resp = BaseResp()
                        mView?.hideLoading()
                        mView?.onControlPower(resp, deviceId, devicePower)
                    }

                    // Errors follow the same pattern: log, hide loading, then report an empty
                    // BaseResp with the original device and power values.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("meixi", "$TAG -- $realUrl -- 结果：${response?.exception?.message}")
                        val resp = BaseResp<ControlPowerInfo?>()
                        mView?.hideLoading()
                        mView?.onControlPower(resp, deviceId, devicePower)
                    }
                })
    }
}
