/*
 * Shows a web page inside a fragment and lets the page and the app call each other. initView reads
 * the URL, domain and error flag from the arguments. It also sets up the web view and its clients,
 * which report errors and progress to one listener that switches between the progress bar, the
 * empty layout and the load-state views. initData then loads the URL and registers the JavaScript
 * bridges. Page scripts use those bridges to open new screens, move within the domain or go back,
 * and to hand over base64 file data that is saved to the public Downloads folder on a background
 * thread. Messages posted under "common_alarm" are passed to the page's onAppCallBack until the
 * view is destroyed.
 */
package com.heytap.research.common.view.x5webview;

import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.heytap.research.base.mvvm.BaseFragment;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.NetworkUtils;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.utils.ScreenUtil;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.resource.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.loadsir.PlaceholderBinder;

import app.webview2.CommonWebChromeClient;
import app.webview2.JsInterface;
import app.webview2.BaseWebViewClient;
import app.webview2.FitnessWebViewClient;
import app.webview2.SurveyJsBridge;
import app.webview2.WebErrorListener;

public class CommonWebViewFragment extends BaseFragment {
    private WebView webView;
    private String url;
    private String title;
    /**
     * Prefix added to relative paths sent by the page; while it is empty, onUrlClick and the route
     * branch of onBack do nothing.
     */
    private String urlDomain;
    /**
     * When true, page errors are only logged and none of the error views or toolbar changes
     * happen.
     */
    private boolean disableErrorView = false;
    private ProgressBar progressBar;
    /**
     * Set while an error view is up so that onRetry does not hide it; cleared by onPlatformShown
     * and by error code 1002.
     */
    private boolean errorShown;
    private LinearLayout emptyLayout;
    private Observer<String> alarmObserver;
    /**
     * When set, pages opened from links start for a result with request code 9001, so that a 9002
     * result reloads this page.
     */
    private boolean reportTrack;

    /**
     * JavaScript and DOM storage are on, file and content access are off, zoom is off, and text
     * zoom is fixed at 100% so the page sets its own sizes.
     */
    private void configureWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowContentAccess(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(false);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setSaveFormData(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setTextZoom(100);
        settings.setSavePassword(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * Passed to SurveyJsBridge as its callback; it loads the start URL only when told the page is
     * not already loaded.
     */
    private void loadInitialUrl(boolean alreadyLoaded) {
        if (!alreadyLoaded) {
            webView.loadUrl(url);
        }
    }

    /**
     * Sends the bus message to the page as the callback code with no data, e.g. "x" runs
     * onAppCallBack('x','{"data":null}').
     */
    private void notifyAlarm(String message) {
        callJsMethod(message, null);
    }

    private static void showDownloadSuccessToast() {
        ToastUtils.showLongToast(R.string.lib_res_html_download_success);
    }

    private static void showDownloadErrorToast() {
        ToastUtils.showLongToast(R.string.lib_res_html_download_error);
    }

    /**
     * Guarded on webView rather than emptyLayout, so it does nothing once onDestroyView has
     * cleared the web view.
     */
    private void showEmptyLayout() {
        if (webView != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 保存Blob文件到本地
     */
    private void saveBlobFile2(String base64Data, String fileName) {
        // Runs on a worker thread started by startBlobDownload, so each toast is posted back with
        // runOnUiThread; any exception, including bad base64, ends in the outer catch with a log
        // line and an error toast.
        try {
            // 解析mime type
            String mimeType = "image/png"; // default
            String pureBase64 = base64Data;

            // Splits a data URL such as "data:image/jpeg;base64,AAAA" into header and payload;
            // substring(5) drops "data:" and the text before ';' gives "image/jpeg". With no
            // comma, or more than one, the whole string is decoded and the type stays image/png.
            if (base64Data.contains(",")) {
                String[] parts = base64Data.split(",");
                if (parts.length == 2) {
                    String header = parts[0];
                    if (header.contains("data:")) {
                        String headerType = header.substring(5);
                        if (headerType.contains(";")) {
                            mimeType = headerType.split(";")[0];
                        }
                    }
                    pureBase64 = parts[1];
                }
            }

            // 根据 mime 确定扩展名
            String ext = "";
            // Types not listed leave ext empty, and the file name is then kept exactly as given.
            if (mimeType.contains("png")) {
                ext = ".png";
            } else if (mimeType.contains("jpeg") || mimeType.contains("jpg")) {
                ext = ".jpg";
            } else if (mimeType.contains("gif")) {
                ext = ".gif";
            } else if (mimeType.contains("webp")) {
                ext = ".webp";
            } else if (mimeType.contains("pdf")) {
                ext = ".pdf";
            }

            // 确保文件名有[扩展名]。
            String finalFileName = fileName;
            // The check ignores case, so "A.PNG" is kept. Example: "photo.png" with type
            // image/jpeg loses ".png" at index 5 and becomes "photo.jpg". A name whose only dot is
            // at index 0, such as ".hidden", keeps it and becomes ".hidden.png".
            if (!ext.isEmpty() && !finalFileName.toLowerCase().endsWith(ext)) {
                // 删除原有的扩展名(如果有)
                int lastDotIndex = finalFileName.lastIndexOf('.');
                if (lastDotIndex > 0) {
                    finalFileName = finalFileName.substring(0, lastDotIndex);
                }
                // 添加正确的扩展名
                finalFileName = finalFileName + ext;
            }

            final String displayName = finalFileName;
            final String actualMimeType = mimeType;

            byte[] decodedBytes = Base64.decode(pureBase64, Base64.DEFAULT);

            // On Android 10 and later the entry is inserted with IS_PENDING set to 1 so other apps
            // do not see it half-written; the update to 0 below publishes it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10+ 使用 MediaStore API
                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, displayName);
                values.put(MediaStore.Downloads.MIME_TYPE, actualMimeType);
                values.put(MediaStore.Downloads.IS_PENDING, 1);

                if (getActivity() != null) {
                    Uri uri = getActivity().getContentResolver().insert(
                            MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);

                    if (uri != null) {
                        try (OutputStream outputStream = getActivity().getContentResolver().openOutputStream(uri)) {
                            if (outputStream != null) {
                                outputStream.write(decodedBytes);
                            }
                        } catch (IOException e) {
                            // Removes the incomplete entry before rethrowing, so the outer catch
                            // still shows the error toast.
                            getActivity().getContentResolver().delete(uri, null, null);
                            throw e;
                        }

                        values.clear();
                        values.put(MediaStore.Downloads.IS_PENDING, 0);
                        getActivity().getContentResolver().update(uri, values, null, null);

                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> showDownloadSuccessToast());
                        }
                    }
                }
            } else {
                // Android 9 及以下使用传统文件系统
                File downloadsDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS);

                // Older devices write straight into the shared Downloads directory, creating it if
                // needed; a file with the same name is overwritten.
                if (!downloadsDir.exists()) {
                    downloadsDir.mkdirs();
                }

                File file = new File(downloadsDir, displayName);
                // Comparing canonical paths rejects names that resolve outside Downloads, e.g.
                // "../x.png", and the IOException goes to the error toast.
                if (!file.getCanonicalPath().startsWith(downloadsDir.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid file name: " + displayName);
                }
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(decodedBytes);
                }

                if (getContext() != null) {
                    // A media scan makes the new file visible to gallery and file apps without
                    // waiting for a full rescan.
                    MediaScannerConnection.scanFile(getContext(),
                            new String[]{file.getAbsolutePath()},
                            new String[]{actualMimeType},
                            null);
                }

                final String savedPath = file.getAbsolutePath();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() ->
                            showSaveSuccessToast(savedPath, actualMimeType));
                }
            }

        } catch (Exception e) {
            LogUtils.logErrorWithTag("CommonWebViewFragment",
                    "Failed to save blob file: " + e.getMessage());
            if (getActivity() != null) {
                getActivity().runOnUiThread(() ->
                        showDownloadErrorToast());
            }
        }
    }

    private static void showSaveSuccessToast(String filePath, String fileType) {
        // 显示成功并显示"download success"
        ToastUtils.showLongToast(R.string.lib_res_html_download_success);
        // 在日志中记录详细信息
        LogUtils.logInfoWithTag("CommonWebViewFragment",
                "File saved successfully: " + filePath + " (" + fileType + ")");
    }

    /**
     * Shared by the page client, which reports errors, and the chrome client, which reports
     * progress; both are attached in initView.
     */
    private final WebErrorListener pageStateListener = new WebErrorListener() {

        @Override
        public void onError(int errorCode) {
            if (disableErrorView) {
                LogUtils.logWarnWithTag("CommonWebViewFragment", "Error view disabled, skip error view handling");
            } else {
                errorShown = true;
                // hasToolbar already requires full-screen mode, so this brings back a toolbar that
                // onRetry hid.
                if (hasToolbar() && getArguments() != null &&
                        getArguments().getBoolean("web_full_screen", false) && toolbar.getVisibility() == View.GONE) {
                    toolbar.setVisibility(View.VISIBLE);
                }
                // Codes 1001, 1003 and 1005 show the network-error state, 1002 only clears
                // errorShown and changes no view, and any other code shows the empty state.
                switch (errorCode) {
                    case 1001:
                    case 1003:
                    case 1005:
                        showNetError();
                        showEmptyLayout();
                        break;
                    case 1002:
                        errorShown = false;
                        break;
                    default:
                        showEmpty();
                        showEmptyLayout();
                        break;
                }
            }
        }

        @Override
        public void onUrlChanged(String url) {

        }

        @Override
        public void onProgress(int progress) {
            progressBar.setProgress(progress);
        }

        @Override
        public void onRetry() {
            // The web view starts INVISIBLE in initView and becomes visible here; the empty layout
            // and the success state are applied only when no error is pending.
            progressBar.setVisibility(View.GONE);
            if (hasToolbar() && !errorShown && getArguments() != null &&
                    getArguments().getBoolean("web_full_screen", false)) {
                toolbar.setVisibility(View.GONE);
            }
            webView.setVisibility(View.VISIBLE);
            if (!errorShown) {
                emptyLayout.setVisibility(View.GONE);
                showSuccess();
            }
        }
    };

    /**
     * Shared by H5ActionBridge and JsAppBridge. Bridge methods run on the WebView's JavaScript
     * thread, so anything that touches the web view is posted to it.
     */
    private final H5ActionBridge.H5ActionCallback h5ActionCallback = new H5ActionBridge.H5ActionCallback() {
        @Override
        public void onFullScreenChange(boolean isFullScreen) {
        }

        @Override
        public void onIntentStart(Intent intent) {
            // Intents without an action are ignored instead of being started.
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            startActivity(intent);
        }

        @Override
        public void onBackPressEnabled(boolean enabled) {

        }

        @Override
        public void onUrlClick(String url) {
            // Relative links need urlDomain; with no domain, or an empty URL, the click is
            // dropped.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(urlDomain)) {
                return;
            }
            webView.post(() -> openWebPage(url));
        }

        @Override
        public void onBack(String url) {
            // A non-empty route loads domain plus route in this same view, a null route acts as
            // the back key, and an empty string does nothing.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(urlDomain)) {
                webView.post(() -> loadDomainUrl(url));
            } else if (url == null) {
                webView.post(() -> navigateBack());
            }
        }

        @Override
        public void onTaskFlagsChange(boolean isFirst, boolean ignore) {

        }

        @Override
        public void onTaskStatusChange(boolean enabled) {
        }

        @Override
        public void onActionComplete(int completed) {

        }

        private void openWebPage(String url) {
            Intent intent = new Intent(getContext(), CommonWebViewActivity.class);
            intent.putExtra("web_url",
                    url.startsWith("https://") ? url : urlDomain + url);
            // Request code 9001 pairs with the check in onActivityResult.
            if (reportTrack) {
                intent.putExtra("web_report_track", true);
                startActivityForResult(intent, 9001);
            } else {
                startActivity(intent);
            }
        }

        private void loadDomainUrl(String url) {
            webView.loadUrl(urlDomain + url);
        }

        private void navigateBack() {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    };

    /**
     * Reads the argument again on each call and returns the last value when there are no
     * arguments.
     */
    @Override
    public String getTitle() {
        if (getArguments() != null) {
            title = getArguments().getString("web_title");
        }
        return title;
    }

    /**
     * Read when a link is clicked, so it affects every later click.
     */
    public void setReportTrack(boolean reportTrack) {
        this.reportTrack = reportTrack;
    }

    /**
     * observeForever is not tied to the lifecycle, so the observer is kept in a field and removed
     * in onDestroyView.
     */
    @Override
    public void initListener() {
        // 监听 common_alarm 事件
        alarmObserver = this::notifyAlarm;
        LiveEventBus.get("common_alarm", String.class).observeForever(alarmObserver);
    }

    @Override
    public int getLayoutId() {
        return com.heytap.research.common.R.layout.activity_webview;
    }

    /**
     * If the web view has never loaded a page, initData runs again, including the network check
     * and bridge setup; otherwise the current page is reloaded.
     */
    @Override
    public void onPlatformShown(LoadSirPlatform lastPlatform) {
        errorShown = false;
        if (TextUtils.isEmpty(webView.getUrl())) {
            showSuccess();
            initData();
        } else if (!TextUtils.isEmpty(url)) {
            progressBar.setVisibility(View.VISIBLE);
            showSuccess();
            webView.reload();
        }
    }

    @Override
    public PlaceholderBinder createLoadSirAdapter() {
        // The loading placeholder shows the network-error image with the load-failed text; the
        // empty placeholder only changes its message.
        return new PlaceholderBinder() {

            @Override
            public void showLoading(ImageView placeHolder, TextView loadMessage) {
                placeHolder.setImageResource(R.drawable.lib_res_ic_network_error);
                loadMessage.setText(R.string.lib_res_html_load_fail);
            }

            @Override
            public void showEmpty(ImageView placeHolder, TextView emptyMessage) {
                emptyMessage.setText(R.string.lib_res_html_error);
            }
        };
    }

    @Override
    public void initData() {
        // With no network, nothing is loaded and no bridge is registered; onPlatformShown runs
        // this again later.
        if (!NetworkUtils.isNetworkConnected()) {
            showNetError();
            return;
        }
        webView.loadUrl(url);
        if (getArguments() != null) {
            // Missing ids are passed as -1.
            webView.addJavascriptInterface(new JsInterface(getArguments().getInt("web_project_id", -1), getArguments().getInt("web_device_id", -1), getArguments().getInt("web_action_id", -1), getArguments().getInt("web_task_instance_id", -1), getArguments().getString("web_action_type")), JsInterface.getPlatform());
        }
        webView.addJavascriptInterface(new SurveyJsBridge(getActivity(), this::loadInitialUrl), SurveyJsBridge.getBridgeName());
        webView.addJavascriptInterface(new H5ActionBridge(h5ActionCallback), H5ActionBridge.getJsInterfaceName());
        webView.addJavascriptInterface(new JsAppBridge(webView, h5ActionCallback), JsAppBridge.Companion.getAppName());
        // 添加Blob下载监听器，用于Blob文件的下载
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void saveBlobFile(String base64Data, String fileName) {
                startBlobDownload(base64Data, fileName);
            }
        }, "AndroidBlobDownload");
    }

    @Override
    public void initView(View root) {
        // initData depends on url, which is only set here from the arguments, so this must run
        // first.
        if (getArguments() != null) {
            if (hasToolbar()) {
                if (getArguments().getBoolean("web_full_screen", false)) {
                    // In full-screen mode the toolbar is padded by the status bar height so it
                    // sits below it.
                    toolbar.setPadding(0, ScreenUtil.getStatusBarHeight(), 0, 0);
                }
            }
            url = getArguments().getString("web_url");
            urlDomain = getArguments().getString("web_url_domain");
            disableErrorView = getArguments().getBoolean("web_disable_error_view");
        }
        webView = root.findViewById(com.heytap.research.common.R.id.common_web_view);
        webView.setVisibility(View.INVISIBLE);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        progressBar = root.findViewById(com.heytap.research.common.R.id.common_progress);
        progressBar.setVisibility(View.VISIBLE);

        BaseWebViewClient client = new FitnessWebViewClient(webView, getContext());
        webView.setWebViewClient(client);

        CommonWebChromeClient chromeClient = new CommonWebChromeClient(webView, getContext());
        webView.setWebChromeClient(chromeClient);

        // The same listener gets errors and progress, so both share the errorShown state.
        client.setErrorListener(pageStateListener);
        chromeClient.setProgressListener(pageStateListener);

        configureWebSettings(webView);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                try {
                    // A blob URL can only be read inside the page that made it, so a script
                    // fetches it, reads it as a data URL and passes the result to
                    // AndroidBlobDownload.saveBlobFile.
                    if (url.startsWith("blob:")) {
                        LogUtils.logInfoWithTag("CommonWebViewFragment",
                                "Handling blob URL download in WebView: " + url);

                        String fileName = "download_" + System.currentTimeMillis() + ".png";
                        // Takes everything after "filename=" and drops the quotes, e.g.
                        // 'attachment; filename="a.pdf"' gives a.pdf; otherwise a timestamped .png
                        // name is used.
                        if (!TextUtils.isEmpty(contentDisposition) && contentDisposition.contains("filename=")) {
                            fileName = contentDisposition.substring(contentDisposition.indexOf("filename=") + 9)
                                    .replaceAll("\"", "");
                        }
                        // 转义文件名，避免破坏 JS 字符串
                        fileName = fileName.replace("\\", "\\\\").replace("'", "\\'");

                        // reader.result is a full data URL, which saveBlobFile2 splits at the
                        // comma to get the mime type.
                        final String blobJs = String.format(
                                "(function(){" +
                                        "  fetch('%s').then(function(response){" +
                                        "    return response.blob();" +
                                        "  }).then(function(blob){" +
                                        "    var reader=new FileReader();" +
                                        "    reader.onloadend=function(){" +
                                        "      AndroidBlobDownload.saveBlobFile(reader.result,'%s');" +
                                        "    };" +
                                        "    reader.readAsDataURL(blob);" +
                                        "  }).catch(function(err){" +
                                        "    console.error('Blob download error:',err);" +
                                        "  });" +
                                        "})();",
                                url, fileName
                        );

                        webView.evaluateJavascript(blobJs, null);

                        if (getContext() != null) {
                            // This toast only says the download is being prepared; saveBlobFile2
                            // shows success or failure later.
                            ToastUtils.showLongToast(R.string.lib_res_html_download_preparing);
                        }
                    } else {
                        // 浏览器下载方法（对于其他类型保持不变）
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Other URLs go to an app that can open them; if none exists,
                        // startActivity throws and the catch below shows the error toast.
                        intent.setData(Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);

                        LogUtils.logInfoWithTag("CommonWebViewFragment",
                                "Download started with browser: " + url);
                    }

                } catch (Exception e) {
                    LogUtils.logErrorWithTag("CommonWebViewFragment",
                            "Download error: " + e.getMessage());

                    if (getContext() != null) {
                        ToastUtils.showLongToast(R.string.lib_res_html_download_error);
                    }
                }
            }
        });
        // Assigned after the clients are attached; showEmptyLayout and onRetry use it.
        emptyLayout = root.findViewById(com.heytap.research.common.R.id.ll_empty_page);
    }

    /**
     * 开始Blob文件下载
     */
    private void startBlobDownload(String base64Data, String fileName) {
        // Each call starts its own thread, so decoding and the disk write stay off the JavaScript
        // bridge thread.
        new Thread(() -> {
            saveBlobFile2(base64Data, fileName);
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9002 from a page opened with request code 9001 reloads the start URL here.
        if (requestCode == 9001 &&
                resultCode == 9002) {
            if (webView != null && !TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The observer is removed first so no later message reaches a web view that is being torn
        // down.
        LiveEventBus.get("common_alarm", String.class).removeObserver(alarmObserver);
        if (webView != null) {
            showEmptyLayout();
            webView.clearHistory();
            webView.getSettings().setJavaScriptEnabled(false);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    /**
     * 调用H5的js方法 onAppCallBack
     *
     * @param code 回调code
     * @param data 数据
     */
    public void callJsMethod(String code, String data) {
        if (this.webView == null) {
            LogUtils.logErrorWithTag("CommonWebViewFragment",
                    "callJsMethod: mWebView is null, method=" + code);
            return;
        }

        // The data is wrapped as JSON, e.g. code "alarm" and data "1" run
        // onAppCallBack('alarm','{"data":"1"}').
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("data", data);
        final String method = String.format("javascript:onAppCallBack('%s','%s')", code, jsonObject);
        webView.evaluateJavascript(method, null);
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    /**
     * Returns null after onDestroyView.
     */
    public WebView getWebView2() {
        return this.webView;
    }

    @Override
    public boolean hasToolbar() {
        // True only in full-screen mode, so every toolbar change in this class applies only to
        // that mode.
        return getArguments() != null && getArguments().getBoolean("web_full_screen", false);
    }
}
