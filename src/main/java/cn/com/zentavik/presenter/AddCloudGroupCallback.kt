/*
 * Turns the HTTP reply to an add-cloud-group request into a BaseResp<ResponseCommonInfo> and hands
 * it to the presenter's view through onAddCloudGroup. basePresenter supplies only the log tag,
 * while presenter supplies the view. Each outcome makes one onAddCloudGroup call through mView?.,
 * so nothing arrives while mView is null. The outcomes are a parsed body, an empty body, an
 * unsuccessful response, a parse exception or a transport error, and only a parsed body carries
 * data.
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

class AddCloudGroupCallback(
    val basePresenter: BasePresenter<*>,
    val realUrl: String,
    val clazz: Class<ResponseCommonInfo>,
    val presenter: InternetUpdatePlayFilePresenter
) : StringCallback() {
    override fun onSuccess(response: Response<String>) {
        if (response.isSuccessful) {
            val data: String? = response.body()
            // TextUtils.isEmpty covers both null and "", so either one reaches the else branch and
            // the view gets a response with no data assigned.
            if (!TextUtils.isEmpty(data)){
                val baseResp = BaseResp<ResponseCommonInfo>()
                try {
                    // The URL and raw body are logged before parsing, so a body that fails to
                    // parse is still on record.
                    MyLog.e(basePresenter.TAG, "$realUrl ----- $data")
                    baseResp.data = JSON.parseObject(data, clazz)
                } catch (oe: Exception) {
                    // Reached on a parse failure.
                    MyLog.e("haoran", "${basePresenter.TAG} -- ${realUrl} -- 结果：${oe.message}")
                    val baseResp = BaseResp<ResponseCommonInfo>()
                    presenter.mView?.onAddCloudGroup(baseResp)
                    return
                }
                presenter.mView?.onAddCloudGroup(baseResp)
            }
            else{
                val baseResp = BaseResp<ResponseCommonInfo>()
                presenter.mView?.onAddCloudGroup(baseResp)
            }
        } else {
            MyLog.e("haoran", "${basePresenter.TAG} -- ${realUrl} -- 结果：${response.message()}")
            val baseResp = BaseResp<ResponseCommonInfo>()
            presenter.mView?.onAddCloudGroup(baseResp)
        }
    }
    override fun onError(response: Response<String>?) {
        MyLog.e("haoran","${basePresenter.TAG} -- ${realUrl} -- 结果：${response?.exception?.message}")
        val baseResp = BaseResp<ResponseCommonInfo>()
        presenter.mView?.onAddCloudGroup(baseResp)
    }

}
