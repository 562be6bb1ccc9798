/*
 * A plain mutable holder for one row of a weekly tally: done and total counts, a level, and a type
 * code with its display name. It has no Parcelable support, and its accessors only store and
 * return values.
 */
package com.heytap.research.task.bean;

/**
 * Describe 周任务类型统计
 **/

public class TaskSummaryStaticBean {


    /**
     * doneSum : 0
     * level : 0
     * taskType : string
     * taskTypeName : string
     * totalSum : 0
     */


    private int doneSum;

    private int level;

    private String taskType;

    private String taskTypeName;

    private int totalSum;

    /**
     * Nothing ties doneSum to totalSum. Callers computing a ratio must guard against a totalSum of
     * 0 themselves.
     */
    public int getDoneSum() {
        return doneSum;
    }

    public int getLevel() {
        return level;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public int getTotalSum() {
        return totalSum;
    }

    public void setDoneSum(int doneSum) {
        this.doneSum = doneSum;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public void setTotalSum(int totalSum) {
        this.totalSum = totalSum;
    }
}
