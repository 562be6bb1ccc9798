package com.heytap.research.zxing.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.research.zxing.R;

import app.camera.CameraPreviewPresenter;
import app.scan.ScanResult;
import app.scan.ScanResultCallback;

/**
 * The scan screen's camera view: the camera preview of CameraPreviewPresenter under the scan frame,
 * the tip text, the photo entry and a bottom button. The presenter's results (camera frames and
 * picked photos) arrive as message 1 and go to the callback set with setQRResultCallback; a result
 * the callback does not take lets the camera go on scanning.
 */
public class CusCameraView extends FrameLayout implements Handler.Callback {
    /** Kept here: the presenter holds it only weakly. */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private final CameraPreviewPresenter presenter;
    private final TextView tvTip;
    private final Button btBottom;
    private final View photoView;
    private ScanResultCallback callback;

    public CusCameraView(@NonNull Context context) {
        this(context, null);
    }

    public CusCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusCameraView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        presenter = new CameraPreviewPresenter(handler, context);
        addView(presenter.getPreviewView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        tvTip = findViewById(R.id.scan_tip);
        btBottom = findViewById(R.id.bottom_view);
        photoView = findViewById(R.id.iv_scan_photo);
    }

    public int getLayoutId() {
        return R.layout.lib_zxing_scanview;
    }

    public void setQRResultCallback(ScanResultCallback callback) {
        this.callback = callback;
    }

    public Button getBtBottomView() {
        return btBottom;
    }

    public TextView getTvTip() {
        return tvTip;
    }

    public View getPhotoView() {
        return photoView;
    }

    public void startCamera() {
        presenter.startCamera();
    }

    /** Reads the QR code of the photo the gallery picker returned. */
    public void scanPickedImage(Intent data) {
        presenter.handleIntent(data);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 1 && callback != null && !callback.onScanResult((ScanResult) msg.obj)) {
            presenter.getQrResult().setValue(true);
        }
        return true;
    }
}
