/* Stand-in for the FastBle library (com.clj.fastble, not served by the registry) over a BLE radio that cannot be had
 * here: the devices (ECG patch) are not rebuilt, so no device is ever in range; called members only. */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {
    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    public void onLeScan(BleDevice bleDevice) {
    }

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
