/*
 * Sends the fragment's material-mall requests and hands each outcome to its
 * MaterialMallFragmentView. Both methods take the same path: they fill HttpParams, log the URL and
 * parameters, and post asynchronously through OkGo tagged with mView. In the callback they reduce
 * the reply to a BaseResp whose data is the info object parsed with fastjson. An empty body, a
 * parse exception, an unsuccessful response or a transport error each end in a BaseResp with no
 * data assigned. So every request ends in exactly one call to the matching view method, and the
 * view must treat a BaseResp without data as failure.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.BuyVideoResultInfo
import cn.com.zentavik.bean.info.MaterialMallInfo
import cn.com.zentavik.presenter.view.MaterialMallFragmentView
import cn.com.zentavik.utils.MyLog
import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

class MaterialMallFragmentPresenter : BasePresenter<MaterialMallFragmentView>() {
    /**
     * 获取组ID下的视频
     */
    fun getListOfGroup(userName: String, groupId: String,iDisplayStart:String,iDisplayLength:String) {
        // The paging values are passed through as strings unchanged, so any numeric formatting is
        // up to the caller.
        val params = HttpParams()
        params.put("userName", userName)
        params.put("groupId", groupId)
        params.put("iDisplayStart", iDisplayStart)
        params.put("iDisplayLength", iDisplayLength)
        // json is built only for the log line below, because the request itself is sent with
        // params through .params(params).
        val json = params.toString()
        val realUrl = "http://shop-api.example:8088/Shop/ShopUiList"
        MyLog.e(TAG, "realUrl==" + realUrl)
        MyLog.e(TAG, "json==" + json)
        // Tagging with mView lets the requests be cancelled by that tag through OkGo. The
        // callbacks run later, after this method has returned.
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // Every branch yields one BaseResp. For example, a successful reply with
                        // an empty body gives an empty BaseResp, malformed JSON goes through the
                        // catch, and only a parsable body gets data assigned.
                        val resp = if (response.isSuccessful) {
                            val result = response.body()
                            if (TextUtils.isEmpty(result)) {
                                BaseResp<MaterialMallInfo>()
                            } else {
                                try {
                                    MyLog.e(TAG, realUrl + " ----- " + result)
                                    val resp = BaseResp<MaterialMallInfo>()
                                    // The whole body is parsed as MaterialMallInfo, and any
                                    // exception thrown here is caught below.
                                    val data = JSON.parseObject(result, MaterialMallInfo::class.java)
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

                        // This is the single delivery point for onSuccess, and onError makes the
                        // same call, so the view hears back once whatever happens.
                        mView.getListOfGroup(resp)

                    }

                    // response is nullable here, so the exception message is read through safe
                    // calls and may log as null.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("xiaoyu", "$TAG -- $realUrl -- 结果：${response?.exception?.message}")
                        val resp = BaseResp<MaterialMallInfo>()
                        mView.getListOfGroup(resp)
                    }
                })
    }
    /**
     * Asks the server to buy the item named by uiCode for userName and reports BuyVideoResultInfo
     * to buyVideoResult, with the same empty-BaseResp fallbacks as getListOfGroup.
     */
    fun buyMaterial(userName: String, uiCode: String) {
        val params = HttpParams()
        params.put("userName", userName)
        params.put("uiCode", uiCode)
        val json = params.toString()
        val realUrl = "http://shop-api.example:8088/Shop/Buy"
        MyLog.e(TAG, "realUrl==" + realUrl)
        MyLog.e(TAG, "json==" + json)
        OkGo.post<String>(realUrl)
                .tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // A non-successful response skips parsing entirely and logs only the
                        // response message.
                        val resp = if (response.isSuccessful) {
                            val result = response.body()
                            if (TextUtils.isEmpty(result)) {
                                BaseResp<BuyVideoResultInfo>()
                            } else {
                                try {
                                    MyLog.e(TAG, realUrl + " ----- " + result)
                                    val resp = BaseResp<BuyVideoResultInfo>()
                                    val data = JSON.parseObject(result, BuyVideoResultInfo::class.java)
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

                        mView.buyVideoResult(resp)

                    }

                    // Transport failures also reach buyVideoResult, with a BaseResp holding no
                    // data.
                    override fun onError(response: Response<String>?) {
                        MyLog.e("xiaoyu", "$TAG -- $realUrl -- 结果：${response?.exception?.message}")
                        val resp = BaseResp<BuyVideoResultInfo>()
                        mView.buyVideoResult(resp)
                    }
                })
    }
}
