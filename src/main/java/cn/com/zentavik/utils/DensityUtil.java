package cn.com.zentavik.utils;

/**
 * dp to pixels with the screen density of the application context.
 */
public class DensityUtil {

    public int dip2px(int dp) {
        return RxTool.dip2px(dp);
    }
}
