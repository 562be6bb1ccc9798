/*
 * Runs a CameraX back-camera preview with QR-code analysis and reports to the owner through
 * LiveData and the weakly held Handler. startCamera checks the camera permission and fetches the
 * camera provider asynchronously. bindUseCases then runs on the main thread, binds preview and
 * analysis to the activity lifecycle, posts cameraStarted and mirrors the torch state. Decoded
 * frames reach the handler as message 1. Images picked from an intent are decoded off the main
 * thread and passed to the analyzer's parsePhoto. Touches on the preview drive pinch zoom and tap
 * focus, and stopCamera unbinds once the provider future completes.
 */
package app.camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;
import androidx.camera.core.TorchState;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.common.util.concurrent.ListenableFuture;
import com.heytap.research.common.utils.PermissionRequester;
import com.heytap.research.zxing.analyzer.QRCodeAnalyzer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.scan.CameraLog;
import app.scan.ScanResult;
import app.util.PointUtils;

/**
 * 主要处理了相机所有的业务逻辑。
 */
@SuppressWarnings(value = {"UnstableApiUsage", "unchecked"})
public class CameraPreviewPresenter extends BaseCameraPresenter {

    // Built in the constructor and returned by getPreviewView; it supplies the preview surface and
    // the metering points for focus.
    private final PreviewView previewView;
    // Screen pixel size, used as the target resolution for both preview and analysis. For example,
    // a 1080x2340 display requests 1080x2340, and CameraX picks the closest supported size.
    private final Size previewSize;

    private Context context;
    // Replaced on each startCamera call that passes both the permission check and the
    // already-bound check; stopCamera only acts once this is set.
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private ProcessCameraProvider cameraProvider;
    private Camera camera;
    private ImageAnalysis imageAnalysis;
    private Preview preview;
    private CameraSelector cameraSelector;
    private QRCodeAnalyzer qrAnalyzer;
    // One analyzer thread for the presenter's whole life, so frames are analyzed one at a time.
    private final ExecutorService analyzerExecutor = Executors.newSingleThreadExecutor();

    // Carries a Boolean on/off value derived from the camera's integer torch state; its source is
    // swapped on every bind.
    MediatorLiveData torchState = new MediatorLiveData<>();
    // Set to true after a successful bind or when already bound, and to false on a missing
    // permission or any provider or bind error.
    MutableLiveData cameraStarted = new MutableLiveData<>();

    // 是否启用手机缩放功能
    private boolean scaleEnabled;
    // Tap-detection state: set on a single-finger down, recomputed on each move, and read on up.
    private boolean tapPending;
    private float downY;
    private float downX;
    private long touchDownTime;

    protected boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public CameraPreviewPresenter(Handler handler, Context context) {
        super(handler);
        this.context = context;
        previewView = new PreviewView(this.context);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        previewSize = new Size(displayMetrics.widthPixels, displayMetrics.heightPixels);

        //初始化手势触摸缩放，启用缩放和聚焦功能。
        final CameraPreviewPresenter that = this;
        ScaleGestureDetector.SimpleOnScaleGestureListener simpleOnScalGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                float currScaleFactor = scaleGestureDetector.getScaleFactor();
                if (that.camera != null) {
                    ZoomState value = that.camera.getCameraInfo().getZoomState().getValue();
                    if (value != null) {
                        // Scales the current zoom by the gesture step; for example, 2.0 × 1.1
                        // gives 2.2, which setZoomRatio2 then clamps to the camera's range.
                        float passedFactor = currScaleFactor * value.getZoomRatio();
                        setZoomRatio2(passedFactor);
                    }
                }
                return true;
            }
        };
        ScaleGestureDetector detector = new ScaleGestureDetector(context, simpleOnScalGestureListener);
        // Pinch zoom is on by default.
        setScaleEnabled(true);
        previewView.setOnTouchListener((view, event) -> onTouch(detector, view, event));
        // Each decoded frame result is forwarded to the handler through onQrCodeResult.
        qrAnalyzer = new QRCodeAnalyzer(result -> onQrCodeResult(result));
    }

    // Runs on the main executor only after the provider future completes, so get() does not wait;
    // a failed future throws here and is caught below, posting false.
    private void bindUseCases() {
        try {
            cameraProvider = cameraProviderFuture.get();

            preview = new Preview.Builder()
                    .setTargetResolution(previewSize)
                    .build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            //图像分析
            imageAnalysis = new ImageAnalysis.Builder()
                    .setTargetResolution(previewSize)
                    //只等待最新的一帧数据
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build();
            imageAnalysis.setAnalyzer(analyzerExecutor, qrAnalyzer);
            cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
            // Clears earlier bindings so that repeated starts do not add use cases on top of an
            // old session.
            cameraProvider.unbindAll();

            // The context must be an AppCompatActivity; otherwise the cast throws, the catch below
            // posts false, and the camera then follows that activity's lifecycle.
            camera = cameraProvider.bindToLifecycle((AppCompatActivity) context, cameraSelector, preview, imageAnalysis);
            cameraStarted.postValue(true);
            // MediatorLiveData.addSource throws if the same LiveData is already a source with a
            // different observer, so the old registration is removed before a rebind adds it
            // again.
            torchState.removeSource(camera.getCameraInfo().getTorchState());
            torchState.addSource(camera.getCameraInfo().getTorchState(),
                    (Observer<Integer>) integer -> onTorchStateChanged(integer));
        } catch (Exception e) {
            CameraLog.error("PreviewCamera", "start camerax error!!! " + e.getMessage());
            cameraStarted.postValue(false);
        }
    }

    private void unbindCamera() {
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
    }

    // Picks a power-of-two decode step. For example, a 4000x3000 image with a 720x1280 request
    // grows the step from 1 to 2 to 4, then stops because 3000/4 = 750 < 1280. It returns 4,
    // giving about 1000x750.
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原始图片宽高
        final int imgHeight = options.outHeight;
        final int imgWidth = options.outWidth;
        int inSampleSize = 1;
        // If neither side exceeds the request, the step stays 1.
        if (imgHeight > reqHeight || imgWidth > reqWidth) {
            while (imgHeight / inSampleSize >= reqHeight && imgWidth / inSampleSize >= reqWidth) {
                // 每次都缩放一半，直至宽或高小于要求的尺寸
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private void handleTouch(MotionEvent event) {
        // Only single-pointer events count as taps; multi-touch is left to the scale detector.
        if (event.getPointerCount() == 1) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    tapPending = true;
                    touchDownTime = System.currentTimeMillis();
                    downX = event.getX();
                    downY = event.getY();
                    break;
                //说明有移动手势,不触发手动对焦
                case MotionEvent.ACTION_MOVE:
                    //20 = touchSlop
                    tapPending = PointUtils.distance(downX, downY, event.getX(), event.getY()) < 20;
                    break;
                case MotionEvent.ACTION_UP:
                    //只触发150毫秒内的抬起事件
                    boolean shouldFocus = tapPending && touchDownTime + 150 > System.currentTimeMillis();
                    if (shouldFocus) {
                        focusAt(event.getX(), event.getY(), false);
                    }
                    break;
            }
        }
    }

    private boolean onTouch(ScaleGestureDetector detector, View v, MotionEvent event) {
        // 触摸的时候
        // 我们需要处理触摸聚焦/或者缩放的逻辑。
        handleTouch(event);
        // Tap focus is handled above regardless of this flag; with scaling off, the event is not
        // consumed.
        if (this.isScaleEnabled()) {
            return detector.onTouchEvent(event);
        }

        return false;
    }

    private boolean onQrCodeResult(ScanResult result) {
        // Posts message what=1 with the ScanResult as its obj.
        sendMessage(1, result);
        return true;
    }

    /**
     * 识别相册中的二维码图片。
     */
    private void decodeImage(Intent intent) {
        // Stays null if the intent has no URI or reading fails, and parsePhoto is still called
        // with null.
        Bitmap imageBitmap = null;
        Uri uri = intent.getData();
        if (uri != null) {
            try {
                ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                if (parcelFileDescriptor != null) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The first pass only fills outWidth and outHeight so the sample size can
                        // be chosen before any pixels are decoded.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
                        // Caps the decode at roughly 720x1280 to limit memory use.
                        options.inSampleSize = calculateInSampleSize(options, 720, 1280);
                        options.inJustDecodeBounds = false;
                        CameraLog.debug("PreviewCamera", "parsePhoto: " + options.outWidth + "  "
                                + options.outHeight + "  " + options.inSampleSize);
                        imageBitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
                    } catch (Throwable throwable) {
                        // Closes the descriptor on failure, keeps any close error as suppressed,
                        // and rethrows. Errors such as OutOfMemoryError therefore leave
                        // decodeImage, since the outer catch only takes Exception.
                        try {
                            parcelFileDescriptor.close();
                        } catch (Throwable throwable2) {
                            throwable.addSuppressed(throwable2);
                        }
                        throw throwable;
                    }
                }

                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
            } catch (Exception e) {
                CameraLog.error("PreviewCamera", "getContentResolver error!!" + e.getMessage());
            }
        }
        // Runs on every path, including when the bitmap is null.
        qrAnalyzer.parsePhoto(imageBitmap);
    }

    private void onTorchStateChanged(Integer state) {
        // True only for TorchState.ON; any other value posts false.
        torchState.postValue(TorchState.ON == state);
    }

    // Affects pinch zoom only, not tap focus; it returns this so calls can be chained.
    public BaseCameraPresenter setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
        return this;
    }

    public void setZoomRatio2(float ratio) {
        if (camera != null) {
            ZoomState zoomState = camera.getCameraInfo().getZoomState().getValue();
            if (zoomState != null) {
                float maxZoom = zoomState.getMaxZoomRatio();
                float minZoom = zoomState.getMinZoomRatio();
                // Clamps the request to the camera's range; for example, with a minimum of 1.0 and
                // a maximum of 8.0, 10 becomes 8.0 and 0.5 becomes 1.0.
                ratio = Math.max(Math.min(ratio, maxZoom), minZoom);
                camera.getCameraControl().setZoomRatio(ratio);
            }
        }
    }

    @Override
    public void startCamera() {
        // Without the camera permission, it reports false and does nothing else.
        if (!PermissionRequester.hasPermission(context, Manifest.permission.CAMERA)) {
            cameraStarted.postValue(false);
            return;
        }

        // If the preview is already bound, it reports started without rebinding.
        if (cameraProvider != null && preview != null && cameraProvider.isBound(preview)) {
            CameraLog.debug("PreviewCamera", "startCamera: filter!!!");
            cameraStarted.postValue(true);
            return;
        }

        try {
            cameraProviderFuture = ProcessCameraProvider.getInstance(context);
            // Binding happens later on the main thread, once the provider is ready.
            cameraProviderFuture.addListener(() -> bindUseCases(), ContextCompat.getMainExecutor(context));
        } catch (Exception e) {
            CameraLog.error("PreviewCamera", "getInstance camerax error!!! " + e.getMessage());
            cameraStarted.postValue(false);
        }

    }

    @Override
    public View getPreviewView() {
        return previewView;
    }

    @Override
    public LiveData getTorchState2() {
        return torchState;
    }

    @Override
    public void stopCamera() {
        if (cameraProviderFuture != null) {
            // The unbind waits for the provider future, and runs promptly if that future is
            // already done; if startCamera never fetched a provider, nothing happens.
            cameraProviderFuture.addListener(() -> unbindCamera(), ContextCompat.getMainExecutor(context));
        }
    }

    @Override
    public void enableTorch(boolean enable) {
        // Does nothing before a camera is bound or on a camera without a flash unit.
        if (camera != null && hasFlash()) {
            camera.getCameraControl().enableTorch(enable);
        }
    }

    @Override
    public void focusAt(float x, float y, boolean auto) {
        if (camera != null) {
            CameraLog.debug("PreviewCamera", "startAutoOrTapFocus:" + x + "," + y + "    auto:" + auto);
            MeteringPointFactory factory = previewView.getMeteringPointFactory();
            // x and y are in the preview view's coordinate space.
            MeteringPoint point = factory.createPoint(x, y);
            FocusMeteringAction.Builder action = new FocusMeteringAction.Builder(point);
            if (auto) {
                // Auto focus cancels after 1 s; tap focus keeps the builder's own default.
                action.setAutoCancelDuration(1000, TimeUnit.MILLISECONDS);
            }
            camera.getCameraControl().startFocusAndMetering(action.build());
        }
    }

    @Override
    public void release() {
        // Only detaches the torch source; unbinding the camera is left to stopCamera.
        if (camera != null) {
            torchState.removeSource(camera.getCameraInfo().getTorchState());
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // Creates a fresh executor on each call; shutdown lets the submitted decode finish, after
        // which the thread ends.
        ExecutorService submit = Executors.newSingleThreadExecutor();
        submit.submit(() -> decodeImage(intent));
        submit.shutdown();
    }

    @Override
    public MutableLiveData getCameraState() {
        return cameraStarted;
    }

    public MutableLiveData getQrResult() {
        return qrAnalyzer.getReleaseTrigger();
    }

    public boolean hasFlash() {
        // Returns false until a camera is bound.
        return camera != null ? camera.getCameraInfo().hasFlashUnit() : false;
    }
}
