/*
 * Receives the outcome of the storage permission request made in PwvRecentFragment.startMeasure
 * and only logs whether it was granted or cancelled.
 */
package com.heytap.research.vascular.fragment

import com.heytap.research.base.utils.LogUtils
import app.permission.PermissionRequest2

class StoragePermissionCallback : PermissionRequest2.Callback2 {
    override fun onGranted() {
        LogUtils.logInfo("hasPermissions storage permission")
    }

    override fun onCancel() {
        LogUtils.logInfo("cancel request storage permission")
    }
}
