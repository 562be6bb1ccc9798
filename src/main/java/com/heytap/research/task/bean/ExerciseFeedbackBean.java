/*
 * Plain mutable holder for feedback on an exercise session. It keeps two TaskBloodPressureBean
 * references, one labelled before and one after, start and end times as strings, an exercise type,
 * a free-text feedback string, and int exhausting and totalTime values. It is not Parcelable and
 * has no logic.
 */
package com.heytap.research.task.bean;

public class ExerciseFeedbackBean {
    /**
     * The setters store the reference passed in, so later changes to that object show through this
     * holder.
     */
    private TaskBloodPressureBean aftBloodPressureContent;
    private String endTime;
    private String exerciseType;
    private int exhausting;
    private String feedback;
    private TaskBloodPressureBean preBloodPressureContent;
    private String startTime;
    /**
     * Stored independently of startTime and endTime. Nothing here derives it from them or keeps
     * the three consistent; whoever fills the object owns that agreement.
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
