/*
 * Converts the reply to a media-file update request into a BaseResp<UpdateMediaFileInfo> and
 * delivers it through onUpdateMediaFile on the view of an InternetUpdatePlayFilePresenter. The
 * body is parsed with fastjson into clazz only when the response is successful and not empty. An
 * unsuccessful response, an empty body, a parse exception and onError each deliver a BaseResp with
 * no data assigned. On success the raw body is logged under presenter's TAG together with realUrl.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils
import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.UpdateMediaFileInfo
import cn.com.zentavik.utils.MyLog
import com.alibaba.fastjson.JSON
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

class UpdateMediaFileCallback(
    private val presenter: BasePresenter<*>,
    private val realUrl: String,
    private val clazz: Class<UpdateMediaFileInfo>,
    private val filePresenter: InternetUpdatePlayFilePresenter
) : StringCallback() {
    override fun onSuccess(response: Response<String>) {
        var result: BaseResp<UpdateMediaFileInfo>
        if (response.isSuccessful) {
            val body = response.body()
            // The empty check runs before parsing, so fastjson never sees a null or blank body.
            if (TextUtils.isEmpty(body)) {
                result = BaseResp<UpdateMediaFileInfo>()
                filePresenter.mView?.onUpdateMediaFile(result)
                return
            }
            try {
                MyLog.e(presenter.TAG, "$realUrl ----- $body")
                result = BaseResp<UpdateMediaFileInfo>()

                // Parsing targets UpdateMediaFileInfo here, unlike the sibling callbacks that
                // parse into ResponseCommonInfo.
                result.data = JSON.parseObject(body, clazz)
            } catch (e: Exception) {
                MyLog.e("zhangsan", "${presenter.TAG} -- $realUrl -- 结果：${e.message}")
                result = BaseResp<UpdateMediaFileInfo>()

                // Without an attached view, the result is dropped.
                if(null == filePresenter.mView)
                    return

                filePresenter.mView?.onUpdateMediaFile(result)
                return
            }

            if(null == filePresenter.mView)
                return

            filePresenter.mView?.onUpdateMediaFile(result)
        } else {
            MyLog.e("zhangsan", "${presenter.TAG} -- $realUrl -- 结果：${response.message()}")
            result = BaseResp<UpdateMediaFileInfo>()

            if(null == filePresenter.mView)
                return

            filePresenter.mView?.onUpdateMediaFile(result)
        }
    }

    override fun onError(response: Response<String>?) {
        // response may be null, so its exception is reached through safe calls.
        MyLog.e("zhangsan", "${presenter.TAG} -- $realUrl -- 结果：${response?.exception?.message}")
        val result = BaseResp<UpdateMediaFileInfo>()
        filePresenter.mView?.onUpdateMediaFile(result)
    }
}
