package com.oplus.nearx.track;

/**
 * Stand-in for the phone maker's closed event-tracking SDK entry (com.oplus.nearx.track.TrackApi), with
 * the member as the first commit calls it. There is no tracking server here.
 */
public final class TrackApi {
    private static boolean logEnabled;

    private TrackApi() {
    }

    /** Sets the SDK's log level and whether it logs. */
    public static void G(int level, boolean enabled) {
        logEnabled = enabled;
    }
}
