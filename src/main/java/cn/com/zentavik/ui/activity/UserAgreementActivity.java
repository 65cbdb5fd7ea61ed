/*
 * Shows a remotely hosted user agreement page in a WebView, with a back image that closes it.
 * onCreate inflates user_xieyi and then initview finds the views, enables JavaScript and DOM
 * storage, sets zoom, font size and single-column layout, and starts loading the page.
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

public class UserAgreementActivity extends AppCompatActivity {

    /**
     * Viewer for the agreement, assigned in initview.
     */
    private WebView mWeview;
    private BrightImageView help_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_xieyi);
        // Runs after setContentView so the view lookups find the inflated layout.
        initview();
    }

    private void initview() {
        mWeview = findViewById(R.id.webview);
        help_back = findViewById(R.id.help_back);
        WebSettings settings = mWeview.getSettings();
        settings.setJavaScriptEnabled(true);
        mWeview.getSettings().setJavaScriptEnabled(true);//开启js
        // Without a WebViewClient, clicked links would leave this WebView for an outside app.
        mWeview.setWebViewClient(new WebViewClient());
        mWeview.getSettings().setDomStorageEnabled(true);
        mWeview.getSettings().setBlockNetworkImage(false);
        mWeview.loadUrl("http://www.vendor.example:8088/userAgreement/android/userAgreement.html");
        mWeview.getSettings().setSupportZoom(true);//支持缩放
        mWeview.getSettings().setBuiltInZoomControls(false); //关闭内置缩放控件
        mWeview.setVerticalScrollBarEnabled(false);//不显示垂直滚动条
        mWeview.setHorizontalScrollBarEnabled(false);//不显示水平滚动条
        // On API 11 and above this enables built-in pinch zoom, overriding the earlier false, and
        // hides the zoom buttons; below 11 the reflective helper runs.
        if (Build.VERSION.SDK_INT >= 11) {
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
        } else {
            getControlls();
        }
        mWeview.getSettings().setDefaultFontSize(16);//设置默认文本尺寸
        mWeview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The back image triggers the same handling as the system back key.
        help_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    /**
     * Exceptions from the reflective lookup or call are only printed, so initview continues.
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
