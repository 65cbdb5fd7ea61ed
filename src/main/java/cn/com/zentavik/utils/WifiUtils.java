/*
 * Classifies the active network as none, mobile or Wi-Fi, and formats the Wi-Fi gateway and the
 * phone's own Wi-Fi address as dotted IPv4 strings. The address readers take the application
 * context from RxTool, which must have been initialised. Both address readers share intToIp for
 * the conversion.
 */
package cn.com.zentavik.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * The phone's network state and its Wi-Fi addresses.
 */
public class WifiUtils {

    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected network other than Wi-Fi, Ethernet included, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    /**
     * Gateway of the Wi-Fi network, e.g. "192.168.1.1".
     */
    public static String getGateway() {
        return intToIp(wifiManager().getDhcpInfo().gateway);
    }

    /**
     * The phone's address on the Wi-Fi network.
     */
    public static String getIpAddress() {
        return intToIp(wifiManager().getConnectionInfo().getIpAddress());
    }

    private static WifiManager wifiManager() {
        return (WifiManager) RxTool.getContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
