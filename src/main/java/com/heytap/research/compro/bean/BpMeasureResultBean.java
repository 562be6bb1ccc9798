/*
 * Result of a single blood pressure measurement: the id, systolic, diastolic, pulse, the creation
 * and measure times, and the linked task plan id. It only stores values. Unset ints read as 0 and
 * unset strings as null.
 */
package com.heytap.research.compro.bean;

public class BpMeasureResultBean {

    private int bloodPressureId;
    private String createTime;
    private int diastolic;
    /**
     * The creation time and the measure time are separate strings; nothing here parses them or
     * orders them.
     */
    private String measureTime;
    private int pulse;
    private int systolic;
    /**
     * Links the result to a task plan; 0 means it was never set.
     */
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
