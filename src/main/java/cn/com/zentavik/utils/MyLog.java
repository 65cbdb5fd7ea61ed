package cn.com.zentavik.utils;

import android.util.Log;

import cn.com.zentavik.BuildConfig;

/**
 * App log; written only in debug builds, since messages can carry account data.
 */
public class MyLog {

    public static void e(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }
}
