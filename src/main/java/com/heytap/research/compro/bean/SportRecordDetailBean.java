/*
 * Groups a list of SportClockBean check-ins with a count, an int total minute value and a nullable
 * report id. count and totalMinute are stored as given, not computed from the list, so nothing
 * here keeps them in step with it.
 */
package com.heytap.research.compro.bean;

import java.util.List;

/**
 * 描述：查询运动记录信息.
 */
public class SportRecordDetailBean {

    private int count;
    private Integer recordReportId;
    private int totalMinute;

    private List<SportClockBean> record;

    public int getCount() {
        return count;
    }

    public List<SportClockBean> getRecord() {
        return record;
    }

    public Integer getRecordReportId() {
        return recordReportId;
    }

    public int getTotalMinute() {
        return totalMinute;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRecord(List<SportClockBean> record) {
        this.record = record;
    }

    public void setRecordReportId(Integer recordReportId) {
        this.recordReportId = recordReportId;
    }

    public void setTotalMinute(int totalMinute) {
        this.totalMinute = totalMinute;
    }

}
