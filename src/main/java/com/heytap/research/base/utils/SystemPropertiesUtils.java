/*
 * Reads Android system properties through reflective calls to android.os.SystemProperties.get,
 * logging any failure and returning a fallback instead of throwing.
 */
package com.heytap.research.base.utils;

import reflect.ReflectHelper;

public abstract class SystemPropertiesUtils {
    public static String getSystemProperty(String propName) {
        try {
            return (String) ReflectHelper.onClass("android.os.SystemProperties")
                    .call("get", propName)
                    .get();
        } catch (Exception e) {
            LogUtils.logErrorWithTag("SystemProperties", "get return defaultValue");
            // With no default to fall back on, every failure yields "".
            return "";
        }
    }

    public static String getSystemPropertyWithDefault(String name, String defaultValue) {
        try {
            return (String) ReflectHelper.onClass("android.os.SystemProperties")
                    .call("get", name, defaultValue)
                    .get();
        } catch (Exception e) {
            LogUtils.logErrorWithTag("SystemProperties", "get return def");
            // A null default becomes "" only on this failure path; a successful call's result is
            // returned as is.
            return defaultValue == null ? "" : defaultValue;
        }
    }
}
