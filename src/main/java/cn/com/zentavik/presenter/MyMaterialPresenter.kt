/*
 * Loads the materials a user already owns, a window at a time, and asks the server to download or
 * update a material video, passing each result to the attached MyMaterialView. Both requests post
 * form fields with OkGo, tagged by the view. A successful, non-empty body is parsed with fastjson
 * into the data of a new BaseResp. getHaveMaterial sends every success-callback outcome through
 * one assignment of resp and one view call at the end. updateMaterialVideo instead returns from
 * each branch after hideLoading and its view call.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.MyMaterialInfo
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.presenter.view.MyMaterialView
import cn.com.zentavik.utils.MyLog
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

/**
 * The callbacks of getHaveMaterial use mView without a null check, so the view must be attached,
 * for example through setMView, before that request is made.
 */
class MyMaterialPresenter : BasePresenter<MyMaterialView>() {
    // Called by name from the activity, which cannot call the mView setter that way.
    fun setMView(v: MyMaterialView) {
        mView = v
    }

    /**
     * 获取已拥有的素材
     */
    fun getHaveMaterial(
            userName: String,
            iDisplayStart: String,
            iDisplayLength: String
    ) {
        // The three values are forwarded as strings without range checks, so the caller chooses
        // the window of materials requested.
        val params: HttpParams = HttpParams()
        params.put("userName"       ,   userName)
        params.put("iDisplayStart"  ,   iDisplayStart)
        params.put("iDisplayLength" ,   iDisplayLength)
        val realUrl :String = "http://www.media-host.example:8088/Shop/MyEffectFile"
        MyLog.e(TAG, "realUrl==" + realUrl)
        MyLog.e(TAG, "json==" + params)
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // resp is assigned on every branch below, so the single view call after
                        // the if/else always has a value, as Kotlin's definite-assignment check
                        // requires.
                        var resp: BaseResp<MyMaterialInfo>
                        if (response.isSuccessful) {
                            val rep = response.body()
                            // A null or empty body is not an error here; it yields a BaseResp with
                            // no data and falls through to the shared delivery.
                            if (TextUtils.isEmpty(rep)) {
                                resp = BaseResp<MyMaterialInfo>()
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl -----" + " $rep")
                                    resp = BaseResp<MyMaterialInfo>()
                                    // The whole body becomes the data of the wrapper; no field of
                                    // BaseResp other than data is set.
                                    resp.data = JSON.parseObject(rep, MyMaterialInfo::class.java)
                                } catch (e: Exception) {
                                    MyLog.e("devlog", "$TAG -- $realUrl" + " -- 结果：" + e.message)
                                    resp = BaseResp<MyMaterialInfo>()
                                }
                            }
                        } else {
                            MyLog.e("devlog", "$TAG -- $realUrl" + " -- 结果：" + response.message())
                            resp = BaseResp<MyMaterialInfo>()
                        }
                        // This one call reports parsed data, an empty body, a parse failure or a
                        // non-2xx status alike.
                        mView.getHaveMaterial(resp)
                    }

                    // No loader is shown for this request, so the error path only delivers an
                    // empty response.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("devlog", "$TAG -- $realUrl" + " -- 结果：" + response?.exception?.message)
                        val resp = BaseResp<MyMaterialInfo>()
                        mView.getHaveMaterial(resp)
                    }
                })
    }

    /**
     * 点击下载/更新素材视频
     */
    fun updateMaterialVideo(
            userName: String,
            isVersion: String,
            shopUiCode: String
    ) {
        // The loader shown here is cleared on every completion path below, always before
        // updateMaterialVideo is delivered to the view.
        mView?.showLoading()
        val params: HttpParams = HttpParams()
        params.put("userName"       ,   userName)
        // isVersion and shopUiCode are sent as given; this presenter does not interpret them.
        params.put("isVersion"      ,   isVersion)
        params.put("shopUiCode"     ,   shopUiCode)
        val realUrl :String = "http://www.media-host.example:8088/Shop/downloadFileCloud"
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
                                mView?.hideLoading()
                                mView?.updateMaterialVideo(resp)
                                return
                            } else {
                                try {
                                    MyLog.e(TAG, "$realUrl -----" + " $rep")
                                    resp = BaseResp<ResponseCommonInfo>()
                                    // A parsed ResponseCommonInfo is what the view reads to learn
                                    // whether the download or update request was accepted.
                                    resp.data = JSON.parseObject(rep, ResponseCommonInfo::class.java)
                                } catch (e: Exception) {
                                    MyLog.e("devlog", "$TAG -- $realUrl" + " -- 结果：" + e.message)
                                    resp = BaseResp<ResponseCommonInfo>()
                                    mView?.hideLoading()
                                    mView?.updateMaterialVideo(resp)
                                    return
                                }
                                mView?.hideLoading()
                                mView?.updateMaterialVideo(resp)
                                return
                            }
                        } else {
                            // A non-2xx status is logged with its message and reported in the same
                            // way as an empty body.
                            MyLog.e("devlog", "$TAG -- $realUrl" + " -- 结果：" + response.message())
                            resp = BaseResp<ResponseCommonInfo>()
                            mView?.hideLoading()
                            mView?.updateMaterialVideo(resp)
                            return
                        }
                    }

                    // For transport failures the loader is still hidden, so the view is not left
                    // in the loading state.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("devlog", "$TAG -- $realUrl" + " -- 结果：" + response?.exception?.message)
                        val resp = BaseResp<ResponseCommonInfo>()
                        mView?.hideLoading()
                        mView?.updateMaterialVideo(resp)
                    }
                })
    }
}
