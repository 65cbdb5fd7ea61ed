/*
 * Sends the user's device and group requests to a fixed HTTP server and hands each result to the
 * attached InternetFragmentView. Each public method builds form parameters, posts them
 * asynchronously with OkGo, parses a non-empty body with fastjson into the matching info type, and
 * stores it as the data of a new BaseResp. Empty bodies, parse exceptions, unsuccessful responses
 * and transport errors also produce a BaseResp, but its data is never set, so the view always gets
 * exactly one callback per request. The shared state is mView, which is re-checked for null before
 * every view call because it may be null by the time the callback runs.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.AddGroupInfo
import cn.com.zentavik.bean.info.ControlPowerInfo
import cn.com.zentavik.bean.info.DeviceListInfo
import cn.com.zentavik.bean.info.GroupInfo
import cn.com.zentavik.bean.info.GroupList
import cn.com.zentavik.presenter.view.InternetFragmentView
import cn.com.zentavik.utils.MyLog
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

/**
 * All methods share mView, inherited from BasePresenter. The methods can be called in any order,
 * and their requests run independently of each other.
 */
class InternetFragmentPresenter : BasePresenter<InternetFragmentView>() {

    /**
     *  控制设备开关
     *  userName:用户名称
     *  deviceId:设备ID
     *  devicePower:开关参数,1开,0关
     */
    fun controlDevicePower(userName: String, deviceId: String, devicePower: String) {
        // Every callback path below calls hideLoading before delivering the result, so this
        // spinner is always closed, even on failure.
        if (null != mView) {
            mView!!.showLoading()
        }
        val httpParams = HttpParams()
        httpParams.put("userName", userName)
        httpParams.put("deviceId", deviceId)
        // Only the exact string "1" turns the device on. For example, "1" sends devicePowerOn=1,
        // while "0", "" or "2" all send devicePowerOff=1. The two keys are never sent together.
        if (devicePower == "1") {
            httpParams.put("devicePowerOn", "1")
        } else {
            httpParams.put("devicePowerOff", "1")
        }
        // Every method posts to the same host and port and differs only in path, so changing the
        // server means editing each literal.
        val url = "http://api.example:8088/User/devicePower"
        MyLog.e(TAG, "realUrl==$url")
        // Logs the request parameters, including userName, at error level.
        MyLog.e(TAG, "json==$httpParams")
        // Tagging with mView lets OkGo's cancel-by-tag drop all requests belonging to this view.
        OkGo.post<String>(url).tag(mView).params(httpParams).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                // This stays null only until one of the branches below replaces it. Every path
                // that reaches the view assigns a fresh BaseResp first.
                var baseResp: BaseResp<ControlPowerInfo>? = null

                if (response.isSuccessful) {
                    val body = response.body()
                    // An empty or null body is not parsed. The view receives a BaseResp with no
                    // data.
                    if (TextUtils.isEmpty(body)) {
                        baseResp = BaseResp()
                        if (null != mView) {
                            mView!!.hideLoading()
                        }
                        if (null != mView) {
                            // deviceId and devicePower are echoed back from the call arguments,
                            // not read from the server reply. This lets the view match the result
                            // to the switch that was toggled.
                            mView!!.onControlPower(baseResp, deviceId, devicePower)
                        }
                        return
                    }
                    try {
                        // Logs the whole raw response body before parsing it.
                        MyLog.e(TAG, "$url ----- $body")

                        baseResp = BaseResp()
                        // The body is mapped straight onto ControlPowerInfo, not onto a BaseResp
                        // envelope. Any status field the server returns must therefore live in
                        // ControlPowerInfo.
                        baseResp.data = JSON.parseObject(body, ControlPowerInfo::class.java)
                    } catch (e: Exception) {
                        MyLog.e("netlog", "$TAG -- $url -- 结果：${e.message}")
                        baseResp = BaseResp()
                        if (null != mView) {
                            mView!!.hideLoading()
                        }
                        if (null != mView) {
                            mView!!.onControlPower(baseResp, deviceId, devicePower)
                        }
                        return
                    }
                    // On the success path, hideLoading is called before the result callback, so
                    // the view handles the result with the spinner already dismissed.
                    if (null != mView) {
                        mView!!.hideLoading()
                    }
                    if (null != mView) {
                        mView!!.onControlPower(baseResp, deviceId, devicePower)
                    }
                    return

                } else {
                    // This is a response that OkGo delivered to onSuccess but reports as
                    // unsuccessful. It is handled the same way as the failure cases, with a
                    // data-less BaseResp.
                    MyLog.e("netlog", "$TAG -- $url -- 结果：${response.message()}")
                    baseResp = BaseResp()
                    if (null != mView) {
                        mView!!.hideLoading()
                    }
                    if (null != mView) {
                        mView!!.onControlPower(baseResp, deviceId, devicePower)
                    }
                }
            }

            // OkGo may pass a null response here, so errMsg can be null and is then logged as
            // "null". The view still receives one data-less BaseResp.
            override fun onError(response: Response<String>?) {
                val errMsg = response?.exception?.message
                MyLog.e("netlog", "$TAG -- $url -- 结果：$errMsg")
                val baseResp = BaseResp<ControlPowerInfo>()
                if (null != mView) {
                    mView!!.hideLoading()
                }
                if (null != mView) {
                    mView!!.onControlPower(baseResp, deviceId, devicePower)
                }
            }
        })
    }

    /**
     *  添加分组
     *
     *  userName:用户名称
     *  groupName:分组名称
     */
    fun addGroupName(userName: String, groupName: String) {
        // Shows loading here, and every exit of the callback below hides it again before
        // onAddGroup runs.
        if (null != mView) {
            mView!!.showLoading()
        }
        val httpParams = HttpParams()
        httpParams.put("userName", userName)
        // The group name is sent exactly as given. Empty or duplicate names are not checked here
        // and are left to the server.
        httpParams.put("groupName", groupName)

        val url = "http://api.example:8088/User/addGroup"
        MyLog.e(TAG, "realUrl==$url")
        MyLog.e(TAG, "json==$httpParams")
        OkGo.post<String>(url).tag(mView).params(httpParams).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                var baseResp: BaseResp<AddGroupInfo>? = null

                if (response.isSuccessful) {
                    val body = response.body()
                    if (TextUtils.isEmpty(body)) {
                        baseResp = BaseResp()
                        if (null != mView) {
                            mView!!.hideLoading()
                        }
                        if (null != mView) {
                            mView!!.onAddGroup(baseResp)
                        }
                        return
                    }
                    try {
                        MyLog.e(TAG, "$url ----- $body")

                        baseResp = BaseResp()
                        // The reply is parsed as AddGroupInfo and delivered through onAddGroup on
                        // the success path, with the same empty and failure handling as
                        // controlDevicePower.
                        baseResp.data = JSON.parseObject(body, AddGroupInfo::class.java)
                    } catch (e: Exception) {
                        MyLog.e("netlog", "$TAG -- $url -- 结果：${e.message}")
                        baseResp = BaseResp()
                        if (null != mView) {
                            mView!!.hideLoading()
                        }
                        if (null != mView) {
                            mView!!.onAddGroup(baseResp)
                        }
                        return
                    }
                    if (null != mView) {
                        mView!!.hideLoading()
                    }
                    if (null != mView) {
                        mView!!.onAddGroup(baseResp)
                    }
                    return

                } else {
                    MyLog.e("netlog", "$TAG -- $url -- 结果：${response.message()}")
                    baseResp = BaseResp()
                    if (null != mView) {
                        mView!!.hideLoading()
                    }
                    if (null != mView) {
                        mView!!.onAddGroup(baseResp)
                    }
                }
            }

            // Network failure still calls hideLoading and onAddGroup, so the add dialog is never
            // left waiting.
            override fun onError(response: Response<String>?) {
                val errMsg = response?.exception?.message
                MyLog.e("netlog", "$TAG -- $url -- 结果：$errMsg")
                val baseResp = BaseResp<AddGroupInfo>()
                if (null != mView) {
                    mView!!.hideLoading()
                }
                if (null != mView) {
                    mView!!.onAddGroup(baseResp)
                }
            }
        })
    }

    /**
     *  获取分组
     *
     *  userName:用户名称
     */
    fun getGroupList(userName: String) {
        // Unlike the add, delete and rename methods, this one shows no loading indicator, and none
        // of its paths calls hideLoading.
        val httpParams = HttpParams()
        httpParams.put("userName", userName)

        val url = "http://api.example:8088/User/groupList"
        MyLog.e(TAG, "realUrl==$url")
        MyLog.e(TAG, "json==$httpParams")
        OkGo.post<String>(url).tag(mView).params(httpParams).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                var baseResp: BaseResp<GroupInfo>? = null

                if (response.isSuccessful) {
                    val body = response.body()
                    // An empty body still triggers the view's getGroupList callback, with a
                    // BaseResp that carries no data.
                    if (TextUtils.isEmpty(body)) {
                        baseResp = BaseResp()
                        if (null != mView) {
                            mView!!.getGroupList(baseResp)
                        }
                        return
                    }
                    try {
                        MyLog.e(TAG, "$url ----- $body")

                        baseResp = BaseResp()
                        // The body is parsed as GroupInfo. The view method getGroupList receives
                        // the result despite its getter-like name.
                        baseResp.data = JSON.parseObject(body, GroupInfo::class.java)
                    } catch (e: Exception) {
                        MyLog.e("netlog", "$TAG -- $url -- 结果：${e.message}")
                        baseResp = BaseResp()

                        if (null != mView) {
                            mView!!.getGroupList(baseResp)
                        }
                        return
                    }
                    if (null != mView) {
                        mView!!.getGroupList(baseResp)
                    }
                    return

                } else {
                    MyLog.e("netlog", "$TAG -- $url -- 结果：${response.message()}")
                    baseResp = BaseResp()

                    if (null != mView) {
                        mView!!.getGroupList(baseResp)
                    }
                }
            }

            // Transport errors deliver an empty BaseResp<GroupInfo>, so the view must treat
            // missing data as a failed load.
            override fun onError(response: Response<String>?) {
                val errMsg = response?.exception?.message
                MyLog.e("netlog", "$TAG -- $url -- 结果：$errMsg")
                val baseResp = BaseResp<GroupInfo>()

                if (null != mView) {
                    mView!!.getGroupList(baseResp)
                }
            }
        })
    }

    /**
     *  传入分组名删除分组
     *
     *  userName:用户名称
     *  groupName:分组名称
     *  groupId:分组ID
     */
    fun deleteGroup(userName: String, groupName: String, groupId: String) {
        // Spinner is paired with hideLoading on every callback path of this request.
        if (null != mView) {
            mView!!.showLoading()
        }
        val httpParams = HttpParams()
        httpParams.put("userName", userName)
        httpParams.put("groupName", groupName)
        // Both the group name and the group id are sent. How the server uses each one is not
        // decided here.
        httpParams.put("groupId", groupId)

        val url = "http://api.example:8088/User/delGroup"
        MyLog.e(TAG, "realUrl==$url")
        MyLog.e(TAG, "json==$httpParams")
        OkGo.post<String>(url).tag(mView).params(httpParams).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                var baseResp: BaseResp<GroupList>? = null

                if (response.isSuccessful) {
                    val body = response.body()
                    if (TextUtils.isEmpty(body)) {
                        baseResp = BaseResp()
                        if (null != mView) {
                            mView!!.hideLoading()
                        }
                        if (null != mView) {
                            mView!!.onDeleteGroup(baseResp)
                        }
                        return
                    }
                    try {
                        MyLog.e(TAG, "$url ----- $body")

                        baseResp = BaseResp()
                        // The delete reply is parsed as GroupList, the same type that
                        // updateGroupName uses for its reply.
                        baseResp.data = JSON.parseObject(body, GroupList::class.java)
                    } catch (e: Exception) {
                        MyLog.e("netlog", "$TAG -- $url -- 结果：${e.message}")
                        baseResp = BaseResp()
                        if (null != mView) {
                            mView!!.hideLoading()
                        }
                        if (null != mView) {
                            mView!!.onDeleteGroup(baseResp)
                        }
                        return
                    }
                    if (null != mView) {
                        mView!!.hideLoading()
                    }
                    if (null != mView) {
                        mView!!.onDeleteGroup(baseResp)
                    }
                    return

                } else {
                    // The response message is logged, but the view only gets an empty BaseResp and
                    // never sees that text.
                    MyLog.e("netlog", "$TAG -- $url -- 结果：${response.message()}")
                    baseResp = BaseResp()

                    if (null != mView) {
                        mView!!.hideLoading()
                    }
                    if (null != mView) {
                        mView!!.onDeleteGroup(baseResp)
                    }
                }
            }

            override fun onError(response: Response<String>?) {
                val errMsg = response?.exception?.message
                MyLog.e("netlog", "$TAG -- $url -- 结果：$errMsg")
                // The type argument must be given explicitly here because, unlike in onSuccess,
                // there is no declared variable type to infer it from.
                val baseResp = BaseResp<GroupList>()

                if (null != mView) {
                    mView!!.hideLoading()
                }
                if (null != mView) {
                    mView!!.onDeleteGroup(baseResp)
                }
            }
        })
    }

    /**
     *  获取设备列表
     *
     *  userName:用户名称
     */
    fun getNewDeviceList(userName: String) {
        // As with getGroupList, no loading indicator is shown or hidden for this request.
        val httpParams = HttpParams()
        httpParams.put("userName", userName)
        // These values are fixed: start "0", length "1000", an empty deviceCode and groupID "0".
        // Only userName varies between calls.
        httpParams.put("iDisplayStart", "0")
        httpParams.put("iDisplayLength", "1000")
        httpParams.put("deviceCode", "")
        httpParams.put("groupID", "0")

        val url = "http://api.example:8088/User/groupDeviceList"
        MyLog.e(TAG, "realUrl==$url")
        MyLog.e(TAG, "json==$httpParams")
        OkGo.post<String>(url).tag(mView).params(httpParams).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                var baseResp: BaseResp<DeviceListInfo>? = null

                if (response.isSuccessful) {
                    val body = response.body()
                    // An empty body goes to getDeviceList with no data, the same way as a failed
                    // parse.
                    if (TextUtils.isEmpty(body)) {
                        baseResp = BaseResp()
                        if (null != mView) {
                            mView!!.getDeviceList(baseResp)
                        }
                        return
                    }
                    try {
                        MyLog.e(TAG, "$url ----- $body")

                        baseResp = BaseResp()
                        // The whole body is parsed as one DeviceListInfo. Any list inside it comes
                        // from that type's fields.
                        baseResp.data = JSON.parseObject(body, DeviceListInfo::class.java)
                    } catch (e: Exception) {
                        MyLog.e("netlog", "$TAG -- $url -- 结果：${e.message}")
                        baseResp = BaseResp()

                        if (null != mView) {
                            mView!!.getDeviceList(baseResp)
                        }
                        return
                    }
                    if (null != mView) {
                        mView!!.getDeviceList(baseResp)
                    }
                    return

                } else {
                    MyLog.e("netlog", "$TAG -- $url -- 结果：${response.message()}")
                    baseResp = BaseResp()

                    if (null != mView) {
                        mView!!.getDeviceList(baseResp)
                    }
                }
            }

            // Errors reach the view only as a data-less BaseResp<DeviceListInfo>. The exception
            // message is only written to the log.
            override fun onError(response: Response<String>?) {
                val errMsg = response?.exception?.message
                MyLog.e("netlog", "$TAG -- $url -- 结果：$errMsg")
                val baseResp = BaseResp<DeviceListInfo>()

                if (null != mView) {
                    mView!!.getDeviceList(baseResp)
                }
            }
        })
    }

    /**
     *  传入新分组名重命名分组名称
     *
     *  userName:用户名称
     *  groupName:分组名称
     *  groupId:分组ID
     */
    fun updateGroupName(userName: String, groupName: String, groupId: String) {
        // Shows loading, and each path of the callback below hides it before onRenameGroup runs.
        if (null != mView) {
            mView!!.showLoading()
        }
        val httpParams = HttpParams()
        httpParams.put("userName", userName)
        httpParams.put("groupName", groupName)
        // The new name is sent as groupName alongside groupId. The group being renamed is
        // identified by the id together with userName.
        httpParams.put("groupId", groupId)

        val url = "http://api.example:8088/User/updateGroupName"
        MyLog.e(TAG, "realUrl==$url")
        MyLog.e(TAG, "json==$httpParams")
        OkGo.post<String>(url).tag(mView).params(httpParams).execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                var baseResp: BaseResp<GroupList>? = null

                if (response.isSuccessful) {
                    val body = response.body()
                    if (TextUtils.isEmpty(body)) {
                        baseResp = BaseResp()
                        if (null != mView) {
                            mView!!.hideLoading()
                        }
                        if (null != mView) {
                            mView!!.onRenameGroup(baseResp)
                        }
                        return
                    }
                    try {
                        MyLog.e(TAG, "$url ----- $body")

                        baseResp = BaseResp()
                        // The rename reply uses GroupList, like deleteGroup, and is passed to
                        // onRenameGroup with no further checks.
                        baseResp.data = JSON.parseObject(body, GroupList::class.java)
                    } catch (e: Exception) {
                        MyLog.e("netlog", "$TAG -- $url -- 结果：${e.message}")
                        baseResp = BaseResp()
                        if (null != mView) {
                            mView!!.hideLoading()
                        }
                        if (null != mView) {
                            mView!!.onRenameGroup(baseResp)
                        }
                        return
                    }
                    if (null != mView) {
                        mView!!.hideLoading()
                    }
                    if (null != mView) {
                        mView!!.onRenameGroup(baseResp)
                    }

                    return

                } else {
                    MyLog.e("netlog", "$TAG -- $url -- 结果：${response.message()}")
                    baseResp = BaseResp()
                    if (null != mView) {
                        mView!!.hideLoading()
                    }
                    if (null != mView) {
                        mView!!.onRenameGroup(baseResp)
                    }
                }
            }

            // A failed rename still hides loading and calls onRenameGroup once, with no data
            // attached.
            override fun onError(response: Response<String>?) {
                val errMsg = response?.exception?.message
                MyLog.e("netlog", "$TAG -- $url -- 结果：$errMsg")
                val baseResp = BaseResp<GroupList>()

                if (null != mView) {
                    mView!!.hideLoading()
                }
                if (null != mView) {
                    mView!!.onRenameGroup(baseResp)
                }
            }
        })
    }
}
