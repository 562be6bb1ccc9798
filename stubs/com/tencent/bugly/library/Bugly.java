package com.tencent.bugly.library;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Bugly crash-reporting service (closed SDK and its report server, which cannot be
 * had): init keeps the app's settings and logs them; no crash report leaves the device.
 */
public final class Bugly {
    private static BuglyBuilder settings;

    private Bugly() {
    }

    public static synchronized void init(Context context, BuglyBuilder builder) {
        settings = builder;
        Log.i("Bugly", "init " + builder.appId + " version " + builder.appVersion + " (" + builder.appVersionType
                + "), no report server");
    }

    /** The settings the app started the service with, or null before init. */
    public static synchronized BuglyBuilder settings() {
        return settings;
    }
}
