package com.oplus.nearx.track;

import android.content.Context;

import app.trackentity.ExceptionEntity;
import com.oplus.nearx.track.internal.utils.t_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the closed event-tracking SDK's crash catcher of one module (obfuscated name). The
 * first module set up installs one uncaught-exception handler before the one that was there; on a
 * crash each module whose filter accepts it hands an ExceptionEntity to the record callback (a_2),
 * then the earlier handler runs.
 */
public final class e_2 {
    private static final Map<Long, b_2> filters = new ConcurrentHashMap<>();
    private static Thread.UncaughtExceptionHandler previous;
    private static boolean installed;

    private final long moduleId;

    private e_2(long moduleId) {
        this.moduleId = moduleId;
    }

    public static e_2 a(Context context, long moduleId) {
        return new e_2(moduleId);
    }

    /** Catches the crashes that filter accepts for this module. */
    public void c(b_2 filter) {
        filters.put(moduleId, filter);
        synchronized (e_2.class) {
            if (!installed) {
                installed = true;
                previous = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(e_2::uncaught);
            }
        }
    }

    private static void uncaught(Thread thread, Throwable error) {
        for (Map.Entry<Long, b_2> module : filters.entrySet()) {
            b_2 filter = module.getValue();
            a_2 callback = a_2.callback();
            if (callback != null && filter.filter(thread, error)) {
                callback.a(new ExceptionEntity(module.getKey(), t_2.c(error), System.currentTimeMillis(),
                        filter.getModuleVersion()));
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
