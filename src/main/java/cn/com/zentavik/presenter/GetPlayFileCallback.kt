/*
 * Parses the reply to a play-file list request into GetPlayFileInfo and passes a BaseResp to
 * onGetPlayFileList on whatever view presenter holds. Because presenter is only a
 * BasePresenter<*>, the call goes through a private BaseView extension that type-checks the view
 * and forwards to the view's own member. Only a successful, non-empty, parseable body yields data;
 * empty bodies, failed statuses, parse errors and onError all forward an unfilled BaseResp. Unlike
 * DeletePlayFileCallback, no path calls hideLoading.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.base.BaseView
import cn.com.zentavik.bean.info.GetPlayFileInfo
import cn.com.zentavik.presenter.view.InternetUpdatePlayFileView
import cn.com.zentavik.presenter.view.InternetVideoPjDetailView
import cn.com.zentavik.utils.MyLog

import com.alibaba.fastjson.JSON
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

open class GetPlayFileCallback(
    val basePresenter: BasePresenter<*>,
    val realUrl: String,
    val clazz: Class<GetPlayFileInfo>,
    val presenter: BasePresenter<*>
) : StringCallback() {
    override fun onSuccess(response: Response<String>) {
        if (response.isSuccessful) {
            val data: String? = response.body()
            if (!TextUtils.isEmpty(data)){
                val baseResp = BaseResp<GetPlayFileInfo>()
                try {
                    MyLog.e(basePresenter.TAG, "$realUrl ----- $data")
                    // A malformed body, or one that doesn't fit clazz, throws here. The catch logs
                    // the message, reports a fresh response and returns early so the view is
                    // called only once.
                    baseResp.data = JSON.parseObject(data, clazz)
                } catch (oe: Exception) {
                    MyLog.e("haoran", "${basePresenter.TAG} -- ${realUrl} -- 结果：${oe.message}")
                    val baseResp = BaseResp<GetPlayFileInfo>()
                    presenter.mView?.onGetPlayFileList(baseResp)
                    return
                }
                presenter.mView?.onGetPlayFileList(baseResp)
            }
            else{
                val baseResp = BaseResp<GetPlayFileInfo>()
                presenter.mView?.onGetPlayFileList(baseResp)
            }
        } else {
            MyLog.e("haoran", "${basePresenter.TAG} -- ${realUrl} -- 结果：${response.message()}")
            val baseResp = BaseResp<GetPlayFileInfo>()
            presenter.mView?.onGetPlayFileList(baseResp)
        }
    }
    override fun onError(response: Response<String>?) {
        MyLog.e("haoran","${basePresenter.TAG} -- ${realUrl} -- 结果：${response?.exception?.message}")
        val baseResp = BaseResp<GetPlayFileInfo>()
        presenter.mView?.onGetPlayFileList(baseResp)
    }

    // The presenter is InternetUpdatePlayFilePresenter or InternetVideoPjVideoDetailPresenter; the
    // result goes to whichever of their views mView is.
    private fun BaseView.onGetPlayFileList(baseResp: BaseResp<GetPlayFileInfo>) {
        // An unmatched view type falls through this when, which has no else, so nothing is
        // delivered.
        when (this) {
            is InternetUpdatePlayFileView -> this.onGetPlayFileList(baseResp)
            is InternetVideoPjDetailView -> this.onGetPlayFileList(baseResp)
        }
    }
}
