// Stand-in for OkGo's HttpUtils: runs a block on the main thread.
package com.lzy.okgo.utils;

import android.os.Looper;

import com.lzy.okgo.OkGo;

public class HttpUtils {
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else OkGo.getInstance().getDelivery().post(runnable);
    }
}
