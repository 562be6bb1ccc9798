/*
 * Shows one web page in an activity. setupViews builds the WebView with JavaScript and DOM storage
 * on, and installs a WebViewClient that turns page events into STATE_* codes for
 * onLoadStateChanged. It also registers four script bridges before adding the view to the content
 * layout, and initData then loads the url from the intent. All bridges share pageCallback, which
 * can open a link in a new instance of this activity, go back, or start an intent. initData and
 * pageCallback use mWebView without a null check, so they need setupViews to have run first;
 * showWebContent, callJsMethod, onBackPressed and onDestroy check for null.
 */
package com.heytap.research.common.view.x5webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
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

import app.webview2.JsInterface;
import app.webview2.SurveyJsBridge;

/**
 * The app's shared web page: opens the page given in the extra {@code web_url} under the title
 * {@code web_title} (the bridge's sport type is {@code web_sport_type}); with
 * {@code web_adapt_screen} the page is fitted to the screen width. Back steps back in the page
 * history before leaving.
 */
public class CommonWebViewActivity extends BaseActivity {
    /**
     * WEB_URL is read by initData and getUrl, and onUrlClick writes it into the intent for the
     * child page.
     */
    public static final String WEB_URL = "web_url";
    /**
     * Read once in setupViews, where true turns on both the wide view port and overview mode, so
     * the page is laid out at its own viewport width and then zoomed out to fit.
     */
    public static final String WEB_ADAPT_SCREEN = "web_adapt_screen";

    /** Load states handed to onLoadStateChanged. */
    public static final int STATE_NET_ERROR = 1001;
    public static final int STATE_STARTED = 1002;
    public static final int STATE_FINISHED = 1003;
    /**
     * STATE_STARTED and STATE_FINISHED come from onPageStarted and onPageFinished; the two error
     * states come only from errors on the main frame.
     */
    public static final int STATE_HTTP_ERROR = 1005;

    /**
     * Created in setupViews and destroyed in onDestroy; null before setupViews has run.
     */
    protected WebView mWebView;
    /** Whether an error page is showing instead of the web content. */
    protected boolean mErrorShown;
    /** Set once the first page has finished loading. */
    protected boolean isPageReady;

    /** As CommonWebViewFragment's: the page may close itself or open an app page. */
    private final H5ActionBridge.H5ActionCallback pageCallback = new H5ActionBridge.H5ActionCallback() {
        // Resolves the link against getUrl, so a relative link "b/c.html" on the page
        // "/a/index.html" becomes "/a/b/c.html", while an absolute link passes through unchanged;
        // empty links and a missing page url are dropped.
        @Override
        public void onUrlClick(String url) {
            if (!TextUtils.isEmpty(url) && getUrl() != null) {
                String target;
                try {
                    // URI.create and resolve throw IllegalArgumentException on a malformed page
                    // url or link (one containing a space, say), and the click is then ignored.
                    target = java.net.URI.create(getUrl()).resolve(url).toString();
                } catch (IllegalArgumentException e) {
                    return;
                }
                // The post runs the start on the UI thread whatever thread the bridge calls from;
                // the child gets only WEB_URL, so it has no title, no adapt-screen flag and -1 for
                // every bridge id.
                mWebView.post(() -> startActivity(new Intent(CommonWebViewActivity.this, CommonWebViewActivity.class)
                        .putExtra(WEB_URL, target)));
            }
        }

        // This callback and the other empty ones below are ignored by this activity.
        @Override
        public void onFullScreenChange(boolean isFullScreen) {
        }

        @Override
        public void onBackPressEnabled(boolean enabled) {
        }

        @Override
        public void onBack(String routeId) {
            // Only a null routeId goes back, and onBackPressed steps back in the page history
            // first, so this may not close the activity; any non-null route id is ignored.
            if (routeId == null) {
                mWebView.post(CommonWebViewActivity.this::onBackPressed);
            }
        }

        @Override
        public void onIntentStart(Intent intent) {
            // Intents without an action are dropped; startActivity throws
            // ActivityNotFoundException when no app handles the action.
            if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                startActivity(intent);
            }
        }

        @Override
        public void onTaskFlagsChange(boolean isFirst, boolean isFinalRound) {
        }

        @Override
        public void onActionComplete(int complete) {
        }

        @Override
        public void onTaskStatusChange(boolean started) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.lib_common_web_activity;
    }

    @Override
    public String getTitleText() {
        // Null when the extra is absent, which is always the case for pages opened through
        // onUrlClick.
        return getIntent().getStringExtra("web_title");
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public void setupViews() {
        mWebView = new WebView(this);
        WebSettings settings = mWebView.getSettings();
        // JavaScript has to be on for the bridges registered below to be callable at all.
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
                // Set before onLoadStateChanged so an override already sees it true; nothing
                // resets it, so later loads, goBack included, leave it true.
                isPageReady = true;
                onLoadStateChanged(STATE_FINISHED);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors of images, scripts or sub-frames leave the load state unchanged; only a
                // failing main document reports an error.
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
        // The bridges that CommonWebViewFragment gives its page (initData), from the extras of the same
        // names: the pages opened here (a task's questionnaire or article) report through them.
        Intent intent = getIntent();
        // Each id falls back to -1 when absent; the project id is looked up first under
        // "web_project_id", then "projectId", and the task instance under "web_task_instance_id",
        // then "taskInstance_id".
        JsInterface jsInterface = new JsInterface(intent.getIntExtra("web_project_id", intent.getIntExtra("projectId", -1)), intent.getIntExtra("web_device_id", -1),
                intent.getIntExtra("web_action_id", -1), intent.getIntExtra("web_task_instance_id", intent.getIntExtra("taskInstance_id", -1)),
                intent.getStringExtra("web_action_type"));
        jsInterface.setSportType(intent.getStringExtra("web_sport_type"));
        mWebView.addJavascriptInterface(jsInterface, JsInterface.getPlatform());
        // When the page reports it has not been loaded, initData is posted to the UI thread and
        // reloads the intent's url.
        mWebView.addJavascriptInterface(new SurveyJsBridge(this, alreadyLoaded -> {
            if (!alreadyLoaded) {
                mWebView.post(this::initData);
            }
        }), SurveyJsBridge.getBridgeName());
        mWebView.addJavascriptInterface(new H5ActionBridge(pageCallback), H5ActionBridge.getJsInterfaceName());
        // JsAppBridge gets the web view and the same pageCallback, so its actions behave like
        // H5ActionBridge's.
        mWebView.addJavascriptInterface(new JsAppBridge(mWebView, pageCallback), JsAppBridge.Companion.getAppName());
        ((ViewGroup) getContentLayout()).addView(mWebView, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra(WEB_URL);
        // Without a url nothing is loaded and the page stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Called as the page loads (STATE_*). The page itself shows nothing more by default.
     */
    public void onLoadStateChanged(int state) {
        // STATE_FINISHED leaves mErrorShown as it is, so an error keeps showing after its load
        // ends: started sets it false, a net error sets it true, and finished keeps it true until
        // the next start.
        if (state != STATE_FINISHED) {
            mErrorShown = state == STATE_NET_ERROR || state == STATE_HTTP_ERROR;
        }
    }

    /** Shows the web view (again). */
    public void showWebContent() {
        // Only sets visibility; this class never hides the web view itself.
        if (mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
        }
    }

    /** Calls the page's onAppCallBack(code, {"data": data}), as CommonWebViewFragment does. */
    public void callJsMethod(String code, String data) {
        if (mWebView == null) {
            return;
        }
        // Gson escapes data as a JSON string, so code "1" with data "ok" runs
        // onAppCallBack('1','{"data":"ok"}').
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("data", data);
        // The script's result is ignored; evaluateJavascript must be called on the UI thread.
        mWebView.evaluateJavascript(String.format("javascript:onAppCallBack('%s','%s')", code, json), null);
    }

    public String getUrl() {
        // Returns the url the activity was opened with, not the web view's current one, so after
        // navigation onUrlClick still resolves links against the first page.
        return getIntent().getStringExtra(WEB_URL);
    }

    @Override
    public void onBackPressed() {
        // Walks the page history back one step at a time, and leaves the activity only when none
        // is left.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Releases the web view before the activity itself is torn down.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
