// Stand-in for the closed account SDK (sign-in service, not served by any registry): com.platform.usercenter.common.util.AcLogUtil (SDK log switch).
package com.platform.usercenter.common.util;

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
}
