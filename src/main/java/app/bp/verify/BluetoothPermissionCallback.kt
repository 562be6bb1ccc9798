/*
 * Passes the result of a PermissionRequest2 request on to IxdadexManager.PermissionCallback. A
 * grant goes straight through, while a cancel first shows the given toast and then reports
 * onDenied.
 */
package app.bp.verify

import app.permission.PermissionRequest2
import com.heytap.research.common.utils.ToastUtils

/**
 * 蓝牙权限回调 Callback2 实现，将结果转发给 PermissionCallback
 */
class BluetoothPermissionCallback(
    private val toastResId: Int,
    private val permissionCallback: IxdadexManager.PermissionCallback
) : PermissionRequest2.Callback2 {

    override fun onGranted() {
        permissionCallback.onGranted()
    }

    override fun onCancel() {
        ToastUtils.showLongToast(toastResId)
        permissionCallback.onDenied()
    }
}
