package com.oplus.nearx.track;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the phone maker's closed event-tracking SDK entry (com.oplus.nearx.track.TrackApi), with
 * the members as the first commit calls them (obfuscated names). There is no tracking server here: each
 * app id's handle records the events it is given, in order, on the device; nothing is uploaded.
 */
public final class TrackApi {
    /** The SDK's static access: the default handle and the handle of one module id. */
    public static final Companion w = new Companion();

    private static final Map<Long, TrackApi> handles = new ConcurrentHashMap<>();
    private static volatile long defaultAppId;

    private final long appId;
    private final List<Event> events = new CopyOnWriteArrayList<>();
    private String appKey = "";
    private com.oplus.nearx.track.b_2 exceptionFilter;

    private TrackApi(long appId) {
        this.appId = appId;
    }

    /** Sets the SDK's log level and whether it logs. */
    public static void G(int level, boolean enabled) {
    }

    /** Initialises the SDK with its configuration and the app's context. */
    public static void J(Context context, c_2 config) {
        com.oplus.nearx.track.internal.common.content.b_2.p.set(context.getApplicationContext());
    }

    /** The tracking handle of one app id (one per id). */
    public static TrackApi r(long appId) {
        return handles.computeIfAbsent(appId, TrackApi::new);
    }

    /** Makes appId the default handle's id. */
    public static void setDefaultAppId(long appId) {
        defaultAppId = appId;
    }

    /** Sets the app's key and secret. */
    public void B(b_2 config) {
        appKey = config.appKey;
    }

    /** The app key set by B. */
    public String A() {
        return appKey;
    }

    /** Flushes pending events (recorded events are already kept). */
    public void h() {
    }

    /** Sets the session id. */
    public void D(String sessionId) {
    }

    /** Sets the user id. */
    public void H(String userId) {
    }

    /** Tracks one event with its parameters. */
    public void K(String group, String event, Map map) {
        record(group, event, map == null ? Collections.emptyMap() : new HashMap<String, Object>(map));
    }

    /** Tracks one event whose attributes are a JSON object. */
    public void L(String group, String event, JSONObject attributes) {
        Map<String, Object> params = new HashMap<>();
        for (Iterator<String> keys = attributes.keys(); keys.hasNext(); ) {
            String key = keys.next();
            params.put(key, attributes.opt(key));
        }
        record(group, event, params);
    }

    /** The crash filter of this handle, or null. */
    public com.oplus.nearx.track.b_2 q() {
        return exceptionFilter;
    }

    /** Sets the crash filter: crashes it accepts are recorded for this handle's app id. */
    public void E(com.oplus.nearx.track.b_2 filter) {
        exceptionFilter = filter;
        e_2.a(com.oplus.nearx.track.internal.common.content.b_2.p.c(), appId).c(filter);
    }

    /** The events this handle has recorded, oldest first. */
    public List<Event> events() {
        return new ArrayList<>(events);
    }

    private void record(String group, String event, Map<String, Object> params) {
        events.add(new Event(group, event, params));
        Log.i("TrackApi", appId + " " + group + "/" + event + " " + params);
    }

    /** One recorded event. */
    public static final class Event {
        public final String group;
        public final String id;
        public final Map<String, Object> params;

        Event(String group, String id, Map<String, Object> params) {
            this.group = group;
            this.id = id;
            this.params = Collections.unmodifiableMap(params);
        }
    }

    /** The SDK's static access (obfuscated names). */
    public static final class Companion {
        private Companion() {
        }

        /** The default handle, or null before a default app id is set. */
        public TrackApi j() {
            return defaultAppId == 0 ? null : r(defaultAppId);
        }

        /** The handle of one module id. */
        public TrackApi i(long moduleId) {
            return r(moduleId);
        }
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
