/* Stand-in for the BLE blood-pressure SDK (com.ixdadex.lib, a closed vendor SDK): its BLE device manager, which here
 * only keeps the application context (the cuff is StandInCuff). */
package com.ixdadex.lib.ohc;

import android.content.Context;

public final class OHQDeviceManager {
    private static Context context;

    private OHQDeviceManager() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
