/*
 * Handles the outcome of the permission request that AddDeviceActivity makes for devices without a
 * guide page. Any result shows a long toast, and cancellation opens the health app with the stored
 * activity and a fixed URI.
 */
package com.heytap.research.device.activity;

import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.device.R;

import app.health.HealthJumpUtils;

class PermissionCallback implements wear.callback.PermissionCallback {

    final AddDeviceActivity activity;

    PermissionCallback(AddDeviceActivity addDeviceActivity) {
        activity = addDeviceActivity;
    }

    @Override
    public void onResult(String[] resultPermissions) {
        ToastUtils.showLongToast(R.string.device_wear_start_no_permission);
    }

    @Override
    public void onCancelled() {
        HealthJumpUtils.jumpToHealthApp(activity, "healthap://app/path=100?tab=3&extra_launch_type=7");
    }
}
