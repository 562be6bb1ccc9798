/*
 * Turns WebView load failures into numeric error types for a WebErrorListener, keeps a stack of
 * visited page URLs, and post-processes each finished page. The network, HTTP and SSL callbacks
 * map their failures to codes 1001 to 1006 and pass them to the listener set through
 * setErrorListener. onPageStarted and pushHistory maintain the URL stack, whose top getCurrentUrl
 * returns, using the loading flag that is set at page start and cleared at page finish.
 * onPageFinished restricts content and file access, restores image loading and injects an image
 * click script into the WebView given at construction. Subclasses extend it by overriding
 * callbacks and calling super.
 */
package app.webview2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.utils.NetworkUtils;

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.util.Stack;

/**
 * @Description: 基础的WebViewClient
 */

public abstract class BaseWebViewClient extends WebViewClient {
    /**
     * Only used to check that the hosting activity is still alive before the URL loading decisions
     * are made.
     */
    private Context context;
    /**
     * The WebView whose settings onPageFinished changes and into which the image script is
     * injected, rather than the view passed to each callback.
     */
    private WebView mWebView;
    /**
     * Raw Stack of visited URL strings; entries are cast back to String when read, and the top
     * entry is the current page.
     */
    private final Stack urlHistory = new Stack();
    /**
     * Holds the URL popped when a new page starts while the previous one is still loading; the
     * next successful push clears it.
     */
    private String pendingUrl;
    /**
     * False from each page start until onPageFinished sets it true.
     */
    private boolean pageLoaded = false;


    public BaseWebViewClient(WebView webView, Context context) {
        this.context = context;
        mWebView = webView;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Matching uses contains, so the fixed address may appear anywhere in the URL, including
        // followed by further query parameters.
        if (request.getUrl().toString().contains("http://v2.thefatherofsalmon.com/?i=com.omronhealthcare.oppoquickapp")) {

            // An empty UTF-8 HTML body is served in place of the network response, so that address
            // yields a blank document instead of being fetched.
            return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream("".getBytes()));

        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        LogUtils.logErrorWithTag("CommonWebViewClient", "-------onReceivedError1-------");
        // Checked before any frame or code test, so with no connection every failing request,
        // subresources included, reports 1001 and nothing else below runs.
        if (onWebErrorListener != null && !NetworkUtils.isNetworkConnected(BaseApplication.getInstance().getApplicationContext())) {
            onWebErrorListener.onError(1001);
            return;
        }
        // 重定向过多时限频重新加载
        if (error != null && error.getErrorCode() == -9) {
            // The whole view is reloaded even when the failing request was a subresource, and the
            // listener hears nothing about a redirect loop (-9).
            reloadThrottled(view);
            return;
        }
        // 错误接口回调
        if (onWebErrorListener != null && request.isForMainFrame()) {
            // A null error becomes -1, which falls through every branch below, so nothing is
            // reported for it.
            int code = error != null ? error.getErrorCode() : -1;
            LogUtils.logErrorWithTag("CommonWebViewClient", "-------onReceivedError1-------errorCode:" + code);
            // 网络错误
            if (code == -6) {
                // error is non-null here because code can only be -6 when it exists. Refused and
                // reset connections are silently dropped, while other connect failures report
                // 1001; all three cases return.
                if (error.getDescription().toString().equals("net::ERR_CONNECTION_REFUSED")) {
                    //连接被拒绝不回调
                } else if (error.getDescription().toString().equals("net::ERR_CONNECTION_RESET")) {
                    //连接被重置不提示
                } else {
                    onWebErrorListener.onError(1001);
                }
                return;
            }
            // 超时
            if (code == -8) {
                onWebErrorListener.onError(1005);
                return;
            }
            // 其他错误
            if (code != -1) {
                // Any code other than -1, -6 and -8 reports 1003; -1 is never reported.
                onWebErrorListener.onError(1003);
                return;
            }

        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Legacy overload with simpler rules than the request-based one: no network check, no
        // frame filter and no redirect handling, and every code reports something, -6 as 1001, -8
        // as 1005 and anything else as 1003.
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtils.logErrorWithTag("CommonWebViewClient", "-------onReceivedError-------errorCode:" + errorCode);
        // 错误接口回调
        if (onWebErrorListener != null) {
            // 网络错误
            if (errorCode == -6) {
                onWebErrorListener.onError(1001);
                return;
            }
            // 超时
            if (errorCode == -8) {
                onWebErrorListener.onError(1005);
                return;
            }
            // 其他错误
            onWebErrorListener.onError(1003);

        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false lets the WebView load the URL itself; that happens when the activity is
        // gone, the URL is empty or not http or https, or the hit test gives nothing or type 0
        // (unknown), meaning no tapped element was identified.
        if (!NetworkUtils.isActivityAlive(context)) {
            return false;
        }
        String format = request.getUrl().toString();
        if (TextUtils.isEmpty(format)) {
            return false;
        }
        try {
            // Decoding only serves the scheme check below; if it throws, the raw URL is used as
            // is. super still receives the original request, not the decoded text.
            format = URLDecoder.decode(format, "UTF-8");
        } catch (Exception e) {
            LogUtils.logErrorWithTag("CommonWebViewClient", "Exception e:" + e);
        }
        WebView.HitTestResult hitTestResult = null;
        if (format.startsWith("http:") || format.startsWith("https:")) {
            // The hit test describes the element under the last touch on the view.
            hitTestResult = view.getHitTestResult();
        }
        if (hitTestResult == null) {
            return false;
        } else {
            int hitTestResultType = hitTestResult.getType();
            if (hitTestResultType == 0) {
                return false;
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Same checks as the request-based overload, except that the decoded URL, not the raw one,
        // is passed to super.
        if (!NetworkUtils.isActivityAlive(context)) {
            return false;
        }
        String format = url;
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            format = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            LogUtils.logErrorWithTag("CommonWebViewClient", "Exception e:" + e);
        }
        WebView.HitTestResult hitTestResult = null;
        if (format.startsWith("http:") || format.startsWith("https:")) {
            hitTestResult = view.getHitTestResult();
        }
        if (hitTestResult == null) {
            return false;
        } else {
            int hitTestResultType = hitTestResult.getType();
            if (hitTestResultType == 0) {
                return false;
            }
        }
        return super.shouldOverrideUrlLoading(view, format);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Cleared here so the next onPageStarted treats this page as finished and keeps it in the
        // history instead of popping it.
        if (loading) {
            loading = false;
        }
        // 无网络时回调错误并通知重试
        if (!NetworkUtils.isNetworkConnected(BaseApplication.getInstance().getApplicationContext())) {
            // With no connection after a finish, the listener gets 1001 and then onRetry, in that
            // order.
            if (onWebErrorListener != null) {
                onWebErrorListener.onError(1001);
                onWebErrorListener.onRetry();
            }
        }
        super.onPageFinished(view, url);
        // Content and file access are switched off after every finished page, whatever settings
        // the page was loaded with.
        mWebView.getSettings().setAllowContentAccess(false);
        mWebView.getSettings().setAllowFileAccess(false);
        // Turns image loading back on if it was disabled before this load.
        if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
            // 恢复自动加载图片
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        }
        // Runs after the finish so the img elements are in the DOM; images added to the page later
        // get no click handler.
        injectImageClickListener(mWebView);
        pageLoaded = true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pageLoaded = false;
        if (onWebErrorListener != null && !NetworkUtils.isNetworkConnected(BaseApplication.getInstance().getApplicationContext())) {
            onWebErrorListener.onError(1001);
        }
        // Example: with stack [A] while A is still loading and B starts, A is popped into
        // pendingUrl, B is pushed and pendingUrl cleared, leaving [B], so an interrupted load such
        // as a redirect does not stay in the history. If A had finished, loading is false and B
        // goes on top of A.
        if (!urlHistory.isEmpty()) {
            if (loading) {
                pendingUrl = (String) urlHistory.pop();
            }
        }
        loading = true;
        pushHistory(url);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        super.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (!request.isForMainFrame()) {
            return;
        }
        // Only main-frame responses report. 500 maps to 1006,
        // 404 to 1002, and any other status to 1003.
        int code = errorResponse.getStatusCode();
        LogUtils.logErrorWithTag("CommonWebViewClient", "-------onReceivedHttpError-------code:" + code);
        if (code == 500) {
            if (onWebErrorListener != null) {
                onWebErrorListener.onError(1006);
            }
        } else if (code == 404) {
            if (onWebErrorListener != null) {
                onWebErrorListener.onError(1002);
            }
        } else {
            if (onWebErrorListener != null) {
                onWebErrorListener.onError(1003);
            }
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        //拦截ssl 错误
        if (error != null) {
            if (onWebErrorListener != null) {
                // Any non-null SSL error reports 1004, and the handler is then cancelled, so the
                // load with the certificate problem is not continued.
                onWebErrorListener.onError(1004);
            }
        }
        if (handler != null) {
            handler.cancel();
        }

    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
        // Only a zoom-in jump of more than 7 resets the scale. Example: oldScale 1.0 to newScale
        // 10.0 gives a = 0.1 and setInitialScale(10), that is 10 percent.
        if (newScale - oldScale > 7) {
            float a = oldScale / newScale;
            view.setInitialScale((int) (a * 100));
        }

    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        super.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        super.onUnhandledKeyEvent(view, event);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return super.shouldOverrideKeyEvent(view, event);
    }

    /**
     * web 挡板相关
     */
    private WebErrorListener onWebErrorListener;
    /**
     * 正在加载webView的
     */
    private boolean loading = false;

    /**
     * Skips empty URLs and ones equal to the current top, so reloading the same page adds no
     * duplicate entry; a successful push clears any pendingUrl left by onPageStarted.
     */
    private void pushHistory(String url) {
        if (!(TextUtils.isEmpty(url) || url.equals(getCurrentUrl()))) {
            if (!TextUtils.isEmpty(pendingUrl)) {
                pendingUrl = null;
            }
            urlHistory.push(url);
        }
    }

    /**
     * 为页面图片注入点击事件，回调 window.imagelistener.openImage
     */
    private void injectImageClickListener(WebView view) {
        // The script collects the src of every img into an array and sets each image's onclick to
        // call window.imagelistener.openImage with the tapped image's src and that whole array, so
        // it needs an object named imagelistener on the page's window.
        view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var array=new Array(); " +
                "for(var j=0;j<objs.length;j++){" +
                "    array[j]=objs[j].src; " +
                "}" +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()      " +
                "{          " +
                "window.imagelistener.openImage(this.src,array);      " +
                "}  }" +
                "})()");
    }

    /**
     * Time of the last throttled reload; starting at 0 means the first call always reloads.
     */
    private long lastReloadTime = 0;
    private static final long RELOAD_INTERVAL = 3000;

    private void reloadThrottled(WebView view) {
        long now = System.currentTimeMillis();
        // Example: after a reload at time 0, loops reported at 2000 ms are ignored and one at 3500
        // ms reloads again. The time is read again after reload() so the interval counts from when
        // that call returned.
        if (now - lastReloadTime > RELOAD_INTERVAL) {
            view.reload();
            lastReloadTime = System.currentTimeMillis();
        }
    }

    /**
     * Returns null when no page has been recorded yet.
     */
    public String getCurrentUrl() {
        return !urlHistory.isEmpty() ? (String) urlHistory.peek() : null;
    }

    /**
     * Passing null stops every error callback, since each onError call checks for a null listener;
     * failures are then only logged.
     */
    public void setErrorListener(WebErrorListener errorListener) {
        onWebErrorListener = errorListener;

    }


}
