package com.oplus.nearx.track.internal.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.oplus.nearx.track.internal.common.content.b_2;

/** Stand-in for the closed event-tracking SDK's phone and app facts (obfuscated names). */
public final class PhoneMsgUtil {
    public static final PhoneMsgUtil u = new PhoneMsgUtil();

    private PhoneMsgUtil() {
    }

    /** The app's version code, 0 when it cannot be read. */
    public int y() {
        Context context = b_2.p.c();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return 0;
        }
    }
}
