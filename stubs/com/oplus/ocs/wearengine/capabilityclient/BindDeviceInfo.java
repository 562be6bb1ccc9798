/* Stand-in for a public type of the wear-engine SDK (missing from the tree): called members only. */
package com.oplus.ocs.wearengine.capabilityclient;

/** A watch bound in the companion app; connectionState is one of WESDKConstants.DEVICE_*. */
public class BindDeviceInfo {
    private final String deviceName;
    private final String model;
    private final String mac;
    private final String firmwareVersion;
    private final String deviceSn;
    private final String deviceUniqueId;
    private final int connectionState;

    public BindDeviceInfo(String deviceName, String model, String mac, String firmwareVersion, String deviceSn,
                          String deviceUniqueId, int connectionState) {
        this.deviceName = deviceName;
        this.model = model;
        this.mac = mac;
        this.firmwareVersion = firmwareVersion;
        this.deviceSn = deviceSn;
        this.deviceUniqueId = deviceUniqueId;
        this.connectionState = connectionState;
    }

    public String getDeviceName() { return deviceName; }
    public String getModel() { return model; }
    public String getMac() { return mac; }
    public String getFirmwareVersion() { return firmwareVersion; }
    public String getDeviceSn() { return deviceSn; }
    public String getDeviceUniqueId() { return deviceUniqueId; }
    public int getConnectionState() { return connectionState; }
}
