/*
 * Handles the outcome of the wear P2P permission request from the device list. A result shows a
 * no-permission toast, and cancellation opens the health app at a fixed deep link, using the
 * owning activity as the context.
 */
package com.heytap.research.device.activity;

import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.device.R;

import app.health.HealthJumpUtils;

import wear.callback.PermissionCallback;

class WearPermissionCallback implements PermissionCallback {
    final BindDeviceActivity bindActivity;

    WearPermissionCallback(BindDeviceActivity parent) {
        bindActivity = parent;
    }

    @Override
    public void onResult(String[] perms) {
        // The returned permissions are not inspected; every result shows the same toast.
        ToastUtils.showLongToast(R.string.device_wear_start_no_permission);
    }

    @Override
    public void onCancelled() {
        String path = "healthap://app/path=100?tab=3&extra_launch_type=7";
        HealthJumpUtils.jumpToHealthApp(bindActivity, path);
    }
}
