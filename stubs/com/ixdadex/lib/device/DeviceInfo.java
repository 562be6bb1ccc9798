/* Stand-in for the BLE blood-pressure SDK (com.ixdadex.lib, a closed vendor SDK): what a bound cuff tells of itself. */
package com.ixdadex.lib.device;

public class DeviceInfo {
    private final String deviceType;
    private final String address;

    public DeviceInfo(String deviceType, String address) {
        this.deviceType = deviceType;
        this.address = address;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getAddress() {
        return address;
    }
}
