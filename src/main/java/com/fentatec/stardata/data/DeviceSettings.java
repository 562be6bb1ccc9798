/*
 * Unpacks device settings from one 16-bit word read at offset 0. Bits 0-3 give channels, 4
 * pacemark, 5-6 breath, 7-8 powerFrequencyNotch, 9 hdDisplay, 10-11 transmissionMode, 12-13
 * lowerFilter, 14 zoom and 15 cycleStorage. The constants name values that some of these fields
 * can take.
 */
package com.fentatec.stardata.data;

import com.fentatec.stardata.utils.ByteUtil;

public class DeviceSettings {

    // 滤波
    public static final int POWER_FREQUENCY_NOTCH_OFF = 0x0;
    // 滤波 50
    public static final int POWER_FREQUENCY_NOTCH_50HZ = 0x1;
    // 滤波 60
    public static final int POWER_FREQUENCY_NOTCH_60HZ = 0x2;

    // 起搏
    public static final int PACEMARK_ON = 0x1;

    // 高清模式
    public static final int HD_DISPLAY_ON = 0x1;
    /**
     * Values of the one-bit hdDisplay field, compared against getHdDisplay().
     */
    public static final int HD_DISPLAY_OFF = 0x0;

    /**
     * Values of the one-bit cycleStorage field from bit 15.
     */
    public static final int CYCLE_STORAGE_ON = 0x1;
    public static final int CYCLE_STORAGE_OFF = 0x0;

    private int breath;
    private int channels;
    private int cycleStorage;
    private int hdDisplay;
    private int lowerFilter;
    private int pacemark;
    private int powerFrequencyNotch;
    private int transmissionMode;
    private int zoom;

    public static DeviceSettings invoke(byte[] data) {

        // Example: 0x8293 gives channels 3, pacemark 1, breath 0, notch 1 (50 Hz constant),
        // hdDisplay 1, transmissionMode 0, lowerFilter 0, zoom 0 and cycleStorage 1. Although that
        // short is negative, the sign-extended int still yields 1 at bit 15 after masking.
        int numb = ByteUtil.getShort(data, 0);
        DeviceSettings deviceSettings = new DeviceSettings();
        deviceSettings.channels = numb & 0xF;
        deviceSettings.pacemark = (numb >> 4) & 1;
        deviceSettings.breath = (numb >> 5) & 3;
        deviceSettings.powerFrequencyNotch = (numb >> 7) & 3;
        deviceSettings.hdDisplay = (numb >> 9) & 1;
        deviceSettings.transmissionMode = (numb >> 10) & 3;
        deviceSettings.lowerFilter = (numb >> 12) & 3;
        deviceSettings.zoom = (numb >> 14) & 1;
        deviceSettings.cycleStorage = (numb >> 15) & 1;
        return deviceSettings;
    }

    public int getBreath() {
        return breath;
    }

    public int getChannels() {
        return channels;
    }

    public int getCycleStorage() {
        return cycleStorage;
    }

    public int getHdDisplay() {
        return hdDisplay;
    }

    public int getLowerFilter() {
        return lowerFilter;
    }

    public int getPacemark() {
        return pacemark;
    }

    public int getPowerFrequencyNotch() {
        return powerFrequencyNotch;
    }

    public int getTransmissionMode() {
        return transmissionMode;
    }

    public int getZoom() {
        return zoom;
    }

    public void setBreath(int breath) {
        this.breath = breath;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setCycleStorage(int cycleStorage) {
        this.cycleStorage = cycleStorage;
    }

    public void setHdDisplay(int hdDisplay) {
        this.hdDisplay = hdDisplay;
    }

    public void setLowerFilter(int lowerFilter) {
        this.lowerFilter = lowerFilter;
    }

    public void setPacemark(int pacemark) {
        this.pacemark = pacemark;
    }

    public void setPowerFrequencyNotch(int powerFrequencyNotch) {
        this.powerFrequencyNotch = powerFrequencyNotch;
    }

    public void setTransmissionMode(int transmissionMode) {
        this.transmissionMode = transmissionMode;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }
}
