/*
 * Sends form-encoded POST requests for a view that manages device display files, effect groups and
 * media uploads, and hands each reply back to that view wrapped in a BaseResp. Every public method
 * follows the same path: it builds an HttpParams set, logs the target and the parameters, posts
 * through OkGo tagged with mView, and in a StringCallback either parses the body with fastjson
 * into one fixed info class or falls back to a fresh, empty BaseResp. Whenever a view callback is
 * reached, its wrapper has data assigned only if the body was non-empty and parsed without an
 * exception. Empty bodies, responses OkGo reports as unsuccessful, parse exceptions and transport
 * errors all produce a wrapper whose data was never set. Some methods also drive showLoading and
 * hideLoading, and several pass caller arguments straight back to the view with the reply so it
 * can match the result to what it asked for.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.AddGroupInfo
import cn.com.zentavik.bean.info.CloudGroupInfo
import cn.com.zentavik.bean.info.FormatInfo
import cn.com.zentavik.bean.info.GetPlayFileInfo
import cn.com.zentavik.bean.info.InternetGroupInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.bean.info.UpdateMediaFileInfo
import cn.com.zentavik.presenter.view.InternetVideoPjListView
import cn.com.zentavik.utils.MyLog
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

/**
 * The presenter keeps no fields of its own; mView, inherited from BasePresenter, is its only
 * shared object. It is used both as the OkGo request tag and as the receiver of every result, so a
 * view must be attached before any method here is called. formatDevice, updatePlayFilePJ and
 * updatePlayFile also call mView.showLoading() directly before the request is sent.
 */
class InternetVideoPjListPresenter : BasePresenter<InternetVideoPjListView>() {

    /**
     * Asks the server to flag the device's SD card for formatting, always sending needFormatSd as
     * "1". fileIds is not part of the request. The callback captures it and hands it back
     * unchanged to onFormatInfo, so the view receives the same ids together with the reply,
     * whatever the outcome.
     */
    fun formatDevice(userName: String, deviceId: String, fileIds: String) {
        // The indicator is shown before any request work starts. Every outcome below ends in
        // hideLoading, so each call to this method clears it once.
        mView.showLoading()

        val params = HttpParams()
        params.put("userName", userName)
        params.put("deviceId", deviceId)
        params.put("needFormatSd", "1")

        val realUrl = "http://www.server.example:8088/User/needFormatSd"
        // Any non-empty body is parsed as a whole into this class; the JSON's top-level fields are
        // mapped directly onto FormatInfo, with no envelope taken off first.
        val clazz: Class<FormatInfo> = FormatInfo::class.java
        // Both log lines go through MyLog.e at this presenter's TAG; the second prints the
        // HttpParams object, so the user name and device id appear in the log.
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")

        // Tagging with mView ties the request to the view object, so every request this view
        // started can be cancelled in one go through OkGo's tag-based cancel.
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // resp is assigned on every branch before it is used. It starts as an
                        // empty BaseResp and gains data only on the successful parse path.
                        var resp: BaseResp<FormatInfo>
                        if (response.isSuccessful) {
                            val json = response.body()
                            // TextUtils.isEmpty is true for a null or zero-length body, so neither
                            // case reaches the parser. Such a body becomes an empty wrapper
                            // instead of an error.
                            if (TextUtils.isEmpty(json)) {
                                resp = BaseResp<FormatInfo>()
                            } else {
                                // Any exception thrown while parsing is caught here and replaced
                                // by an empty wrapper, so a malformed body never escapes the
                                // callback and the view still gets its reply.
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $json")
                                    resp = BaseResp<FormatInfo>()
                                    val info = JSON.parseObject(json, clazz)
                                    resp.data = info
                                } catch (e: Exception) {
                                    // Failures are logged under the separate "devlog" tag with TAG
                                    // and the URL in the message, while successful bodies are
                                    // logged under TAG alone.
                                    MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                    resp = BaseResp<FormatInfo>()
                                }

                            }
                        } else {
                            // A response that OkGo reports as unsuccessful is logged with its
                            // message and then handled exactly like an empty body.
                            MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            resp = BaseResp<FormatInfo>()
                        }
                        // The three onSuccess branches do not return early; they all fall through
                        // to here. hideLoading and onFormatInfo therefore run exactly once, in
                        // that order, for every completed response.
                        mView.hideLoading()
                        mView.onFormatInfo(resp, fileIds)
                    }

                    // A transport failure ends the same way as a bad response: an empty wrapper
                    // plus the original fileIds. response is nullable here, so the log reads the
                    // exception message through safe calls.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val resp = BaseResp<FormatInfo>()
                        mView.hideLoading()
                        mView.onFormatInfo(resp, fileIds)
                    }
                })
    }

    /**
     * Fetches the user's play file list filtered only by isVersion, with no paging parameters.
     * This method neither shows nor hides the loading indicator. Every outcome, including
     * failures, is reported through onGetPlayFileList.
     */
    fun getPlayFile(userName: String, isVersion: String) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("isVersion", isVersion)

        val realUrl = "http://www.server.example:8088/User/getUiListIsVersion"
        val clazz: Class<GetPlayFileInfo> = GetPlayFileInfo::class.java
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")

        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var resp: BaseResp<GetPlayFileInfo>
                        if (response.isSuccessful) {
                            val json = response.body()
                            // An empty body is delivered at once and the callback returns, so the
                            // parse block below only ever runs when there is text to parse.
                            if (TextUtils.isEmpty(json)) {
                                resp = BaseResp<GetPlayFileInfo>()
                                mView?.onGetPlayFileList(resp)
                                return
                            } else {
                                // Parsing happens inside the try, and the view call for a good
                                // parse sits after it. A successful parse and a failed one
                                // therefore each produce exactly one onGetPlayFileList call before
                                // returning.
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $json")
                                    resp = BaseResp<GetPlayFileInfo>()
                                    val info = JSON.parseObject(json, clazz)
                                    resp.data = info
                                } catch (e: Exception) {
                                    MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                    resp = BaseResp<GetPlayFileInfo>()
                                    mView?.onGetPlayFileList(resp)
                                    return
                                }
                                mView?.onGetPlayFileList(resp)
                                return

                            }
                        } else {
                            // No return is needed on this branch because delivering resp is the
                            // last statement of onSuccess.
                            MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            resp = BaseResp<GetPlayFileInfo>()
                            mView?.onGetPlayFileList(resp)
                        }
                    }

                    // Network and other transport errors deliver an empty wrapper through the same
                    // view method as successes, so the view tells them apart only by whether
                    // resp.data was set.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val resp = BaseResp<GetPlayFileInfo>()
                        mView?.onGetPlayFileList(resp)
                    }
                })
    }

    /**
     * Paged overload that posts to the Effect path instead of the User path. start is sent as
     * iDisplayStart unchanged, so it is a row offset chosen by the caller, not a page number.
     * length is forwarded as the given string. For example, start 40 with length "20" sends
     * iDisplayStart=40 and iDisplayLength=20 for effGroupID. Both overloads report into the same
     * onGetPlayFileList.
     */
    fun getPlayFile(userName: String, isVersion: String, effGroupID: String, start: Int, length: String) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("isVersion", isVersion)
        // String templating turns the Int into its decimal text, because every form value here is
        // put as a String.
        params.put("iDisplayStart", "$start")
        params.put("iDisplayLength", length)
        params.put("effGroupID", effGroupID)
        // order is always sent as "0"; callers have no parameter that changes it.
        params.put("order", "0")

        val realUrl = "http://www.server.example:8088/Effect/getUiListIsVersion"
        val clazz: Class<GetPlayFileInfo> = GetPlayFileInfo::class.java
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")

        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    // This reply handling follows the same pattern as the unpaged overload: one
                    // view call per completed response, with data set only after a successful
                    // parse.
                    override fun onSuccess(response: Response<String>) {
                        var resp: BaseResp<GetPlayFileInfo>
                        if (response.isSuccessful) {
                            val json = response.body()
                            if (TextUtils.isEmpty(json)) {
                                resp = BaseResp<GetPlayFileInfo>()
                                mView?.onGetPlayFileList(resp)
                                return
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $json")
                                    resp = BaseResp<GetPlayFileInfo>()
                                    val info = JSON.parseObject(json, clazz)
                                    resp.data = info
                                } catch (e: Exception) {
                                    MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                    resp = BaseResp<GetPlayFileInfo>()
                                    mView?.onGetPlayFileList(resp)
                                    return
                                }
                                mView?.onGetPlayFileList(resp)
                                return

                            }
                        } else {
                            MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            resp = BaseResp<GetPlayFileInfo>()
                            mView?.onGetPlayFileList(resp)
                        }
                    }

                    // A failed page request still reaches onGetPlayFileList. The view receives no
                    // offset with it, so it cannot tell from the callback which page failed.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val resp = BaseResp<GetPlayFileInfo>()
                        mView?.onGetPlayFileList(resp)
                    }
                })
    }

    /**
     * Places only userName in the form and posts it to the group list endpoint under the User
     * path. Replies are parsed as CloudGroupInfo and logged when a body is present.
     */
    fun getCloudGroupList(userName: String, effectGroupType: String) {
        val params = HttpParams()
        params.put("userName", userName)

        val realUrl = "http://www.server.example:8088/User/groupEffectList"
        val clazz: Class<CloudGroupInfo> = CloudGroupInfo::class.java
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")

        // The parsed result is not passed on to the view
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    // Each branch builds a wrapper and returns. When the body is non-empty, the
                    // raw JSON is logged before parsing, and a parse failure is logged under
                    // "devlog".
                    override fun onSuccess(response: Response<String>) {
                        var resp: BaseResp<CloudGroupInfo>
                        if (response.isSuccessful) {
                            val json = response.body()
                            if (TextUtils.isEmpty(json)) {
                                resp = BaseResp<CloudGroupInfo>()
                                return
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $json")
                                    resp = BaseResp<CloudGroupInfo>()
                                    val info = JSON.parseObject(json, clazz)
                                    resp.data = info
                                    return
                                } catch (e: Exception) {
                                    MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                    resp = BaseResp<CloudGroupInfo>()
                                    return
                                }

                            }
                        } else {
                            MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            resp = BaseResp<CloudGroupInfo>()
                        }
                    }

                    // Errors are logged with the exception message read through safe calls, since
                    // response may be null.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val resp = BaseResp<CloudGroupInfo>()
                    }
                })
    }

    /**
     * Paged group list, filtered by effectGroupType and posted under the Effect path. page is an
     * index and limit a page size, which this method converts into the offset form the server
     * takes; page 0 maps to offset 0.
     */
    fun getCloudGroupList(userName: String, effectGroupType: String, page: Int, limit: Int) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("effectGroupType", effectGroupType)
        // The offset is page * limit. For example, page 2 with limit 20 sends iDisplayStart "40"
        // and iDisplayLength "20". The product is an Int, so page and limit values whose product
        // exceeds Int range would wrap before being formatted.
        params.put("iDisplayStart", "${page * limit}")
        params.put("iDisplayLength", "$limit")

        val realUrl = "http://www.server.example:8088/Effect/groupEffectList"
        // Replies here are parsed as InternetGroupInfo, not the CloudGroupInfo used by the unpaged
        // overload, and reach the view through onGetCloudGroupList.
        val clazz: Class<InternetGroupInfo> = InternetGroupInfo::class.java
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")

        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    // Every completed response results in one onGetCloudGroupList call. Empty
                    // bodies, parse failures and unsuccessful responses all deliver a wrapper with
                    // no data.
                    override fun onSuccess(response: Response<String>) {
                        var resp: BaseResp<InternetGroupInfo>
                        if (response.isSuccessful) {
                            val json = response.body()
                            if (TextUtils.isEmpty(json)) {
                                resp = BaseResp<InternetGroupInfo>()
                                mView?.onGetCloudGroupList(resp)
                                return
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $json")
                                    resp = BaseResp<InternetGroupInfo>()
                                    val info = JSON.parseObject(json, clazz)
                                    resp.data = info
                                } catch (e: Exception) {
                                    MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                    resp = BaseResp<InternetGroupInfo>()
                                    mView?.onGetCloudGroupList(resp)
                                    return
                                }
                                mView?.onGetCloudGroupList(resp)
                                return

                            }
                        } else {
                            MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            resp = BaseResp<InternetGroupInfo>()
                            mView?.onGetCloudGroupList(resp)
                        }
                    }

                    // A transport error also reaches onGetCloudGroupList, with an empty wrapper
                    // and no page information.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val resp = BaseResp<InternetGroupInfo>()
                        mView?.onGetCloudGroupList(resp)
                    }
                })
    }

    /**
     * Deletes a group identified by both groupId and groupName. item is not sent; the callback
     * captures it and returns it with every reply through onDeleteGroup, so the view knows which
     * list entry the result refers to, even on failure.
     */
    fun deleteCloudGroup(userName: String, groupId: String, groupName: String, item: InternetGroupInfo.AaDataBean) {
        // The safe call means that, with no view attached, the indicator is skipped and the
        // request still goes out.
        mView?.showLoading()

        val params = HttpParams()
        params.put("userName", userName)
        params.put("groupId", groupId)
        params.put("groupName", groupName)

        val realUrl = "http://www.server.example:8088/User/delGroupEffect"
        val clazz: Class<ResponseCommonInfo> = ResponseCommonInfo::class.java
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")

        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var resp: BaseResp<ResponseCommonInfo>
                        if (response.isSuccessful) {
                            val json = response.body()
                            if (TextUtils.isEmpty(json)) {
                                resp = BaseResp<ResponseCommonInfo>()
                                mView?.onDeleteGroup(resp, item)
                                return
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $json")
                                    resp = BaseResp<ResponseCommonInfo>()
                                    // The body is parsed into a single ResponseCommonInfo object,
                                    // and the view decides from its contents whether the delete
                                    // took effect.
                                    val list = JSON.parseObject(json, clazz)
                                    resp.data = list
                                } catch (e: Exception) {
                                    MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                    resp = BaseResp<ResponseCommonInfo>()
                                    mView?.onDeleteGroup(resp, item)
                                    return
                                }
                                mView?.onDeleteGroup(resp, item)
                                return

                            }
                        } else {
                            MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            resp = BaseResp<ResponseCommonInfo>()
                            mView?.onDeleteGroup(resp, item)
                        }
                    }

                    // Transport errors also pass the same item back, so the view can restore or
                    // keep that entry using the reference it already holds.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val resp = BaseResp<ResponseCommonInfo>()
                        mView?.onDeleteGroup(resp, item)
                    }
                })
    }

    /**
     * Deletes the play file identified by uiCode. This method does not call showLoading, but every
     * callback path calls hideLoading immediately before onDeletePlayFile. A caller that showed
     * the indicator beforehand can rely on it being cleared once the request completes.
     */
    fun deletePlayFile(userName: String, uiCode: String) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("uiCode", uiCode)

        val realUrl = "http://www.server.example:8088/User/deleteUi"
        val clazz: Class<ResponseCommonInfo> = ResponseCommonInfo::class.java
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")

        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var resp: BaseResp<ResponseCommonInfo>
                        if (response.isSuccessful) {
                            val json = response.body()
                            // An empty body still counts as a completed delete request for the
                            // view. It receives a wrapper without data and the indicator is
                            // hidden.
                            if (TextUtils.isEmpty(json)) {
                                resp = BaseResp<ResponseCommonInfo>()
                                mView?.hideLoading()
                                mView?.onDeletePlayFile(resp)
                                return
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $json")
                                    resp = BaseResp<ResponseCommonInfo>()
                                    val info = JSON.parseObject(json, clazz)
                                    resp.data = info
                                } catch (e: Exception) {
                                    MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                    resp = BaseResp<ResponseCommonInfo>()
                                    mView?.hideLoading()
                                    mView?.onDeletePlayFile(resp)
                                    return
                                }
                                mView?.hideLoading()
                                mView?.onDeletePlayFile(resp)
                                return

                            }
                        } else {
                            MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            resp = BaseResp<ResponseCommonInfo>()
                            mView?.hideLoading()
                            mView?.onDeletePlayFile(resp)
                        }
                    }

                    // On transport errors the same hideLoading-then-notify order is kept, so the
                    // view never gets the result while the indicator is still visible.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val resp = BaseResp<ResponseCommonInfo>()
                        mView?.hideLoading()
                        mView?.onDeletePlayFile(resp)
                    }
                })
    }

    /**
     * Renames a group. groupId and groupName are both sent and captured by the callback. Every
     * reply, including failures, passes them back through onRenameGroup, so the view receives the
     * id and the requested name alongside the server's answer.
     */
    fun updateCloudGroupName(userName: String, groupId: String, groupName: String) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("groupId", groupId)
        params.put("groupName", groupName)

        val realUrl = "http://www.server.example:8088/User/updateGroupEffectName"
        val clazz: Class<ResponseCommonInfo> = ResponseCommonInfo::class.java
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")

        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var resp: BaseResp<ResponseCommonInfo>
                        if (response.isSuccessful) {
                            val json = response.body()
                            if (TextUtils.isEmpty(json)) {
                                resp = BaseResp<ResponseCommonInfo>()
                                mView?.onRenameGroup(resp, groupId, groupName)
                                return
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $json")
                                    resp = BaseResp<ResponseCommonInfo>()
                                    // On success the wrapper carries the parsed
                                    // ResponseCommonInfo. The new name the view receives is the
                                    // requested one from the arguments, not a value read from the
                                    // reply.
                                    val info = JSON.parseObject(json, clazz)
                                    resp.data = info
                                } catch (e: Exception) {
                                    MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                    resp = BaseResp<ResponseCommonInfo>()
                                    mView?.onRenameGroup(resp, groupId, groupName)
                                    return
                                }
                                mView?.onRenameGroup(resp, groupId, groupName)
                                return

                            }
                        } else {
                            MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            resp = BaseResp<ResponseCommonInfo>()
                            mView?.onRenameGroup(resp, groupId, groupName)
                        }
                    }

                    // Failures still report the requested name, so the view must check resp.data
                    // before treating the rename as applied.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val resp = BaseResp<ResponseCommonInfo>()
                        mView?.onRenameGroup(resp, groupId, groupName)
                    }
                })
    }

    /**
     * Sends only the user name and expects an UpdateMediaFileInfo reply, which is delivered
     * through onUpdateMediaFile on every path. No loading indicator is touched.
     */
    fun updateMediaFile(userName: String) {
        val params = HttpParams()
        params.put("userName", userName)

        val realUrl = "http://www.server.example:8088/User/uploadMediaFile"
        val clazz: Class<UpdateMediaFileInfo> = UpdateMediaFileInfo::class.java
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")

        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var resp: BaseResp<UpdateMediaFileInfo>
                        if (response.isSuccessful) {
                            val json = response.body()
                            // An empty body reaches the view as a wrapper without data, the same
                            // result a parse failure produces.
                            if (TextUtils.isEmpty(json)) {
                                resp = BaseResp<UpdateMediaFileInfo>()
                                mView?.onUpdateMediaFile(resp)
                                return
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $json")
                                    resp = BaseResp<UpdateMediaFileInfo>()
                                    val info = JSON.parseObject(json, clazz)
                                    resp.data = info
                                } catch (e: Exception) {
                                    MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                    resp = BaseResp<UpdateMediaFileInfo>()
                                    mView?.onUpdateMediaFile(resp)
                                    return
                                }
                                mView?.onUpdateMediaFile(resp)
                                return

                            }
                        } else {
                            MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            resp = BaseResp<UpdateMediaFileInfo>()
                            mView?.onUpdateMediaFile(resp)
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val resp = BaseResp<UpdateMediaFileInfo>()
                        mView?.onUpdateMediaFile(resp)
                    }
                })
    }

    /**
     * Posts userName and uiCode and hands the parsed ResponseCommonInfo to onUpdateMediaFileFail.
     * An unreadable body or a network error reaches that same callback, so the callback's name
     * reflects the endpoint that was called, not the outcome of this request.
     */
    fun updateMediaFileFail(userName: String, uiCode: String) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("uiCode", uiCode)

        val realUrl = "http://www.server.example:8088/User/uploadMediaFail"
        val clazz: Class<ResponseCommonInfo> = ResponseCommonInfo::class.java
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")

        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var resp: BaseResp<ResponseCommonInfo>
                        if (response.isSuccessful) {
                            val json = response.body()
                            if (TextUtils.isEmpty(json)) {
                                resp = BaseResp<ResponseCommonInfo>()
                                mView?.onUpdateMediaFileFail(resp)
                                return
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $json")
                                    resp = BaseResp<ResponseCommonInfo>()
                                    val info = JSON.parseObject(json, clazz)
                                    resp.data = info
                                } catch (e: Exception) {
                                    MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                    resp = BaseResp<ResponseCommonInfo>()
                                    mView?.onUpdateMediaFileFail(resp)
                                    return
                                }
                                mView?.onUpdateMediaFileFail(resp)
                                return

                            }
                        } else {
                            MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            resp = BaseResp<ResponseCommonInfo>()
                            mView?.onUpdateMediaFileFail(resp)
                        }
                    }

                    // Transport errors are delivered through the same callback with an empty
                    // wrapper, so onUpdateMediaFileFail fires once per call regardless of outcome.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val resp = BaseResp<ResponseCommonInfo>()
                        mView?.onUpdateMediaFileFail(resp)
                    }
                })
    }

    /**
     * Sends six form fields, all forwarded as given with no checks or defaults. The reply always
     * goes to onUpdateMediaFileSuccess, even when this request itself failed, so the view has to
     * inspect resp.data rather than rely on which callback fired.
     */
    fun updateMediaFileSuccess(userName: String, uiCode: String, fileName: String, resourcesName: String, isVersion: String, mediaGroup: String) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("uiCode", uiCode)
        params.put("fileName", fileName)
        params.put("resourcesName", resourcesName)
        params.put("isVersion", isVersion)
        params.put("mediaGroup", mediaGroup)

        val realUrl = "http://www.server.example:8088/User/uploadMediaSuccessIsVersion"
        val clazz: Class<ResponseCommonInfo> = ResponseCommonInfo::class.java
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")

        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var resp: BaseResp<ResponseCommonInfo>
                        if (response.isSuccessful) {
                            val json = response.body()
                            // Empty, unparseable and unsuccessful replies are handled on separate
                            // branches, but each hands the view an empty wrapper.
                            if (TextUtils.isEmpty(json)) {
                                resp = BaseResp<ResponseCommonInfo>()
                                mView?.onUpdateMediaFileSuccess(resp)
                                return
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $json")
                                    resp = BaseResp<ResponseCommonInfo>()
                                    val info = JSON.parseObject(json, clazz)
                                    resp.data = info
                                } catch (e: Exception) {
                                    MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                    resp = BaseResp<ResponseCommonInfo>()
                                    mView?.onUpdateMediaFileSuccess(resp)
                                    return
                                }
                                mView?.onUpdateMediaFileSuccess(resp)
                                return

                            }
                        } else {
                            MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            resp = BaseResp<ResponseCommonInfo>()
                            mView?.onUpdateMediaFileSuccess(resp)
                        }
                    }

                    // An error here is indistinguishable, at the view, from a reply that returned
                    // no body.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val resp = BaseResp<ResponseCommonInfo>()
                        mView?.onUpdateMediaFileSuccess(resp)
                    }
                })
    }

    /**
     * Creates a group from groupName and effectGroupType and parses the reply as AddGroupInfo.
     * Unlike updateCloudGroupName and deleteCloudGroup, no arguments are passed back to the view
     * with the reply, so anything the view needs about the new group has to come from resp.data.
     */
    fun addCloudGroup(userName: String, groupName: String, effectGroupType: String) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("groupName", groupName)
        params.put("effectGroupType", effectGroupType)

        val realUrl = "http://www.server.example:8088/User/addGroupEffect"
        val clazz: Class<AddGroupInfo> = AddGroupInfo::class.java
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")

        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var resp: BaseResp<AddGroupInfo>
                        if (response.isSuccessful) {
                            val json = response.body()
                            if (TextUtils.isEmpty(json)) {
                                resp = BaseResp<AddGroupInfo>()
                                mView?.onAddCloudGroup(resp)
                                return
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $json")
                                    resp = BaseResp<AddGroupInfo>()
                                    // fastjson maps the body onto AddGroupInfo; a body that is
                                    // valid JSON but lacks some fields still parses, and those
                                    // fields keep their defaults.
                                    val info = JSON.parseObject(json, clazz)
                                    resp.data = info
                                } catch (e: Exception) {
                                    MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                    resp = BaseResp<AddGroupInfo>()
                                    mView?.onAddCloudGroup(resp)
                                    return
                                }
                                mView?.onAddCloudGroup(resp)
                                return

                            }
                        } else {
                            MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            resp = BaseResp<AddGroupInfo>()
                            mView?.onAddCloudGroup(resp)
                        }
                    }

                    // Failures reach onAddCloudGroup with an empty wrapper, following the same
                    // pattern as the other methods.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val resp = BaseResp<AddGroupInfo>()
                        mView?.onAddCloudGroup(resp)
                    }
                })
    }

    /**
     * Sends the same fields as updatePlayFile except needFormatSd, to a different endpoint. It
     * shows the loading indicator first and hides it on every path before notifying. Both methods
     * report through onUpdateDisplayFile, so a view that triggers both cannot tell their replies
     * apart by callback alone.
     */
    fun updatePlayFilePJ(userName: String, deviceId: String, displayImageId: String) {
        mView.showLoading()

        val params = HttpParams()
        params.put("userName", userName)
        params.put("deviceId", deviceId)
        params.put("displayImageId", displayImageId)

        val realUrl = "http://www.server.example:8088//User/upgradeDeviceUiSplit"
        val clazz: Class<ResponseCommonInfo> = ResponseCommonInfo::class.java
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")

        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var resp: BaseResp<ResponseCommonInfo>
                        if (response.isSuccessful) {
                            val json = response.body()
                            // hideLoading always precedes onUpdateDisplayFile, including on this
                            // early-return path, so the indicator is gone before the view reacts
                            // to the result.
                            if (TextUtils.isEmpty(json)) {
                                resp = BaseResp<ResponseCommonInfo>()
                                mView?.hideLoading()
                                mView?.onUpdateDisplayFile(resp)
                                return
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $json")
                                    resp = BaseResp<ResponseCommonInfo>()
                                    val list = JSON.parseObject(json, clazz)
                                    resp.data = list
                                } catch (e: Exception) {
                                    MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                    resp = BaseResp<ResponseCommonInfo>()
                                    mView?.hideLoading()
                                    mView?.onUpdateDisplayFile(resp)
                                    return
                                }
                                mView?.hideLoading()
                                mView?.onUpdateDisplayFile(resp)
                                return

                            }
                        } else {
                            MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            resp = BaseResp<ResponseCommonInfo>()
                            mView?.hideLoading()
                            mView?.onUpdateDisplayFile(resp)
                        }
                    }

                    // Transport errors follow the same hide-then-notify order as completed
                    // responses.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val resp = BaseResp<ResponseCommonInfo>()
                        mView?.hideLoading()
                        mView?.onUpdateDisplayFile(resp)
                    }
                })
    }

    /**
     * needFormatSd is forwarded exactly as the caller passes it, unlike formatDevice, which always
     * sends "1". The rest of the flow matches updatePlayFilePJ: the loading indicator is shown,
     * the request is posted, and the indicator is hidden before onUpdateDisplayFile on every path.
     */
    fun updatePlayFile(userName: String, deviceId: String, displayImageId: String, needFormatSd: String) {
        mView.showLoading()

        val params = HttpParams()
        params.put("userName", userName)
        params.put("deviceId", deviceId)
        params.put("displayImageId", displayImageId)
        params.put("needFormatSd", needFormatSd)

        val realUrl = "http://www.server.example:8088/User/upgradeDeviceUi"
        val clazz: Class<ResponseCommonInfo> = ResponseCommonInfo::class.java
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")

        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var resp: BaseResp<ResponseCommonInfo>
                        // The success branch distinguishes empty, parseable and unparseable
                        // bodies, but only the parseable case leaves resp.data assigned.
                        if (response.isSuccessful) {
                            val json = response.body()
                            if (TextUtils.isEmpty(json)) {
                                resp = BaseResp<ResponseCommonInfo>()
                                mView?.hideLoading()
                                mView?.onUpdateDisplayFile(resp)
                                return
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl ----- $json")
                                    resp = BaseResp<ResponseCommonInfo>()
                                    val list = JSON.parseObject(json, clazz)
                                    resp.data = list
                                } catch (e: Exception) {
                                    MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + e.message)
                                    resp = BaseResp<ResponseCommonInfo>()
                                    mView?.hideLoading()
                                    mView?.onUpdateDisplayFile(resp)
                                    return
                                }
                                mView?.hideLoading()
                                mView?.onUpdateDisplayFile(resp)
                                return

                            }
                        } else {
                            MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response.message())
                            resp = BaseResp<ResponseCommonInfo>()
                            mView?.hideLoading()
                            mView?.onUpdateDisplayFile(resp)
                        }
                    }

                    // A transport failure also clears the indicator and then reports an empty
                    // wrapper through onUpdateDisplayFile.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("devlog", "$TAG -- $realUrl -- 结果：" + response?.exception?.message)
                        val resp = BaseResp<ResponseCommonInfo>()
                        mView?.hideLoading()
                        mView?.onUpdateDisplayFile(resp)
                    }
                })
    }


}
