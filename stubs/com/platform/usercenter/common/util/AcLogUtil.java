// Stand-in for the closed account SDK (sign-in service, not served by any registry): com.platform.usercenter.common.util.AcLogUtil (SDK log switch; logs go to android.util.Log).
package com.platform.usercenter.common.util;

import android.util.Log;

public final class AcLogUtil {
    private static volatile boolean debug;

    private AcLogUtil() {
    }

    public static void switchDebug(boolean on) {
        debug = on;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
