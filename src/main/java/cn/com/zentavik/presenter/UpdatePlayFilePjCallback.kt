/*
 * Uses the same reply handling as UpdatePlayFileCallback but is bound to an
 * InternetUpdatePlayFilePresenter, so onUpdateDisplayFile is called on that presenter's view
 * directly, with no runtime type check. Each outcome hides the loading indicator and then delivers
 * one BaseResp<ResponseCommonInfo>. That BaseResp holds parsed data when the body is non-empty
 * valid JSON and is empty otherwise. basePresenter contributes only its TAG to the log lines.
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

internal class UpdatePlayFilePjCallback(private val basePresenter: BasePresenter<*>, private val realUrl: String, private val clazz: Class<ResponseCommonInfo>, private val presenter: InternetUpdatePlayFilePresenter) : StringCallback() {

    override fun onSuccess(response: Response<String>) {
        var result: BaseResp<ResponseCommonInfo>
        if (response.isSuccessful) {
            val json = response.body()

            if (TextUtils.isEmpty(json)) {
                presenter.mView?.hideLoading()
                presenter.mView?.onUpdateDisplayFile(BaseResp())
                return
            }
            try {

                MyLog.e(basePresenter.TAG, "$realUrl ----- $json")
                result = BaseResp()
                // fastjson maps the body onto clazz, and any exception, including malformed JSON,
                // is caught below and reported as an empty BaseResp after the loader is hidden.
                result.data = JSON.parseObject(json, clazz)
            } catch (e: Exception) {
                MyLog.e("meixi", basePresenter.TAG + " -- " + realUrl + " -- 结果：" + e.message)
                result = BaseResp()
                presenter.mView?.hideLoading()
                presenter.mView?.onUpdateDisplayFile(result)
                return
            }
            presenter.mView?.hideLoading()
            presenter.mView?.onUpdateDisplayFile(result)

        } else {
            MyLog.e("meixi", basePresenter.TAG + " -- " + realUrl + " -- 结果：" + response.message())
            val result = BaseResp<ResponseCommonInfo>()
            presenter.mView?.hideLoading()
            presenter.mView?.onUpdateDisplayFile(result)
        }
    }

    /**
     * response is nullable here, so the logged message may read null, but the view still gets
     * hideLoading followed by an empty BaseResp.
     */
    override fun onError(response: Response<String>?) {
        MyLog.e("meixi", basePresenter.TAG + " -- " + realUrl + " -- 结果：" + response?.exception?.message)
        val result = BaseResp<ResponseCommonInfo>()
        presenter.mView?.hideLoading()
        presenter.mView?.onUpdateDisplayFile(result)
    }
}
