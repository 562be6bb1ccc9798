/*
 * Groups recent blood pressure data: a list of recent readings, a list of event counts, the min
 * and max systolic and diastolic values, and a BpPropertyBean result. Getters return the stored
 * lists themselves, so a caller that changes a returned list also changes this bean. The min and
 * max values are stored on their own and are never derived from details here.
 */
package com.heytap.research.compro.bean;

import java.util.ArrayList;

public class BpRecentDetailBean {

    /**
     * May be null until set; callers should check before looping over it.
     */
    private ArrayList<BloodPressureRecentBean> details;
    private ArrayList<BpAbnormalBean> eventCountList;
    /**
     * Stored directly, not recomputed from the details list.
     */
    private int maxDiastolic;
    private int maxSystolic;
    private int minDiastolic;
    private int minSystolic;
    /**
     * Holds the BpPropertyBean summary by reference.
     */
    private BpPropertyBean userPressureResult;

    public ArrayList<BloodPressureRecentBean> getDetails() {
        return details;
    }

    public ArrayList<BpAbnormalBean> getEventCountList() {
        return eventCountList;
    }

    public int getMaxDiastolic() {
        return maxDiastolic;
    }

    public int getMaxSystolic() {
        return maxSystolic;
    }

    public int getMinDiastolic() {
        return minDiastolic;
    }

    public int getMinSystolic() {
        return minSystolic;
    }

    public BpPropertyBean getUserPressureResult() {
        return userPressureResult;
    }

    /**
     * Keeps the caller's list instance; later changes to that list show up through getDetails.
     */
    public void setDetails(ArrayList<BloodPressureRecentBean> details) {
        this.details = details;
    }

    public void setEventCountList(ArrayList<BpAbnormalBean> eventCountList) {
        this.eventCountList = eventCountList;
    }

    public void setMaxDiastolic(int maxDiastolic) {
        this.maxDiastolic = maxDiastolic;
    }

    public void setMaxSystolic(int maxSystolic) {
        this.maxSystolic = maxSystolic;
    }

    public void setMinDiastolic(int minDiastolic) {
        this.minDiastolic = minDiastolic;
    }

    public void setMinSystolic(int minSystolic) {
        this.minSystolic = minSystolic;
    }

    public void setUserPressureResult(BpPropertyBean userPressureResult) {
        this.userPressureResult = userPressureResult;
    }

}
