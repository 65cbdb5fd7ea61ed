/*
 * Parses the reply to a cloud-group list request into CloudGroupInfo and delivers it in a BaseResp
 * through onGetCloudGroupList on presenter's view. basePresenter contributes only its TAG to the
 * log lines. Data is set only when the body is non-empty and fastjson accepts it. Every other
 * outcome, including onError, still calls the view with an unfilled BaseResp, leaving the view to
 * decide how to show failure.
 */
package cn.com.zentavik.presenter

import android.text.TextUtils

import cn.com.zentavik.base.BasePresenter
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.CloudGroupInfo
import cn.com.zentavik.utils.MyLog

import com.alibaba.fastjson.JSON
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

class GetCloudGroupListCallback(
    val basePresenter: BasePresenter<*>,
    val realUrl: String,
    val clazz: Class<CloudGroupInfo>,
    val presenter: InternetUpdatePlayFilePresenter
) : StringCallback() {
    override fun onSuccess(response: Response<String>) {
        if (response.isSuccessful) {
            val data: String? = response.body()
            if (!TextUtils.isEmpty(data)){
                val baseResp = BaseResp<CloudGroupInfo>()
                try {
                    MyLog.e(basePresenter.TAG, "$realUrl ----- $data")
                    baseResp.data = JSON.parseObject(data, clazz)
                } catch (oe: Exception) {
                    MyLog.e("haoran", "${basePresenter.TAG} -- ${realUrl} -- 结果：${oe.message}")
                    val baseResp = BaseResp<CloudGroupInfo>()
                    presenter.mView?.onGetCloudGroupList(baseResp)
                    return
                }
                presenter.mView?.onGetCloudGroupList(baseResp)
            }
            else{
                val baseResp = BaseResp<CloudGroupInfo>()
                presenter.mView?.onGetCloudGroupList(baseResp)
            }
        } else {
            MyLog.e("haoran", "${basePresenter.TAG} -- ${realUrl} -- 结果：${response.message()}")
            val baseResp = BaseResp<CloudGroupInfo>()
            presenter.mView?.onGetCloudGroupList(baseResp)
        }
    }
    override fun onError(response: Response<String>?) {
        // response may be null here, and the safe calls turn a missing response or exception into
        // a logged "null" message instead of a crash.
        MyLog.e("haoran","${basePresenter.TAG} -- ${realUrl} -- 结果：${response?.exception?.message}")
        val baseResp = BaseResp<CloudGroupInfo>()
        presenter.mView?.onGetCloudGroupList(baseResp)
    }
}
