/*
 * Parses and delivers GetPlayFileInfo the same way as GetPlayFileCallback, but presenter is typed
 * as InternetUpdatePlayFilePresenter, so onGetPlayFileList is called on its view directly without
 * a runtime type check. The body is logged with realUrl, parsed by fastjson into clazz and wrapped
 * in a BaseResp. Any failure, an empty body or onError produces an unfilled BaseResp instead.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.GetPlayFileInfo
import cn.com.zentavik.utils.MyLog

import com.alibaba.fastjson.JSON
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

class GetPlayFileSecondCallback(
    val basePresenter: BasePresenter<*>,
    val realUrl: String,
    val clazz: Class<GetPlayFileInfo>,
    val presenter: InternetUpdatePlayFilePresenter
) : StringCallback() {
    override fun onSuccess(response: Response<String>) {
        if (response.isSuccessful) {
            val data: String? = response.body()
            // A null or empty body is not logged at all; the view just gets a response with no
            // data.
            if (!TextUtils.isEmpty(data)){
                val baseResp = BaseResp<GetPlayFileInfo>()
                try {
                    MyLog.e(basePresenter.TAG, "$realUrl ----- $data")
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
            // Logs the response's message() text, which in the log separates a failed status from
            // a parse error, since a parse error logs the exception text instead.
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

}
