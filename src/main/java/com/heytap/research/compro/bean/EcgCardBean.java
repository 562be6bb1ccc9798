/*
 * Plain holder for an ECG summary card: a date, the latest check unit's status, an abnormal-event
 * text and an abnormal count, with getters and setters and no logic.
 */
package com.heytap.research.compro.bean;

@SuppressWarnings("WeakerAccess")
public class EcgCardBean
{
    private String date; //日期
    private String status; //最新检查单元状态
    private String abnormalText;
    /**
     * Defaults to 0 until set, which looks the same as a check with no abnormal events.
     */
    private int abnormalTimes; //最新检查单元异常次数

    public String getAbnormalText()
    {
        return abnormalText;
    }

    public int getAbnormalTimes()
    {
        return abnormalTimes;
    }

    public String getDate()
    {
        return date;
    }

    public String getStatus()
    {
        return status;
    }

    public void setAbnormalText(String abnormalText)
    {
        this.abnormalText = abnormalText;
    }

    public void setAbnormalTimes(int abnormalTimes)
    {
        this.abnormalTimes = abnormalTimes;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
}
