/*
 * Handles the reply to the request that reports a successful media-file update, delivering a
 * BaseResp through onUpdateMediaFileSuccess on the view of an InternetUpdatePlayFilePresenter. The
 * same view method runs when this request fails, so the view tells outcomes apart by whether
 * result.data is set. data is filled only when the response is successful, non-empty and parsed by
 * fastjson into clazz. presenter supplies only the log TAG.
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

class UpdateMediaFileSuccessCallback(
    private val presenter: BasePresenter<*>,
    private val realUrl: String,
    private val clazz: Class<ResponseCommonInfo>,
    private val filePresenter: InternetUpdatePlayFilePresenter
) : StringCallback() {
    override fun onSuccess(response: Response<String>) {
        var result: BaseResp<ResponseCommonInfo>
        if (response.isSuccessful) {
            val body = response.body()
            // TextUtils.isEmpty covers both null and "", so neither reaches the parser.
            if (TextUtils.isEmpty(body)) {
                result = BaseResp<ResponseCommonInfo>()
                filePresenter.mView?.onUpdateMediaFileSuccess(result)
                return
            }
            try {
                MyLog.e(presenter.TAG, "$realUrl ----- $body")
                result = BaseResp<ResponseCommonInfo>()

                // Any exception thrown by the parser is handled by the catch, which delivers a
                // BaseResp without data.
                result.data = JSON.parseObject(body, clazz)
            } catch (e: Exception) {
                MyLog.e("zhangsan", "${presenter.TAG} -- $realUrl -- 结果：${e.message}")
                result = BaseResp<ResponseCommonInfo>()

                if(null == filePresenter.mView)
                    return

                filePresenter.mView?.onUpdateMediaFileSuccess(result)
                return
            }

            if(null == filePresenter.mView)
                return

            filePresenter.mView?.onUpdateMediaFileSuccess(result)
        } else {
            MyLog.e("zhangsan", "${presenter.TAG} -- $realUrl -- 结果：${response.message()}")
            result = BaseResp<ResponseCommonInfo>()

            // With no attached view, the result is dropped here.
            if(null == filePresenter.mView)
                return

            filePresenter.mView?.onUpdateMediaFileSuccess(result)
        }
    }

    override fun onError(response: Response<String>?) {
        // response may be null, so the exception message is read through safe calls.
        MyLog.e("zhangsan", "${presenter.TAG} -- $realUrl -- 结果：${response?.exception?.message}")
        val result = BaseResp<ResponseCommonInfo>()
        filePresenter.mView?.onUpdateMediaFileSuccess(result)
    }
}
