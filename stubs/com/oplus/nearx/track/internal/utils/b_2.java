package com.oplus.nearx.track.internal.utils;

import com.oplus.nearx.track.TrackApi;

/** Stand-in for the closed event-tracking SDK's internal setting of the default app id. */
public final class b_2 {
    private b_2() {
    }

    public static void b(long appId) {
        TrackApi.setDefaultAppId(appId);
    }
}
