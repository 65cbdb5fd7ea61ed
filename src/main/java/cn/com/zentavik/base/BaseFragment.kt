/*
 * Gives fragments a shared base: onViewCreated builds the loading dialog and creates the
 * presenter, and the loading methods run their work through OkGo's HttpUtils.runOnUiThread, so
 * they can be called off the main thread. onDestroyView cancels OkGo requests tagged with this
 * fragment.
 */
package cn.com.zentavik.base

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import cn.com.zentavik.R

import com.lzy.okgo.OkGo
import com.lzy.okgo.utils.HttpUtils
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

abstract class BaseFragment<T : BasePresenter<*>> : Fragment(), BaseView {

    protected lateinit var mPresenter: T
    protected lateinit var mProgress: QMUITipDialog

    abstract fun initPresenter(): T

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mProgress = QMUITipDialog.Builder(activity)
            .setTipWord(resources.getString(R.string.is_loading)).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .create()
        // The presenter is set only once the view exists, so using it earlier throws.
        mPresenter = initPresenter()
    }

    override fun showLoading() {
        HttpUtils.runOnUiThread {
            if (!mProgress.isShowing) {
                mProgress.show()
            }
        }
    }

    override fun showLoading(text: String) {
        HttpUtils.runOnUiThread {
            if (!mProgress.isShowing) {
                // The rebuilt dialog replaces mProgress, so a later showLoading() with no text
                // reuses this text.
                mProgress = QMUITipDialog.Builder(activity)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(text)
                    .create()
                mProgress.show()
            }
        }
    }

    override fun hideLoading() {
        HttpUtils.runOnUiThread {
            if (mProgress.isShowing) {
                mProgress.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling is tied to the view's lifetime, so requests tagged with this fragment stop
        // when its view is destroyed, even if the fragment is kept.
        OkGo.getInstance().cancelTag(this)
    }
}
