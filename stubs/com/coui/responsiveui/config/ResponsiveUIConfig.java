/*
 * Keeps one shared instance, created lazily under double-checked locking, whose LiveData holds
 * FOLD or UNFOLD from the smallest screen width and updates only on change.
 */
package com.coui.responsiveui.config;

import android.content.Context;
import android.content.res.Configuration;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Stand-in for the closed COUI SDK's com.coui.responsiveui.config.ResponsiveUIConfig: reports
 * whether the screen is unfolded (smallest width of 600 dp or more) as a LiveData.
 */
public class ResponsiveUIConfig {
    private static volatile ResponsiveUIConfig instance;
    private final MutableLiveData<UIConfig.Status> uiStatus = new MutableLiveData<>();

    private ResponsiveUIConfig(Context context) {
        uiStatus.setValue(statusOf(context.getResources().getConfiguration()));
    }

    public static ResponsiveUIConfig getDefault(Context context) {
        if (instance == null) {
            synchronized (ResponsiveUIConfig.class) {
                if (instance == null) {
                    instance = new ResponsiveUIConfig(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public LiveData<UIConfig.Status> getUiStatus() {
        return uiStatus;
    }

    public void onActivityConfigChanged(Configuration configuration) {
        UIConfig.Status status = statusOf(configuration);
        if (status != uiStatus.getValue()) {
            uiStatus.setValue(status);
        }
    }

    private static UIConfig.Status statusOf(Configuration configuration) {
        return configuration.smallestScreenWidthDp >= 600 ? UIConfig.Status.UNFOLD : UIConfig.Status.FOLD;
    }
}
