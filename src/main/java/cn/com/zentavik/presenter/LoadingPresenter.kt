/*
 * Requests the loading-screen image data and reports the outcome to the attached LoadingView.
 * getImg posts an empty parameter set, and the anonymous StringCallback turns the reply into a
 * BaseResp<LoadImgInfo>. The BaseResp carries parsed data on success. It is left empty when the
 * body is empty, parsing fails, the status is unsuccessful or a transport error occurs. Each path
 * in the callback calls onLoadImg once.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils

import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.LoadImgInfo
import cn.com.zentavik.presenter.view.LoadingView
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.utils.MyLog

import com.alibaba.fastjson.JSON
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

class LoadingPresenter : BasePresenter<LoadingView>() {
    fun getImg() {
        val params = HttpParams()
        val url = "http://www.display-host.example/Code/AndroidDownloadHomePage"
        MyLog.e(TAG, "realUrl==$url")
        MyLog.e(TAG, "json==$params")
        // The request is tagged with the view object, and mView is read again only when the reply
        // arrives, so a view that is null by then receives nothing.
        OkGo.post<String>(url).tag(mView)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        var result: BaseResp<LoadImgInfo>
                        if (response.isSuccessful) {
                            val json = response.body()

                            // TextUtils.isEmpty is true for both a null body and a zero-length
                            // body, so either one ends here with an empty BaseResp.
                            if (TextUtils.isEmpty(json)) {
                                mView?.onLoadImg(BaseResp())
                                return
                            }
                            try {

                                MyLog.e(TAG, "$url ----- $json")
                                result = BaseResp()
                                // fastjson maps the whole body onto LoadImgInfo, and result is
                                // delivered only after the try, so a parse failure takes the catch
                                // path instead.
                                result.data = JSON.parseObject(json, LoadImgInfo::class.java)
                            } catch (e: Exception) {
                                MyLog.e("meixi", TAG + " -- " + url + " -- 结果：" + e.message)
                                result = BaseResp()
                                mView?.onLoadImg(result)
                                return
                            }
                            mView?.onLoadImg(result)

                        } else {
                            MyLog.e("meixi", TAG + " -- " + url + " -- 结果：" + response.message())
                            val result = BaseResp<LoadImgInfo>()
                            mView?.onLoadImg(result)
                        }
                    }

                    override fun onError(response: Response<String>?) {
                        MyLog.e("meixi", TAG + " -- " + url + " -- 结果：" + response?.exception?.message)
                        val result = BaseResp<LoadImgInfo>()
                        mView?.onLoadImg(result)
                    }
                })
    }


}
