/* Stand-in for the wear-engine SDK entry (missing from the tree): keeps the application context that the clients and
 * the connection to the companion app's service use. */
package com.oplus.ocs.wearengine;

import android.content.Context;

public final class WESdk {
    private static Context applicationContext;

    private WESdk() {
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
