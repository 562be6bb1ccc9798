/*
 * Holds a completion date, a completed flag, a task instance id and an upload type string. The
 * flag and the id are boxed types, so each stays null, not false or 0, until it is set.
 */
package com.heytap.research.compro.bean;

public class UploadInspectionReportBean {

    /**
     * 完成时间。
     */
    private String completeDate;
    /**
     * 完成标识。
     */
    private Boolean completed;
    /**
     * 上传任务实例id。
     */
    private Integer taskInstanceId;
    /**
     * 上传类型。
     */
    private String type;

    public String getCompleteDate() {
        return completeDate;
    }

    /**
     * May return null, and unboxing that into a primitive boolean without a check throws
     * NullPointerException.
     */
    public Boolean getCompleted() {
        return completed;
    }

    public Integer getTaskInstanceId() {
        return taskInstanceId;
    }

    public String getType() {
        return type;
    }

    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }

    public void setTaskInstanceId(Integer taskInstanceId) {
        this.taskInstanceId = taskInstanceId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
