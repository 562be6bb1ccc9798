/*
 * Extends a WebView chrome client with fullscreen video shown in an overlay on the activity's
 * decor view, camera and microphone permission prompts run through PermissionRequest2, and page
 * file uploads through the camera, the image picker or a PDF picker. An upload stores the page's
 * ValueCallback and starts an activity for result. The host must forward that result to
 * handleActivityResult, which delivers the URIs and clears the callback. Progress and title
 * changes go to a WebErrorListener, and fullscreen transitions go to a FullscreenListener; both
 * are set after construction.
 */
package app.webview2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.activity.ActivityStack;
import app.permission.PermissionRequest2;

import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.SystemUtils;
import com.heytap.research.common.R;
import com.heytap.research.common.view.x5webview.FullscreenLayout;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommonWebChromeClient extends WebChromeClient {
    private Context context;
    private WebErrorListener progressListener;
    private FullscreenListener fullscreenListener;
    /**
     * Request codes shared between the launched activities and handleActivityResult. Each picker
     * uses its own code, so the result switch can tell them apart.
     */
    private static final int FILE_RESULT_CODE = 900001;
    private static final int IMAGE_CHOOSER_RESULT_CODE = 900003;
    private static final int CAMERA_RESULT_CODE = 900002;
    /**
     * Pending upload callback from onShowFileChooser. Delivering a result or a cancellation sets
     * it back to null.
     */
    private ValueCallback filePathCallback;
    /**
     * Set by createImageFile, then replaced with the FileProvider URI in openCamera.
     * handleActivityResult returns it for camera results.
     */
    private Uri cameraImageUri;//拍照时的图片uri

    /**
     * The WebView argument is not stored. Only the context is kept, and it must be an Activity for
     * fullscreen to work.
     */
    public CommonWebChromeClient(WebView x5WebView, Context context) {
        this.context = context;
    }

    /**
     * 获取一个默认视频封面
     */
    @Override
    public Bitmap getDefaultVideoPoster() {
        // Returns a 10x10 ARGB_8888 bitmap instead of null as the video poster.
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    }

    /**
     * 视频加载进度View
     */
    private View loadingView;

    @Override
    public View getVideoLoadingProgressView() {
        // Inflated once and cached. It stays null when there is no context.
        if (loadingView == null && context != null) {
            loadingView = LayoutInflater.from(context).inflate(R.layout.rotate_progress_dialog_layout, null);
        }
        return loadingView;
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        super.getVisitedHistory(callback);
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean dialog, boolean userGesture, Message resultMsg) {
        return super.onCreateWindow(webView, dialog, userGesture, resultMsg);
    }

    /**
     * 处理webview的Dialog请求。
     */
    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        return super.onJsAlert(webView, url, message, result);
    }

    /**
     * 处理webview的confirm请求 js 的confirm。
     */
    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        return super.onJsConfirm(webView, url, message, result);
    }

    /**
     * 处理webview的prompt请求 js 的prompt。
     */
    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(webView, url, message, defaultValue, result);
    }

    /**
     * 处理 js 的 beforeunload 请求。
     */
    @Override
    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(webView, url, message, result);
    }

    /**
     * js 执行超时的提示。
     *
     * @return true表示js执行超时接下来由我们处理。
     */
    @Override
    public boolean onJsTimeout() {
        return super.onJsTimeout();
    }

    /**
     * 关闭窗口。
     */
    @Override
    public void onCloseWindow(WebView window) {

        super.onCloseWindow(window);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onHideCustomView() {
        LogUtils.logInfoWithTag("CommonWebChromeClient", "-------onHideCustomView-------");
        // Acts only while fullscreen is enabled and a custom view is showing. It restores portrait
        // orientation, detaches the overlay from the decor view, then drops the custom view.
        if (fullscreenEnabled) {
            if (fullscreenView == null) {
                return;
            }
            if (context instanceof Activity) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                if (((Activity) context).getWindow() != null && getFullscreenLayout() != null) {
                    ((FrameLayout) ((Activity) context).getWindow().getDecorView()).removeView(getFullscreenLayout());
                }
            }
            fullscreenView.setVisibility(View.GONE);
            if (getFullscreenLayout() != null) {
                getFullscreenLayout().removeView(fullscreenView);
            }
            // Cleared before the callbacks run, so a later onShowCustomView passes its duplicate
            // check.
            fullscreenView = null;
            if (fullscreenListener != null) {
                fullscreenListener.onBeforeExitFullscreen();
            }
            // The WebView is told the view is hidden between the two listener calls:
            // onBeforeExitFullscreen runs before it and onFullscreenHidden after it.
            customViewCallback.onCustomViewHidden();
            if (fullscreenListener != null) {
                fullscreenListener.onFullscreenHidden();
            }
        }
    }

    @Override
    public void onPermissionRequest(final PermissionRequest permissionRequest) {
        // Requests with no resources fall back to the base class handling.
        if (permissionRequest == null || permissionRequest.getResources() == null || permissionRequest.getResources().length <= 0) {
            super.onPermissionRequest(permissionRequest);
            return;
        }
        List<String> permissionsList = new ArrayList<>();
        // Only video and audio capture map to runtime permissions; for example, [VIDEO_CAPTURE,
        // AUDIO_CAPTURE] asks for CAMERA and RECORD_AUDIO. Other resources add nothing to the
        // prompt.
        for (String resource : permissionRequest.getResources()) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                permissionsList.add(Manifest.permission.CAMERA);
            } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                permissionsList.add(Manifest.permission.RECORD_AUDIO);
            }
        }
        // The prompt needs a live FragmentActivity from the activity stack. A missing, destroyed
        // or finishing activity falls back to the base handling.
        Activity currentActivity = ActivityStack.getInstance().currentActivity();
        if (currentActivity == null || currentActivity.isDestroyed() || currentActivity.isFinishing()) {
            super.onPermissionRequest(permissionRequest);
            return;
        }
        String[] perms = permissionsList.toArray(new String[0]);
        new PermissionRequest2.Builder((FragmentActivity) currentActivity, 0).withPerms(perms)
                .withCallback(new PermissionRequest2.Callback2() {
                    @Override
                    public void onGranted() {
                        // Grants the page's full original resource list once the runtime
                        // permissions are granted.
                        permissionRequest.grant(permissionRequest.getResources());
                    }

                    @Override
                    public void onCancel() {
                        // A cancellation denies the whole request.
                        permissionRequest.deny();
                    }
                }).build();
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        super.onPermissionRequestCanceled(permissionRequest);
    }

    /**
     * 更新progress
     */
    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        if (progressListener != null) {
            progressListener.onProgress(newProgress);
            // Above 95 percent the listener also gets onRetry. So any progress from 96 to 100
            // produces onProgress followed by onRetry on every callback.
            if (newProgress > 95) {
                progressListener.onRetry();
            }
        }
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap icon) {
        super.onReceivedIcon(webView, icon);
    }

    /**
     * 网页title
     */
    @Override
    public void onReceivedTitle(WebView webView, String title) {
        LogUtils.logInfoWithTag("CommonWebChromeClient", "-------onReceivedTitle-------" + title);
        super.onReceivedTitle(webView, title);
        // A title containing 404, such as "Error 404", is reported as error code 1002 instead of a
        // title change. Every other title goes to onUrlChanged.
        if (title.contains("404")) {
            if (progressListener != null) {
                progressListener.onError(1002);
            }
        } else {
            if (progressListener != null) {
                progressListener.onUrlChanged(title);
            }
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(webView, url, precomposed);
    }

    @Override
    public void onRequestFocus(WebView webView) {
        super.onRequestFocus(webView);
    }

    /**
     * 全屏view
     */
    private View fullscreenView;

    /**
     * 定义view用于放置锚全屏的
     */
    private FullscreenLayout fullscreenLayout;

    private FullscreenLayout getFullscreenLayout() {
        return fullscreenLayout;
    }

    /**
     * 关闭回调provide
     */
    private CustomViewCallback customViewCallback;
    /**
     * 标记是否可以全屏
     */
    private boolean fullscreenEnabled = true;

    /**
     * 进入全屏播放
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        LogUtils.logInfoWithTag("CommonWebChromeClient", "-------onShowCustomView-------");
        if (!fullscreenEnabled) {
            return;
        }
        // Fullscreen requires the context to be an Activity. Otherwise the request is ignored and
        // the callback is never invoked.
        if (context instanceof Activity) {
            //切换横屏
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fullscreenListener.onBeforeFullscreen();
            // A second custom view arriving while one is shown is hidden at once through its own
            // callback. The orientation change and onBeforeFullscreen above have still run by
            // then.
            if (fullscreenView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The view and callback are kept for onHideCustomView, which uses the callback to end
            // fullscreen.
            fullscreenView = view;
            customViewCallback = callback;
            showFullscreenView(view);
            fullscreenListener.onFullscreenShown();
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Replaces any earlier pending callback. Returning true means the callback will be invoked
        // later from an activity result or a permission cancellation.
        this.filePathCallback = filePathCallback;
        return handleFileChooser(fileChooserParams);
    }

    private File createImageFile() throws IOException {
        // Locale.US keeps the timestamp digits ASCII. createTempFile adds a unique number before
        // .jpg, so two photos taken in the same second still get distinct files in the app's
        // internal files directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getFilesDir();
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        // This file URI is replaced by a FileProvider URI in openCamera before the camera is
        // launched.
        cameraImageUri = Uri.fromFile(image); // 保存图片Uri
        return image;
    }

    private void showFullscreenView(View v) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.getWindow() != null) {
                // A new overlay is built for each show and added on top of the decor view, so it
                // covers the whole window, including the web view.
                fullscreenLayout = new FullscreenLayout(activity);
                fullscreenLayout.addView(v);
                ((FrameLayout) activity.getWindow().getDecorView()).addView(fullscreenLayout);
            }
        }
    }

    // 拍照方法
    private void openCamera() {
        // Camera permission is asked first, and the photo file and URI are created only after it
        // is granted. If no camera app resolves the intent or the file cannot be created, nothing
        // is launched and the pending callback stays set.
        Activity activity = ActivityStack.getInstance().currentActivity();
        new PermissionRequest2.Builder((FragmentActivity) activity, 0)
                .withPerms(new String[]{Manifest.permission.CAMERA})
                .withCallback(new PermissionRequest2.Callback2() {
                    @Override
                    public void onGranted() {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 确保有应用来处理这个Intent
                        if (cameraIntent.resolveActivity(context.getPackageManager()) != null) {
                            File photoFile = null;
                            try {
                                photoFile = createImageFile();
                            } catch (IOException e) {
                            }
                            if (photoFile != null) {
                                // 成功创建文件，获取安全Uri
                                cameraImageUri = FileProvider.getUriForFile(
                                        context,
                                        context.getPackageName() + ".provider",
                                        photoFile
                                );
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                                activity.startActivityForResult(cameraIntent, CAMERA_RESULT_CODE);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Denial delivers null to the page and clears the callback.
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                            filePathCallback = null;
                        }
                    }
                }).build();
    }

    // 处理文件选择的统一方法
    private boolean handleFileChooser(WebChromeClient.FileChooserParams fileChooserParams) {
        if (fileChooserParams == null) return false;
        String[] allowedTypes = fileChooserParams.getAcceptTypes();//网页指定的文件类型
        if (allowedTypes == null || allowedTypes.length == 0) return false;
        int mode = fileChooserParams.getMode();//1-多选
        String allowType = allowedTypes[0];//文件类型
        Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) return false;
        if (allowType.equals("image/*")) {//图片（含拍照）
            if (fileChooserParams.isCaptureEnabled()) { // 摄像头拍照
                openCamera();
            } else {
                openImageChooser(mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE);
            }
        } else if (allowType.equals("application/pdf")) {//拉起文件管理器
            // From Android Q onward the PDF picker opens directly. On Q for the vendor checked by
            // SystemUtils, and on any version below Q, read and write storage permission is
            // requested first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q || !SystemUtils.isVivo())) {
                // mode == 1 is the value of MODE_OPEN_MULTIPLE, so this matches the permission
                // branch below.
                openPdfChooser(mode == 1);
            } else {
                new PermissionRequest2.Builder((FragmentActivity) activity, 0)
                        .withPerms(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .withCallback(new PermissionRequest2.Callback2() {
                            @Override
                            public void onGranted() {
                                openPdfChooser(mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE);
                            }

                            @Override
                            public void onCancel() {
                                if (filePathCallback != null) {
                                    filePathCallback.onReceiveValue(null);
                                    filePathCallback = null;
                                }
                            }
                        }).build();
            }
        } else {
            // Unsupported types clear the callback without invoking it and return false.
            filePathCallback = null;
            return false;
        }
        // True here means a result will come later through handleActivityResult or a permission
        // cancellation.
        return true;
    }

    // 打开图片选择器
    private void openImageChooser(boolean mode) {
        Activity activity = ActivityStack.getInstance().currentActivity();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*"); // 只选图片
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mode);
        // Launched from the current stack activity, so that activity must forward its result to
        // handleActivityResult.
        activity.startActivityForResult(intent, IMAGE_CHOOSER_RESULT_CODE);
    }

    // 打开PDF选择器
    private void openPdfChooser(boolean mode) {
        Activity activity = ActivityStack.getInstance().currentActivity();
        // GET_CONTENT with CATEGORY_OPENABLE limits results to URIs that can be opened as streams.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf"); // 只显示PDF文件
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mode);// 是否允许多选
        activity.startActivityForResult(intent, FILE_RESULT_CODE);
    }

    // 处理返回结果
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // results stays null for a cancellation, an unknown request code or empty data. The
        // callback still receives that null.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FILE_RESULT_CODE:
                case IMAGE_CHOOSER_RESULT_CODE:
                    if (data != null) {
                        // Multi-select results arrive as ClipData and take precedence over
                        // getData. For example, three picked images give a three-element array in
                        // clip order.
                        if (data.getClipData() != null) {
                            // 多选结果
                            int count = data.getClipData().getItemCount();
                            if (count > 0) {
                                results = new Uri[count];
                                for (int i = 0; i < count; i++) {
                                    results[i] = data.getClipData().getItemAt(i).getUri();
                                }
                            }
                        } else if (data.getData() != null) {
                            //单选
                            results = new Uri[]{data.getData()};
                        }
                    }
                    break;
                case CAMERA_RESULT_CODE:
                    // Camera results carry no data, so the URI prepared in openCamera is returned
                    // as the photo's location.
                    if (cameraImageUri != null) {
                        results = new Uri[]{cameraImageUri};
                    }
                    break;
            }
        }
        // Any request code reaching this point delivers to and clears the pending callback,
        // including codes this class never started.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    /**
     * 设置进度监听
     */
    public void setProgressListener(WebErrorListener listener) {
        // May be null, in which case progress and title events go only to the base class.
        this.progressListener = listener;
    }

    /**
     * 设置全屏监听
     */
    public void setFullscreenListener(FullscreenListener listener) {
        // Used without a null check when entering fullscreen, so it must be set before any video
        // can go fullscreen.
        this.fullscreenListener = listener;
    }
}
