/*
 * Holds one storage sample-rate value, which is 125 until invoke replaces it with ByteUtil.getInt
 * read at offset 0.
 */
package com.fentatec.stardata.data;

import com.fentatec.stardata.utils.ByteUtil;

public class DeviceExtendedSettings {

    private int storageSampleRate = 125;

    public static DeviceExtendedSettings invoke(byte[] data) {

        DeviceExtendedSettings baseDeviceExtendedSettings = new DeviceExtendedSettings();
        baseDeviceExtendedSettings.storageSampleRate = ByteUtil.getInt(data, 0);
        return baseDeviceExtendedSettings;
    }

    public int getStorageSampleRate() {
        return storageSampleRate;
    }

    public void setStorageSampleRate(int storageSampleRate) {
        this.storageSampleRate = storageSampleRate;
    }
}
