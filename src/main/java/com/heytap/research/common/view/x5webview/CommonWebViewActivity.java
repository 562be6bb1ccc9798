package com.heytap.research.common.view.x5webview;

import android.os.Bundle;
import android.view.ViewGroup;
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

    protected WebView mWebView;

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
        mWebView.setWebViewClient(new WebViewClient());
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
