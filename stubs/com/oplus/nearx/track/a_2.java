package com.oplus.nearx.track;

import app.trackentity.ExceptionEntity;

/**
 * Stand-in for the closed event-tracking SDK's crash record callback (obfuscated name): the app
 * registers one with b; each crash that a module's filter accepts is handed to it.
 */
public abstract class a_2 {
    private static volatile a_2 callback;

    public static void b(a_2 recordCallback) {
        callback = recordCallback;
    }

    static a_2 callback() {
        return callback;
    }

    /** Records one crash; true when it was recorded. */
    public abstract boolean a(ExceptionEntity entity);
}
