/*
 * Gives page JavaScript a bridge named "h5Action" whose methods each pass their argument unchanged
 * to one H5ActionCallback method. Calls are dropped when the callback is null. onFullScreenChange,
 * onIntentStart and onTaskFlagsChange cannot be reached through this class.
 */
package com.heytap.research.common.view.x5webview;

import android.content.Intent;
import android.webkit.JavascriptInterface;

public class H5ActionBridge {

    public interface H5ActionCallback {
        void onUrlClick(String url);
        void onFullScreenChange(boolean isFullScreen);
        void onBackPressEnabled(boolean enabled);
        void onBack(String routeId);
        void onIntentStart(Intent intent);
        void onTaskFlagsChange(boolean isFirst, boolean isFinalRound);
        void onActionComplete(int complete);
        void onTaskStatusChange(boolean started);
    }

    private final H5ActionCallback callback;

    public H5ActionBridge(H5ActionCallback callback) {
        this.callback = callback;
    }

    public static String getJsInterfaceName() {
        return "h5Action";
    }

    @JavascriptInterface
    public void actionClickUrl(String url) {
        if (callback != null) {
            callback.onUrlClick(url);
        }
    }

    @JavascriptInterface
    public void actionComplete(int complete) {
        if (callback != null) {
            callback.onActionComplete(complete);
        }
    }

    @JavascriptInterface
    public void actionEnableBackPress(boolean enabled) {
        if (callback != null) {
            callback.onBackPressEnabled(enabled);
        }
    }

    @JavascriptInterface
    public void actionTaskStatusChange(boolean started) {
        if (callback != null) {
            callback.onTaskStatusChange(started);
        }
    }

    @JavascriptInterface
    public void actionBack(String routeId) {
        if (callback != null) {
            callback.onBack(routeId);
        }
    }
}
