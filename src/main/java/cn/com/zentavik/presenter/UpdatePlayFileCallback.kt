/*
 * Declared open, this callback turns a string reply into a BaseResp<ResponseCommonInfo> and
 * delivers it to the view of the presenter it was built with. Because presenter is typed
 * BasePresenter<*>, the result goes through the private onUpdateDisplayFile extension on BaseView,
 * which dispatches on the view's runtime type. On every path hideLoading runs first and the result
 * is delivered second. An empty body, a parse failure, an unsuccessful status or a transport error
 * each yields an empty BaseResp.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.presenter.view.InternetUpdatePlayFileView
import cn.com.zentavik.presenter.view.InternetVideoPjDetailView
import cn.com.zentavik.utils.MyLog

import com.alibaba.fastjson.JSON
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

internal open class UpdatePlayFileCallback(private val basePresenter: BasePresenter<*>, private val realUrl: String, private val clazz: Class<ResponseCommonInfo>, private val presenter: BasePresenter<*>) : StringCallback() {

    override fun onSuccess(response: Response<String>) {
        var result: BaseResp<ResponseCommonInfo>
        if (response.isSuccessful) {
            val json = response.body()

            if (TextUtils.isEmpty(json)) {
                // hideLoading comes before each delivery, so the view's handler always runs with
                // the loading indicator already hidden.
                presenter.mView?.hideLoading()
                presenter.mView?.onUpdateDisplayFile(BaseResp())
                return
            }
            try {

                MyLog.e(basePresenter.TAG, "$realUrl ----- $json")
                result = BaseResp()
                result.data = JSON.parseObject(json, clazz)
            } catch (e: Exception) {
                MyLog.e("meixi", basePresenter.TAG + " -- " + realUrl + " -- 结果：" + e.message)
                result = BaseResp()
                presenter.mView?.hideLoading()
                presenter.mView?.onUpdateDisplayFile(result)
                return
            }
            presenter.mView?.hideLoading()
            presenter.mView?.onUpdateDisplayFile(result)

        } else {
            MyLog.e("meixi", basePresenter.TAG + " -- " + realUrl + " -- 结果：" + response.message())
            val result = BaseResp<ResponseCommonInfo>()
            presenter.mView?.hideLoading()
            presenter.mView?.onUpdateDisplayFile(result)
        }
    }

    override fun onError(response: Response<String>?) {
        MyLog.e("meixi", basePresenter.TAG + " -- " + realUrl + " -- 结果：" + response?.exception?.message)
        val result = BaseResp<ResponseCommonInfo>()
        presenter.mView?.hideLoading()
        presenter.mView?.onUpdateDisplayFile(result)
    }

    // The presenter is InternetUpdatePlayFilePresenter or InternetVideoPjVideoDetailPresenter; the
    // result goes to whichever of their views mView is.
    private fun BaseView.onUpdateDisplayFile(baseResp: BaseResp<ResponseCommonInfo>) {
        // A view of neither type matches no branch and gets no result, even though hideLoading has
        // already run for it.
        when (this) {
            is InternetUpdatePlayFileView -> this.onUpdateDisplayFile(baseResp)
            is InternetVideoPjDetailView -> this.onUpdateDisplayFile(baseResp)
        }
    }
}
