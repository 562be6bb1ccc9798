/*
 * A mutable holder for a wear-time check result: an effective time, a task wear time, a task
 * instance id and the PlanTaskBean it refers to. It has only plain accessors and is not
 * Parcelable, so there is no field order to keep in step.
 */
package com.heytap.research.task.bean;

import com.heytap.research.common.bean.PlanTaskBean;

/**
 * Describe 佩戴有效时间校验接口返回
 **/

public class WearTaskTimeCheckBean {

    /**
     * effectiveTime : 0
     * task : {"questionnaireTask":{"questionnaireId":"string","title":"string","url":"string"},"remark":"string","startDate":"string","taskDate":"string","taskSpaceId":0,"taskType":"string","taskTypeId":0,"unit":"string","wearDeviceTask":{"deviceCode":"string","needWearTime":0,"unit":"string","wearTime":0}}
     * taskInstanceId : 0
     * taskWearTime : 0
     */


    private long effectiveTime;

    /**
     * Null until setTask is called, and getTask returns it without any null check.
     */
    private PlanTaskBean task;

    private int taskInstanceId;

    private long taskWearTime;

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public PlanTaskBean getTask() {
        return task;
    }

    public int getTaskInstanceId() {
        return taskInstanceId;
    }

    public long getTaskWearTime() {
        return taskWearTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setTask(PlanTaskBean task) {
        this.task = task;
    }

    public void setTaskInstanceId(int taskInstanceId) {
        this.taskInstanceId = taskInstanceId;
    }

    public void setTaskWearTime(long taskWearTime) {
        this.taskWearTime = taskWearTime;
    }
}
