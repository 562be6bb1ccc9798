/*
 * Holds one sport record entry as plain fields with getters and setters: start and end times and
 * the sport type as strings, and a fatigue level as an int.
 */
package com.heytap.research.compro.bean;

/**
 * 运动详情列表bean。
 */
public class SportRecordItemBean {

    /**
     * 结束时间
     */
    private String endTime;
    /**
     * 运动类型
     */
    private String exerciseType;
    /**
     * 疲劳度
     */
    private int exhausting;
    /**
     * 开始时间。
     */
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public String getExerciseType() {
        return exerciseType;
    }

    /**
     * Returns 0 when setExhausting was never called, so callers cannot tell an unset level from a
     * real zero.
     */
    public int getExhausting() {
        return exhausting;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }

    public void setExhausting(int exhausting) {
        this.exhausting = exhausting;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
