/*
 * queryDeviceStatus uses this permission callback on Android 12 and later. Every path, grant or
 * cancel, ends in exactly one onResult call, so the caller gets one answer once the dialog
 * resolves.
 */
package app.bp.verify

import app.permission.PermissionRequest2
import bluetooth.BluetoothHelper
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.device.R

/**
 * 设备连接状态查询权限回调（Android 12+），授权后查询设备配对状态，回调 onResult
 */
class DeviceStatusPermissionCallback(
    private val toastResId: Int,
    private val statusCallback: IxdadexManager.BpStatusCallback,
    private val ixdadexManager: IxdadexManager,
    private val deviceCode: String,
    private val deviceSn: String
) : PermissionRequest2.Callback2 {
    override fun onGranted() {
        // Bluetooth off and a cancelled request both answer false, which is the same answer as a
        // device missing from the bonded list.
        if (!BluetoothHelper.getInstance().isEnabled) {
            LogUtils.logInfoWithTag(TAG, "bluetooth is disable")
            ToastUtils.showLongToast(R.string.device_bluetooth_not_open)
            statusCallback.onResult(false)
            return
        }
        val isConnected = ixdadexManager.isDeviceBonded(deviceCode, deviceSn)
        statusCallback.onResult(isConnected)
    }

    override fun onCancel() {
        ToastUtils.showLongToast(toastResId)
        statusCallback.onResult(false)
    }

    companion object {
        private const val TAG = "IxdadexManager"
    }
}
