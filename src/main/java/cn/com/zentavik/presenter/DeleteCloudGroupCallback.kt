/*
 * Converts the reply to a delete-cloud-group request into a BaseResp<ResponseCommonInfo> and
 * delivers it via onDeleteGroup on presenter's view, with basePresenter used only for its log tag.
 * Successful parsing is the only path that fills data. An empty body, an unsuccessful status, a
 * parse exception and onError all send a freshly built response with nothing assigned, so the view
 * must treat missing data as failure.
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

class DeleteCloudGroupCallback(
    val basePresenter: BasePresenter<*>,
    val realUrl: String,
    val clazz: Class<ResponseCommonInfo>,
    val presenter: InternetUpdatePlayFilePresenter
) : StringCallback() {
    override fun onSuccess(response: Response<String>) {
        if (response.isSuccessful) {
            val data: String? = response.body()
            if (!TextUtils.isEmpty(data)){
                val baseResp = BaseResp<ResponseCommonInfo>()
                try {
                    MyLog.e(basePresenter.TAG, "$realUrl ----- $data")
                    // JSON.parseObject maps the body onto clazz. Any exception it throws, such as
                    // on malformed JSON, goes to the catch, which reports to the view and returns
                    // so the call after the try is skipped.
                    baseResp.data = JSON.parseObject(data, clazz)
                } catch (oe: Exception) {
                    MyLog.e("haoran", "${basePresenter.TAG} -- ${realUrl} -- 结果：${oe.message}")
                    val baseResp = BaseResp<ResponseCommonInfo>()
                    presenter.mView?.onDeleteGroup(baseResp)
                    return
                }
                presenter.mView?.onDeleteGroup(baseResp)
            }
            else{
                val baseResp = BaseResp<ResponseCommonInfo>()
                presenter.mView?.onDeleteGroup(baseResp)
            }
        } else {
            MyLog.e("haoran", "${basePresenter.TAG} -- ${realUrl} -- 结果：${response.message()}")
            val baseResp = BaseResp<ResponseCommonInfo>()
            presenter.mView?.onDeleteGroup(baseResp)
        }
    }
    override fun onError(response: Response<String>?) {
        MyLog.e("haoran","${basePresenter.TAG} -- ${realUrl} -- 结果：${response?.exception?.message}")
        val baseResp = BaseResp<ResponseCommonInfo>()
        presenter.mView?.onDeleteGroup(baseResp)
    }

}
