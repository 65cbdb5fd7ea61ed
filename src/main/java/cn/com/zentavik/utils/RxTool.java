package cn.com.zentavik.utils;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own.
 */
public class RxTool {

    private static Context context;

    public static void init(Context context) {
        RxTool.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static int dip2px(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
