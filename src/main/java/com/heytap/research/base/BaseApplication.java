package com.heytap.research.base;

import android.app.Application;
import android.content.Context;

import com.heytap.research.BuildConfig;

import moduleinit.ModuleInitManager;

/**
 * The Application: keeps the process-wide instance and runs the module init stages. Stages whose
 * statements are not agreed yet wait for SplashActivity's consent (see ModuleInitManager).
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static BaseApplication getApplication() {
        return instance;
    }

    public static BaseApplication getApp() {
        return instance;
    }

    public boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ModuleInitManager.getInstance().initAll(this);
    }
}
