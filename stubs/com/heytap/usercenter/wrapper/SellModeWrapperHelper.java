// Stand-in for the closed account SDK (sign-in service, not served by any registry): com.heytap.usercenter.wrapper.SellModeWrapperHelper
// (tells a sell-mode "BradeDor" demo device; this host is an ordinary device).
package com.heytap.usercenter.wrapper;

import android.content.Context;

public final class SellModeWrapperHelper {
    private SellModeWrapperHelper() {
    }

    /** A sell-mode device when the system property research.sellMode is "true". */
    public static boolean isBradeDor(Context context) {
        return Boolean.getBoolean("research.sellMode");
    }

    public static void register(Context context) {
    }
}
