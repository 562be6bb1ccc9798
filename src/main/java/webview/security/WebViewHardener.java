package webview.security;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Applies restrictive security settings to a WebView.
 */

public abstract class WebViewHardener {

    /**
     * This must run before content is loaded, because settings changed later do not affect a page
     * that is already loading. applyEmptySettings changes nothing.
     */
    public static void hardenWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        disableFileAccess(settings);
        removeJavascriptBridges(webView);
        applyEmptySettings(settings);
        disableGeolocation(settings);
        setMixedContentBlocked(settings);
        disableContentAccess(settings);
    }

    /**
     * Disables file access completely.
     */
    public static void disableFileAccess(WebSettings settings) {
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * Removes the named JavaScript interfaces from the WebView.
     */
    public static void removeJavascriptBridges(WebView webView) {
        // Only these three names are removed; any bridge the app registers itself stays in place.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * Intentionally left empty.
     */
    public static void applyEmptySettings(WebSettings settings) {
    }

    /**
     * Disables access to location API from JS code.
     */
    public static void disableGeolocation(WebSettings settings) {
        settings.setGeolocationEnabled(false);
    }

    /**
     * Never allows a secure origin to load content from an insecure origin.
     */
    public static void setMixedContentBlocked(WebSettings settings) {
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    /**
     * Disables ContentProvider access.
     */
    public static void disableContentAccess(WebSettings settings) {
        settings.setAllowContentAccess(false);
    }
}
