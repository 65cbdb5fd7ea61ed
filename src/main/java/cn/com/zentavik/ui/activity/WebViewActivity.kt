/*
 * Shows a manual page whose address is fetched by posting a form to a fixed endpoint, with
 * pull-to-refresh. onCreate runs initRes (locale and OkHttp client), then initView (refresh
 * gestures), then loadData. loadData picks the Chinese or other form by locale, and request posts
 * it asynchronously. On success, the JSON reply's language field is stored in webviewhtml, and
 * refreshWebView, run on the UI thread, configures the web view and loads it. A pull schedules
 * webViewRefresh on the shared Timer one second later, and onDestroy cancels that Timer.
 */
package cn.com.zentavik.ui.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.ZoomButtonsController

import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.com.zentavik.R
import cn.com.zentavik.bean.info.WebviewBean
import cn.com.zentavik.ui.widget.CommonActionBar
import cn.com.zentavik.utils.MyLog
import cn.com.zentavik.utils.RxToast
import cn.com.zentavik.utils.SupportLanguageUtil
import cn.com.zentavik.views.MyWebViews

import com.alibaba.fastjson.JSON

import java.io.IOException
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class WebViewActivity : AppCompatActivity() {
    /**
     * The endpoint every form in request is posted to.
     */
    private val url: String = "http://manual.example:8088/User/operationManual"
    /**
     * Written by onResponse on OkHttp's thread, then read by refreshWebView on the UI thread; it
     * stays empty until a reply succeeds.
     */
    private var webviewhtml = ""
    /**
     * Both lateinit fields are set by initRes, so it must run before loadData.
     */
    private lateinit var okHttpClient: OkHttpClient
    private lateinit var locale: Locale
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_PROGRESS)
        setContentView(R.layout.activity_web_view)
        initRes()
        initView()
        loadData()
    }

    override fun onDestroy() {
        // Cancelling drops any pending delayed refresh so it cannot run after destruction.
        timer.cancel()
        super.onDestroy()
    }
    @SuppressLint("SetJavaScriptEnabled")
    fun refreshWebView() {
        findViewById<MyWebViews>(R.id.mWeview).settings.javaScriptEnabled = true
        findViewById<MyWebViews>(R.id.mWeview).settings.javaScriptEnabled = true
        findViewById<MyWebViews>(R.id.mWeview).webViewClient = WebViewClient()
        findViewById<MyWebViews>(R.id.mWeview).settings.domStorageEnabled = true
        findViewById<MyWebViews>(R.id.mWeview).settings.blockNetworkImage = false
        findViewById<MyWebViews>(R.id.mWeview).loadUrl(webviewhtml)

        findViewById<MyWebViews>(R.id.mWeview).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                if (progress == 100) {
                    // At 100 the bar is hidden for good; later loads do not show it again.
                    findViewById<ProgressBar>(R.id.pbProgress).visibility = View.GONE
                } else {
                    findViewById<ProgressBar>(R.id.pbProgress).progress = progress
                }
                super.onProgressChanged(view, progress)
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // The page's own title replaces the action bar text.
                findViewById<CommonActionBar>(R.id.mActionBar).setTitleText(title)
            }
        }
        findViewById<MyWebViews>(R.id.mWeview).settings.setSupportZoom(true) // 设置可以支持缩放
        findViewById<MyWebViews>(R.id.mWeview).isVerticalScrollBarEnabled = false
        findViewById<MyWebViews>(R.id.mWeview).isHorizontalScrollBarEnabled = false
        // From Honeycomb on, pinch zoom is kept but the on-screen zoom buttons are hidden; older
        // devices go to getControlls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            findViewById<MyWebViews>(R.id.mWeview).settings.builtInZoomControls = true // 设置内置的缩放控件
            findViewById<MyWebViews>(R.id.mWeview).settings.displayZoomControls = false
        } else {
            getControlls()
        }
        findViewById<MyWebViews>(R.id.mWeview).settings.defaultFontSize = 16
        findViewById<MyWebViews>(R.id.mWeview).settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN
    }

    private fun initView(){
        findViewById<SwipeRefreshLayout>(R.id.refreshableView)
            .setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light
            )
        // 24 dp is converted to pixels for the spinner offset, e.g. 48 px at density 2.0.
        findViewById<SwipeRefreshLayout>(R.id.refreshableView)
            .setProgressViewOffset(
                false,
                0,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24f,
                    resources.displayMetrics
                )
                    .toInt()
            )
        findViewById<SwipeRefreshLayout>(R.id.refreshableView)
            .setOnRefreshListener {
                // Reload after a short delay
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        runOnUiThread { webViewRefresh() }
                    }
                }, 1000L)
            }
        // Returning true while the page is scrolled down lets the gesture scroll the page; refresh
        // starts only at scrollY 0.
        findViewById<SwipeRefreshLayout>(R.id.refreshableView)
            .setOnChildScrollUpCallback { parent, child ->
                findViewById<MyWebViews>(R.id.mWeview).scrollY > 0
            }
    }

    /**
     * Property initializers run at construction, so the Timer exists before onCreate wires the
     * refresh listener.
     */
    private val timer = Timer()
    private fun initRes() {
        locale = SupportLanguageUtil.getSystemPreferredLanguage()
        okHttpClient = OkHttpClient().newBuilder().build()
    }

    private fun loadData() {
        if ("zh" == locale.language) {
            getOperation()
        } else {
            getOperation_en()
        }
    }
    /**
     * The spinner is stopped right after the request is enqueued, not when the reply arrives.
     */
    internal fun webViewRefresh() {
        loadData()
        findViewById<SwipeRefreshLayout>(R.id.refreshableView).isRefreshing = false
    }

    fun getOperation() {
        // Same form as getOperation_en except language, which is "0" here and "1" there.
        val parameters = FormBody.Builder()
            .add("appModel", "1") //添加键值对
            .add("language", "0")
            .build()
        request(parameters)
    }

    fun getOperation_en() {
        val parameters = FormBody.Builder()
            .add("appModel", "1") //添加键值对
            .add("language", "1")
            .build()
        request(parameters)
    }

    fun request(body: RequestBody) {
        val request = Request.Builder()
            .url(url)
            .post(body)
            .build()
        val call = okHttpClient.newCall(request)
        // enqueue returns at once, and the callbacks run on OkHttp's thread, which is why UI work
        // goes through runOnUiThread.
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // Any other status closes the response and shows the post_error toast without
                // touching the page.
                if (response.code == 200 && response.isSuccessful) {
                    var string = response.body?.string()
                    // The body is parsed as a WebviewBean, and its language field becomes the
                    // address to load.
                    var bean: WebviewBean = JSON.parseObject(string, WebviewBean::class.java)
                    webviewhtml = bean.language
                    runOnUiThread { refreshWebView() }
                } else {
                    response.close()
                    RxToast.normal(getString(R.string.post_error))
                    return
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                MyLog.e("meixi", "onFailure")
                // Network failures only log and show a toast; the page keeps whatever it last
                // loaded.
                runOnUiThread { RxToast.normal(getString(R.string.post_error)) }
            }
        })
    }

    private fun getControlls() {
        // Reached only below Honeycomb. It looks up getZoomButtonsController by reflection and
        // invokes it, and any exception is printed and ignored.
        try {
            val webview = Class.forName("android.webkit.WebView")
            val method = webview.getMethod("getZoomButtonsController")
            val `object` = method.invoke(this, true) as ZoomButtonsController
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
