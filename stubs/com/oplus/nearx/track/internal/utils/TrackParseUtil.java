package com.oplus.nearx.track.internal.utils;

import app.trackentity.ExceptionEntity;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the closed event-tracking SDK's entity-to-JSON helper (obfuscated names). */
public final class TrackParseUtil {
    public static final TrackParseUtil b = new TrackParseUtil();

    private TrackParseUtil() {
    }

    /** Puts the crash record's fields into attributes. */
    public void e(ExceptionEntity entity, JSONObject attributes) {
        try {
            attributes.put("$module_id", entity.getModuleId());
            attributes.put("$exception", entity.getException());
            attributes.put("$time", entity.getTime());
            attributes.put("$module_version", entity.getModuleVersion());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
