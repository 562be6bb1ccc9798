/*
 * Flat holder for one record row: a name and time label, a reported flag, start and end times as
 * longs, and four named severity levels (low, mid, high, serious). Each level has its own display
 * name and count. The class has no logic and is not parcelable. Each name and count is set and
 * read independently, so keeping a name in step with its count is up to the code that fills the
 * row.
 */
package com.heytap.research.compro.bean;

public class RecordAdapterBean {
    private String name;
    private String time;
    /**
     * The getter is isReported and the setter is setReported, so the property name differs from
     * the field name.
     */
    private boolean isReported;
    /**
     * Start and end are longs with no unit fixed here, and no ordering between them is enforced.
     */
    private long startTime;
    private long endTime;

    /**
     * All four levels share one shape: a name string that defaults to null and an int count that
     * defaults to 0.
     */
    private String       lowLevelName;
    private int    lowLevelCount;
    private String       midLevelName;
    private int    midLevelCount;
    private String       highLevelName;
    private int    highLevelCount;
    private String       seriousLevelName;
    private int    seriousLevelCount;

    public long getEndTime() {
        return endTime;
    }

    public int getHighLevelCount() {
        return highLevelCount;
    }

    public String getHighLevelName() {
        return highLevelName;
    }

    public int getLowLevelCount() {
        return lowLevelCount;
    }

    public String getLowLevelName() {
        return lowLevelName;
    }

    public int getMidLevelCount() {
        return midLevelCount;
    }

    public String getMidLevelName() {
        return midLevelName;
    }

    public String getName() {
        return name;
    }

    public int getSeriousLevelCount() {
        return seriousLevelCount;
    }

    public String getSeriousLevelName() {
        return seriousLevelName;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTime() {
        return time;
    }

    public boolean isReported() {
        return isReported;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHighLevelCount(int highLevelCount) {
        this.highLevelCount = highLevelCount;
    }

    public void setHighLevelName(String highLevelName) {
        this.highLevelName = highLevelName;
    }

    public void setLowLevelCount(int lowLevelCount) {
        this.lowLevelCount = lowLevelCount;
    }

    public void setLowLevelName(String lowLevelName) {
        this.lowLevelName = lowLevelName;
    }

    public void setMidLevelCount(int midLevelCount) {
        this.midLevelCount = midLevelCount;
    }

    public void setMidLevelName(String midLevelName) {
        this.midLevelName = midLevelName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReported(boolean reported) {
        isReported = reported;
    }

    public void setSeriousLevelCount(int seriousLevelCount) {
        this.seriousLevelCount = seriousLevelCount;
    }

    public void setSeriousLevelName(String seriousLevelName) {
        this.seriousLevelName = seriousLevelName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
