/*
 * Handles the HTTP reply to a file-rename request and passes a BaseResp, together with uiCode and
 * newFileName, to the view held by filePresenter. onSuccess has four outcomes: an unsuccessful
 * response, an empty body, a body fastjson cannot parse into clazz, and a parsed body. Only the
 * parsed body fills result.data. Every outcome, and onError too, hides the loading indicator
 * before delivering. presenter only supplies the TAG for logging, while filePresenter owns the
 * view that gets the result.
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

open class RenamePlayFileCallback(
    private val presenter: BasePresenter<*>,
    private val realUrl: String,
    private val clazz: Class<ResponseCommonInfo>,
    private val filePresenter: BasePresenter<*>,
    private val uiCode: String,
    private val newFileName: String
) : StringCallback() {
    /**
     * Each branch builds a fresh BaseResp and sends it through onRenameFile. The view tells
     * success from failure by whether data was set, not by which method it receives.
     */
    override fun onSuccess(response: Response<String>) {
        var result: BaseResp<ResponseCommonInfo>
        if (response.isSuccessful) {
            val body = response.body()
            if (TextUtils.isEmpty(body)) {
                result = BaseResp<ResponseCommonInfo>()
                // Loading is hidden before the early return below, as in the other branches, so a
                // live view never keeps its spinner after a failed rename.
                filePresenter.mView?.hideLoading()

                if(null == filePresenter.mView)
                    return

                filePresenter.mView?.onRenameFile(result, uiCode, newFileName)
                return
            }
            try {
                MyLog.e(presenter.TAG, "$realUrl ----- $body")
                result = BaseResp<ResponseCommonInfo>()

                // Malformed JSON makes parseObject throw. Control then drops into the catch, which
                // delivers a BaseResp without data.
                result.data = JSON.parseObject(body, clazz)
            } catch (e: Exception) {
                MyLog.e("zhangsan", "${presenter.TAG} -- $realUrl -- 结果：${e.message}")
                result = BaseResp<ResponseCommonInfo>()
                filePresenter.mView?.hideLoading()

                if(null == filePresenter.mView)
                    return

                filePresenter.mView?.onRenameFile(result, uiCode, newFileName)
                return
            }

            filePresenter.mView?.hideLoading()
            if(null == filePresenter.mView)
                return

            filePresenter.mView?.onRenameFile(result, uiCode, newFileName)
        } else {
            MyLog.e("zhangsan", "${presenter.TAG} -- $realUrl -- 结果：${response.message()}")
            result = BaseResp<ResponseCommonInfo>()
            filePresenter.mView?.hideLoading()

            if(null == filePresenter.mView)
                return

            filePresenter.mView?.onRenameFile(result, uiCode, newFileName)
        }
    }

    override fun onError(response: Response<String>?) {
        // response is nullable here, so the exception message is read through safe calls and may
        // log as null.
        MyLog.e("zhangsan", "${presenter.TAG} -- $realUrl -- 结果：${response?.exception?.message}")
        val result = BaseResp<ResponseCommonInfo>()
        filePresenter.mView?.hideLoading()
        // uiCode and newFileName are passed back unchanged on this path as well.
        filePresenter.mView?.onRenameFile(result, uiCode, newFileName)
    }

    // The presenter is InternetUpdatePlayFilePresenter or InternetVideoPjVideoDetailPresenter; the
    // result goes to whichever of their views mView is.
    private fun BaseView.onRenameFile(baseResp: BaseResp<ResponseCommonInfo>, uiCode: String, newFileName: String) {
        // A view that implements neither interface receives nothing. A view that implements both
        // is handled by the first matching branch only.
        when (this) {
            is InternetUpdatePlayFileView -> this.onRenameFile(baseResp, uiCode, newFileName)
            is InternetVideoPjDetailView -> this.onRenameFile(baseResp, uiCode, newFileName)
        }
    }
}
