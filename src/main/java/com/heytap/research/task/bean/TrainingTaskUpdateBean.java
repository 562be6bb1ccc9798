/*
 * A mutable payload grouping a completion time, an exercise feedback object, the project, stage
 * and task instance ids, and a list of TrainingRecord time spans. It mirrors several fields of
 * TrainingCacheBean under other names or types. timeDetail holds the same element type as
 * trainingRecords, and completedTime is an int, whereas the cache keeps its times as longs.
 */
package com.heytap.research.task.bean;

import java.util.List;

/**
 * Describe 上报培训任务的各种记录信息
 **/

public class TrainingTaskUpdateBean {


    /**
     * completedTime : 0
     * exerciseRecord : {"deltHeart":0,"difficulty":0,"deviceCode":"string","fat":0,"heat":0,"maxHeart":0,"maxPace":0,"stage":0,"taskInstanceId":0,"speed":0,"steps":0,"weight":0}
     * projectId : 0
     * stage : 0
     * taskInstanceId : 0
     * timeDetail : [{"endTime":"string","startTime":"string"}]
     */


    private int completedTime;

    private ExerciseFeedbackBean exerciseRecord;

    private int projectId;
    private int stage;
    private int taskInstanceId;

    /**
     * Kept by reference exactly as passed to setTimeDetail, so later changes to that list show up
     * here. Null is allowed.
     */
    private List<TrainingRecord> timeDetail;

    public void setCompletedTime(int completedTime) {
        this.completedTime = completedTime;
    }

    public void setExerciseRecord(ExerciseFeedbackBean exerciseRecord) {
        this.exerciseRecord = exerciseRecord;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setTaskInstanceId(int taskInstanceId) {
        this.taskInstanceId = taskInstanceId;
    }

    public void setTimeDetail(List<TrainingRecord> timeDetail) {
        this.timeDetail = timeDetail;
    }

    public int getCompletedTime() {
        return completedTime;
    }

    public ExerciseFeedbackBean getExerciseRecord() {
        return exerciseRecord;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getStage() {
        return stage;
    }

    public int getTaskInstanceId() {
        return taskInstanceId;
    }

    public List<TrainingRecord> getTimeDetail() {
        return timeDetail;
    }
}
