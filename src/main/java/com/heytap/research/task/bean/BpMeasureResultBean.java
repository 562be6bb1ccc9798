/*
 * Plain mutable record of one blood-pressure reading: record and plan ids, systolic, diastolic and
 * pulse as ints, and creation and measurement times kept as strings. It is not Parcelable and does
 * no parsing or validation. Times stay in whatever text format the source supplied, and the
 * numbers are not range-checked.
 */
package com.heytap.research.task.bean;

public class BpMeasureResultBean {
    /**
     * Primitive ints default to 0 when never set, so a 0 cannot be told apart from an absent
     * value.
     */
    private int bloodPressureId;
    private String createTime;
    private int diastolic;
    private String measureTime;
    private int pulse;
    private int systolic;
    private int taskTestPlanId;

    public int getBloodPressureId() {
        return bloodPressureId;
    }

    public String getCreateTime() {
        return createTime;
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

    public int getTaskTestPlanId() {
        return taskTestPlanId;
    }

    public void setBloodPressureId(int bloodPressureId) {
        this.bloodPressureId = bloodPressureId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setTaskTestPlanId(int taskTestPlanId) {
        this.taskTestPlanId = taskTestPlanId;
    }
}
