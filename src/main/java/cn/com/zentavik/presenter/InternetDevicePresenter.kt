/*
 * Sends device-management requests for one user to a remote HTTP service and hands each outcome
 * back to an InternetDeviceView. Every public method follows the same path: it builds form
 * parameters, posts them with OkGo tagged by the current view, then in a StringCallback parses the
 * body with fastjson into a per-request type, wraps it in a BaseResp and calls one matching view
 * method. Empty bodies, parse errors, unsuccessful responses and transport errors all collapse
 * into a fresh BaseResp whose data is never assigned, so the view can tell failure from success
 * only by the missing data. Most methods bracket the request with showLoading and hideLoading, but
 * getValue and formatDevice touch neither.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.BluePowerInfo
import cn.com.zentavik.bean.info.ControlPowerInfo
import cn.com.zentavik.bean.info.FormatInfo
import cn.com.zentavik.bean.info.GroupList
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.presenter.view.InternetDeviceView
import cn.com.zentavik.utils.MyLog
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

/**
 * Presenter bound to an InternetDeviceView through BasePresenter and reaching it only through
 * mView. It declares no fields of its own, so several requests can be in flight at once, and their
 * callbacks arrive independently in whatever order the responses complete.
 */
class InternetDevicePresenter : BasePresenter<InternetDeviceView>() {

    /**
     * Renames a device on the server. The requested deviceName is passed back to
     * onUpdateDeviceName on every outcome, so the view knows which rename an answer belongs to
     * even when no data could be parsed.
     */
    fun updateDeviceName(userName: String, deviceId: String, deviceName: String) {
        // Shown before the request is built. Each of the five exit paths in the callback below
        // hides it again, but only while mView is non-null, so a view that is gone when the answer
        // arrives is neither updated nor told to hide anything.
        mView?.showLoading()
        // These values go out as form fields of the POST body, even though the log line below
        // labels them json.
        val params = HttpParams()
        params.put("userName", userName)
        params.put("deviceId", deviceId)
        params.put("deviceName", deviceName)

        val realUrl = "http://www.devicecloud.example:8088/User/updateDeviceName"
        // Logs the endpoint and every parameter value, including userName, at error level on each
        // call.
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        // tag(mView) marks the request with the view object, so OkGo can cancel it by that tag.
        // The callback reads mView again when it fires rather than holding the value from this
        // moment.
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    // The isSuccessful check splits this callback in two: a successful response
                    // goes on to the body checks, anything else falls to the else branch, which
                    // logs response.message() and reports an empty result.
                    override fun onSuccess(response: Response<String>) {
                        // Declared var because every branch assigns its own fresh BaseResp; only
                        // the parse path goes on to set data.
                        var baseRes: BaseResp<ResponseCommonInfo>
                        if (response.isSuccessful) {
                            val result = response.body()
                            // A null or empty body counts as failure. The view receives a BaseResp
                            // with no data assigned, and the return stops parsing from being
                            // attempted.
                            if (TextUtils.isEmpty(result)) {
                                baseRes = BaseResp()
                                mView?.hideLoading()
                                mView?.onUpdateDeviceName(baseRes, deviceName)
                                return
                            }
                            try {
                                MyLog.e(TAG, "$realUrl ----- $result")
                                baseRes = BaseResp()
                                // fastjson maps the whole body onto ResponseCommonInfo. A body
                                // that is not valid JSON throws and lands in the catch. Fields the
                                // body leaves out are left at whatever the bean starts with.
                                val info = JSON.parseObject(result, ResponseCommonInfo::class.java)
                                baseRes.data = info
                            } catch (e: Exception) {
                                // Only the exception message is logged. The view then gets the
                                // same empty result as for an empty body, and the return keeps the
                                // lines after the try from reporting a second time.
                                MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                baseRes = BaseResp()
                                mView?.hideLoading()
                                mView?.onUpdateDeviceName(baseRes, deviceName)
                                return
                            }
                            // Normal path: loading is hidden before the view sees the parsed
                            // result, the same order this method uses in every branch.
                            mView?.hideLoading()
                            mView?.onUpdateDeviceName(baseRes, deviceName)

                        } else {
                            // For a response flagged unsuccessful, the status message is logged
                            // and the view gets the same empty BaseResp as on a parse failure.
                            MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            baseRes = BaseResp()
                            mView?.hideLoading()
                            mView?.onUpdateDeviceName(baseRes, deviceName)
                        }
                    }

                    // Transport failures arrive here with a response that may be null. Both the
                    // response and its exception are read with safe calls, so a missing one just
                    // logs null. The view again gets an empty BaseResp along with the original
                    // deviceName.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val baseRes = BaseResp<ResponseCommonInfo>()
                        mView?.hideLoading()
                        mView?.onUpdateDeviceName(baseRes, deviceName)
                    }
                })
    }

    /**
     * 获取设备参数值
     */
    fun getValue(userName: String, deviceId: String, parameter: String) {
        // There is no showLoading here and no hideLoading in the callback, so this request leaves
        // the indicator as it is. The setting to read travels as the value of the fixed key
        // parameter, unlike setValue, where the setting name becomes the key itself.
        val params = HttpParams()
        params.put("userName", userName)
        params.put("deviceId", deviceId)
        params.put("parameter", parameter)

        val realUrl = "http://www.devicecloud.example:8088/User/selectDeviceSetting"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    // Has the same outcomes as updateDeviceName, but parses into BluePowerInfo and
                    // answers through onGetValue without any loading calls.
                    override fun onSuccess(response: Response<String>) {
                        var baseRes: BaseResp<BluePowerInfo>
                        if (response.isSuccessful) {
                            val result = response.body()
                            // An empty body still answers the view, so each request produces
                            // exactly one onGetValue call whichever path it takes.
                            if (TextUtils.isEmpty(result)) {
                                baseRes = BaseResp()
                                mView?.onGetValue(baseRes)
                                return
                            }
                            try {
                                MyLog.e(TAG, "$realUrl ----- $result")
                                baseRes = BaseResp()
                                // onGetValue receives only the BaseResp. If several getValue calls
                                // for different parameters overlap, nothing passed here says which
                                // parameter an answer belongs to, so the view must go by the
                                // parsed data alone.
                                val info = JSON.parseObject(result, BluePowerInfo::class.java)
                                baseRes.data = info
                            } catch (e: Exception) {
                                MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                baseRes = BaseResp()
                                mView?.onGetValue(baseRes)
                                return
                            }
                            mView?.onGetValue(baseRes)

                        } else {
                            MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            baseRes = BaseResp()
                            mView?.onGetValue(baseRes)
                        }
                    }

                    // A transport failure also calls onGetValue with an empty BaseResp, keeping
                    // the one-answer-per-request pattern of the other branches.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val baseRes = BaseResp<BluePowerInfo>()
                        mView?.onGetValue(baseRes)
                    }
                })
    }

    /**
     * 设置设备参数值
     */
    fun setValue(userName: String, deviceId: String, parameter: String, value: Int) {
        // The loading indicator is shown here and hidden on every path of the callback, always
        // before onSetValue runs.
        mView?.showLoading()
        val params = HttpParams()
        params.put("userName", userName)
        params.put("deviceId", deviceId)
        // The parameter name itself becomes the form key and the number is sent as text. For
        // example, setValue(u, d, "brightness", 5) posts userName, deviceId and brightness=5. A
        // negative value is sent with its minus sign, such as -3.
        params.put(parameter, value.toString())

        val realUrl = "http://www.devicecloud.example:8088/User/updateDeviceSetting"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    // Parses into ResponseCommonInfo. As with getValue, the view callback carries
                    // no parameter name or value, so it cannot tell from the call alone which
                    // setting the answer refers to.
                    override fun onSuccess(response: Response<String>) {
                        var baseRes: BaseResp<ResponseCommonInfo>
                        if (response.isSuccessful) {
                            val result = response.body()
                            if (TextUtils.isEmpty(result)) {
                                baseRes = BaseResp()
                                mView?.hideLoading()
                                mView?.onSetValue(baseRes)
                                return
                            }
                            try {
                                MyLog.e(TAG, "$realUrl ----- $result")
                                baseRes = BaseResp()
                                val info = JSON.parseObject(result, ResponseCommonInfo::class.java)
                                baseRes.data = info
                            } catch (e: Exception) {
                                MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                baseRes = BaseResp()
                                mView?.hideLoading()
                                mView?.onSetValue(baseRes)
                                return
                            }
                            mView?.hideLoading()
                            mView?.onSetValue(baseRes)

                        } else {
                            MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            baseRes = BaseResp()
                            mView?.hideLoading()
                            mView?.onSetValue(baseRes)
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        // The failure path mirrors the others: the message is logged, loading is
                        // hidden, and onSetValue gets an empty BaseResp.
                        MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val baseRes = BaseResp<ResponseCommonInfo>()
                        mView?.hideLoading()
                        mView?.onSetValue(baseRes)
                    }
                })
    }

    /**
     * The request path is upgradeDeviceVersion, so going by the code this asks the server to
     * upgrade the device's version, whatever the method name suggests. Only userName and deviceId
     * are sent, and the result comes back through onUpdateDevice.
     */
    fun updateDeviceWifi(userName: String, deviceId: String) {
        mView?.showLoading()
        val params = HttpParams()
        params.put("userName", userName)
        params.put("deviceId", deviceId)

        val realUrl = "http://www.devicecloud.example:8088/User/upgradeDeviceVersion"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    // The result is parsed into ResponseCommonInfo, as in updateDeviceName,
                    // setValue and unbindDevice. hideLoading comes before onUpdateDevice on all
                    // five paths.
                    override fun onSuccess(response: Response<String>) {
                        var baseRes: BaseResp<ResponseCommonInfo>
                        if (response.isSuccessful) {
                            val result = response.body()
                            if (TextUtils.isEmpty(result)) {
                                baseRes = BaseResp()
                                mView?.hideLoading()
                                mView?.onUpdateDevice(baseRes)
                                return
                            }
                            try {
                                MyLog.e(TAG, "$realUrl ----- $result")
                                baseRes = BaseResp()
                                val info = JSON.parseObject(result, ResponseCommonInfo::class.java)
                                baseRes.data = info
                            } catch (e: Exception) {
                                MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                baseRes = BaseResp()
                                mView?.hideLoading()
                                mView?.onUpdateDevice(baseRes)
                                return
                            }
                            mView?.hideLoading()
                            mView?.onUpdateDevice(baseRes)

                        } else {
                            MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            baseRes = BaseResp()
                            mView?.hideLoading()
                            mView?.onUpdateDevice(baseRes)
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        // A transport error ends the same way as an empty or unparsable body: the
                        // view gets a BaseResp with no data assigned.
                        MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val baseRes = BaseResp<ResponseCommonInfo>()
                        mView?.hideLoading()
                        mView?.onUpdateDevice(baseRes)
                    }
                })
    }

    /**
     * Assigns a device to the group groupId and echoes groupId back to the view on every outcome.
     * The response parses into GroupList rather than the plain status type used by the other
     * update calls.
     */
    fun updateGroupInfo(userName: String, deviceId: String, groupId: String) {
        mView?.showLoading()
        val params = HttpParams()
        params.put("userName", userName)
        params.put("deviceId", deviceId)
        params.put("groupId", groupId)

        val realUrl = "http://www.devicecloud.example:8088/User/updateDeviceGroup"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var baseRes: BaseResp<GroupList>
                        if (response.isSuccessful) {
                            val result = response.body()
                            if (TextUtils.isEmpty(result)) {
                                baseRes = BaseResp()
                                // Here the view callback runs before hideLoading on every path,
                                // the reverse of the other methods. If onUpdateGroupInfo itself
                                // calls showLoading for a follow-up request, the hideLoading right
                                // after it hides that new indicator at once.
                                mView?.onUpdateGroupInfo(baseRes, groupId)
                                mView?.hideLoading()
                                return
                            }
                            try {
                                MyLog.e(TAG, "$realUrl ----- $result")
                                baseRes = BaseResp()
                                // A body that parses but lacks group fields still counts as
                                // success here, since only a thrown exception sends the flow to
                                // the catch.
                                val info = JSON.parseObject(result, GroupList::class.java)
                                baseRes.data = info
                            } catch (e: Exception) {
                                MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                baseRes = BaseResp()
                                mView?.onUpdateGroupInfo(baseRes, groupId)
                                mView?.hideLoading()
                                return
                            }
                            mView?.onUpdateGroupInfo(baseRes, groupId)
                            mView?.hideLoading()

                        } else {
                            MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            baseRes = BaseResp()
                            mView?.onUpdateGroupInfo(baseRes, groupId)
                            mView?.hideLoading()
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val baseRes = BaseResp<GroupList>()
                        mView?.onUpdateGroupInfo(baseRes, groupId)
                        mView?.hideLoading()
                    }
                })
    }

    fun formatDevice(userName: String, deviceId: String) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("deviceId", deviceId)
        // needFormatSd is always sent as the string 1, so this call can only set the flag and
        // never clear it.
        params.put("needFormatSd", "1")

        val realUrl = "http://www.devicecloud.example:8088/User/needFormatSd"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    // No loading indicator is involved at any point. The parsed FormatInfo, or an
                    // empty BaseResp on any failure, is delivered only through onFormatInfo.
                    override fun onSuccess(response: Response<String>) {
                        var baseRes: BaseResp<FormatInfo>
                        if (response.isSuccessful) {
                            val result = response.body()
                            if (TextUtils.isEmpty(result)) {
                                baseRes = BaseResp()
                                mView?.onFormatInfo(baseRes)
                                return
                            }
                            try {
                                MyLog.e(TAG, "$realUrl ----- $result")
                                baseRes = BaseResp()
                                val info = JSON.parseObject(result, FormatInfo::class.java)
                                baseRes.data = info
                            } catch (e: Exception) {
                                MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                baseRes = BaseResp()
                                mView?.onFormatInfo(baseRes)
                                return
                            }
                            mView?.onFormatInfo(baseRes)

                        } else {
                            MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            baseRes = BaseResp()
                            mView?.onFormatInfo(baseRes)
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val baseRes = BaseResp<FormatInfo>()
                        mView?.onFormatInfo(baseRes)
                    }
                })
    }

    /**
     * Unbinds deviceId from userName on the server. The request is built like updateDeviceWifi's
     * and reports through onUnbindDevice, with hideLoading first on every path.
     */
    fun unbindDevice(userName: String, deviceId: String) {
        mView?.showLoading()
        val params = HttpParams()
        params.put("userName", userName)
        params.put("deviceId", deviceId)

        val realUrl = "http://www.devicecloud.example:8088/User/unbindDevice"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var baseRes: BaseResp<ResponseCommonInfo>
                        if (response.isSuccessful) {
                            val result = response.body()
                            if (TextUtils.isEmpty(result)) {
                                baseRes = BaseResp()
                                mView?.hideLoading()
                                mView?.onUnbindDevice(baseRes)
                                return
                            }
                            try {
                                MyLog.e(TAG, "$realUrl ----- $result")
                                baseRes = BaseResp()
                                // Only a parse that does not throw reaches the assignment of data.
                                // Every other path passes the view a BaseResp whose data was never
                                // set.
                                val info = JSON.parseObject(result, ResponseCommonInfo::class.java)
                                baseRes.data = info
                            } catch (e: Exception) {
                                MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                baseRes = BaseResp()
                                mView?.hideLoading()
                                mView?.onUnbindDevice(baseRes)
                                return
                            }
                            mView?.hideLoading()
                            mView?.onUnbindDevice(baseRes)

                        } else {
                            MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            baseRes = BaseResp()
                            mView?.hideLoading()
                            mView?.onUnbindDevice(baseRes)
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val baseRes = BaseResp<ResponseCommonInfo>()
                        mView?.hideLoading()
                        mView?.onUnbindDevice(baseRes)
                    }
                })
    }

    /**
     * 开关机
     */
    fun controlDevicePower(userName: String, deviceId: String, devicePower: String) {
        mView?.showLoading()
        val params = HttpParams()
        params.put("userName", userName)
        params.put("deviceId", deviceId)
        // Only the exact string 1 switches the device on. Any other value, including 0, an empty
        // string or " 1" with a space, sends devicePowerOff=1 instead. Exactly one of the two keys
        // is posted, each with the value 1, so the direction is carried by which key is present
        // rather than by its value.
        if (devicePower == "1") {
            params.put("devicePowerOn", "1")
        } else {
            params.put("devicePowerOff", "1")
        }
        val realUrl = "http://www.devicecloud.example:8088/User/devicePower"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var baseRes: BaseResp<ControlPowerInfo>
                        if (response.isSuccessful) {
                            val result = response.body()
                            if (TextUtils.isEmpty(result)) {
                                baseRes = BaseResp()
                                mView?.hideLoading()
                                mView?.onControlPower(baseRes)
                                return
                            }
                            try {
                                MyLog.e(TAG, "$realUrl ----- $result")
                                baseRes = BaseResp()
                                // The parsed ControlPowerInfo goes straight into data. If parsing
                                // throws, the catch replaces baseRes with yet another fresh
                                // BaseResp before reporting it.
                                baseRes.data = JSON.parseObject(result, ControlPowerInfo::class.java)
                            } catch (e: Exception) {
                                MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                baseRes = BaseResp()
                                mView?.hideLoading()
                                mView?.onControlPower(baseRes)
                                return
                            }
                            mView?.hideLoading()
                            mView?.onControlPower(baseRes)

                        } else {
                            MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            baseRes = BaseResp()
                            mView?.hideLoading()
                            mView?.onControlPower(baseRes)
                        }
                    }

                    // A transport failure hides loading and calls onControlPower with an empty
                    // BaseResp. The requested devicePower is not passed back, so the view must
                    // remember which direction it asked for.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("netlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val baseRes = BaseResp<ControlPowerInfo>()
                        mView?.hideLoading()
                        mView?.onControlPower(baseRes)
                    }
                })
    }

}
