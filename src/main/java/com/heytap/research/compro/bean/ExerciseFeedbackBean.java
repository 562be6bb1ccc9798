/*
 * Holds one exercise session's feedback as plain fields with getters and setters: the exercise
 * type, start and end times as strings, an integer total time and exhausting value, free-text
 * feedback, and two TaskBloodPressureBean readings taken before and after. Unlike most beans in
 * this package, it does not implement Parcelable.
 */
package com.heytap.research.compro.bean;

public class ExerciseFeedbackBean {

    /**
     * Paired with preBloodPressureContent below, and either may be null when no reading was set,
     * so callers should check it before reading its values.
     */
    private TaskBloodPressureBean aftBloodPressureContent;
    private String endTime;
    private String exerciseType;
    private int exhausting;
    private String feedback;
    private TaskBloodPressureBean preBloodPressureContent;
    private String startTime;
    /**
     * Stays 0 until set, and nothing here checks it against startTime and endTime or converts its
     * unit.
     */
    private int totalTime;

    public TaskBloodPressureBean getAftBloodPressureContent() {
        return aftBloodPressureContent;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExerciseType() {
        return exerciseType;
    }

    public int getExhausting() {
        return exhausting;
    }

    public String getFeedback() {
        return feedback;
    }

    public TaskBloodPressureBean getPreBloodPressureContent() {
        return preBloodPressureContent;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setAftBloodPressureContent(TaskBloodPressureBean aftBloodPressureContent) {
        this.aftBloodPressureContent = aftBloodPressureContent;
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

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setPreBloodPressureContent(TaskBloodPressureBean preBloodPressureContent) {
        this.preBloodPressureContent = preBloodPressureContent;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
