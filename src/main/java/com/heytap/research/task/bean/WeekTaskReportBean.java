/*
 * A mutable holder for a weekly report: start and end date strings, completed and total task
 * counts, a weekly id, and a list of TaskSummaryStaticBean tallies. The class keeps no link
 * between the totals and the list. taskCompletedCount is not computed from the rows' doneSum
 * values, so callers must keep the two consistent.
 */
package com.heytap.research.task.bean;

import java.util.List;

/**
 * Describe 周报数据
 **/

public class WeekTaskReportBean {


    /**
     * endDate : string
     * startDate : string
     * taskCompletedCount : 0
     * taskSummaryStatic : [{"doneSum":0,"level":0,"taskType":"string","taskTypeName":"string","totalSum":0}]
     * taskTotalCount : 0
     * taskWeeklyId : 0
     */


    private String endDate;

    private String startDate;

    /**
     * A plain int that defaults to 0; nothing here checks it against taskTotalCount.
     */
    private int taskCompletedCount;

    /**
     * Null until set. getTaskSummaryStatic returns the stored list itself, so changes made through
     * it alter this object's data.
     */
    private List<TaskSummaryStaticBean> taskSummaryStatic;

    private int taskTotalCount;

    private int taskWeeklyId;

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getTaskCompletedCount() {
        return taskCompletedCount;
    }

    public List<TaskSummaryStaticBean> getTaskSummaryStatic() {
        return taskSummaryStatic;
    }

    public int getTaskTotalCount() {
        return taskTotalCount;
    }

    public int getTaskWeeklyId() {
        return taskWeeklyId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTaskCompletedCount(int taskCompletedCount) {
        this.taskCompletedCount = taskCompletedCount;
    }

    public void setTaskSummaryStatic(List<TaskSummaryStaticBean> taskSummaryStatic) {
        this.taskSummaryStatic = taskSummaryStatic;
    }

    public void setTaskTotalCount(int taskTotalCount) {
        this.taskTotalCount = taskTotalCount;
    }

    public void setTaskWeeklyId(int taskWeeklyId) {
        this.taskWeeklyId = taskWeeklyId;
    }
}
