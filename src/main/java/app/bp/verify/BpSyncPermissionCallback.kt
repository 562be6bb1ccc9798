/*
 * syncBondedDevices uses this permission callback on Android 12 and later. Once permission is
 * granted and Bluetooth is on, it has the manager mark the bonded meters in the two given lists,
 * which are changed in place.
 */
package app.bp.verify

import app.permission.PermissionRequest2
import bluetooth.BluetoothHelper
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.device.R
import com.heytap.research.device.router.bean.DeviceBean

/**
 * 血压计设备绑定状态同步的权限回调
 * 授权后调用 markBondedDevices() 读取真实绑定状态
 */
class BpSyncPermissionCallback(
    private val toastResId: Int,
    private val manager: IxdadexManager,
    private val bpDeviceList: MutableList<DeviceBean>,
    private val allDeviceList: MutableList<DeviceBean>
) : PermissionRequest2.Callback2 {
    override fun onGranted() {
        // With Bluetooth off, or on cancel, only a toast appears and the lists are left unchanged;
        // no result is reported to anyone.
        if (!BluetoothHelper.getInstance().isEnabled) {
            LogUtils.logInfoWithTag(TAG, "bluetooth is disable")
            ToastUtils.showLongToast(R.string.device_bluetooth_not_open)
            return
        }
        manager.markBondedDevices(bpDeviceList, allDeviceList)
    }

    override fun onCancel() {
        ToastUtils.showLongToast(toastResId)
    }

    companion object {
        private const val TAG = "IxdadexManager"
    }
}
