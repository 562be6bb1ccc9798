/*
 * Shows one URL from the launching intent inside a TimeoutCheckWebView, with an error view that
 * shows loading and failure states and reloads the page on tap. onCreate reads and normalizes the
 * URL, then sets up the WebView settings, cache clearing, script bridge and clients before the
 * first checkAndLoadUrl. The custom WebViewClient drives the error view from page start, finish
 * and error callbacks. It defers intercepted http(s) links through the handler, which either loads
 * them in place or opens another instance of this activity. A static count of open instances gates
 * cache clearing and tags the requests cancelled on destroy.
 */
package com.platform.usercenter.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.UrlQuerySanitizer;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.heytap.webview.extension.theme.H5ThemeHelper;
import com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper;
import com.platform.usercenter.account.R;
import com.platform.usercenter.ac.support.net.toolbox.RequestManager;
import com.platform.usercenter.support.eventbus.NetStatusErrorView;
import com.platform.usercenter.support.ui.BaseCommonActivity;
import com.platform.usercenter.support.webview.TimeoutCheckWebView;
import com.platform.usercenter.support.webview.WebViewHelper;
import com.platform.usercenter.tools.io.FileUtils;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.net.NetInfoHelper;
import com.platform.usercenter.tools.os.Version;
import com.platform.usercenter.tools.ui.Views;
import com.platform.usercenter.webview.JSInterface;

import java.io.File;

/**
 * Activity展示
 */
public class UCActivityShowActivity extends BaseCommonActivity {
    /**
     * 需要展示的Url地址
     */
    public static final String EXTRA_URL = "extra_url";
    /**
     * 打开活动的类型
     */
    public static final String EXTRA_ACTIVITY_TYPE = "extra_activity_type";
    public static final String EXTRA_SOURCE_PAGE_ID = "extra_source_page_id";
    public static final String EXTRA_PAGE_TITLE = "extra_page_title";


    private String mUrl;
    private RelativeLayout mViewContainer;

    protected String mStatisticsPageTitle;
    /**
     * 3 h × 3,600,000 ms = 10,800,000 ms, compared with the age of the cache directory in
     * clearCacheIfNeed.
     */
    private static final long CACHE_TIME = 3 * 60 * 60 * 1000;  // 3小时

    private TimeoutCheckWebView mWebView;
    private NetStatusErrorView mNetStatusErrorView;
    /**
     * Per-instance load flags written by mCustomClient and read by jumpToNextTask.
     */
    private RedirectEntity mRedirectEntity = new RedirectEntity();

    /**
     * webView的参数
     */
    protected WebSettings mWebSettings;
    /**
     * 是否需要页面重新加载
     */
    private boolean mIsReqLogin = false;

    /**
     * Query parameter that initDarkMode looks up in intercepted URLs.
     */
    private static final String KEY_IS_DARKMODE_KEY = "isHTSystemDarkMode";

    /**
     * Shared by every instance of this activity in the process: raised in initData, lowered in
     * onDestroy, and passed to checkAndLoadUrl and to request cancellation; all shown changes
     * happen in lifecycle callbacks.
     */
    private static int openCount = 0;  //计数

    private static void autoIncreasing() {
        openCount += 1;
    }

    private static void autoReduce() {
        openCount -= 1;
    }

    /**
     * Nothing in this class clears these flags, so each one records whether its event has happened
     * at least once in this activity's life.
     */
    private class RedirectEntity {
        public int mRedirectProcess;
        public boolean mPageStart;      // 是否页面开始加载
        public boolean mPageFinish;     // 是否页面加载结束
        public boolean mPageRedirect;   // 是否重定向
    }

    @Override
    protected void onResume() {
        super.onResume();
        statisticsStartPage();
        // Reloads the original URL once and clears the flag so that later resumes do not reload
        // again.
        if (mIsReqLogin) {
            mWebView.loadUrl(mUrl);
            AutoTrackHelper.loadUrl2(mWebView, mUrl);
            mIsReqLogin = false;
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // Both calls use mWebView, so initView must assign it first. Caches are cleared before the
        // settings below point at the database and cache directories, and getDir recreates them.
        initTransitionGroup();

        clearCacheIfNeed();
        mWebSettings = mWebView.getSettings();
        // 不允许私有文件访问
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        // 不支持缩放
        mWebSettings.setSupportZoom(false);
        // 开启 DOM storage 功能
        mWebSettings.setDomStorageEnabled(true);
        // 开启 database storage API 功能
        mWebSettings.setDatabaseEnabled(true);
        // These private app directories are the same ones clearCacheIfNeed deletes.
        final String dbPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        mWebSettings.setDatabasePath(dbPath);
        mWebSettings.setAppCacheEnabled(true);
        final String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        mWebSettings.setAppCachePath(appCachePath);

        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setAllowContentAccess(false);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置文本缩放百分比
        mWebSettings.setTextZoom(100);
        if (Version.hasKitKat()) {
            mWebSettings.setLoadsImagesAutomatically(true);
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            mWebSettings.setLoadsImagesAutomatically(false);
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Appends the helper's suffix to the platform's default user agent instead of replacing
        // it.
        mWebSettings.setUserAgentString(mWebSettings.getUserAgentString() + WebViewHelper.getUserAgentString(this));
        // Page scripts see the bridge as the global object named "android".
        mWebView.addJavascriptInterface(
                new JSInterface(this, mWebView, mHandler, mIsFromPush), "android"
        );
        mWebView.setWebViewClient(mCustomClient);
        mWebView.setWebChromeClient(mCustomChromeClient);

        // setAcceptThirdPartyCookies exists only from API 21.
        if (Version.hasL()) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
        H5ThemeHelper.initTheme(mWebView, false);
        // Starts with force dark off; initDarkMode can switch it on for each intercepted URL.
        setForkDark(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_activity_show_layout);
        initData();
        initView();
    }


    private void initData() {
        //检查url完整性，如http：//等
        mUrl = getIntent().getStringExtra(EXTRA_URL);
        // finish() only schedules the close, so the rest of onCreate still runs and the count is
        // still raised.
        if (TextUtils.isEmpty(mUrl)) {
            finish();
        } else {
            if (!mUrl.startsWith("file:///") && !mUrl.startsWith("http://") && !mUrl.startsWith("https://")) {
                mUrl = "http://" + mUrl;
            }
        }
        autoIncreasing();
    }

    private void initView() {
        mToolbar = findViewById(R.id.tb);
        mWebView = (TimeoutCheckWebView) Views.findViewById(this, R.id.wv_web);
        mNetStatusErrorView = Views.findViewById(this, R.id.web_error_view);
        // Tapping the error view reloads through refreshCurPage, reached via the listener's aspect
        // wrapper.
        mNetStatusErrorView.setOnClickListener(new UCActivityShowActivity$1(this));
        UCLogUtil.e("openCount = " + openCount);
        initWebView();
        mViewContainer = Views.findViewById(this, R.id.container);

        setToolBar(mIsNeedRedrawTranslucentBar, mViewContainer, mWebView);
        // When offline, the error view is shown and the first load is skipped; later, only a tap
        // on the error view starts loading.
        if (showErrorPageIfNeed()) {
            return;
        }
        showWebView();
        mWebView.checkAndLoadUrl(mUrl, openCount, mCustomClient);
    }

    /**
     * Package-visible so the click listener can call it. It reloads the original mUrl, not the
     * page currently shown.
     */
    final void refreshCurPage() {
        mWebView.checkAndLoadUrl(mUrl, openCount, mCustomClient);
    }

    @TargetApi(21)
    private void initTransitionGroup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.setTransitionGroup(true);
        }
    }

    /**
     * 支持屏幕切换后重新设置dark
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        H5ThemeHelper.notifyThemeChanged(this, newConfig);
    }

    /**
     * Acts only when Version.hasQ() is true, the SDK is at least Q and mWebSettings exists. The
     * background is made transparent either way; true allows force dark with FORCE_DARK_AUTO, and
     * false turns it off.
     */
    private void setForkDark(boolean darkMode) {
        if (Version.hasQ()) {
            if (mWebView != null) {
                mWebView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (mWebSettings != null) {
                        mWebView.setForceDarkAllowed(darkMode);
                        mWebSettings.setForceDark(darkMode ? WebSettings.FORCE_DARK_AUTO : WebSettings.FORCE_DARK_OFF);
                    }
                }
            }
        }
    }


    @Override
    protected void handlerServerMessage(Message msg) {
        super.handlerServerMessage(msg);
        // Message 1 is posted by shouldOverrideUrlLoading with the URL under
        // "msg_key_next_page_url".
        switch (msg.what) {
            case 1:
                final String url = msg.getData().getString("msg_key_next_page_url");
                if (!TextUtils.isEmpty(url)) {
                    jumpToNextTask(url);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 跳转到下一业务。
     *
     * @param url the url
     */
    private void jumpToNextTask(final String url) {
        UCLogUtil.e("", "url = " + url);
        // A link intercepted before the first onPageFinished sets mPageRedirect, so it loads in
        // this WebView. A link intercepted only after a finish opens a new instance that receives
        // nothing but EXTRA_URL.
        if (mRedirectEntity.mPageRedirect) {
            mWebView.loadUrl(url);
            AutoTrackHelper.loadUrl2(mWebView, url);
        } else {
            final Intent intent = new Intent(getSelfContext(), UCActivityShowActivity.class);
            intent.putExtra(EXTRA_URL, url);
            startActivity(intent);
        }
    }

    private final WebChromeClient mCustomChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            UCLogUtil.e("onReceivedTitle = " + title);
            setWebTitle(title);
            super.onReceivedTitle(view, title);
        }
    };

    private void setWebTitle(String title) {
        UCLogUtil.e("setWebTitle = " + title);
        // Html.fromHtml renders markup and entities, so a title of "A &amp; B" shows as "A & B".
        mToolbar.setTitle(Html.fromHtml(title));
    }

    /**
     * Example: a URL ending in "?isHTSystemDarkMode=TRUE" gives true and turns force dark to auto;
     * a missing parameter gives false and turns it off.
     */
    private boolean initDarkMode(String url) {
        boolean isDark = false;
        if (!TextUtils.isEmpty(url)) {
            try {
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
                String isDarkmodeKey = sanitizer.getValue(KEY_IS_DARKMODE_KEY);
                isDark = "true".equalsIgnoreCase(isDarkmodeKey);
                setForkDark(isDark);
            } catch (Exception e) {
                // On a parse failure it returns false and leaves the dark setting unchanged.
                return false;
            }
        }
        return isDark;
    }

    /**
     * The same instance is passed to setWebViewClient and to every checkAndLoadUrl call.
     */
    private final TimeoutCheckWebView.NetCheckWebViewClient mCustomClient = new TimeoutCheckWebView.NetCheckWebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mRedirectEntity.mPageStart = true;
            // When offline, the error view replaces the loading indicator; otherwise endLoading
            // comes first and then startLoading.
            if (showErrorPageIfNeed()) {
                return;
            }
            showWebView();
            mNetStatusErrorView.startLoading();
        }

        @Override
        protected void onReceiveNetError(int errorCode, String errorMsg) {
            // Stops the load and passes the given code to the error view unchanged.
            if (mWebView != null) {
                mWebView.stopLoading();
            }
            if (mNetStatusErrorView != null) {
                mNetStatusErrorView.endLoading(false, errorCode);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (mWebView != null) {
                // Records the page the WebView shows now, before the navigation is decided.
                mWebView.setmCurShowUrl(view.getUrl());
            }

            initDarkMode(url);
            // http(s) links are cancelled here by returning true and replayed 300 ms later through
            // the handler. removeMessages keeps only the newest link: for two links 100 ms apart,
            // only the second is handled. Other schemes return false and the WebView handles them
            // itself.
            if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                if (!mRedirectEntity.mPageFinish) {
                    mRedirectEntity.mPageRedirect = true;
                }
                mHandler.removeMessages(1);
                Message msg = mHandler.obtainMessage(1);
                msg.getData().putString("msg_key_next_page_url", url);
                mHandler.sendMessageDelayed(msg, 300);
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            setTitle(view.getTitle());
            mRedirectEntity.mPageFinish = true;
            if (mWebSettings != null && mWebSettings.getLoadsImagesAutomatically()) {
                mWebSettings.setLoadsImagesAutomatically(true);
            }
            // endLoading runs only while the error view's finish tag is not already set.
            if (!mNetStatusErrorView.getFinishTag()) {
                mNetStatusErrorView.endLoading();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            UCLogUtil.e("", "errorCode = " + errorCode);
            // Errors for non-http(s) URLs, such as file pages, leave the error view untouched.
            if (URLUtil.isHttpsUrl(failingUrl) || URLUtil.isHttpUrl(failingUrl)) {
                if (errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                    mWebView.stopLoading();
                }

                // ERROR_TIMEOUT resolves through the client's superclass to
                // WebViewClient.ERROR_TIMEOUT. A timeout on mUrl gives code 2, a timeout on any
                // other URL gives 3, and every other error gives 3.
                if (errorCode == ERROR_TIMEOUT) {
                    if (TextUtils.equals(failingUrl, mUrl)) {
                        mNetStatusErrorView.endLoading(false, 2);
                    } else {
                        mNetStatusErrorView.endLoading(false, 3);
                    }
                } else {
                    mNetStatusErrorView.endLoading(false, 3);
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // The default handler cancels the load. Date problems (invalid, expired, not yet
            // valid) are reported as 4, and any other SSL error as 3.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            UCLogUtil.d("onReceivedSslError error = " + sslError.toString());
            int mErrorType = 3;
            int primaryError = sslError.getPrimaryError();
            if (SslError.SSL_DATE_INVALID == primaryError || SslError.SSL_EXPIRED == primaryError
                    || SslError.SSL_NOTYETVALID == primaryError) {
                mErrorType = 4;
            }

            if (webView != null) {
                webView.stopLoading();
            }
            mNetStatusErrorView.endLoading(false, mErrorType);
        }
    };

    /**
     * 展示错误页面，如果需要的话
     *
     * @return 是否展示了错误页面，如果需要展示则展示，并且返回true，否则返回false
     */
    private boolean showErrorPageIfNeed() {
        // 无网络时，展示no net
        if (!NetInfoHelper.isConnectNet(this)) {
            // Uses the same code 3 as the non-timeout page errors.
            mNetStatusErrorView.endLoading(false, 3);
            return true;
        }
        return false;
    }

    private void showWebView() {
        mNetStatusErrorView.endLoading();
    }

    private void statisticsStartPage() {
        // Re-read on every resume.
        mStatisticsPageTitle = getIntent().getStringExtra(EXTRA_PAGE_TITLE);
        getIntent().getStringExtra(EXTRA_SOURCE_PAGE_ID);
    }

    //每隔3小时清除一次缓存
    public void clearCacheIfNeed() {
        long time = System.currentTimeMillis();

        File cacheDir = getDir("cache", Context.MODE_PRIVATE);

        long fileTime = cacheDir.lastModified();

        // Clears when the clock reads no later than the directory's last change, or when the
        // directory is at least 3 h old and at most one instance is counted. Example: age 4 h with
        // openCount 1 clears; age 4 h with openCount 2 does not.
        if (time <= fileTime || (time - fileTime >= CACHE_TIME && openCount <= 1)) {
            UCLogUtil.e("", "clear web cache = ");
            File dbDir = getApplicationContext().getDir("database", Context.MODE_PRIVATE);
            File webDir = getApplicationContext().getDir("webview", Context.MODE_PRIVATE);
            FileUtils.deleteDir(cacheDir);
            FileUtils.deleteDir(dbDir);
            FileUtils.deleteDir(webDir);
            // Besides the app's own directories, it drops the WebView's in-memory caches, form
            // data, history, find matches, SSL choices and all cookies.
            FileUtils.deleteDir(getCacheDir());
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.clearHistory();
            mWebView.clearMatches();
            mWebView.clearSslPreferences();
            CookieManager.getInstance().removeSessionCookie();
            CookieManager.getInstance().removeAllCookie();
        }

    }

    /**
     * 使用做有的后退键
     */
    @Override
    public void onBackPressed() {
        // Steps back through the page history first, and leaves the activity only when there is no
        // earlier page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the shared count as it stands now, read before autoReduce lowers it.
        RequestManager.getRequestProtocol().cancle(openCount);

        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.removeAllViews();
            mWebView.destroy();
        }

        if (mHandler != null) {
            // Drops a pending message 1 so jumpToNextTask cannot run after destroy.
            mHandler.removeCallbacksAndMessages(null);
        }
        autoReduce();
    }
}
