/* Stand-in for the FastBle library (com.clj.fastble, not served by the registry) over a BLE radio that cannot be had
 * here: the devices (ECG patch) are not rebuilt, so no device is ever in range; called members only. */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
