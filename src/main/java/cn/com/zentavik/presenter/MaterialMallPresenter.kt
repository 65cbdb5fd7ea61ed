/*
 * Loads the shop's group list and the user's owned materials for a MaterialMallView, reporting
 * each result through a view callback. Each request method fills HttpParams, logs the URL and
 * parameters, posts with OkGo tagged with mView, and parses the reply into a BaseResp with
 * fastjson. An empty body, a parse exception, an unsuccessful response or a transport error
 * instead gives a BaseResp with no data assigned. The view has to be set, here through setMView,
 * before a request starts, because mView is both the request tag and the callback target, and it
 * is read again when the reply arrives.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.GetVideoShopGroupInfo
import cn.com.zentavik.bean.info.MyMaterialInfo
import cn.com.zentavik.presenter.view.MaterialMallView
import cn.com.zentavik.utils.MyLog
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

class MaterialMallPresenter : BasePresenter<MaterialMallView>() {
    // Called by name from the activity, which cannot call the mView setter that way.
    fun setMView(v: MaterialMallView) {
        mView = v
    }


    /**
     * 获取分组
     */
    fun getGroup(userName: String) {
        // Only the user name is sent; the server decides which groups come back.
        val params = HttpParams()
        params.put("userName", userName)
        // json exists only for the log line, and the request sends params directly.
        val json = params.toString()
        val realUrl = "http://shop-api.example:8088/Shop/ShopGroupList"
        MyLog.e(TAG, "realUrl==" + realUrl)
        MyLog.e(TAG, "json==" + json)
        // The tag lets these requests be cancelled together by the view, and the response is
        // handled asynchronously after getGroup returns.
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // Each branch yields one BaseResp: parsed data for a non-empty successful
                        // body, and a BaseResp without data for an empty body, a parse failure or
                        // an unsuccessful status.
                        val resp = if (response.isSuccessful) {
                            val result = response.body()
                            if (TextUtils.isEmpty(result)) {
                                BaseResp<GetVideoShopGroupInfo>()
                            } else {
                                try {
                                    MyLog.e(TAG, realUrl + " ----- " + result)
                                    val resp = BaseResp<GetVideoShopGroupInfo>()
                                    // The entire body maps to GetVideoShopGroupInfo, and an
                                    // exception here falls into the catch, which logs the message.
                                    val data = JSON.parseObject(result, GetVideoShopGroupInfo::class.java)
                                    resp.data = data
                                    resp
                                } catch (e: Exception) {
                                    MyLog.e("xiaoyu", "$TAG -- $realUrl -- 结果：${e.message}")
                                    BaseResp()
                                }
                            }
                        } else {
                            MyLog.e("xiaoyu", "$TAG -- $realUrl -- 结果：${response.message()}")
                            BaseResp()
                        }

                        // The safe call skips delivery when mView is null at the time the reply
                        // arrives.
                        mView?.onGetShopGroup(resp)

                    }

                    // response can be null here, so the log reads the exception message through
                    // safe calls.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("xiaoyu", "$TAG -- $realUrl -- 结果：${response?.exception?.message}")
                        val resp = BaseResp<GetVideoShopGroupInfo>()
                        mView?.onGetShopGroup(resp)
                    }
                })
    }
    /**
     * 获取已有素材
     */
    fun getHaveMaterial(userName: String,iDisplayStart:String,iDisplayLength:String) {
        // iDisplayStart and iDisplayLength are forwarded as given, so the caller chooses the page
        // window.
        val params = HttpParams()
        params.put("userName", userName)
        params.put("iDisplayStart", iDisplayStart)
        params.put("iDisplayLength", iDisplayLength)
        val json = params.toString()
        val realUrl = "http://shop-api.example:8088/Shop/MyEffectFile"
        MyLog.e(TAG, "realUrl==" + realUrl)
        MyLog.e(TAG, "json==" + json)
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // The parsing mirrors getGroup, but the target type is MyMaterialInfo.
                        val resp = if (response.isSuccessful) {
                            val result = response.body()
                            if (TextUtils.isEmpty(result)) {
                                BaseResp<MyMaterialInfo>()
                            } else {
                                try {
                                    MyLog.e(TAG, realUrl + " ----- " + result)
                                    val resp = BaseResp<MyMaterialInfo>()
                                    val data = JSON.parseObject(result, MyMaterialInfo::class.java)
                                    resp.data = data
                                    resp
                                } catch (e: Exception) {
                                    MyLog.e("xiaoyu", "$TAG -- $realUrl -- 结果：${e.message}")
                                    BaseResp()
                                }
                            }
                        } else {
                            MyLog.e("xiaoyu", "$TAG -- $realUrl -- 结果：${response.message()}")
                            BaseResp()
                        }

                        // One call per request from onSuccess, paired with the same call in
                        // onError, so the view always receives a BaseResp for getHaveMaterial.
                        mView.getHaveMaterial(resp)

                    }

                    override fun onError(response: Response<String>?) {
                        MyLog.e("xiaoyu", "$TAG -- $realUrl -- 结果：${response?.exception?.message}")
                        // A transport error produces a BaseResp with no data, which the view
                        // cannot tell apart from an empty successful reply.
                        val resp = BaseResp<MyMaterialInfo>()
                        mView.getHaveMaterial(resp)
                    }
                })
    }
}
