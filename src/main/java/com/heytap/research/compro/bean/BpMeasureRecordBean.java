/*
 * Record of a blood pressure measurement session as a flat set of fields. It holds single systolic
 * and diastolic readings alongside min, max and average values, status and event info, source and
 * platform markers, and task ids. No method computes or checks anything; each accessor only reads
 * or writes one field. Unset ints read as 0 and unset strings as null, so callers cannot tell a
 * real 0 from a missing one.
 */
package com.heytap.research.compro.bean;

public class BpMeasureRecordBean {

    private String attachment;
    /**
     * The averages are strings while min and max are ints, so callers must convert them before
     * comparing or doing arithmetic, and must allow for null.
     */
    private String avgDiastolic;
    private String avgSystolic;
    private int bloodPressureId;
    /**
     * Both times are raw strings; nothing here parses them or checks that the end comes after the
     * creation.
     */
    private String createTime;
    /**
     * These single readings are stored apart from the min and max fields below, and nothing keeps
     * them inside that range.
     */
    private int diastolic;
    private String endTime;
    /**
     * Level and tips are free strings, stored exactly as set.
     */
    private String eventLevel;
    private String eventTips;
    private int maxDiastolic;
    private int maxSystolic;
    private int minDiastolic;
    private int minSystolic;
    /**
     * Stored as an int with no fixed set of values shown; it is kept apart from the string source
     * field below.
     */
    private int platformType;
    private String source;
    private String ssoid;
    /**
     * Status is a bare int; its meaning is decided wherever it is read.
     */
    private int status;
    private int systolic;
    /**
     * These ids link the record to a task; 0 is the value when they are unset.
     */
    private int taskInstanceId;
    private int taskTestPlanId;
    /**
     * Plain int counter, stored as given.
     */
    private int testNumber;

    public String getAttachment() {
        return attachment;
    }

    public String getAvgDiastolic() {
        return avgDiastolic;
    }

    public String getAvgSystolic() {
        return avgSystolic;
    }

    public int getBloodPressureId() {
        return bloodPressureId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEventLevel() {
        return eventLevel;
    }

    public String getEventTips() {
        return eventTips;
    }

    public int getMaxDiastolic() {
        return maxDiastolic;
    }

    public int getMaxSystolic() {
        return maxSystolic;
    }

    public int getMinDiastolic() {
        return minDiastolic;
    }

    public int getMinSystolic() {
        return minSystolic;
    }

    public int getPlatformType() {
        return platformType;
    }

    public String getSource() {
        return source;
    }

    public String getSsoid() {
        return ssoid;
    }

    public int getStatus() {
        return status;
    }

    public int getSystolic() {
        return systolic;
    }

    public int getTaskInstanceId() {
        return taskInstanceId;
    }

    public int getTaskTestPlanId() {
        return taskTestPlanId;
    }

    public int getTestNumber() {
        return testNumber;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setAvgDiastolic(String avgDiastolic) {
        this.avgDiastolic = avgDiastolic;
    }

    public void setAvgSystolic(String avgSystolic) {
        this.avgSystolic = avgSystolic;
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

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEventLevel(String eventLevel) {
        this.eventLevel = eventLevel;
    }

    public void setEventTips(String eventTips) {
        this.eventTips = eventTips;
    }

    public void setMaxDiastolic(int maxDiastolic) {
        this.maxDiastolic = maxDiastolic;
    }

    public void setMaxSystolic(int maxSystolic) {
        this.maxSystolic = maxSystolic;
    }

    public void setMinDiastolic(int minDiastolic) {
        this.minDiastolic = minDiastolic;
    }

    public void setMinSystolic(int minSystolic) {
        this.minSystolic = minSystolic;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSsoid(String ssoid) {
        this.ssoid = ssoid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public void setTaskInstanceId(int taskInstanceId) {
        this.taskInstanceId = taskInstanceId;
    }

    public void setTaskTestPlanId(int taskTestPlanId) {
        this.taskTestPlanId = taskTestPlanId;
    }

    public void setTestNumber(int testNumber) {
        this.testNumber = testNumber;
    }
}
