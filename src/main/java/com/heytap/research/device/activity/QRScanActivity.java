/*
 * Scans or accepts a typed code and routes it by the expected kind, taken from the
 * "ble_device_type" intent extra: 10 for a project QR code, 1 for an ECG band, 2 for a blood
 * pressure meter, and -1 for any of them. Each accepted code is posted on its own LiveEventBus
 * channel and the activity closes. The ECG path first asks for Bluetooth or location permissions
 * and closes only when that request ends. For types 1 and 2 a bottom button opens a sheet where
 * the code can be typed; dispatchScanText checks that text with the same type-specific rules but
 * has no -1 fallback.
 */
package com.heytap.research.device.activity;

import android.Manifest;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.coui.appcompat.panel.COUIBottomSheetDialog;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.device.R;
import com.heytap.research.device.router.bean.DeviceBean;
import com.heytap.research.device.widget.ManagerCameraView;
import com.heytap.research.zxing.BaseCaptureActivity;
import com.heytap.research.zxing.view.CusCameraView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.permission.PermissionRequest2;
import app.scan.ScanResult;

@Route(path = "/Device/QRScanActivity")
public class QRScanActivity extends BaseCaptureActivity {

    /**
     * The manual-entry bottom sheet; a new one replaces it on each showBottomDialog, and onDestroy
     * dismisses it.
     */
    private COUIBottomSheetDialog mDialog;
    private EditText inputEditText;
    /**
     * Set in setupToolbar and toggled by the text watcher in setupInputField, so setupToolbar must
     * run first, as showBottomDialog does.
     */
    private MenuItem okMenuItem;
    private DeviceBean device;
    /**
     * Stays -1 when the extra is absent, which makes processScanResult accept any recognised
     * format.
     */
    private int scanType = -1;

    @Override
    protected void onBottomAction() {
        showBottomDialog();
    }

    @Override
    protected int getBottomButtonVisibility() {
        // The button text is set on every query. The button is visible only for scanType 1 or 2;
        // for example 10 or -1 gives GONE.
        bottomButton.setText(R.string.device_manual_pair_tips);
        if (scanType > 0 && scanType <= 2) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    @Override
    public void initViews() {
        // Both extras are read before super.initViews(), so scanType is already set when the base
        // initialisation runs.
        device = getIntent().getParcelableExtra("device");
        scanType = getIntent().getIntExtra("ble_device_type", -1);
        LogUtils.logInfoWithTag("BaseNewCaptureActivity", "mDeviceType = " + scanType);
        super.initViews();
        if (scanType == 10) {
            setResultText(getString(R.string.device_scan_tips_projrct));
        } else {
            setResultText(getString(R.string.device_scan_tips));
        }
    }

    @Override
    protected CusCameraView createCameraView() {
        return new ManagerCameraView(this);
    }

    @Override
    public boolean onScanResult(ScanResult rawResult) {
        new StringBuilder().append("handleDecodeInternally rawResult = ").append(rawResult.getText());
        // The return value comes from processScanResult: true for any non-empty text, whether it
        // was accepted or not, and false only for empty text.
        return processScanResult(rawResult.getText());
    }

    private boolean processScanResult(String resultText) {
        if (!TextUtils.isEmpty(resultText)) {
            // A typed branch requires both the matching scanType and the format: project text
            // starts with "projectId=" and contains "validate="; ECG text is exactly 12 characters
            // starting with "A0".
            if (scanType == 10 && resultText.startsWith("projectId=") && resultText.contains("validate=")) {
                // 扫描项目二维码
                postProjectScanResult(resultText);
            } else if (scanType == 1 && resultText.startsWith("A0") && resultText.length() == 12) {
                // 心电手环
                sendEcgDevice(resultText);
            } else if (scanType == 2 && resultText.contains("0833") && resultText.length() > 15) {
                // Blood pressure text must contain "0833" and be longer than 15 characters; only
                // its last 14 characters are sent as the serial, e.g. 20 characters gives
                // substring(6), characters 6 to 19.
                sendBloodPressureDevice(resultText.substring(resultText.length() - 14));
            } else if (scanType == -1) {
                // With no expected type, the same three formats are tried in order and the first
                // match wins.
                if (resultText.startsWith("projectId=") && resultText.contains("validate=")) {
                    // 扫描项目二维码
                    postProjectScanResult(resultText);
                } else if (resultText.startsWith("A0") && resultText.length() == 12) {
                    // 心电手环
                    sendEcgDevice(resultText);
                } else if (resultText.contains("0833") && resultText.length() > 15) {
                    // 血压计
                    sendBloodPressureDevice(resultText.substring(resultText.length() - 14));
                } else {
                    ToastUtils.showLongToast(R.string.device_toast_scan_error);
                    finish();
                }
            } else {
                // A known type whose text does not match its format shows an error toast and
                // closes the scanner.
                ToastUtils.showLongToast(R.string.device_toast_scan_error);
                finish();
            }
            // Every non-empty result reports true, including rejected ones that have already
            // called finish().
            return true;
        }
        // Empty text shows a toast but leaves the scanner open and reports false.
        ToastUtils.showLongToast(R.string.device_toast_scan_error);
        return false;
    }

    private void sendEcgDevice(String sn) {
        // Without a passed-in device, a new bean with a fixed ECG device code is built; a
        // passed-in device keeps its own code and only gets the new serial.
        if (device == null) {
            device = new DeviceBean();
            device.setDeviceCode("starcare_slhr_sci_311");
        }
        device.setSn(sn);
        // The device is posted before permissions are requested, so subscribers receive it
        // whatever the user decides.
        LiveEventBus.get("device_ecg_key", DeviceBean.class).post(device);
        String[] perms;
        // From API 31, BLE needs the runtime Bluetooth connect and scan permissions; earlier
        // versions need location permission instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // android 12
            perms = new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
        } else {
            perms = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        }

        PermissionRequest2.Builder builder = new PermissionRequest2.Builder(this, 0);
        // Both outcomes close the activity; on cancel, a toast first names the permission set that
        // was refused.
        builder.withPerms(perms).withCallback(new PermissionRequest2.Callback2() {

            @Override
            public void onGranted() {
                finish();

            }

            @Override
            public void onCancel() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ToastUtils.showLongToast(com.heytap.research.resource.R.string.lib_res_device_toast_no_bluetooth_permission);
                } else {
                    ToastUtils.showLongToast(com.heytap.research.resource.R.string.lib_res_device_toast_no_location);
                }
                finish();
            }
        }).build();

    }

    private void sendBloodPressureDevice(String sn) {
        // Same pattern as the ECG path with a different default device code, but it finishes right
        // away with no permission step.
        if (device == null) {
            device = new DeviceBean();
            device.setDeviceCode("ray_come_m2");
        }
        device.setSn(sn);
        LiveEventBus.get("device_blood_pressure_key", DeviceBean.class).post(device);
        finish();

    }

    private void postProjectScanResult(String resultText) {
        LiveEventBus.get("common_project_scan_result", String.class).post(resultText);
        finish();
    }

    /**
     * 弹出手动输入设备码的底部弹窗
     */
    private void showBottomDialog() {
        // Any open sheet is dismissed before a new one is built, so only one shows and
        // inputEditText and okMenuItem refer to the newest sheet.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        View bsdView = getLayoutInflater().inflate(R.layout.device_code_edit_dialog, null);
        mDialog = new COUIBottomSheetDialog(this, com.support.panel.R.style.DefaultBottomSheetDialog);
        mDialog.setContentView(bsdView);
        setupToolbar(bsdView);
        setupInputField(bsdView);
        // Every touch outside the sheet is consumed, and the sheet is dismissed only on ACTION_UP,
        // so a whole gesture must end before it closes.
        mDialog.setOutSideViewTouchListener((view, motionEvent) -> {

            // 手势结束
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                mDialog.dismiss();
            }

            view.performClick();
            return true;
        });
        mDialog.show();
    }

    private void setupToolbar(View dialogView) {
        // 手动输入设备码弹窗的Toolbar
        COUIToolbar toolbar = dialogView.findViewById(R.id.device_scan_dialog_toolbar);
        toolbar.setTitle(R.string.device_manual_pair_tips);
        toolbar.inflateMenu(R.menu.device_dialog_menu);
        // 设置主标题居中
        toolbar.setIsTitleCenterStyle(true);
        Menu menu = toolbar.getMenu();
        MenuItem cancelMenuItem = menu.findItem(R.id.device_dialog_menu_cancel);
        cancelMenuItem.setEnabled(true);
        cancelMenuItem.setOnMenuItemClickListener(item -> onCancelClicked(item));
        okMenuItem = menu.findItem(R.id.device_dialog_menu_ok);
        // OK starts disabled; the text watcher enables it once the field holds any text.
        okMenuItem.setEnabled(false);
        okMenuItem.setOnMenuItemClickListener(item -> onOkClicked(item));
    }

    private void setupInputField(View dialogView) {
        inputEditText = dialogView.findViewById(R.id.device_scan_dialog_edit);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled state and icon both follow emptiness: empty text means disabled with
                // device_ic_dialog_ok, and any text means enabled with device_ic_dialog_ok_enable.
                okMenuItem.setEnabled(!TextUtils.isEmpty(inputEditText.getText()));
                okMenuItem.setIcon(TextUtils.isEmpty(inputEditText.getText()) ? R.drawable.device_ic_dialog_ok : R.drawable.device_ic_dialog_ok_enable);
            }
        });
        inputEditText.setFocusable(true);
        inputEditText.requestFocus();
        // showBottomDialog assigns mDialog before calling this, so the soft keyboard is forced
        // visible for the sheet's window.
        if (mDialog != null) {
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private boolean onCancelClicked(MenuItem menuItem) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        return true;
    }

    private boolean onOkClicked(MenuItem menuItem) {
        if (inputEditText != null) {
            // The sheet is dismissed below whether or not the typed text was accepted.
            dispatchScanText(inputEditText.getText().toString());
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        return true;
    }

    private void dispatchScanText(String text) {
        // Uses the same checks as the typed branches of processScanResult; with scanType -1, every
        // typed text falls through to the error. A rejection only shows a toast, and the scanner
        // stays open.
        if (scanType == 10 && text.startsWith("projectId=") && text.contains("validate=")) {
            // 扫描项目二维码
            postProjectScanResult(text);
        } else if (scanType == 1 && text.startsWith("A0") && text.length() == 12) {
            // 心电手环
            sendEcgDevice(text);
        } else if (scanType == 2 && text.contains("0833") && text.length() > 15) {
            sendBloodPressureDevice(text.substring(text.length() - 14));
        } else {
            ToastUtils.showLongToast(R.string.device_toast_input_error);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

}
