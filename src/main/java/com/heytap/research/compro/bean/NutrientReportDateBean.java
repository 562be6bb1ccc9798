/*
 * Plain holder that pairs a report date, kept as a string, with the integer diet id it belongs to;
 * it is not parcelable.
 */
package com.heytap.research.compro.bean;

/**
 * 营养素报告日期
 */
public class NutrientReportDateBean {
    private String date;//日期
    private int    dietId;//膳食id

    public String getDate() {
        return date;
    }

    public int getDietId() {
        return dietId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDietId(int dietId) {
        this.dietId = dietId;
    }
}
