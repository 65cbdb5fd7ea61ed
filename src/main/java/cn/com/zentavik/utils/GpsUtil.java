package cn.com.zentavik.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether location (GPS or network) is switched on; Wi-Fi scans need it.
 */
public class GpsUtil {

    public static boolean isOPen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
