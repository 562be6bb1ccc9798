/*
 * JS API handler that lets the page toggle FLAG_SECURE on its hosting activity's window, which
 * stops screenshots and screen recording of the window's content, and then reports success.
 */
package com.platform.account.webview.executor;

import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Keep;

import com.heytap.webpro.jsapi.c_2;
import com.heytap.webpro.jsapi.e_2;
import com.heytap.webpro.jsapi.h_2;
import com.platform.account.webview.executor.base.BaseJsApiExecutor;

import annotation.AutoMigration1;

/**
 * 防止截图、录制
 */
@AutoMigration1(method = "forbidScreenShot", product = "vip")
@Keep
public class ScreenSecureExecutor extends BaseJsApiExecutor {
    private static final String TAG = "ScreenSecureExecutor";

    @Override
    protected void handleJsApi(e_2 jsApiContext, h_2 params,
            c_2 callback) {
        // A missing isForbid key is treated as false, so the call clears the flag.
        boolean isForbid = params.b("isForbid", false);

        // The flag is applied to the whole activity window, so it covers everything the activity
        // shows, not just the web content.
        Window window = jsApiContext.getActivity().getWindow();
        if (isForbid) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        invokeSuccess(callback);
    }
}
