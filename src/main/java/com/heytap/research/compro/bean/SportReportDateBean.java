/*
 * Pairs a sport date string with a record report id through plain getters and setters that do no
 * checks, so recordReportId reads 0 until it is set.
 */
package com.heytap.research.compro.bean;

/**
 * 运动报告上传日期bean。
 */
public class SportReportDateBean {
    /**
     * 运动日期。
     */
    private String exerciseDate;
    /**
     * 记录报告id。
     */
    private int recordReportId;

    public String getExerciseDate() {
        return exerciseDate;
    }

    public int getRecordReportId() {
        return recordReportId;
    }

    public void setExerciseDate(String exerciseDate) {
        this.exerciseDate = exerciseDate;
    }

    public void setRecordReportId(int recordReportId) {
        this.recordReportId = recordReportId;
    }
}
