/*
 * Base screen for scanning codes through a camera view, with hooks for subclasses. onCreate keeps
 * the screen on, builds the camera view through createCameraView, makes it the content and creates
 * the result helper. It then runs initViews, which wires the toolbar, the scan callback, the
 * bottom button, the tip text and the gallery button, and only after that requests camera
 * permission. The camera starts on grant, and a cancel finishes the screen. A gallery pick goes
 * from pickImageFromGallery through launchForResult with request code 100 to onPickResult and
 * finally cameraView.scanPickedImage, while messages sent to the main-thread handler redraw the
 * tip from resultText.
 */
package com.heytap.research.zxing;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableCompat;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.utils.PermissionRequester;
import com.heytap.research.zxing.view.CusCameraView;

import app.activity.ActivityStack;

import app.permission.PermissionRequest2;

import app.scan.ScanResultCallback;

import router.ServiceRouter;

public abstract class BaseCaptureActivity extends AppCompatActivity implements ScanResultCallback, Handler.Callback {

    protected CusCameraView cameraView;

    private TextView tipView;

    protected Button bottomButton;

    protected COUIToolbar toolbar;

    /**
     * Last text shown in the tip; handleMessage writes it back to the view.
     */
    String resultText;

    private PermissionRequester activityResultHelper;

    /**
     * Bound to the main looper with this activity as callback, so any message, whatever its
     * content, ends in handleMessage on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper(), this);

    /**
     * Static bridge used by the permission callback in pickImageFromGallery to reach the private
     * launchForResult.
     */
    static void launchFromActivity(BaseCaptureActivity activity, Intent intent) {
        activity.launchForResult(intent);
    }

    private void launchForResult(Intent intent) {
        // Needs activityResultHelper, which onCreate creates before initViews, so no pick can
        // start earlier; results come back to onPickResult.
        activityResultHelper.startActivityForResult(intent, 100, this::onPickResult);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onBottomButtonClick(View view) {
        onBottomAction();
    }

    private void onPhotoClick(View view) {
        pickImageFromGallery();
    }

    private void onPickResult(int requestCode, int result, Intent data) {
        // Only request code 100 with RESULT_OK and non-null data is scanned; a cancelled pick or
        // any other code is dropped.
        if (requestCode == 100 && result == RESULT_OK && data != null) {
            handleScanResult(data);
        }
    }

    private void handleScanResult(Intent intent) {
        cameraView.scanPickedImage(intent);
    }

    /**
     * Hook run by the bottom button; empty by default, and the button stays hidden unless
     * getBottomButtonVisibility is overridden.
     */
    protected void onBottomAction() {
    }

    protected int getBottomButtonVisibility() {
        return View.GONE;
    }

    protected void setImmersiveStatusBar(boolean immersive) {
        Window window = getWindow();
        // Both modes lay out under the status bar with stable insets; true adds LIGHT_STATUS_BAR
        // for dark status icons. Both bars are then made transparent.
        window.getDecorView().setSystemUiVisibility(immersive
                ? (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) :
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    public void initViews() {
        // Requires cameraView, so it must run after createCameraView and setContentView;
        // setResultText relies on the tipView assigned here.
        toolbar = findViewById(R.id.lib_base_toolbar);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFFFF"));
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setPadding(toolbar.getPaddingLeft(), DisplayUtils.dp2px(10.0F),
                toolbar.getPaddingRight(), DisplayUtils.dp2px(2.0F));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this::onBackClick);
        toolbar.setNavigationIcon(R.drawable.lib_zxing_x_close);
        Drawable navIcon = toolbar.getNavigationIcon();
        if (navIcon != null) {
            DrawableCompat.setTint(navIcon, Color.WHITE);
        }

        cameraView.setQRResultCallback(this);
        bottomButton = cameraView.getBtBottomView();
        bottomButton.setVisibility(getBottomButtonVisibility());
        bottomButton.setOnClickListener(this::onBottomButtonClick);

        tipView = cameraView.getTvTip();

        View photoView = cameraView.getPhotoView();
        // The camera view may have no photo button, so it is wired only when present.
        if (photoView != null) {
            photoView.setVisibility(getPhotoVisibility());
            photoView.setOnClickListener(this::onPhotoClick);
        }

        setImmersiveStatusBar(false);
    }

    protected int getPhotoVisibility() {
        return View.VISIBLE;
    }

    protected CusCameraView createCameraView() {
        return new CusCameraView(this);
    }

    public void setResultText(String text) {
        resultText = text;
        tipView.setText(text);
        tipView.setTextColor(Color.WHITE);
    }

    protected void pickImageFromGallery() {
        // On API 33 and up the document picker is launched with no permission request; below that,
        // READ_EXTERNAL_STORAGE is requested first and a denial closes the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            launchForResult(intent);
        } else {
            String[] permission = new String[]{
                    "android.permission.READ_EXTERNAL_STORAGE"
            };
            new PermissionRequest2.Builder(this, 0)
                    .withPerms(permission)
                    .withCallback(new PermissionRequest2.Callback2() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            launchFromActivity(BaseCaptureActivity.this, intent);
                        }

                        @Override
                        public void onCancel() {
                            finish();
                        }
                    })
                    .build();
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        //非默认值
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            //设置默认
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Re-applies the stored text; the message itself is not read.
        setResultText(resultText);
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs the font reset in getResources again before the framework handles the change.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Keeps the display awake while this screen is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setBackgroundDrawableResource(com.heytap.research.resource.R.color.lib_res_transparent);

        cameraView = createCameraView();
        setContentView(cameraView);
        
        activityResultHelper = new PermissionRequester(getSupportFragmentManager());
        initViews();
        
        new PermissionRequest2.Builder(this, 0)
                .withPerms(new String[]{ Manifest.permission.CAMERA })
                .withCallback(new PermissionRequest2.Callback2() {
                    @Override
                    public void onGranted() {
                        cameraView.startCamera();
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                })
                .build();
        ServiceRouter.getInstance().inject(this);
        // Pushed here and removed in onDestroy, so the stack holds this activity only between
        // those two calls.
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }
}
