/*
 * Shows a remotely hosted privacy policy page in a WebView, with a back image that leaves the
 * screen. onCreate inflates privacy_policy and then calls initview, which finds the views, sets
 * JavaScript, DOM storage, zoom, font and layout options, and starts the load.
 */
package cn.com.zentavik.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;

import cn.com.zentavik.R;
import cn.com.zentavik.views.BrightImageView;

public class PrivacyPolicyActivity extends AppCompatActivity {

    /**
     * Page viewer, looked up and configured only in initview.
     */
    private WebView mWeview;
    private BrightImageView help_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
        // Must come after setContentView, because findViewById searches the layout inflated there.
        initview();
    }

    /**
     * 初始化
     */
    private void initview() {
        mWeview = findViewById(R.id.webview);
        help_back = findViewById(R.id.help_back);
        WebSettings settings = mWeview.getSettings();
        settings.setJavaScriptEnabled(true);
        mWeview.getSettings().setJavaScriptEnabled(true);//开启js
        // A plain WebViewClient keeps link clicks inside this WebView instead of opening an
        // outside browser.
        mWeview.setWebViewClient(new WebViewClient());
        mWeview.getSettings().setDomStorageEnabled(true);
        mWeview.getSettings().setBlockNetworkImage(false);
        mWeview.loadUrl("http://www.vendor.example:8088/userAgreement/android/privacyPolicy.html");
        mWeview.getSettings().setSupportZoom(true);//支持缩放
        mWeview.getSettings().setBuiltInZoomControls(false); //关闭内置缩放控件
        mWeview.setVerticalScrollBarEnabled(false);//不显示垂直滚动条
        mWeview.setHorizontalScrollBarEnabled(false);//不显示水平滚动条
        // From API 11, pinch zoom is turned on through the built-in controls, replacing the false
        // set above, while the on-screen zoom buttons stay hidden; older versions take the
        // reflection path instead.
        if (Build.VERSION.SDK_INT >= 11) {
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
        } else {
            getControlls();
        }
        mWeview.getSettings().setDefaultFontSize(16);
        mWeview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Tapping the back image behaves like the system back key.
        help_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    /**
     * Any reflection failure is caught and printed, so screen setup still finishes.
     */
    private void getControlls() {
        try {
            Class webview = Class.forName("android.webkit.WebView");
            Method method = webview.getMethod("getZoomButtonsController");
            ZoomButtonsController zbc = (ZoomButtonsController) method.invoke(this, true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
