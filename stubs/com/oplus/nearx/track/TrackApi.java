package com.oplus.nearx.track;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the phone maker's closed event-tracking SDK entry (com.oplus.nearx.track.TrackApi), with
 * the members as the first commit calls them. There is no tracking server here: events are dropped.
 */
public final class TrackApi {
    private final long appId;
    private String appKey = "";

    private TrackApi(long appId) {
        this.appId = appId;
    }

    /** Sets the SDK's log level and whether it logs. */
    public static void G(int level, boolean enabled) {
    }

    /** Initialises the SDK with its configuration. */
    public static void J(Context context, c_2 config) {
    }

    /** The tracking handle of one app id. */
    public static TrackApi r(long appId) {
        return new TrackApi(appId);
    }

    /** Sets the app's key and secret. */
    public void B(b_2 config) {
        appKey = config.appKey;
    }

    /** The app key set by B. */
    public String A() {
        return appKey;
    }

    /** Flushes pending events. */
    public void h() {
    }

    /** Sets the session id. */
    public void D(String sessionId) {
    }

    /** Tracks one event. */
    public void K(String group, String event, Map map) {
    }

    /** Sets the user id. */
    public void H(String userId) {
    }

    /** SDK configuration (region, test environment). */
    public static final class c_2 {
        public static final class a_2 {
            public a_2(String region) {
            }

            public a_2 c(boolean enabled) {
                return this;
            }

            public c_2 a() {
                return new c_2();
            }
        }
    }

    /** App configuration (key and secret). */
    public static final class b_2 {
        private final String appKey;

        private b_2(String appKey) {
            this.appKey = appKey;
        }

        public static final class a_2 {
            private final String appKey;

            public a_2(String appKey, String appSecret) {
                this.appKey = appKey;
            }

            public b_2 a() {
                return new b_2(appKey);
            }
        }
    }
}
