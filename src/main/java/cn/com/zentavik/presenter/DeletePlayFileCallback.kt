/*
 * Handles the reply to a delete-play-file request by parsing the body into ResponseCommonInfo,
 * hiding the view's loading state, then giving it the BaseResp through onDeletePlayFile. presenter
 * is typed only as BasePresenter<*>, so its view is reached as a BaseView and a private extension
 * picks the concrete view type. Every path, including parse failure and onError, calls hideLoading
 * before the result, so each outcome clears loading the same way.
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

open class DeletePlayFileCallback(
    val basePresenter: BasePresenter<*>,
    val realUrl: String,
    val clazz: Class<ResponseCommonInfo>,
    val presenter: BasePresenter<*>
) : StringCallback() {
    override fun onSuccess(response: Response<String>) {
        if (response.isSuccessful) {
            val data: String? = response.body()
            if (!TextUtils.isEmpty(data)){
                val baseResp = BaseResp<ResponseCommonInfo>()
                try {
                    MyLog.e(basePresenter.TAG, "$realUrl ----- $data")
                    baseResp.data = JSON.parseObject(data, clazz)
                } catch (oe: Exception) {
                    MyLog.e("haoran", "${basePresenter.TAG} -- ${realUrl} -- 结果：${oe.message}")
                    val baseResp = BaseResp<ResponseCommonInfo>()
                    presenter.mView?.hideLoading()
                    presenter.mView?.onDeletePlayFile(baseResp)
                    return
                }
                presenter.mView?.hideLoading()
                presenter.mView?.onDeletePlayFile(baseResp)
            }
            else{
                val baseResp = BaseResp<ResponseCommonInfo>()
                presenter.mView?.hideLoading()
                presenter.mView?.onDeletePlayFile(baseResp)
            }
        } else {
            // A response that reaches onSuccess without being successful is logged with its
            // message and then treated like any other failure.
            MyLog.e("haoran", "${basePresenter.TAG} -- ${realUrl} -- 结果：${response.message()}")
            val baseResp = BaseResp<ResponseCommonInfo>()
            presenter.mView?.hideLoading()
            presenter.mView?.onDeletePlayFile(baseResp)
        }
    }
    override fun onError(response: Response<String>?) {
        MyLog.e("haoran","${basePresenter.TAG} -- ${realUrl} -- 结果：${response?.exception?.message}")
        val baseResp = BaseResp<ResponseCommonInfo>()
        presenter.mView?.hideLoading()
        presenter.mView?.onDeletePlayFile(baseResp)
    }

    // The presenter is InternetUpdatePlayFilePresenter or InternetVideoPjVideoDetailPresenter; the
    // result goes to whichever of their views mView is.
    private fun BaseView.onDeletePlayFile(baseResp: BaseResp<ResponseCommonInfo>) {
        // A view of neither type matches no branch, so the result is dropped silently. Inside each
        // branch the smart-cast receiver's own member onDeletePlayFile wins over this extension,
        // so there is no recursion.
        when (this) {
            is InternetUpdatePlayFileView -> this.onDeletePlayFile(baseResp)
            is InternetVideoPjDetailView -> this.onDeletePlayFile(baseResp)
        }
    }
}
