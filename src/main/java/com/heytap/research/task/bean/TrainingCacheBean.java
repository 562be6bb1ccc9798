/*
 * A mutable record for one training day. It holds time values, an exercise feedback object, a list
 * of start/end TrainingRecord pairs, a save marker, and the task, project and stage ids. It is not
 * Parcelable. Its fields are only read and written through plain accessors, and no method checks
 * or derives one field from another.
 */
package com.heytap.research.task.bean;

import java.util.List;

/**
 * Describe 缓存培训任务每日记录信息
 **/

public class TrainingCacheBean {

    /**
     * startTime : 0
     * exerciseRecord : {"deltHeart":0,"difficulty":0,"fat":0,"heat":0,"maxHeart":0,"maxPace":0,"speed":0,"steps":0,"weight":0}
     * trainingRecords : [{"endTime":"string","startTime":"string"}]
     * trainingTime : 0
     */

    private long currentTrainingTime;
    /**
     * The long time fields default to 0, and the class does not distinguish that default from a
     * real zero value.
     */
    private long startTime;

    private ExerciseFeedbackBean exerciseRecord;

    /**
     * Stored by reference. The list passed to setTrainingRecords is kept as is and may be null.
     */
    private List<TrainingRecord> trainingRecords;
    private long trainingTime;
    //本地存储的记录体标识
    private long lastSaveTime;

    /*
     服务器需要的字段
     */
    private int taskInstanceId;
    private int projectId;
    private int stage;

    /**
     * The id setters only assign values. Nothing links these ids to exerciseRecord or the record
     * list, so a caller must set them separately.
     */
    public void setTaskInstanceId(int taskInstanceId) {
        this.taskInstanceId = taskInstanceId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getTaskInstanceId() {
        return taskInstanceId;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getStage() {
        return stage;
    }

    public void setCurrentTrainingTime(long currentTrainingTime) {
        this.currentTrainingTime = currentTrainingTime;
    }

    public long getCurrentTrainingTime() {
        return currentTrainingTime;
    }

    public void setLastSaveTime(long lastSaveTime) {
        this.lastSaveTime = lastSaveTime;
    }

    public long getLastSaveTime() {
        return lastSaveTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setExerciseRecord(ExerciseFeedbackBean exerciseRecord) {
        this.exerciseRecord = exerciseRecord;
    }

    public void setTrainingRecords(List<TrainingRecord> trainingRecords) {
        this.trainingRecords = trainingRecords;
    }

    public void setTrainingTime(long trainingTime) {
        this.trainingTime = trainingTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public ExerciseFeedbackBean getExerciseRecord() {
        return exerciseRecord;
    }

    public List<TrainingRecord> getTrainingRecords() {
        return trainingRecords;
    }

    public long getTrainingTime() {
        return trainingTime;
    }

}
