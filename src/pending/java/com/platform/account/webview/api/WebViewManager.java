/*
 * Public entry point for host apps: a lazily created singleton that must be initialised with an
 * AppConfig before any page can be opened. init stores the config globally, runs the WebViewDiff
 * setup and the task dispatcher, and then marks itself ready. A page can be started as
 * AccountWebViewActivity, returned as an unstarted Intent, or built as AccountWebViewFragment.
 * Each of these wraps the callback and handler in a WebViewResultReceiver and passes along the
 * URL, panel flag, verify flag and trace id.
 */
package com.platform.account.webview.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.heytap.webpro.jsapi.e_2;
import com.platform.account.webview.activity.AccountWebViewActivity;
import com.platform.account.webview.api.config.AppConfig;
import com.platform.account.webview.api.config.WebViewConfig;
import com.platform.account.webview.fragment.AccountWebViewFragment;

import java.util.List;

import util.LogUtil;
import util.TaskDispatcher;
import util.TraceIdUtil;

/**
 * 提供给业务方使用的api接口
 */
@Keep
public class WebViewManager {
    private static final String TAG = "WebViewManager";

    /**
     * Set only at the end of a successful init. Every open method returns early while it is false.
     */
    private boolean mIsInit = false;
    private WebViewDiff mWebViewDiff = new WebViewDiffImpl();

    private WebViewManager() {
    }

    /**
     * Holder idiom: the JVM creates the instance only when getInstance first touches this class,
     * and class initialisation is thread-safe.
     */
    private static abstract class InstanceHolder {
        private static WebViewManager instance = new WebViewManager();
    }

    public static WebViewManager getInstance() {
        return InstanceHolder.instance;
    }

    public void init(AppConfig appConfig) {
        if (appConfig == null) {
            LogUtil.error(TAG, "init, appConfig is null");
            return;
        }
        // Stored globally first, because setBrand, setRegionCode and the executors read the config
        // back through GlobalConfig.
        GlobalConfig.setAppConfig(appConfig);
        mWebViewDiff.init(appConfig);
        TaskDispatcher.init(appConfig.getContext());
        // There is no guard on a second call, so calling init again reruns every setup step with
        // the new config.
        mIsInit = true;
    }

    public void openWebView(Context context, WebViewConfig webViewConfig, Handler handler, IWebViewCallback webViewCallback) {
        if (!mIsInit) {
            LogUtil.error(TAG, "openWebView, must call init() first");
            return;
        }
        if (context == null) {
            LogUtil.error(TAG, "openWebView, context is null");
            return;
        }
        if (webViewConfig == null) {
            LogUtil.error(TAG, "openWebView, webview config is null");
            return;
        }
        if (webViewCallback == null) {
            LogUtil.error(TAG, "openWebView, webview callback is null");
            return;
        }

        Intent intent = new Intent(context, AccountWebViewActivity.class);
        // The receiver carries the callback into the activity through the Intent extras. The
        // handler is not checked and may be null.
        WebViewResultReceiver receiver = new WebViewResultReceiver(webViewCallback, handler);
        intent.putExtra("key_result_receiver", receiver);
        intent.putExtra("url", webViewConfig.getUrl());
        intent.putExtra("is_panel", webViewConfig.isPanel());
        intent.putExtra("key_is_verify_or_teenage", webViewConfig.isVerifyOrTeenage());
        intent.putExtra("key_trace_id", webViewConfig.getTraceId());

        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Runs the same checks and sets the same extras as openWebView, but returns the Intent
     * unstarted, so no NEW_TASK flag is added. Returns null if any check fails.
     */
    public Intent getWebContainerIntent(Context context, WebViewConfig webViewConfig, Handler handler, IWebViewCallback webViewCallback) {
        if (!mIsInit) {
            LogUtil.error(TAG, "getWebContainerIntent, must call init() first");
            return null;
        }
        if (context == null) {
            LogUtil.error(TAG, "getWebContainerIntent, context is null");
            return null;
        }
        if (webViewConfig == null) {
            LogUtil.error(TAG, "getWebContainerIntent, webview config is null");
            return null;
        }
        if (webViewCallback == null) {
            LogUtil.error(TAG, "getWebContainerIntent, webview callback is null");
            return null;
        }

        Intent intent = new Intent(context, AccountWebViewActivity.class);
        WebViewResultReceiver receiver = new WebViewResultReceiver(webViewCallback, handler);
        intent.putExtra("key_result_receiver", receiver);
        intent.putExtra("url", webViewConfig.getUrl());
        intent.putExtra("is_panel", webViewConfig.isPanel());
        intent.putExtra("key_is_verify_or_teenage", webViewConfig.isVerifyOrTeenage());
        intent.putExtra("key_trace_id", webViewConfig.getTraceId());
        return intent;
    }

    /**
     * Needs no Context. The fragment receives the same four values and the receiver as arguments
     * instead of Intent extras. Returns null if any check fails.
     */
    public Fragment getWebViewFragment(WebViewConfig webViewConfig, Handler handler, IWebViewCallback webViewCallback) {
        if (!mIsInit) {
            LogUtil.error(TAG, "getWebViewFragment, must call init() first");
            return null;
        }
        if (webViewConfig == null) {
            LogUtil.error(TAG, "getWebViewFragment, webview config is null");
            return null;
        }
        if (webViewCallback == null) {
            LogUtil.error(TAG, "getWebViewFragment, webview callback is null");
            return null;
        }

        WebViewResultReceiver receiver = new WebViewResultReceiver(webViewCallback, handler);
        Fragment fragment = AccountWebViewFragment.Companion.newInstance(webViewConfig.getUrl(),
                webViewConfig.isPanel(),
                webViewConfig.isVerifyOrTeenage(),
                webViewConfig.getTraceId(),
                receiver);
        return fragment;
    }

    /**
     * A null JS API context gives a null activity, which is passed to TraceIdUtil as is.
     */
    public String getTraceId(e_2 jsApiContext) {
        Activity activity = jsApiContext == null ? null : jsApiContext.getActivity();
        return getTraceId(activity);
    }

    public String getTraceId(Activity activity) {
        return TraceIdUtil.getTraceId(activity);
    }

    /**
     * Null or empty values are ignored. Before init the global config is null, so a non-empty
     * value throws NullPointerException here.
     */
    public void setBrand(String brand) {
        if (!TextUtils.isEmpty(brand)) {
            GlobalConfig.getAppConfig().setBrand(brand);
        }
    }

    public void setRegionCode(String regionCode) {
        if (!TextUtils.isEmpty(regionCode)) {
            GlobalConfig.getAppConfig().setRegionCode(regionCode);
        }
    }

    /**
     * Unlike the open methods, this does not check mIsInit. The validation and serialization
     * happen in the diff implementation.
     */
    public void setDomainWhiteList(List<String> list) {
        mWebViewDiff.setDomainWhiteList(list);
    }
}
