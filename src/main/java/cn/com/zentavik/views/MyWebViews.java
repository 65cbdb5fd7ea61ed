/*
 * A plain WebView subclass whose three constructors only forward to WebView, so it can be created
 * in code or inflated from a layout with attributes.
 */
package cn.com.zentavik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 教程与说明页使用的 WebView，设置由各页面自行完成。
 */
public class MyWebViews extends WebView {

    public MyWebViews(Context context) {
        super(context);
    }

    public MyWebViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
