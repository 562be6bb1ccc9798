package com.oplus.nearx.track.internal.common.content;

import android.content.Context;

/** Stand-in for the closed event-tracking SDK's holder of the app context (obfuscated name). */
public final class b_2 {
    public static final b_2 p = new b_2();

    private volatile Context context;

    private b_2() {
    }

    public void set(Context context) {
        this.context = context;
    }

    /** The app context given at the SDK's init, or null before it. */
    public Context c() {
        return context;
    }
}
