/*
 * Hosts a TimeoutCheckWebView in a fragment that shows a loading or network-error view while pages
 * load. onCreateView inflates the layout, and initView builds the web view, its clients and its
 * settings. initData then reads the URL and title from the arguments and starts the first load
 * through requestUrl, or shows the error view when offline. MyWebViewClient forwards page start,
 * finish and error events to the overridable custom* hooks, which switch between mContentView and
 * mNetStatusErrorView. Flags in the URL query control back handling, text zoom and forced dark
 * mode, and onDestroy tears the web view down.
 */
package com.platform.usercenter.support.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.UrlQuerySanitizer;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.heytap.webview.extension.theme.H5ThemeHelper;
import com.oplus.nearx.track.autoevent.Instrumented;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.oplus.nearx.track.autoevent.autotrack.aop.FragmentTrackHelper;
import com.calrario.usercenter.webview.R;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.support.eventbus.DeviceStatusDispatcher;
import com.platform.usercenter.support.eventbus.NetStatusErrorView;
import com.platform.usercenter.tools.device.UCDeviceInfoUtil;
import com.platform.usercenter.tools.handler.WeakHandler;
import com.platform.usercenter.tools.handler.WeakHandlerHelper;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.net.NetInfoHelper;
import com.platform.usercenter.tools.os.Version;
import com.platform.usercenter.tools.thread.BackgroundExecutor;
import com.platform.usercenter.uws.manager.UwsWebViewInterceptorInst;
import com.platform.usercenter.uws.view.web_client.UwsWebViewGrayInterceptor;

import java.lang.ref.SoftReference;
import java.net.URLConnection;
import java.util.Locale;

public class FragmentWebLoadingBase extends Fragment implements IFragmentBackHandler {

    /**
     * Argument keys read by initData; when no init URL is given, it defaults to an empty string.
     */
    public static String WEB_VIEW_INIT_URL = "web_view_init_url";
    //title
    public static String WEB_VIEW_DEFAULT_TITLE = "web_view_default_title";
    private static final String KEY_IS_DARKMODE_KEY = "isHTSystemDarkMode";
    /**
     * Script URLs that call the page's back() or resume() only when the page defines them, so
     * pages without these functions ignore them.
     */
    private static final String KEY_JS_BACK_PRESS = "javascript:if(window.back){back()}";
    private static final String KEY_JS_PAGE_RESUME = "javascript:if(window.resume){resume()}";
    private static final String KEY_IS_BIGFONT_KEY = "isbigfont";
    private static final String KEY_INTERUPT_BACK_KEY = "interruptbackkey";
    protected TimeoutCheckWebView mWebView;
    protected NetStatusErrorView mNetStatusErrorView;
    protected LinearLayout mContentView;
    protected WebSettings mWebSettings;

    protected String mCountry;
    protected String mLanguage;
    protected String mTitle;

    /**
     * Time of the last accepted runJSMethod call, used to drop calls that arrive within 200 ms of
     * it.
     */
    private long mCurTimestamp;
    /**
     * 是否截断back事件
     */
    private boolean mInterruptBackPress = false;

    /**
     * Routes handler messages to handleFragmentMessage, which is empty by default; onDestroy
     * removes all pending callbacks, including the delayed loading-end runnable.
     */
    protected WeakHandler<FragmentWebLoadingBase> mHandler = WeakHandlerHelper.getWeakHandler(this, new WeakHandlerHelper.IHandler<FragmentWebLoadingBase>() {
        @Override
        public void handleMessage(Message msg, FragmentWebLoadingBase reference) {
            reference.handleFragmentMessage(msg);
        }
    });

    /**
     * Reads isHTSystemDarkMode from the URL query, and only the value true in any case enables
     * dark mode: ?isHTSystemDarkMode=TRUE gives true, while a missing or other value gives false.
     * On API 29+ the result is applied through setForkDark; a parsing exception yields false.
     */
    private boolean initDarkMode(String url) {
        boolean hasDarkMode = false;
        if (!TextUtils.isEmpty(url)) {
            try {
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                //从url参数中获取
                String chipmunkObject = sanitizer.getValue(KEY_IS_DARKMODE_KEY);
                hasDarkMode = "true".equalsIgnoreCase(chipmunkObject);
                if (Build.VERSION.SDK_INT >= 29) {
                    setForkDark(hasDarkMode);
                }
            } catch (Exception e) {
                hasDarkMode = false;
            }
        }
        return hasDarkMode;
    }

    /**
     * Returns true for an empty URL, for a URL whose type can't be guessed from its name, and for
     * image, video, text, audio or application types. For example, a.png guesses image/png and
     * returns true; only other guessed types return false.
     */
    private boolean needProceed(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String mimeType = URLConnection.guessContentTypeFromName(url);
        if (TextUtils.isEmpty(mimeType)) {
            return true;
        }
        if (mimeType.startsWith("image") || mimeType.startsWith("video") ||
                mimeType.startsWith("text") || mimeType.startsWith("audio") ||
                mimeType.startsWith("application")) {
            return true;
        }
        return false;
    }

    public static FragmentWebLoadingBase newInstance() {
        FragmentWebLoadingBase fragment = new FragmentWebLoadingBase();
        return fragment;
    }

    /**
     * Holds the fragment through a SoftReference and drops a callback when the fragment is gone.
     * Page start, finish and received-error callbacks also require the fragment to be added and to
     * still own a web view; net and SSL errors only check the reference.
     */
    private static class MyWebViewClient extends TimeoutCheckWebView.NetCheckWebViewClient {
        SoftReference<FragmentWebLoadingBase> fragmentReference;
        /**
         * Set in onPageStarted and used by onPageFinished to log the load cost in milliseconds.
         */
        long start;

        public MyWebViewClient(FragmentWebLoadingBase fragmentWebLoadingBase) {
            this.fragmentReference = new SoftReference<>(fragmentWebLoadingBase);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            if (fragmentReference == null || fragmentReference.get() == null) {
                return;
            }
            if (!fragmentReference.get().isAdded() || fragmentReference.get().mWebView == null) {
                return;
            }
            UCLogUtil.d("onPageFinished url = " + url + " , cost time = " + (System.currentTimeMillis() - start));
            fragmentReference.get().customPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (fragmentReference == null || fragmentReference.get() == null) {
                return;
            }
            if (!fragmentReference.get().isAdded() || fragmentReference.get().mWebView == null) {
                return;
            }
            start = System.currentTimeMillis();
            UCLogUtil.d("start url = " + url + " , start time = " + start);
            // Records the URL now being shown on the web view before the fragment's loading hook
            // runs.
            fragmentReference.get().mWebView.setmCurShowUrl(url);
            fragmentReference.get().customPageStart(view, url);
        }

        @Override
        protected void onReceiveNetError(int errorCode, String failingUrl) {
            if (fragmentReference == null || fragmentReference.get() == null) {
                return;
            }
            fragmentReference.get().customReceivedNetError(errorCode, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (fragmentReference == null || fragmentReference.get() == null) {
                return;
            }
            if (!fragmentReference.get().isAdded() || fragmentReference.get().mWebView == null) {
                return;
            }
            fragmentReference.get().customReceivedError(view, errorCode, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (fragmentReference == null || fragmentReference.get() == null) {
                return;
            }
            super.onReceivedSslError(view, handler, error);
            UCLogUtil.d("onReceivedSslError error = " + error.toString());
            int primaryError = error.getPrimaryError();
            // Date-related certificate errors (invalid date, expired, not yet valid) map to error
            // type 4, and any other SSL error maps to 3; the type goes through
            // customReceivedNetError to the error view.
            int errorType = (SslError.SSL_DATE_INVALID == primaryError || SslError.SSL_EXPIRED == primaryError
                    || SslError.SSL_NOTYETVALID == primaryError) ? 4 : 3;
            fragmentReference.get().customReceivedNetError(errorType, error.getUrl());
        }


        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // 灰度拦截
            if (UwsWebViewGrayInterceptor.needAppendGray(request)) {
                // Requests the gray interceptor selects are answered by the shared interceptor
                // instance; all others get the default handling.
                return UwsWebViewInterceptorInst.getInstance().interceptRequest(view.getContext(), request);
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (fragmentReference == null || fragmentReference.get() == null) {
                return false;
            }
            // The fragment loads each navigation itself, and true stops the web view from loading
            // it a second time. When the fragment is gone, false lets the web view load the URL
            // normally.
            fragmentReference.get().customShouldOverrideUrlLoading(view, url);
            return true;
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            return super.shouldInterceptRequest(webView, s);
        }
    }

    /**
     * webview移除
     */
    private void removeWebView() {
        // Returns at once once removal is done, because the field is nulled at the end.
        if (mWebView == null) {
            return;
        }
        // Unregisters from the device status dispatcher, keyed by the web view's hashCode, before
        // the view is destroyed.
        DeviceStatusDispatcher.getInstance(mWebView.getContext()).unRegitserSms(mWebView.hashCode());
        // Detaches the view from its container first, then stops loading, turns JavaScript off and
        // clears state before destroying it.
        ViewParent parent = mWebView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mWebView);
        }
        mWebView.stopLoading();
        if (null != mWebSettings) {
            mWebSettings.setJavaScriptEnabled(false);
        }
        mWebView.setTag(null);
        mWebView.clearHistory();
        mWebView.clearView();
        mWebView.removeAllViews();
        mWebView.destroy();
        mWebView = null;
    }

    private void setForkDark(boolean hasDarkMode) {
        // Does nothing below Android Q or before the web view exists.
        if (!Version.hasQ() || mWebView == null) {
            return;
        }
        if (getActivity() != null) {
            // Gives the web view a transparent background, so the host's background shows beneath
            // the page.
            getWebView().setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        }
        // Relies on mWebSettings having been set by setSettings; dark mode maps to
        // FORCE_DARK_AUTO, otherwise to FORCE_DARK_OFF.
        if (Build.VERSION.SDK_INT >= 29) {
            //支持强制暗黑模式
            mWebView.setForceDarkAllowed(hasDarkMode);
            //强制暗黑模式：0关闭，1自适应，2始终开启
            mWebSettings.setForceDark(hasDarkMode ? WebSettings.FORCE_DARK_AUTO : WebSettings.FORCE_DARK_OFF);
        }
    }

    private void setSettings() {
        if (mWebView == null) {
            return;
        }
        // Keeps the settings object so that removeWebView, initData and setForkDark can reuse it.
        mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        mWebSettings.setSupportZoom(false); //是否支持缩放控件
        // Extends the web view's default user agent with an account business tag built by
        // WebViewHelper; requireActivity throws if the fragment is detached.
        String userAgent = mWebSettings.getUserAgentString();
        String result = WebViewHelper.getUaBuilder(userAgent, requireActivity())
                .appendBusiness("account")
                .buildString();
        mWebSettings.setUserAgentString(result);
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setAllowContentAccess(false);
        mWebSettings.setDomStorageEnabled(true);

        //数据库
        mWebSettings.setDatabaseEnabled(true);
        // Database files go into the app's private database directory.
        String doPath = mWebView.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
        mWebSettings.setDatabasePath(doPath);

        //禁止file协议跨域访问
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        // Third-party cookies are accepted for this web view on Lollipop and later.
        if (Version.hasL()) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        H5ThemeHelper.initTheme(mWebView, false);
        if (Build.VERSION.SDK_INT >= 29) {
            // Starts with forced dark off; initDarkMode can turn it on later for a URL that asks
            // for it.
            setForkDark(false);
        }
    }


    /**
     * 根据webview状态返回 不同错误界面
     */
    public void customPageFinished(WebView view, String url) {
        // When getFinishTag returns false, the loading state is ended and content is shown 200 ms
        // later through mHandler; onDestroy drops this runnable if the fragment goes first.
        if (!mNetStatusErrorView.getFinishTag()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mNetStatusErrorView.endLoading();
                    mContentView.setVisibility(View.VISIBLE);
                }
            }, 200);
        }
    }

    protected void customPageStart(WebView webView, String url) {
        // Shows the loading state and hides the content until the page finishes or fails.
        mNetStatusErrorView.startLoading();
        mContentView.setVisibility(View.GONE);
    }

    protected void customReceivedError(WebView webView, int errCode, String url) {
        // Errors for URLs that are neither HTTP nor HTTPS are ignored and leave the page state
        // unchanged.
        if (!URLUtil.isHttpsUrl(url) && !URLUtil.isHttpUrl(url)) {
            return;
        }
        if (mWebView != null) {
            mWebView.stopLoading();
        }
        mContentView.setVisibility(View.GONE);
        // A timeout shows error type 2; every other error shows type 3, the same type initData
        // uses when offline.
        if (errCode == WebViewClient.ERROR_TIMEOUT) {
            mNetStatusErrorView.endLoading(false, 2);
        } else {
            mNetStatusErrorView.endLoading(false, 3);
        }
    }

    /**
     * errCode is passed straight through as the error view type, for example 4 for an expired
     * certificate, or 3 from requestUrl when no web view exists.
     */
    protected void customReceivedNetError(int errCode, String url) {
        if (mWebView != null) {
            mWebView.stopLoading();
        }
        mContentView.setVisibility(View.GONE);
        mNetStatusErrorView.endLoading(false, errCode);
    }

    protected void customShouldOverrideUrlLoading(WebView webView, String url) {
        // Re-reads the back-interrupt and dark-mode flags from every new URL before loading it, so
        // each page can set its own behaviour.
        initInterruptBackPress(url);
        if (Build.VERSION.SDK_INT >= 29) {
            initDarkMode(url);
        }
        webView.loadUrl(url);
        AutoTrackHelper.loadUrl2(webView,url);
    }

    protected WebChromeClient getWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Nullable
            @Override
            public Bitmap getDefaultVideoPoster() {
                // Falls back to the launcher icon when the platform supplies no default video
                // poster.
                if (super.getDefaultVideoPoster() == null) {
                    return BitmapFactory.decodeResource(FragmentWebLoadingBase.this.getResources(),
                            R.drawable.ic_launcher_nearme_usercenter);
                }
                return super.getDefaultVideoPoster();
            }
        };
    }

    public WebView getWebView() {
        return mWebView;
    }

    public MyWebViewClient getWebViewClient() {
        // Returns a new client on each call; requestUrl passes a fresh one to checkAndLoadUrl for
        // every load.
        return new MyWebViewClient(this);
    }

    /**
     * 根据url判断是否使用大字体
     *
     * @return 是否需要调整文字大小
     */
    protected boolean initBigTextSize(String url) {
        // Only isbigfont=true, in any case, counts; a missing value or a parsing error gives
        // false.
        boolean hasBigText = false;
        if (!TextUtils.isEmpty(url)) {
            try {
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                //从url参数中获取
                String chipmunkObject = sanitizer.getValue(KEY_IS_BIGFONT_KEY);
                hasBigText = "true".equalsIgnoreCase(chipmunkObject);
            } catch (Exception e) {
            }
        }
        return hasBigText;
    }

    /**
     * 是否需要预加载
     */
    protected boolean isNeedPreLoad() {
        // Subclasses return true to keep the fragment open when initData finds an empty URL.
        return false;
    }

    /**
     * Bridge object with a single no-op method, exposed under getJsInterfaceName unless a subclass
     * supplies its own.
     */
    private class DefaultInterface {
        @JavascriptInterface
        public void empty() {
        }
    }


    protected void initData() {
        // Expects getArguments to be non-null, and expects initView to have set
        // mNetStatusErrorView and mContentView.
        final String url = getArguments().getString(WEB_VIEW_INIT_URL, "");
        mTitle = getArguments().getString(WEB_VIEW_DEFAULT_TITLE);

        //空url且不会预加载 直接关闭
        if (!isNeedPreLoad() && TextUtils.isEmpty(url)) {
            UCLogUtil.e("url is empty or null.");
            onFinish();
            return;
        }
        setHasOptionsMenu(true);
        initInterruptBackPress(url);
        // Text zoom is pinned at 100 unless the URL asks for big font and the device language tag
        // is zh-CN, so isbigfont=true on an en-US device still gets 100.
        if (!initBigTextSize(url) || !"zh-CN".equalsIgnoreCase(UCDeviceInfoUtil.getLanguageTag())) {
            if (mWebSettings != null) {
                mWebSettings.setTextZoom(100);
            }
        }
        // Tapping the error view retries the same initial URL.
        mNetStatusErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                requestUrl(url, FragmentWebLoadingBase.this.hashCode());
                AutoTrackHelper.trackViewOnClick(v);
            }
        });
        boolean connectNet = NetInfoHelper.isConnectNet(BaseApp.mContext);
        mCountry = Locale.getDefault().getCountry();
        mLanguage = UCDeviceInfoUtil.getLanguage() + "/" + UCDeviceInfoUtil.getLanguageTag();
        // When offline, error type 3 is shown without trying to load.
        if (!connectNet) {
            mNetStatusErrorView.endLoading(false, 3);
            mContentView.setVisibility(View.GONE);
        } else {
            requestUrl(url, hashCode());
        }
    }

    /**
     * An empty URL or a parse failure keeps the previous flag; a URL without interruptbackkey
     * resets it to false, because getValue then returns null.
     */
    protected void initInterruptBackPress(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                String value = sanitizer.getValue(KEY_INTERUPT_BACK_KEY);
                mInterruptBackPress = "true".equalsIgnoreCase(value);
            } catch (Exception e) {
            }
        }
    }

    @SuppressLint("JavascriptInterface")
    protected void initView(View mContentView) {
        // Here mContentView is the web view container inside the inflated layout, not the
        // parameter of the same name.
        this.mContentView = mContentView.findViewById(R.id.wv_container);
        mNetStatusErrorView = mContentView.findViewById(R.id.web_error_view);
        try {
            // Any earlier web view is torn down first, so recreating the view leaves only one
            // instance registered and attached.
            if (mWebView != null) {
                removeWebView();
            }
            mWebView = new TimeoutCheckWebView(getActivity());
        } catch (Exception e) {
            UCLogUtil.e("create webview failed: " + e);
        }

        // If creation failed, the fragment stays without a web view, and requestUrl then shows
        // error type 3.
        if (mWebView == null) {
            return;
        }

        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.mContentView.addView(mWebView);
        ViewCompat.setNestedScrollingEnabled(mWebView, true);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWebView.setFadingEdgeLength(0);
        // Clients and the JS bridge are attached before setSettings, which reads mWebView and the
        // activity.
        mWebView.setWebViewClient(getWebViewClient());
        mWebView.setWebChromeClient(getWebChromeClient());
        mWebView.addJavascriptInterface(getJsInterface(), getJsInterfaceName());
        setSettings();
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long presses are consumed below Android M and passed on from M upward.
                if (Version.hasM()) {
                    return false;
                }
                return true;
            }
        });
    }

    protected boolean isJSMethod(String jsMethod) {
        // True only for a non-empty string with a javascript: prefix; runJSMethod checks this
        // before loading.
        if (!TextUtils.isEmpty(jsMethod) && jsMethod.startsWith("javascript:")) {
            return true;
        }
        return false;
    }

    protected boolean isLoadInCurPage(String url) {
        // Plain substring check, so LoadInCurrentPage=true matches anywhere in the URL, including
        // inside another parameter.
        if (!TextUtils.isEmpty(url) && url.contains("LoadInCurrentPage=true")) {
            return true;
        }
        return false;
    }


    /**
     * 重新加载url
     */
    public void loadUrl(String url) {
        // Ignores empty URLs, and calls made before the web view exists or after it was removed.
        if (!TextUtils.isEmpty(url) && null != mWebView) {
            mWebView.loadUrl(url);
            AutoTrackHelper.loadUrl2(mWebView,url);
        }
    }

    @Override
    public boolean onBackPressed() {
        // With interruption off, returns false so the host handles back. Otherwise back is always
        // consumed: a visible error view finishes the activity, offline with the error view hidden
        // shows error type 3, and online the page's back() is run.
        if (mInterruptBackPress) {
            if (!NetInfoHelper.isConnectNet(BaseApp.mContext)) {
                if (mNetStatusErrorView.getVisibility() == View.VISIBLE) {
                    onFinish();
                } else {
                    mNetStatusErrorView.endLoading(false, 3);
                    mContentView.setVisibility(View.GONE);
                }
            } else {
                if (mNetStatusErrorView.getVisibility() == View.VISIBLE) {
                    onFinish();
                } else {
                    runJSMethod(KEY_JS_BACK_PRESS);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes, such as a night-mode switch, to the theme helper.
        H5ThemeHelper.notifyThemeChanged(getActivity(), newConfig);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (isAdded() && !TextUtils.isEmpty(mTitle)) {
            getActivity().setTitle(mTitle);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mContentView = inflater.inflate(R.layout.activity_diff_none_ref_webview, container, false);
        // initView must run before initData, which uses the views and mWebSettings that initView
        // sets.
        initView(mContentView);
        initData();
        return mContentView;
    }

    @Override
    public void onDestroy() {
        // Tears down the web view first, then the error view, then any pending handler work.
        removeWebView();
        if (mNetStatusErrorView != null) {
            mNetStatusErrorView.onDestroy();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onFinish() {
        // Finishes the whole host activity, not only this fragment.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    @Instrumented
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @Instrumented
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            // Resumes the web view and then calls the page's resume() if it defines one;
            // runJSMethod's 200 ms throttle drops this if another script ran just before.
            mWebView.onResume();
            mWebView.requestFocus();
            runJSMethod(KEY_JS_PAGE_RESUME);
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    protected void requestUrl(String url, int requestCode) {
        // Every call site here passes the fragment's hashCode as requestCode; with no web view,
        // the failure is shown as error type 3.
        if (mWebView != null) {
            mWebView.checkAndLoadUrl(url, requestCode, getWebViewClient());
        } else {
            customReceivedNetError(3, url);
        }
    }

    public void runJSMethod(String jsMethod) {
        // A call within 200 ms of the last accepted one is dropped: back at t=1000 and resume at
        // t=1150 runs only back. The timestamp is updated even when the script is then skipped
        // because it isn't JavaScript or the fragment isn't added.
        long it = System.currentTimeMillis();
        if ((it - mCurTimestamp) < 200) {
            return;
        }

        mCurTimestamp = it;
        if (isJSMethod(jsMethod) && isAdded() && mWebView != null) {
            // The script is loaded through BackgroundExecutor.runOnUiThread and logged before it
            // runs.
            BackgroundExecutor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UCLogUtil.i("run js method = " + jsMethod);
                    mWebView.loadUrl(jsMethod);
                    AutoTrackHelper.loadUrl2(mWebView,jsMethod);
                }
            });
        }
    }

    /**
     * 设置截断back事件
     */
    public void setKeyInteruptBackKey(boolean isInteruptBack) {
        // Overrides the URL-derived flag until the next URL's interruptbackkey sets it again.
        mInterruptBackPress = isInteruptBack;
    }

    protected Object getJsInterface() {
        return new DefaultInterface();
    }

    protected String getJsInterfaceName() {
        return "defaultIntf";
    }

    protected int getSmsCodeLenght() {
        // Default length of 6; subclasses can override it.
        return 6;
    }

    /**
     * Empty hook for messages sent to mHandler; subclasses override it to handle them.
     */
    protected void handleFragmentMessage(Message msg) {

    }

    @Override
    @Instrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @Instrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @Instrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
