package com.oplus.nearx.track.internal.utils;

import android.util.Log;

/** Stand-in for the closed event-tracking SDK's logger and stack-trace helper (obfuscated name). */
public final class t_2 {
    private static final t_2 logger = new t_2();

    private t_2() {
    }

    public static t_2 b() {
        return logger;
    }

    /** Logs at debug level. */
    public void b(String tag, String message) {
        Log.d(tag, message);
    }

    /** The stack trace of e as text. */
    public static String c(Throwable e) {
        return Log.getStackTraceString(e);
    }
}
