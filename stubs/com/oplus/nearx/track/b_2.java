package com.oplus.nearx.track;

import app.trackkv.KvProperties;

/** Stand-in for the closed event-tracking SDK's crash filter type (obfuscated name). */
public interface b_2 {
    /** Whether the crash of t with e is recorded. */
    boolean filter(Thread t, Throwable e);

    KvProperties getKvProperties();

    String getModuleVersion();
}
