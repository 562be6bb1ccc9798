/*
 * Plain holder for a day's diet card, with a date string and a progress string, each with a getter
 * and setter and no checks.
 */
package com.heytap.research.compro.bean;

/**
 * 今日饮食进度Card实体
 */
@SuppressWarnings("WeakerAccess")
public class DietCardBean
{

    //日期
    private String date;
    //完成进度
    private String precess;

    public String getDate()
    {
        return date;
    }

    public String getPrecess()
    {
        return precess;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public void setPrecess(String precess)
    {
        this.precess = precess;
    }
}
