package com.heytap.research.common.view.x5webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.heytap.research.base.mvvm.BaseActivity;
import com.heytap.research.common.R;

/**
 * The app's shared web page: opens the page given in the extra {@code web_url}; with
 * {@code web_adapt_screen} the page is fitted to the screen width. Back steps back in the page
 * history before leaving.
 */
public class CommonWebViewActivity extends BaseActivity {
    public static final String WEB_URL = "web_url";
    public static final String WEB_ADAPT_SCREEN = "web_adapt_screen";

    /** Load states handed to onLoadStateChanged. */
    public static final int STATE_NET_ERROR = 1001;
    public static final int STATE_STARTED = 1002;
    public static final int STATE_FINISHED = 1003;
    public static final int STATE_HTTP_ERROR = 1005;

    protected WebView mWebView;
    /** Whether an error page is showing instead of the web content. */
    protected boolean mErrorShown;
    /** Set once the first page has finished loading. */
    protected boolean isPageReady;

    @Override
    public int getLayoutId() {
        return R.layout.lib_common_web_activity;
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public void setupViews() {
        mWebView = new WebView(this);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        boolean adapt = getIntent().getBooleanExtra(WEB_ADAPT_SCREEN, false);
        settings.setUseWideViewPort(adapt);
        settings.setLoadWithOverviewMode(adapt);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                onLoadStateChanged(STATE_STARTED);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                isPageReady = true;
                onLoadStateChanged(STATE_FINISHED);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    onLoadStateChanged(STATE_NET_ERROR);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                if (request.isForMainFrame()) {
                    onLoadStateChanged(STATE_HTTP_ERROR);
                }
            }
        });
        ((ViewGroup) getContentLayout()).addView(mWebView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra(WEB_URL);
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Called as the page loads (STATE_*). The page itself shows nothing more by default.
     */
    public void onLoadStateChanged(int state) {
        mErrorShown = state == STATE_NET_ERROR || state == STATE_HTTP_ERROR;
    }

    /** Shows the web view (again). */
    public void showWebContent() {
        if (mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
        }
    }

    /** Calls the page's onAppCallBack(code, {"data": data}), as CommonWebViewFragment does. */
    public void callJsMethod(String code, String data) {
        if (mWebView == null) {
            return;
        }
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("data", data);
        mWebView.evaluateJavascript(String.format("javascript:onAppCallBack('%s','%s')", code, json), null);
    }

    public String getUrl() {
        return getIntent().getStringExtra(WEB_URL);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
