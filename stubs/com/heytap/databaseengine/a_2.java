// Stands in for the phone health app's data engine SDK (com.heytap.databaseengine, closed), which
// app/health/HealthDataClient calls through its obfuscated entry names: d(log), c(init), b() engine.
// There is no health app here: the engine (apiv2.b_2) answers from the records of a stand-in health
// app, read once from health-app.json beside this file (system property health.app.data).
package com.heytap.databaseengine;

import android.content.Context;

import com.heytap.databaseengine.apiv2.b_2;

public final class a_2 {
    private static final b_2 ENGINE = new b_2();
    private static boolean logEnabled;
    private static Context context;

    private a_2() {
    }

    /** Turns the SDK's logging on or off. */
    public static void d(boolean enabled) {
        logEnabled = enabled;
    }

    /** Binds the SDK to the app. */
    public static void c(Context appContext) {
        context = appContext;
    }

    /** The data engine. */
    public static b_2 b() {
        return ENGINE;
    }
}
