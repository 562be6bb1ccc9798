package app.webview2;

/**
 * @Description: jsbridge回调
 */

public interface ResultCallback {
    /**
     * 回调
     */
    void onResult(boolean result);
}
