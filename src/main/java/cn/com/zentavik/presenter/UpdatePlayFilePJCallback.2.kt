/*
 * Handles the reply to updatePlayFilePJ and reports it through the same onUpdateDisplayFile used
 * for updatePlayFile. Its flow matches UpdatePlayFileCallback, except that the try wraps only the
 * JSON parsing, so an exception from the view call is not caught here. presenter supplies the log
 * TAG, and outer's mView is read when the reply arrives. Every path hides the loading indicator
 * before reporting.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.presenter.view.InternetVideoPjDetailView
import cn.com.zentavik.utils.MyLog

import com.alibaba.fastjson.JSON
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

open class UpdatePlayFilePJCallback(
    private val presenter: BasePresenter<*>,
    private val  realUrl:String,
    private val clazz: Class<*>,
    private val outer: InternetVideoPjVideoDetailPresenter
) : StringCallback() {

    override fun onSuccess(response: Response<String>) {
        // Assigned only in branches that reach the call at the end; the parsed path and the catch
        // both deliver and return on their own.
        val resp: BaseResp<ResponseCommonInfo>
        if (response.isSuccessful) {
            val s = response.body()
            if (TextUtils.isEmpty(s)) {
                resp = BaseResp(null, 1, null)
                outer.mView?.hideLoading()
                // The return keeps the cast at the end from throwing when no view is attached.
                if (outer.mView == null) return
            } else {
                // Created before the try so that it is still in scope for the delivery after the
                // catch.
                val result: BaseResp<ResponseCommonInfo> = BaseResp(null, 1, null)
                try {
                    MyLog.e(presenter.TAG, "$realUrl ----- $s")
                    // Malformed JSON, or a clazz that does not yield a ResponseCommonInfo, throws
                    // into the catch below.
                    val data = JSON.parseObject(s, clazz) as ResponseCommonInfo?
                    result.data = data
                } catch (e: Exception) {
                    MyLog.e("meixi", "${presenter.TAG} -- $realUrl -- 结果：${e.message}")
                    resp = BaseResp(null, 1, null)
                    outer.mView?.hideLoading()
                    if (outer.mView == null) return
                    (outer.mView as InternetVideoPjDetailView).onUpdateDisplayFile(resp)
                    // Because this branch returns, the code after the catch runs only when parsing
                    // succeeded.
                    return
                }

                // Reached only after a successful parse, with result.data set from the reply.
                outer.mView?.hideLoading()

                if (outer.mView == null) return
                (outer.mView as InternetVideoPjDetailView).onUpdateDisplayFile(result)

                return
            }
        } else {
            MyLog.e("meixi", "${presenter.TAG} -- $realUrl -- 结果：${response.message()}")
            resp = BaseResp(null, 1, null)
            outer.mView?.hideLoading()
            // Same guard: the cast at the end would throw on a null view.
            if (outer.mView == null) return
        }
        (outer.mView as InternetVideoPjDetailView).onUpdateDisplayFile(resp)

    }

    override fun onError(response: Response<String>?) {
        MyLog.e("meixi", "${presenter.TAG} -- $realUrl -- 结果：${response?.exception?.message}")
        val resp :BaseResp<ResponseCommonInfo> = BaseResp(null, 1, null)
        outer.mView?.hideLoading()
        // Safe calls skip both steps when the view is gone.
        outer.mView?.onUpdateDisplayFile(resp)
    }
}
