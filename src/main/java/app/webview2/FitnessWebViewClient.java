/*
 * Extends the base client so that each loaded resource whose URL contains both authorizeCode and
 * openId is posted, unchanged, as a string to the common_fitness_redirect_uri event-bus channel,
 * while all other page, error and request handling stays with the base class.
 */
package app.webview2;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class FitnessWebViewClient extends BaseWebViewClient {


    public FitnessWebViewClient(WebView webView, Context context) {
        super(webView, context);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);

        // Both markers must be present in the same URL; super runs first, so the base behavior is
        // unaffected.
        if (!TextUtils.isEmpty(url) && (url.contains("authorizeCode") && url.contains("openId"))) {
            LiveEventBus.get("common_fitness_redirect_uri").post(url);
        }

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The base finish handling, including the access resets and the image script injection,
        // runs first.
        super.onPageFinished(view, url);
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("end")) {
                if (url.contains(" result=0")) {
                }

            }
        }

    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (request != null && request.getRequestHeaders() != null) {
            String url = request.getRequestHeaders().get("Referer");
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("result=0")) {
                }
            }
        }
        // The base class still serves its empty page for its fixed address.
        return super.shouldInterceptRequest(view, request);
    }
}
