/*
 * Shows a tutorial page in a web view whose address comes from the presenter. On create, initRes
 * asks the presenter for the address, passing "0" when the system's preferred language is Chinese
 * and "1" otherwise. initView then sets up the web view. When the presenter reports back through
 * onVideoTeachResult, the returned address is loaded. The chrome client drives the progress bar,
 * moves fullscreen video into the fl container while in landscape, and restores portrait when it
 * is hidden.
 */
package cn.com.zentavik.ui.activity

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar

import cn.com.zentavik.R
import cn.com.zentavik.base.BaseActivity
import cn.com.zentavik.base.BaseResp
import cn.com.zentavik.bean.info.VideoTeachInfo
import cn.com.zentavik.presenter.VideoTeachPresenter
import cn.com.zentavik.presenter.view.VideoTeachView
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.SupportLanguageUtil
import cn.com.zentavik.views.MyWebViews

import java.util.Locale

class VideoTeachActivity : BaseActivity<VideoTeachPresenter>(),VideoTeachView{
    /**
     * Sets the presenter's mView to this activity so the presenter can call onVideoTeachResult on
     * it.
     */
    override fun initPresenter(): VideoTeachPresenter {
        mPresenter = VideoTeachPresenter()
        mPresenter.mView = this
        return mPresenter
    }
    override fun getContentViewId(): Int {
        return R.layout.activity_video_teach
    }
    /**
     * Filled by initRes; if SupportLanguageUtil returns null, the language check fails and the
     * non-Chinese code is sent.
     */
    var locale: Locale? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initRes runs before initView, so the request is issued before the web view settings
        // below are applied.
        initRes()
        initView()

    }

    private fun initView() {
        findViewById<MyWebViews>(R.id.webView).settings.javaScriptEnabled = true
        findViewById<MyWebViews>(R.id.webView).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        findViewById<MyWebViews>(R.id.webView).isVerticalScrollBarEnabled = false
        findViewById<MyWebViews>(R.id.webView).isHorizontalScrollBarEnabled = false
        findViewById<MyWebViews>(R.id.webView).settings.useWideViewPort = true
        findViewById<MyWebViews>(R.id.webView).settings.loadWithOverviewMode = true
        findViewById<MyWebViews>(R.id.webView).settings.allowFileAccess = true
        findViewById<MyWebViews>(R.id.webView).settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.NORMAL
        // mixedContentMode only exists from API 21, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= 21) {
            findViewById<MyWebViews>(R.id.webView).settings.mixedContentMode =
                WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        findViewById<MyWebViews>(R.id.webView).isFocusable = false
        findViewById<MyWebViews>(R.id.webView).webChromeClient = object : WebChromeClient() {
            // Tracks the single fullscreen view on show; onHideCustomView clears it.
            private var mCustomViewCallback: CustomViewCallback? = null
            private var mCustomView: View? = null
            override fun onProgressChanged(view: WebView, progress: Int) {
                // At 100 the bar is hidden, and nothing here makes it visible again.
                if (progress == 100) {
                    findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
                } else {
                    findViewById<ProgressBar>(R.id.pb).progress = progress
                }
                super.onProgressChanged(view, progress)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
            }

            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                // A second show request while one view is displayed is refused at once by telling
                // its callback it was hidden.
                if (mCustomView != null) {
                    callback?.onCustomViewHidden()
                    return
                }
                mCustomView = view
                mCustomView?.visibility = View.VISIBLE
                mCustomViewCallback = callback
                findViewById<FrameLayout>(R.id.fl).addView(mCustomView)
                findViewById<FrameLayout>(R.id.fl).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.fl).bringToFront()
                // Fullscreen video forces landscape; onHideCustomView switches back to portrait.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                // A hide without a matching show does nothing.
                if (mCustomView == null) {
                    return
                }
                //Hide the custom view.
                mCustomView?.visibility = View.GONE
                //Remove the custom view from its container.
                findViewById<FrameLayout>(R.id.fl).removeView(mCustomView)
                // Clearing mCustomView lets the next onShowCustomView be accepted.
                mCustomView = null
                findViewById<FrameLayout>(R.id.fl).visibility = View.GONE
                // Any exception from the callback is swallowed, so portrait orientation is still
                // restored.
                try {
                    mCustomViewCallback?.onCustomViewHidden()
                } catch (e: Exception) {
                }
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    private fun initRes(){
        locale = SupportLanguageUtil.getSystemPreferredLanguage()
        MyLog.e("meixi","locale=="+locale?.language)
        // Only the exact code "zh" selects "0"; any other language, or a null locale, selects "1".
        if ("zh" == locale?.language) {
            mPresenter.getVideoTeachUrl("0")
        } else {
            mPresenter.getVideoTeachUrl("1")
        }
    }

    override fun onVideoTeachResult(baseResp: BaseResp<VideoTeachInfo>) {
        // Both data and its language field must be non-null; the language field is what gets
        // loaded as the page address.
        if (baseResp.data != null){
            if (baseResp.data!!.language != null){
                findViewById<MyWebViews>(R.id.webView).loadUrl(baseResp.data!!.language!!.toString())
            }
        }
    }
}
