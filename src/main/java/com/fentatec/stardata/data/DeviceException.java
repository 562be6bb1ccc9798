/*
 * Reads three one-bit fault flags from the first payload byte, taken as unsigned: bit 0 gesensor,
 * bit 1 flash, bit 2 rtc. For example, 0x05 gives gesensor 1, flash 0 and rtc 1. The array must
 * have at least one byte.
 */
package com.fentatec.stardata.data;

public class DeviceException {

    private int flash;

    private int gesensor;

    private int rtc;

    public static DeviceException invoke(byte[] data) {
        DeviceException deviceException = new DeviceException();
        int exceptionValue = data[0] & 0xff;
        deviceException.gesensor = exceptionValue & 1;
        deviceException.flash = (exceptionValue >> 1) & 1;
        deviceException.rtc = (exceptionValue >> 2) & 1;
        return deviceException;
    }

    public int getFlash() {
        return flash;
    }

    public int getGesensor() {
        return gesensor;
    }

    public int getRtc() {
        return rtc;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public void setGesensor(int gesensor) {
        this.gesensor = gesensor;
    }

    public void setRtc(int rtc) {
        this.rtc = rtc;
    }
}
