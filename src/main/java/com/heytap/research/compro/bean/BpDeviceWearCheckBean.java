/*
 * Tracks a device wear-check state: the linked plan task, the needed and total measure counts and
 * times, and a restart flag. The class stores these values without relating them; for example,
 * nothing ties needMeasureCount to totalMeasureCount.
 */
package com.heytap.research.compro.bean;

import com.heytap.research.common.bean.PlanTaskBean;

public class BpDeviceWearCheckBean {

    /**
     * PlanTaskBean comes from the common package; it is held by reference and not copied.
     */
    private PlanTaskBean bpWearTask;
    private int needMeasureCount;
    /**
     * Times are longs while counts are ints, so callers must not mix the two when comparing.
     */
    private long needMeasureTime;
    private int totalMeasureCount;
    private long totalMeasureTime;

    /**
     * The boolean field is named isRestart, but its accessors are setRestart and isRestart.
     */
    private boolean isRestart;

    public void setRestart(boolean restart) {
        isRestart = restart;
    }

    public boolean isRestart() {
        return isRestart;
    }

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

    public void setBpWearTask(PlanTaskBean bpWearTask) {
        this.bpWearTask = bpWearTask;
    }

    public void setNeedMeasureCount(int needMeasureCount) {
        this.needMeasureCount = needMeasureCount;
    }

    public void setNeedMeasureTime(long needMeasureTime) {
        this.needMeasureTime = needMeasureTime;
    }

    public void setTotalMeasureCount(int totalMeasureCount) {
        this.totalMeasureCount = totalMeasureCount;
    }

    public void setTotalMeasureTime(long totalMeasureTime) {
        this.totalMeasureTime = totalMeasureTime;
    }

}
