/*
 * Unpacks alert flags from a 16-bit value read at offset 0 of the payload. Bits 0-1 give lowPower,
 * 2-3 flash, 4-5 leadOff and bit 6 bleStatus; higher bits are ignored.
 */
package com.fentatec.stardata.data;

import com.fentatec.stardata.utils.ByteUtil;

public class AlertSwitch {

    private int bleStatus;

    private int flash;

    private int leadOff;

    private int lowPower;

    public static AlertSwitch invoke(byte[] data) {

        AlertSwitch alertSwitch = new AlertSwitch();
        // Example: a value of 0x46 gives lowPower 2, flash 1, leadOff 0 and bleStatus 1. The masks
        // keep every field in range even if the short is negative.
        int alertSwitchValue = ByteUtil.getShort(data, 0);
        alertSwitch.lowPower = alertSwitchValue & 0b11;
        alertSwitch.flash = (alertSwitchValue >> 2) & 0b11;
        alertSwitch.leadOff = (alertSwitchValue >> 4) & 0b11;
        alertSwitch.bleStatus = (alertSwitchValue >> 6) & 0b1;
        return alertSwitch;
    }

    public int getBleStatus() {
        return bleStatus;
    }

    public int getFlash() {
        return flash;
    }

    public int getLeadOff() {
        return leadOff;
    }

    public int getLowPower() {
        return lowPower;
    }

    public void setBleStatus(int bleStatus) {
        this.bleStatus = bleStatus;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public void setLeadOff(int leadOff) {
        this.leadOff = leadOff;
    }

    public void setLowPower(int lowPower) {
        this.lowPower = lowPower;
    }
}
