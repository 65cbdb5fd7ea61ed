/*
 * Handles the string reply for InternetUpdatePlayFilePresenter by parsing the body into the given
 * class and reporting a BaseResp<ResponseCommonInfo> through onUpdateMediaFileSuccess on that
 * presenter's view. basePresenter supplies only TAG for the log lines, while presenter supplies
 * mView. An empty body, a parse error, an unsuccessful status or a transport error each produces
 * an empty BaseResp.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.ResponseCommonInfo
import cn.com.zentavik.utils.MyLog

import com.alibaba.fastjson.JSON
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

internal class UpdateMediaFileSuccessCallback(private val basePresenter: BasePresenter<*>, private val realUrl: String, private val clazz: Class<ResponseCommonInfo>, private val presenter: InternetUpdatePlayFilePresenter) : StringCallback() {

    override fun onSuccess(response: Response<String>) {
        var result: BaseResp<ResponseCommonInfo>
        if (response.isSuccessful) {
            val json = response.body()

            if (TextUtils.isEmpty(json)) {
                presenter.mView?.onUpdateMediaFileSuccess(BaseResp())
                return
            }
            try {
                MyLog.e(basePresenter.TAG, "$realUrl ----- $json")
                result = BaseResp()
                result.data = JSON.parseObject(json, clazz)
                // The parsed result is delivered from inside the try, so if parsing throws, this
                // line is skipped and the catch sends an empty BaseResp instead.
                presenter.mView?.onUpdateMediaFileSuccess(result)
            } catch (e: Exception) {
                MyLog.e("meixi", basePresenter.TAG + " -- " + realUrl + " -- 结果：" + e.message)
                result = BaseResp()
                presenter.mView?.onUpdateMediaFileSuccess(result)
            }

        } else {
            MyLog.e("meixi", basePresenter.TAG + " -- " + realUrl + " -- 结果：" + response.message())
            val result = BaseResp<ResponseCommonInfo>()
            presenter.mView?.onUpdateMediaFileSuccess(result)
        }
    }

    /**
     * This runs on transport failures, and response may be null, so the message is read through
     * safe calls and can log as null.
     */
    override fun onError(response: Response<String>?) {
        MyLog.e("meixi", basePresenter.TAG + " -- " + realUrl + " -- 结果：" + response?.exception?.message)
        val result = BaseResp<ResponseCommonInfo>()
        presenter.mView?.onUpdateMediaFileSuccess(result)
    }
}
