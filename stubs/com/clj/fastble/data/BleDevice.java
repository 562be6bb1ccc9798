/* Stand-in for the FastBle library (com.clj.fastble, not served by the registry) over a BLE radio that cannot be had
 * here: the devices (ECG patch) are not rebuilt, so no device is ever in range; called members only. */
package com.clj.fastble.data;

public class BleDevice {
    private final String name;
    private final String mac;

    public BleDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}
