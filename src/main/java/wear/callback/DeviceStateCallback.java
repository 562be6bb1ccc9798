/*
 * Callback reporting connected and buffered flags together with a BindDeviceInfo.
 */
package wear.callback;

import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo;

public interface DeviceStateCallback {
    void onDeviceState(boolean connected, boolean buffered, BindDeviceInfo device);
}
