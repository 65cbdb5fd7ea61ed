/*
 * Processes the reply to a group-rename request and delivers a BaseResp to the view of an
 * InternetUpdatePlayFilePresenter through onRenameGroup. groupId and groupName come from the
 * constructor and are passed back unchanged on every path. result.data is set only when the
 * response is successful and its body parses into clazz. Every other case, including onError,
 * delivers a BaseResp whose data was never assigned.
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

class UpdateCloudGroupNameCallback(
    private val presenter: BasePresenter<*>,
    private val realUrl: String,
    private val clazz: Class<ResponseCommonInfo>,
    private val filePresenter: InternetUpdatePlayFilePresenter,
    private val groupId: String,
    private val groupName: String
) : StringCallback() {
    override fun onSuccess(response: Response<String>) {
        var result: BaseResp<ResponseCommonInfo>
        if (response.isSuccessful) {
            val body = response.body()
            // An empty or null body still produces a callback, so the view hears back about the
            // group it tried to rename.
            if (TextUtils.isEmpty(body)) {
                result = BaseResp<ResponseCommonInfo>()
                filePresenter.mView?.onRenameGroup(result, groupId, groupName)
                return
            }
            try {
                MyLog.e(presenter.TAG, "$realUrl ----- $body")
                result = BaseResp<ResponseCommonInfo>()

                // This assignment is the only place data gets filled. Any exception thrown by the
                // parser lands in the catch below.
                result.data = JSON.parseObject(body, clazz)
            } catch (e: Exception) {
                MyLog.e("zhangsan", "${presenter.TAG} -- $realUrl -- 结果：${e.message}")
                result = BaseResp<ResponseCommonInfo>()

                // A detached view ends the call here, and the parsed or empty result is discarded.
                if(null == filePresenter.mView)
                    return

                filePresenter.mView?.onRenameGroup(result, groupId, groupName)
                return
            }

            if(null == filePresenter.mView)
                return

            filePresenter.mView?.onRenameGroup(result, groupId, groupName)
        } else {
            MyLog.e("zhangsan", "${presenter.TAG} -- $realUrl -- 结果：${response.message()}")
            result = BaseResp<ResponseCommonInfo>()

            if(null == filePresenter.mView)
                return

            filePresenter.mView?.onRenameGroup(result, groupId, groupName)
        }
    }

    override fun onError(response: Response<String>?) {
        // response is nullable, so the logged exception message may be null.
        MyLog.e("zhangsan", "${presenter.TAG} -- $realUrl -- 结果：${response?.exception?.message}")
        val result = BaseResp<ResponseCommonInfo>()
        filePresenter.mView?.onRenameGroup(result, groupId, groupName)
    }
}
