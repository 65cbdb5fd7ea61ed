/*
 * Returns the phone's brand name as reported by the platform's Build.BRAND.
 */
package cn.com.zentavik.utils;

import android.os.Build;

/**
 * Phone facts.
 */
public class SystemUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
