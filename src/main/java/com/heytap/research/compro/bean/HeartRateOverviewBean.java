/*
 * Bundles a heart rate overview: four lists of HeartRateHourStatic records, split into all, daily,
 * rest and sport, next to string summaries for the average, range, rest value, sport average and
 * sport range, and the high and low alarm values. It is a plain holder without Parcelable support,
 * so only the elements of its nested lists can be parcelled on their own.
 */
package com.heytap.research.compro.bean;

import java.util.List;

public class HeartRateOverviewBean {

    private String averageValue;
    /**
     * The setters store the given list references directly, so a caller that later changes its
     * list also changes what this bean returns. None of the four lists has a default, and each
     * stays null until it is set.
     */
    private List<HeartRateHourStatic> heartRateAllList;
    private List<HeartRateHourStatic> heartRateDailyList;
    private List<HeartRateHourStatic> heartRateRestList;
    private List<HeartRateHourStatic> heartRateSportList;
    /**
     * Alarm values are held as strings like the summaries, and nothing here parses them or
     * compares them with the values in the lists.
     */
    private String highAlarm;
    private String lowAlarm;
    private String rangeValue;
    private String restValue;
    private String sportAverageValue;
    private String sportRangeValue;

    public String getAverageValue() {
        return averageValue;
    }

    public List<HeartRateHourStatic> getHeartRateAllList() {
        return heartRateAllList;
    }

    public List<HeartRateHourStatic> getHeartRateDailyList() {
        return heartRateDailyList;
    }

    public List<HeartRateHourStatic> getHeartRateRestList() {
        return heartRateRestList;
    }

    public List<HeartRateHourStatic> getHeartRateSportList() {
        return heartRateSportList;
    }

    public String getHighAlarm() {
        return highAlarm;
    }

    public String getLowAlarm() {
        return lowAlarm;
    }

    public String getRangeValue() {
        return rangeValue;
    }

    public String getRestValue() {
        return restValue;
    }

    public String getSportAverageValue() {
        return sportAverageValue;
    }

    public String getSportRangeValue() {
        return sportRangeValue;
    }

    public void setAverageValue(String averageValue) {
        this.averageValue = averageValue;
    }

    public void setHeartRateAllList(List<HeartRateHourStatic> heartRateAllList) {
        this.heartRateAllList = heartRateAllList;
    }

    public void setHeartRateDailyList(List<HeartRateHourStatic> heartRateDailyList) {
        this.heartRateDailyList = heartRateDailyList;
    }

    public void setHeartRateRestList(List<HeartRateHourStatic> heartRateRestList) {
        this.heartRateRestList = heartRateRestList;
    }

    public void setHeartRateSportList(List<HeartRateHourStatic> heartRateSportList) {
        this.heartRateSportList = heartRateSportList;
    }

    public void setHighAlarm(String highAlarm) {
        this.highAlarm = highAlarm;
    }

    public void setLowAlarm(String lowAlarm) {
        this.lowAlarm = lowAlarm;
    }

    public void setRangeValue(String rangeValue) {
        this.rangeValue = rangeValue;
    }

    public void setRestValue(String restValue) {
        this.restValue = restValue;
    }

    public void setSportAverageValue(String sportAverageValue) {
        this.sportAverageValue = sportAverageValue;
    }

    public void setSportRangeValue(String sportRangeValue) {
        this.sportRangeValue = sportRangeValue;
    }
}
