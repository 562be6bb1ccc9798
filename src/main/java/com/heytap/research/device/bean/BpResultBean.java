package com.heytap.research.device.bean;

/**
 * One blood pressure reading as the result page of a measurement dialog shows it.
 */
public class BpResultBean {
    private int systolic;
    private int diastolic;

    public int getSystolic() {
        return systolic;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }
}
