/*
 * Plain holder for one blood pressure reading: systolic, diastolic and pulse, plus an id, a device
 * id, a measure time and a tips string. No values are checked or computed here. Unset int fields
 * read as 0 and unset strings as null.
 */
package com.heytap.research.compro.bean;

public class BloodPressureRecentBean {

    private int bloodPressureId;
    private String deviceUniqueId;
    private int diastolic;
    /**
     * Kept as a raw string; this class never parses or validates the time.
     */
    private String measureTime;
    private int pulse;
    private int systolic;
    /**
     * Free text stored as given, separate from the numeric values.
     */
    private String tips;

    public int getBloodPressureId() {
        return bloodPressureId;
    }

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public int getPulse() {
        return pulse;
    }

    public int getSystolic() {
        return systolic;
    }

    public String getTips() {
        return tips;
    }

    public void setBloodPressureId(int bloodPressureId) {
        this.bloodPressureId = bloodPressureId;
    }

    public void setDeviceUniqueId(String deviceUniqueId) {
        this.deviceUniqueId = deviceUniqueId;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public void setPulse(int pulse) {
        this.pulse = pulse;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
