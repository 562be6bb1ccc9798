package com.tencent.bugly.library;

/** Stand-in for the Bugly crash-reporting SDK's log levels (called members only). */
public final class BuglyLogLevel {
    public static final int LEVEL_DEBUG = 3;

    private BuglyLogLevel() {
    }
}
