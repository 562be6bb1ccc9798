/*
 * Plain holder for one ECG abnormality: its data points, average heart rate, display date, start
 * and end times as longs, and event text. Each field has a getter and setter, with no checks.
 */
package com.heytap.research.compro.bean;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class EcgAbnormalBean
{
    /**
     * The getter returns this list itself, so a caller that changes the list changes the bean's
     * data.
     */
    private ArrayList<Float> dataPoint; //数据点
    private int heartRate;//平均心率
    private String date; //日期显示
    private long startTime;//开始时间
    private long endTime; //结束时间
    private String eventText; //异常信息

    public ArrayList<Float> getDataPoint()
    {
        return dataPoint;
    }

    public String getDate()
    {
        return date;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public String getEventText()
    {
        return eventText;
    }

    public int getHeartRate()
    {
        return heartRate;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public void setDataPoint(ArrayList<Float> dataPoint)
    {
        this.dataPoint = dataPoint;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public void setEventText(String eventText)
    {
        this.eventText = eventText;
    }

    public void setHeartRate(int heartRate)
    {
        this.heartRate = heartRate;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }
}
