/*
 * Fetches and deletes a user's scheduled jobs over HTTP POST and passes each outcome to the
 * attached MissionView. Both methods build form parameters and post them with OkGo, tagged by the
 * view. On a successful, non-empty reply, fastjson parses the whole body into the bean type, which
 * becomes the data of a new BaseResp. Empty bodies, unsuccessful statuses, parse exceptions and
 * transport errors still reach the view, as a BaseResp with no data assigned. Deletion also wraps
 * its request in showLoading and hideLoading, clearing the loader before the result is delivered.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.MissionBean
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.presenter.view.MissionView
import cn.com.zentavik.utils.MyLog
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

/**
 * Uses mView and TAG from BasePresenter, so a view must be attached before either request is
 * started.
 */
class MissionPresenter : BasePresenter<MissionView>() {
    /**
     * 获取任务列表
     */
    fun getMissionList(
            userName: String
    ) {
        // The form body carries just one field, userName.
        val params: HttpParams = HttpParams()
        params.put("userName"       ,   userName)
        val realUrl :String = "http://www.media-host.example:8088/User/cronJobList"
        MyLog.e(TAG, "realUrl==" + realUrl)
        MyLog.e(TAG, "json==" + params)
        // Tagging the request with the view groups it under that object in OkGo, so it can be
        // cancelled together with the view's other requests.
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var resp: BaseResp<MissionBean>
                        // A non-2xx status goes to the else branch, which logs the status message
                        // and still reports to the view.
                        if (response.isSuccessful) {
                            val rep = response.body()
                            // TextUtils.isEmpty treats null and "" alike, so a missing body gives
                            // a data-less response instead of a parse attempt.
                            if (TextUtils.isEmpty(rep)) {
                                resp = BaseResp<MissionBean>()
                                mView?.getMissionList(resp)
                                return
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl -----" + " $rep")
                                    resp = BaseResp<MissionBean>()
                                    // The body is parsed as a MissionBean and then wrapped, so
                                    // only resp.data is filled from the JSON.
                                    resp.data = JSON.parseObject(rep, MissionBean::class.java)
                                } catch (e: Exception) {
                                    MyLog.e("devlog", "$TAG -- $realUrl" + " -- 结果：" + e.message)
                                    resp = BaseResp<MissionBean>()
                                    mView?.getMissionList(resp)
                                    return
                                }
                                // Reached only after a successful parse; the catch branch returns,
                                // so resp is definitely assigned here.
                                mView?.getMissionList(resp)
                                return

                            }
                        } else {
                            MyLog.e("devlog", "$TAG -- $realUrl" + " -- 结果：" + response.message())
                            resp = BaseResp<MissionBean>()
                            mView?.getMissionList(resp)
                            return
                        }
                    }

                    // OkGo calls this on request failures; response may be null, hence the safe
                    // calls when logging.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("devlog", "$TAG -- $realUrl" + " -- 结果：" + response?.exception?.message)
                        val resp = BaseResp<MissionBean>()
                        mView?.getMissionList(resp)
                    }
                })
    }

    /**
     * 删除任务
     */
    fun deleteMission(
            userName: String,
            cronJobId: String
    ) {
        // Once the loader is shown, every completion path below must call hideLoading, and each
        // branch does so before deleteMission.
        mView.showLoading()
        val params: HttpParams = HttpParams()
        params.put("userName"       ,   userName)
        params.put("cronJobId"      ,   cronJobId)
        val realUrl :String = "http://www.media-host.example:8088/User/delCronJob"
        MyLog.e(TAG, "realUrl==" + realUrl)
        MyLog.e(TAG, "json==" + params)
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var resp: BaseResp<ResponseCommonInfo>
                        if (response.isSuccessful) {
                            val rep = response.body()
                            if (TextUtils.isEmpty(rep)) {
                                resp = BaseResp<ResponseCommonInfo>()
                                mView.hideLoading()
                                mView?.deleteMission(resp)
                                return
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl -----" + " $rep")
                                    resp = BaseResp<ResponseCommonInfo>()
                                    // The body is parsed into ResponseCommonInfo, which the view
                                    // reads to learn how the deletion went.
                                    resp.data = JSON.parseObject(rep, ResponseCommonInfo::class.java)
                                } catch (e: Exception) {
                                    MyLog.e("devlog", "$TAG -- $realUrl" + " -- 结果：" + e.message)
                                    resp = BaseResp<ResponseCommonInfo>()
                                    mView.hideLoading()
                                    mView?.deleteMission(resp)
                                    return
                                }
                                mView.hideLoading()
                                mView?.deleteMission(resp)
                                return

                            }
                        } else {
                            MyLog.e("devlog", "$TAG -- $realUrl" + " -- 结果：" + response.message())
                            resp = BaseResp<ResponseCommonInfo>()
                            mView.hideLoading()
                            mView?.deleteMission(resp)
                            return
                        }
                    }

                    // For transport failures the loader is still cleared, and the view gets an
                    // empty response, so it is not left waiting.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("devlog", "$TAG -- $realUrl" + " -- 结果：" + response?.exception?.message)
                        val resp = BaseResp<ResponseCommonInfo>()
                        mView.hideLoading()
                        mView?.deleteMission(resp)
                    }
                })
    }
}
