/*
 * Sends the form POST requests behind the video detail screen: listing play files, deleting one,
 * renaming one, and two requests that send a deviceId with a displayImageId. Each method fills
 * HttpParams, logs the URL and the parameters, and then hands the reply to its own callback class.
 * Every callback receives this presenter twice, as presenter for its log TAG and as outer for its
 * mView. The callbacks parse the JSON and report back through InternetVideoPjDetailView. Apart
 * from getPlayFile, each method shows the loading indicator first and leaves it to its callback to
 * hide it.
 */
package cn.com.zentavik.presenter

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.bean.info.GetPlayFileInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.presenter.view.InternetVideoPjDetailView
import cn.com.zentavik.utils.MyLog

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams

class InternetVideoPjVideoDetailPresenter : BasePresenter<InternetVideoPjDetailView>() {

    /**
     * 获取节目列表
     */
    fun getPlayFile(userName: String, isVersion: String, effGroupID: String, page: Int, limit: Int) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("isVersion", isVersion)
        // The page is turned into a row offset, so page 0 starts at 0; for example, page 2 with
        // limit 20 requests rows starting at 40, and limit is sent as the page length.
        params.put("iDisplayStart", (page * limit).toString() + "")
        params.put("iDisplayLength", limit.toString() + "")
        params.put("effGroupID", effGroupID)
        params.put("order","0")
        val realUrl = "http://api.service.example:8088/Effect/getUiListIsVersion"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        // Tagging with the current view files the request under that object for OkGo's tag-based
        // cancellation; the empty anonymous subclass adds no behaviour to GetPlayFileCallback.
        OkGo.post<String>(realUrl).tag(mView)
                .params(params)
                .execute(object : GetPlayFileCallback(this, realUrl, GetPlayFileInfo::class.java, this@InternetVideoPjVideoDetailPresenter) {
                })
    }

    /**
     * 删除节目文件
     */
    fun deletePlayFile(userName:String, uiCode:String){
        // Safe call: with no view attached the request is still sent, and DeletePlayFileCallback
        // then drops the reply.
        mView?.showLoading()
        val params = HttpParams()
        params.put("userName", userName)
        params.put("uiCode", uiCode)
        val realUrl = "http://api.service.example:8088/User/deleteUi"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        OkGo.post<String>(realUrl).tag(mView)
                .params(params)
                .execute(object : DeletePlayFileCallback(this, realUrl, ResponseCommonInfo::class.java, this@InternetVideoPjVideoDetailPresenter) {})
    }

    /**
     * 重命名节目文件
     */
    fun renamePlayFile(userName:String, uiCode:String,newFileName:String){
        mView?.showLoading()
        val params = HttpParams()
        params.put("userName", userName)
        params.put("uiCode", uiCode)
        params.put("newFileName", newFileName)
        val realUrl = "http://api.service.example:8088/User/updateMediaName"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        OkGo.post<String>(realUrl).tag(mView)
                .params(params)
                .execute(object : RenamePlayFileCallback(this, realUrl, ResponseCommonInfo::class.java, this@InternetVideoPjVideoDetailPresenter,uiCode, newFileName) {})
    }

    fun updatePlayFilePJ(userName: String, deviceId: String, displayImageId: String) {
        // Unlike delete and rename, this requires an attached view and throws before any request
        // is sent if mView is null.
        mView!!.showLoading()
        val params = HttpParams()
        params.put("userName", userName)
        params.put("deviceId", deviceId)
        params.put("displayImageId", displayImageId)
        val realUrl = "http://api.service.example:8088//User/upgradeDeviceUiSplit"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        OkGo.post<String>(realUrl).tag(mView)
                .params(params)
                .execute(object : UpdatePlayFilePJCallback(this, realUrl, ResponseCommonInfo::class.java, this@InternetVideoPjVideoDetailPresenter) {})
    }

    /**
     * 更新设备的播放文件
     */
    fun updatePlayFile(userName:String, deviceId:String, displayImageId:String,needFormatSd:String){
        // Same precondition as updatePlayFilePJ: mView must be set, or the call throws before
        // sending.
        mView!!.showLoading()
        val params = HttpParams()
        params.put("userName", userName)
        params.put("deviceId", deviceId)
        params.put("displayImageId", displayImageId)
        // needFormatSd is sent as the string the caller passes.
        params.put("needFormatSd", needFormatSd)
        val realUrl = "http://api.service.example:8088/User/upgradeDeviceUi"
        MyLog.e(TAG, "realUrl==$realUrl")
        MyLog.e(TAG, "json==$params")
        OkGo.post<String>(realUrl).tag(mView)
                .params(params)
                .execute(object : UpdatePlayFileCallback(this, realUrl, ResponseCommonInfo::class.java, this@InternetVideoPjVideoDetailPresenter) {})
    }

}
