/*
 * Single-method callback handed a BindDeviceInfo, with a nested static helper taking listener and
 * device.
 */
package wear.callback;

import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo;

public interface DeviceBindListener {
    void onDeviceBound(BindDeviceInfo deviceInfo);

    abstract class DeviceBindHelper {
        public static void notifyDeviceBound(DeviceBindListener listener, BindDeviceInfo device) {}
    }
}
