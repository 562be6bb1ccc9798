/*
 * Plain mutable holder for a wear check: a PlanTaskBean reference, needed and total measure counts
 * as ints, needed and total measure times as longs, and a restart flag. It is not Parcelable and
 * has no logic. Each setter stores its argument as given, with no check that the needed values
 * stay within the totals.
 */
package com.heytap.research.task.bean;

import com.heytap.research.common.bean.PlanTaskBean;

public class BpDeviceWearCheckBean {
    private PlanTaskBean bpWearTask;
    private int needMeasureCount;
    private long needMeasureTime;
    private int totalMeasureCount;
    private long totalMeasureTime;
    /**
     * Exposed as isRestart() and setRestart(boolean), not through accessors that repeat the field
     * name.
     */
    private boolean isRestart;

    public PlanTaskBean getBpWearTask() {
        return bpWearTask;
    }

    public int getNeedMeasureCount() {
        return needMeasureCount;
    }

    public long getNeedMeasureTime() {
        return needMeasureTime;
    }

    public int getTotalMeasureCount() {
        return totalMeasureCount;
    }

    public long getTotalMeasureTime() {
        return totalMeasureTime;
    }

    public boolean isRestart() {
        return isRestart;
    }

    public void setBpWearTask(PlanTaskBean bpWearTask) {
        this.bpWearTask = bpWearTask;
    }

    public void setNeedMeasureCount(int needMeasureCount) {
        this.needMeasureCount = needMeasureCount;
    }

    public void setNeedMeasureTime(long needMeasureTime) {
        this.needMeasureTime = needMeasureTime;
    }

    public void setRestart(boolean restart) {
        isRestart = restart;
    }

    public void setTotalMeasureCount(int totalMeasureCount) {
        this.totalMeasureCount = totalMeasureCount;
    }

    public void setTotalMeasureTime(long totalMeasureTime) {
        this.totalMeasureTime = totalMeasureTime;
    }
}
