/*
 * Reads connectivity from the system ConnectivityManager and reduces it to a small code: 0 for
 * none, 1 for Wi-Fi and 2 for mobile. It also reports whether either consent statement has been
 * agreed.
 */
package com.heytap.research.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.heytap.research.base.BaseApplication;

public abstract class NetworkUtils {

    public static int getActiveNetworkType() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) BaseApplication.getInstance()
                        .getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // -1 means there is no active network or the active one is not available. Any other value
        // is a ConnectivityManager TYPE_ constant.
        if (info == null || !info.isAvailable()) {
            return -1;
        }
        return info.getType();
    }

    // 0: no network, 1: Wi-Fi, 2: mobile
    public static int getNetworkType() {
        int activeNetworkType = getActiveNetworkType();
        switch (activeNetworkType) {
            case ConnectivityManager.TYPE_MOBILE:
                return 2;
            case ConnectivityManager.TYPE_WIFI:
                return 1;
            // Anything other than mobile or Wi-Fi maps to 0, including -1 and types such as
            // Ethernet, so isNetworkConnected reports false for them.
            default:
                return 0;
        }
    }

    public static boolean isStatementAgreed() {
        return AppUtils.isAllStatementAgreed() || AppUtils.isUserStatementAgreed();
    }

    public static boolean isNetworkConnected() {
        return getNetworkType() != 0;
    }

    public static boolean isWifiConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) BaseApplication.getInstance()
                        .getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Asks for the Wi-Fi network by type instead of the active network. A null result is
        // treated as not connected.
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetworkInfo != null) {
            return wifiNetworkInfo.isAvailable() && wifiNetworkInfo.isConnected();
        }
        return false;
    }
}
