/*
 * Sends form-encoded POST requests to a cloud server to manage a user's play files, uploaded
 * media, device upgrades and effect groups. Each public request method builds an HttpParams set,
 * logs the URL and parameters, and passes them with an expected result class to doPostRequestObj.
 * That method posts through OkGo and hands the reply to requestObjCallback. Some methods call
 * showLoading on the attached view before sending, and the two rename methods also pass the code
 * and the new name to the callback as extra values. getDeviceVersion is a separate string helper
 * that sends no request.
 */
package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.bean.info.CloudGroupInfo
import cn.com.zentavik.bean.info.GetPlayFileInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.bean.info.UpdateMediaFileInfo
import cn.com.zentavik.ext.getDeviceVersion
import cn.com.zentavik.ext.isNotNull
import cn.com.zentavik.ext.otherwise
import cn.com.zentavik.presenter.view.InternetUpdatePlayFileView
import cn.com.zentavik.utils.MyLog
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams

/**
 * Presenter bound to an InternetUpdatePlayFileView. mView is read for loading indicators and as
 * the request tag, so each request is tied to whichever view is attached when it is sent.
 */
class InternetUpdatePlayFilePresenter : BasePresenter<InternetUpdatePlayFileView>() {

    /**
     * Unpaged listing on the User path. The paged overload below uses the Effect path instead,
     * though both expect GetPlayFileInfo.
     */
    fun getPlayFile(userName: String, isVersion: String) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("isVersion", isVersion)
        val realUrl = "http://cloud.example:8088/User/getUiListIsVersion"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        doPostRequestObj(realUrl, params, GetPlayFileInfo::class.java)
    }

    fun getPlayFile(userName: String, isVersion: String, page: Int, limit: Int) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("isVersion", isVersion)
        // Turns a zero-based page into a row offset: page 2 with limit 20 sends iDisplayStart 40
        // and iDisplayLength 20, while page 0 starts at row 0.
        params.put("iDisplayStart", (page * limit).toString())
        params.put("iDisplayLength", limit.toString())
        params.put("effGroupID", "")
        params.put("order", "1")
        val realUrl = "http://cloud.example:8088/Effect/getUiListIsVersion"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        doPostRequestObj(realUrl, params, GetPlayFileInfo::class.java)
    }

    fun deletePlayFile(userName: String, uiCode: String) {
        // Uses a safe call, so with no view attached the request is still sent, just without a
        // loading indicator.
        mView?.showLoading()
        val params = HttpParams()
        params.put("userName", userName)
        params.put("uiCode", uiCode)
        val realUrl = "http://cloud.example:8088/User/deleteUi"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        doPostRequestObj(realUrl, params, ResponseCommonInfo::class.java)
    }

    fun renamePlayFile(userName: String, uiCode: String, newFileName: String) {
        mView?.showLoading()
        val params = HttpParams()
        params.put("userName", userName)
        params.put("uiCode", uiCode)
        params.put("newFileName", newFileName)
        val realUrl = "http://cloud.example:8088/User/updateMediaName"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        // uiCode and newFileName go in as extra values, so requestObjCallback receives them
        // together with the server result.
        doPostRequestObj(realUrl, params, ResponseCommonInfo::class.java, uiCode, newFileName)
    }

    fun updatePlayFile(userName: String, deviceId: String, displayImageId: String, needFormatSd: String) {
        // Requires an attached view: the non-null assertion throws if mView is null, before any
        // parameters are built or any request is sent.
        mView!!.showLoading()
        val params = HttpParams()
        params.put("userName", userName)
        params.put("deviceId", deviceId)
        params.put("displayImageId", displayImageId)
        params.put("needFormatSd", needFormatSd)
        val realUrl = "http://cloud.example:8088/User/upgradeDeviceUi"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        doPostRequestObj(realUrl, params, ResponseCommonInfo::class.java)
    }

    /**
     * Like updatePlayFile but without the needFormatSd flag, and sent to the upgradeDeviceUiSplit
     * endpoint. It has the same attached-view requirement.
     */
    fun updatePlayFilePJ(userName: String, deviceId: String, displayImageId: String) {
        mView!!.showLoading()
        val params = HttpParams()
        params.put("userName", userName)
        params.put("deviceId", deviceId)
        params.put("displayImageId", displayImageId)
        val realUrl = "http://cloud.example:8088//User/upgradeDeviceUiSplit"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        doPostRequestObj(realUrl, params, ResponseCommonInfo::class.java)
    }

    /**
     * Asks the server to start an upload for the user. The reply is parsed as UpdateMediaFileInfo,
     * unlike the fail and success reports below, which expect ResponseCommonInfo.
     */
    fun updateMediaFile(userName: String) {
        val params = HttpParams()
        params.put("userName", userName)
        val realUrl = "http://cloud.example:8088/User/uploadMediaFile"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        doPostRequestObj(realUrl, params, UpdateMediaFileInfo::class.java)
    }

    /**
     * Reports to the server that the upload for one uiCode failed.
     */
    fun updateMediaFileFail(userName: String, uiCode: String) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("uiCode", uiCode)
        val realUrl = "http://cloud.example:8088/User/uploadMediaFail"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        doPostRequestObj(realUrl, params, ResponseCommonInfo::class.java)
    }

    /**
     * Reports a finished upload with its file name, resource name and version flag.
     */
    fun updateMediaFileSuccess(userName: String, uiCode: String, fileName: String, resourcesName: String, isVersion: String) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("uiCode", uiCode)
        params.put("fileName", fileName)
        params.put("resourcesName", resourcesName)
        params.put("isVersion", isVersion)
        val realUrl = "http://cloud.example:8088/User/uploadMediaSuccessIsVersion"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        doPostRequestObj(realUrl, params, ResponseCommonInfo::class.java)
    }

    //上传文件到云控按照组来分类
    fun updateMediaFileSuccess(userName: String, uiCode: String, fileName: String, resourcesName: String, isVersion: String, mediaGroup: String) {
        // Sends the same request to the same URL as the five-argument overload, with an added
        // mediaGroup parameter.
        val params = HttpParams()
        params.put("userName", userName)
        params.put("uiCode", uiCode)
        params.put("fileName", fileName)
        params.put("resourcesName", resourcesName)
        params.put("isVersion", isVersion)
        params.put("mediaGroup", mediaGroup)
        val realUrl = "http://cloud.example:8088/User/uploadMediaSuccessIsVersion"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        doPostRequestObj(realUrl, params, ResponseCommonInfo::class.java)
    }

    /**
     * Every request in this presenter goes through here. Tagging the request with the current view
     * lets OkGo cancel all of that view's requests by tag. Any extra objects are spread into
     * requestObjCallback together with the URL, the result class and this presenter.
     */
    private fun doPostRequestObj(url: String, params: HttpParams?, clazz: Class<*>, vararg objects: Any) {
        OkGo.post<String>(url)
                .tag(mView)
                .params(params)
                .execute(requestObjCallback(url, clazz, this, *objects))
    }

    /**
     * Lists the effect groups of the given type, parsed as CloudGroupInfo.
     */
    fun getCloudGroupList(userName: String, effectGroupType: String) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("effectGroupType", effectGroupType)
        val realUrl = "http://cloud.example:8088/User/groupEffectList"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        doPostRequestObj(realUrl, params, CloudGroupInfo::class.java)
    }

    fun addCloudGroup(userName: String, groupName: String, effectGroupType: String) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("groupName", groupName)
        params.put("effectGroupType", effectGroupType)
        val realUrl = "http://cloud.example:8088/User/addGroupEffect"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        doPostRequestObj(realUrl, params, ResponseCommonInfo::class.java)
    }

    /**
     * Sends both the id and the name of the group to delete.
     */
    fun deleteCloudGroup(userName: String, groupId: String, groupName: String) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("groupId", groupId)
        params.put("groupName", groupName)
        val realUrl = "http://cloud.example:8088/User/delGroupEffect"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        doPostRequestObj(realUrl, params, ResponseCommonInfo::class.java)
    }

    fun updateCloudGroupName(userName: String, groupId: String, groupName: String) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("groupId", groupId)
        params.put("groupName", groupName)
        val realUrl = "http://cloud.example:8088/User/updateGroupEffectName"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        // Like renamePlayFile, this forwards groupId and groupName to the callback so the new name
        // arrives alongside the response.
        doPostRequestObj(realUrl, params, ResponseCommonInfo::class.java, groupId, groupName)
    }

    /**
     * Assigns the resource identified by resourcesCode to a group.
     */
    fun updateCloudGroupFile(userName: String, groupId: String, resourcesCode: String) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("groupId", groupId)
        params.put("resourcesCode", resourcesCode)
        val realUrl = "http://cloud.example:8088/User/updateEffectGroup"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        doPostRequestObj(realUrl, params, ResponseCommonInfo::class.java)
    }

    /**
     * Keeps the text before the first comma, if there is one, and passes it to the String
     * extension getDeviceVersion. version starts as "0", and the otherwise branch sets it to "0"
     * again. For example, "abc,def" is cut to "abc" before the extension runs, and a string
     * without a comma is used whole.
     */
    fun getDeviceVersion(sys: String): String {
        // Shadows the parameter so it can be reassigned when the comma is trimmed.
        var sys = sys
        var version = "0"
        if (sys.contains(",")) {
            sys = sys.split(",")[0]
        }

        sys.isNotNull {
            version = sys.getDeviceVersion()
        }.otherwise {
            version = "0"
        }

        return version
    }

}
