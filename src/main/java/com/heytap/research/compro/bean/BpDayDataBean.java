/*
 * One day's blood pressure summary: the average, highest and lowest systolic and diastolic values
 * for a date. Nothing here checks that min is at most avg and avg at most max. The class only
 * stores what it is given.
 */
package com.heytap.research.compro.bean;

public class BpDayDataBean {

    /**
     * Averages are ints here, unlike the string averages in other beans of this package.
     */
    private int avgDiastolic;
    private int avgSystolic;
    /**
     * The day key is a raw string and is never parsed here.
     */
    private String date;
    private int maxDiastolic;
    private int maxSystolic;
    private int minDiastolic;
    private int minSystolic;

    public int getAvgDiastolic() {
        return avgDiastolic;
    }

    public int getAvgSystolic() {
        return avgSystolic;
    }

    public String getDate() {
        return date;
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

    public void setAvgDiastolic(int avgDiastolic) {
        this.avgDiastolic = avgDiastolic;
    }

    public void setAvgSystolic(int avgSystolic) {
        this.avgSystolic = avgSystolic;
    }

    public void setDate(String date) {
        this.date = date;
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
}
