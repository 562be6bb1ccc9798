/*
 * Holds the process-wide AppConfig in a static field. getContext dereferences it, so setAppConfig
 * must run with a non-null config first.
 */
package com.platform.account.webview.api;

import android.content.Context;

import com.platform.account.webview.api.config.AppConfig;

public abstract class GlobalConfig {
    private static AppConfig config;

    public static void setAppConfig(AppConfig appConfig) {
        config = appConfig;
    }

    public static AppConfig getAppConfig() {
        return config;
    }

    public static Context getContext() {
        return config.getContext();
    }
}
