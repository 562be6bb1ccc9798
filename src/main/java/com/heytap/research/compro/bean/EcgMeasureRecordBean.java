/*
 * Plain holder for one ECG measurement record: start and end times as longs, the device name, a
 * reported flag and a list of events. Each field has a getter and setter, with no checks.
 */
package com.heytap.research.compro.bean;

import com.heytap.research.common.bean.EcgEventBean;

import java.util.List;

/**
 * description：心电测量记录
 */
@SuppressWarnings("WeakerAccess")
public class EcgMeasureRecordBean
{
    private long startTime; //开始时间
    private long endTime;//结束时间
    private String deviceName;//设备名称
    /**
     * Its accessors are isReported() and setReported(boolean), so the setter drops the is prefix.
     * The flag is false until set.
     */
    private boolean isReported;//是否已上报

    /**
     * 事件列表
     */
    private List<EcgEventBean> eventCountList;

    public String getDeviceName()
    {
        return deviceName;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public List<EcgEventBean> getEventCountList()
    {
        return eventCountList;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public boolean isReported()
    {
        return isReported;
    }

    public void setDeviceName(String deviceName)
    {
        this.deviceName = deviceName;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public void setEventCountList(List<EcgEventBean> eventCountList)
    {
        this.eventCountList = eventCountList;
    }

    public void setReported(boolean reported)
    {
        isReported = reported;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }
}
