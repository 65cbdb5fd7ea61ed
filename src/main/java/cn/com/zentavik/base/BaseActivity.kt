/*
 * Gives every screen a shared base: on creation it registers the activity with AppManager, builds
 * a loading dialog, sets the common base layout, creates the presenter through initPresenter() and
 * inflates the subclass layout into the base layout's FrameLayout container. The loading methods
 * post their work with runOnUiThread, so a presenter can call them from any thread.
 * attachBaseContext applies the saved language before onCreate runs. onDestroy unregisters the
 * activity and cancels OkGo requests tagged with it.
 */
package cn.com.zentavik.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import cn.com.zentavik.R
import cn.com.zentavik.utils.AppManager
import cn.com.zentavik.utils.LanguageUtil

import com.lzy.okgo.OkGo
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

abstract class BaseActivity<T : BasePresenter<*>> : AppCompatActivity(), BaseView {

    /**
     * Assigned only in onCreate, so reading it earlier throws; others can read it, but only
     * subclasses can replace it.
     */
    lateinit var mPresenter: T
        protected set
    protected lateinit var mProgress: QMUITipDialog

    abstract fun initPresenter(): T
    abstract fun getContentViewId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.addActivity(this)
        mProgress = QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord(getString(R.string.is_loading))
            .create()
        setContentView(R.layout.activity_base)
        // The presenter is created before the subclass layout is inflated and added.
        mPresenter = initPresenter()
        // A subclass that returns 0 keeps the base layout with an empty container.
        if (getContentViewId() != 0) {
            // Passing the container with attachToRoot false gives the child the container's layout
            // params, so the next statement must add it explicitly.
            val child = LayoutInflater.from(this).inflate(
                getContentViewId(),
                this.findViewById(R.id.mContentView) as FrameLayout,
                false
            )
            (this.findViewById(R.id.mContentView) as FrameLayout).addView(
                child
            )
        }
    }

    override fun onDestroy() {
        AppManager.finishActivity(this)
        // Requests must be tagged with this activity to be cancelled here.
        OkGo.getInstance().cancelTag(this)
        super.onDestroy()
    }

    override fun showLoading() {
        runOnUiThread {
            if (!mProgress.isShowing) {
                mProgress.show()
            }
        }
    }

    override fun showLoading(text: String) {
        runOnUiThread {
            if (!mProgress.isShowing) {
                // The dialog is rebuilt to show the new text and replaces mProgress, so a later
                // showLoading() with no text shows this text again.
                mProgress = QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(text)
                    .create()
                mProgress.show()
            }
        }
    }

    override fun hideLoading() {
        runOnUiThread {
            if (mProgress.isShowing) {
                mProgress.dismiss()
            }
        }
    }

    // Takes the base configuration but keeps the requested uiMode (day/night)
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            // setTo copies the base context's configuration, including the locale set in
            // attachBaseContext, and then the saved uiMode is written back.
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    // Applies the language saved in the preferences
    override fun attachBaseContext(base: Context?) {
        // A missing key gives an empty string, which is passed on to LanguageUtil.
        val language = base?.getSharedPreferences("zxb_user", Context.MODE_PRIVATE)?.getString("current_language", "")
            .toString()
        super.attachBaseContext(
            LanguageUtil.attachBaseContext(
                base!!,
                language
            )
        )
    }
}
