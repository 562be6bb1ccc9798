/*
 * Shows an ECG patch's name, code and serial number and offers settings, reconnect and unbind
 * actions. setupViews dereferences the "device" extra, so the activity needs a non-null device.
 * Reconnect asks for Bluetooth permissions on Android 12 and later, or location permissions before
 * that. When they are granted, it asks the view model to bind by serial number. Unbind is allowed
 * only when the EcgDeviceManager device's name matches the serial and its connect status is 3, and
 * it then goes through a confirm dialog. The view model's bindStatus updates the stored status and
 * the reconnect button, and a true unbindResult closes the page.
 */
package com.heytap.research.device.activity;

import binding.BR;
import app.bp.verify.EcgDeviceManager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.device.R;
import com.heytap.research.device.databinding.DeviceEcgPasteInformationBinding;
import com.heytap.research.device.mvvm.factory.DeviceViewModelFactory;
import com.heytap.research.device.mvvm.viewmodel.ECGPasteInformationViewModel;
import com.heytap.research.device.router.bean.DeviceBean;

import app.permission.PermissionRequest2;


public class ECGPasteInformationActivity
        extends BaseMvvmActivity<DeviceEcgPasteInformationBinding, ECGPasteInformationViewModel> {

    /**
     * Kept so onDestroy can dismiss the dialog if it is still showing.
     */
    private AlertDialog unbindDialog;
    private DeviceBean device;
    private ProjectBean project;

    @Override
    public boolean isStartupEnabled() {
        return true;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public Class<ECGPasteInformationViewModel> getViewModelClass() {
        return ECGPasteInformationViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return DeviceViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getResources().getString(com.heytap.research.resource.R.string.lib_res_device_device_info);
    }

    @Override
    public void afterInit() {
        binding.settingsItem.setOnClickListener(this::onSettingsClick);
        binding.reconnectButton.setOnClickListener(this::requestBluetoothPermission);
        binding.unbindButton.setOnClickListener(this::onUnbindClick);
    }

    @Override
    public void setupViews() {
        device = getIntent().getParcelableExtra("device");
        project = getIntent().getParcelableExtra("project");
        binding.deviceNameText.setText(device.getDeviceName());
        binding.deviceCodeText.setText(device.getDeviceCode());
        binding.snText.setText(device.getSn());
        // The reconnect button is made visible for any status other than 157; for 157 it keeps the
        // layout's visibility.
        if (device.getDeviceStatus() != 157) {
            binding.reconnectButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_ecg_paste_information;
    }

    @Override
    public void initViews2() {
        viewModel.unbindResult.observe(this, this::onCloseRequested);
        viewModel.bindStatus.observe(this, this::onDeviceStatusChanged);
    }

    @Override
    public void initData() {
        viewModel.observeConnectStatus(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the unbind dialog after super.onDestroy has run, only if it is still showing.
        if (null != unbindDialog && unbindDialog.isShowing()) {
            unbindDialog.dismiss();
        }
    }

    private void onSettingsClick(View v) {
        // Settings open only for status 157; any other status shows the check-equipment toast.
        if (device.getDeviceStatus() == 157) {
            // 设备已连接
            Intent intent = new Intent(getActivityContext(), ECGPasteSettingsActivity.class);
            intent.putExtra("device", device);
            intent.putExtra("project", project);
            startActivity(intent);
        } else {
            ToastUtils.showLongToast(R.string.device_check_equipment);
        }
    }

    private void requestBluetoothPermission(View v) {
        // With a null serial number the reconnect tap does nothing.
        if (device.getSn() != null) {
            String[] permissions;
            int messageRes;
            // VERSION_CODES.S is API 31; older versions need location permissions to scan for BLE
            // devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissions = new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"};
                messageRes = com.heytap.research.resource.R.string.lib_res_device_toast_no_bluetooth_permission;
            } else {
                permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION"};
                messageRes = com.heytap.research.resource.R.string.lib_res_device_toast_no_location;
            }
            // The callback carries the toast message that matches the permission set requested.
            new PermissionRequest2.Builder(this, 0)
                    .withPerms(permissions)
                    .withCallback(new PermissionCallback(this, messageRes))
                    .build();
        }
    }

    private void onUnbindClick(View v) {
        // If any of the five checks fails, a toast is shown and no dialog opens. connectStatus is
        // null-checked before it is unboxed for the comparison with 3.
        if (null == device || TextUtils.isEmpty(device.getSn())
                || EcgDeviceManager.getInstance().getDevice() == null
                || !device.getSn().equals(EcgDeviceManager.getInstance().getDevice().getName())
                || EcgDeviceManager.getInstance().connectStatus.getValue() == null
                || EcgDeviceManager.getInstance().connectStatus.getValue() != 3) {
            ToastUtils.showLongToast(R.string.device_check_equipment);
            return;
        }
        unbindDialog =
                new COUIAlertDialogBuilder(this, com.support.appcompat.R.style.COUIAlertDialog_Center)
                        .setTitle(com.heytap.research.resource.R.string.lib_res_disconnect_unbind)
                        .setMessage(com.heytap.research.resource.R.string.lib_res_device_unbound)
                        .setPositiveButton(com.heytap.research.resource.R.string.lib_res_ok, this::onUnbindConfirm)
                        .setNegativeButton(com.heytap.research.resource.R.string.lib_res_cancel, this::onUnbindConfirm)
                        .show();
        // The buttons are fetched after show(), when the dialog exists; each may be null, so each
        // is guarded.
        TextView positiveButton = unbindDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positiveButton != null) {
            positiveButton.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
        }
        TextView negativeButton = unbindDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextColor(getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
        }
    }

    private void onUnbindConfirm(DialogInterface dialog, int which) {
        // Both dialog buttons share this handler, and only the positive one unbinds.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            viewModel.unbindDevice(device.getSn(), device.getDeviceId());
        } else {
            dialog.dismiss();
        }
    }

    private void onCloseRequested(Boolean unbindResult) {
        if (unbindResult) {
            this.finish();
        }
    }


    private void onDeviceStatusChanged(Integer status) {
        // A 157 status is dropped when the manager's current device is missing, unnamed or named
        // differently from this serial. For example, with serial "A" and manager device "B", a 157
        // is ignored, while any other status is still applied.
        if (status == 157 &&
                (TextUtils.isEmpty(device.getSn())
                        || EcgDeviceManager.getInstance().getDevice() == null
                        || TextUtils.isEmpty(EcgDeviceManager.getInstance().getDevice().getName())
                        || !device.getSn().equals(EcgDeviceManager.getInstance().getDevice().getName()))) {
            return;
        }
        // The status is stored on the bean so onSettingsClick sees the latest value.
        device.setDeviceStatus(status);
        if (status != 157) {
            ToastUtils.showLongToast(R.string.device_connection_failed);
            binding.reconnectButton.setVisibility(View.VISIBLE);
        } else {
            binding.reconnectButton.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * A static nested class with an explicit activity reference; it reads viewModel and device
     * only when permission is granted.
     */
    static class PermissionCallback implements PermissionRequest2.Callback2 {
        final ECGPasteInformationActivity activity;
        final int messageRes;

        PermissionCallback(ECGPasteInformationActivity activity, int messageRes) {
            this.activity = activity;
            this.messageRes = messageRes;
        }

        @Override
        public void onGranted() {
            // Rebinds by serial number; the second argument is passed as true.
            this.activity.viewModel.bindDevice(this.activity.device.getSn(), true);
        }

        @Override
        public void onCancel() {
            ToastUtils.showLongToast(this.messageRes);
        }
    }
}
