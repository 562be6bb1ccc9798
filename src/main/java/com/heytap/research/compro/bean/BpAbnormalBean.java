package com.heytap.research.compro.bean;

/**
 * One blood-pressure event level with the number of readings at that level
 * (device/v1/blood/pressure/events and the eventCountList of the recent detail).
 */
public class BpAbnormalBean {
    private int level;
    private int count;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
