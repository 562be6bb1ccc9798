/*
 * Holds a check-in summary for one date: a date string, tip text and an int total minute count,
 * with plain unchecked getters and setters.
 */
package com.heytap.research.compro.bean;

/**
 * 描述：查询运动打卡情况.
 */
public class SportRecordCardBean {

    private String date;
    private String tips;
    private int totalMinute;

    public String getDate() {
        return date;
    }

    public String getTips() {
        return tips;
    }

    public int getTotalMinute() {
        return totalMinute;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTotalMinute(int totalMinute) {
        this.totalMinute = totalMinute;
    }
}
