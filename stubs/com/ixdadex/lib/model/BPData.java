/* Stand-in for the BLE blood-pressure SDK (com.ixdadex.lib, a closed vendor SDK): one reading of the cuff. */
package com.ixdadex.lib.model;

public class BPData {
    private long measureTime;
    private int systolic;
    private int diastolic;
    private int pulse;
    private int arrhythmiaFlg;
    private int bmFlg;
    private int cwsFlg;
    private int measureUser;

    public BPData() {
    }

    public long getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(long measureTime) {
        this.measureTime = measureTime;
    }

    public int getSystolic() {
        return systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public int getPulse() {
        return pulse;
    }

    public int getArrhythmiaFlg() {
        return arrhythmiaFlg;
    }

    public int getBmFlg() {
        return bmFlg;
    }

    public int getCwsFlg() {
        return cwsFlg;
    }

    public int getMeasureUser() {
        return measureUser;
    }
}
