/*
 * Prepares data for a two-line blood-pressure chart, with systolic points on one line and
 * diastolic points on the other across a time window. It also supplies the value bounds and the
 * horizontal labels a chart view needs. Set the window first, usually through setDefaultTime,
 * before calling convertBpDetailToDataList. That method keeps only records strictly inside the
 * window and places each point by its minute offset from startTime.
 */
package com.heytap.research.compro.bean;

import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.common.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * description：双折线图view数据
 */
@SuppressWarnings("WeakerAccess")
public class DoubleLineChartBean
{
    public static final int TYPE_ALL = 0;
    public static final int TYPE_DAY = 1;
    public static final int TYPE_NIGHT = 2;

    /**
     * Durations in milliseconds: a day is 24 × 3,600,000, an hour 60 × 60,000, and half an hour 30
     * × 60,000.
     */
    public static final long UNIT_DAY = 86400000;
    public static final long UNIT_HOUR = 3600000;
    public static final long UNIT_MINUTE = 60000;
    public static final long UNIT_HALF_HOUR = 1800000;

    private int type = TYPE_ALL;

    /**
     * Starting bounds of the value axis. convertBpDetailToDataList only raises maxValue above 160
     * or lowers minValue below 60; it never narrows them.
     */
    private int maxValue = 160;

    private int minValue = 60;

    private long startTime;
    private long endTime;

    private List<ChartDataBean> dataBeanHighList = new ArrayList<>();
    private List<ChartDataBean> dataBeanLowList = new ArrayList<>();

    private String valueUnit; //值单位

    private List<String> horizontalStringList = new ArrayList<>(); //横坐标刻度值列表

    private int horizontalLabelCount = 7; //横坐标label数量

    private long timeUnit = UNIT_MINUTE;

    /**
     * Returns today's local midnight in epoch milliseconds, using the device's default time zone.
     */
    private long getTodayEarlyTime()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    /**
     * 0-24点时间范围
     */
    public void setDefaultTime()
    {
        startTime = getTodayEarlyTime();
        endTime = getTodayEarlyTime() + UNIT_DAY;
    }

    /**
     * Replaces both point lists with the records whose measure time lies strictly between
     * startTime and endTime. A null or empty input leaves both lists empty. Each kept record
     * yields one systolic point and one diastolic point at the same x index.
     */
    public void convertBpDetailToDataList(List<BloodPressureRecentBean> list)
    {
        dataBeanHighList.clear();
        dataBeanLowList.clear();

        List<ChartDataBean> dataBeanHighList1 = new ArrayList<>();
        List<ChartDataBean> dataBeanLowList1 = new ArrayList<>();

        if (list != null && list.size() > 0)
        {


            for (BloodPressureRecentBean bloodPressureRecordBean : list)
            {
                // Measure times are parsed with the pattern yyyy-MM-dd HH:mm:ss. A record exactly
                // at startTime or endTime is dropped by the strict comparison.
                long time = DateUtil.parseTimeMillis(bloodPressureRecordBean.getMeasureTime(), "yyyy-MM-dd HH:mm:ss");
                if (time > startTime && time < endTime)
                {
                    // Systolic widens the top bound and diastolic the bottom one. For example, a
                    // 172/55 reading leaves maxValue at 172 and minValue at 55.
                    if (maxValue < bloodPressureRecordBean.getSystolic())
                    {
                        maxValue = bloodPressureRecordBean.getSystolic();
                    }
                    if (minValue > bloodPressureRecordBean.getDiastolic())
                    {
                        minValue = bloodPressureRecordBean.getDiastolic();
                    }

                    ChartDataBean dataBeanHigh = new ChartDataBean();
                    // X index is whole minutes since startTime; a record at 08:30:45 with
                    // startTime at midnight gives 510.
                    dataBeanHigh.setXIndex((int) ((time - startTime) / UNIT_MINUTE));
                    dataBeanHigh.setYIndex(bloodPressureRecordBean.getSystolic());
                    dataBeanHighList1.add(dataBeanHigh);

                    ChartDataBean dataBeanLow = new ChartDataBean();
                    dataBeanLow.setXIndex((int) ((time - startTime) / UNIT_MINUTE));
                    dataBeanLow.setYIndex(bloodPressureRecordBean.getDiastolic());
                    dataBeanLowList1.add(dataBeanLow);
                }

            }

            dataBeanHighList.addAll(dataBeanHighList1);
            dataBeanLowList.addAll(dataBeanLowList1);

        }
    }

    /**
     * Counts x positions over one day for the given chart type: 1440 for TYPE_ALL, 720 for
     * TYPE_DAY, 360 for TYPE_NIGHT and 0 for any other value. It reads its argument, not the type
     * field.
     */
    public int getXTotal(int type)
    {
        int xTotal = 0;
        switch (type)
        {
            case TYPE_DAY:
                xTotal = (int) (UNIT_DAY / (UNIT_MINUTE * 2));
                break;
            case TYPE_NIGHT:
                xTotal = (int) (UNIT_DAY / (UNIT_MINUTE * 4));
                break;
            case TYPE_ALL:
                xTotal = (int) (UNIT_DAY / UNIT_MINUTE);
                break;
            default:
                break;
        }

        return xTotal;
    }

    public List<ChartDataBean> getDataBeanHighList()
    {
        return dataBeanHighList;
    }

    public List<ChartDataBean> getDataBeanLowList()
    {
        return dataBeanLowList;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public int getHorizontalLabelCount()
    {
        return horizontalLabelCount;
    }

    /**
     * Builds horizontalLabelCount evenly spaced HH:mm labels from startTime to endTime. With the
     * default 7 labels over 24 hours the step is 4 hours, giving 00:00, 04:00 … 20:00 and a final
     * 24:00 in place of 00:00. A count of 1 divides by zero, and a count of 0 or less yields an
     * empty list. The same list instance is cleared and refilled on every call.
     */
    public List<String> getHorizontalStringList()
    {
        long timeUnit = (endTime - startTime) / (horizontalLabelCount - 1);
        horizontalStringList.clear();
        for (int i = 0; i < horizontalLabelCount; i++)
        {
            String time = DateUtil.formatTime(startTime + timeUnit * i, "HH:mm");
            if (i == horizontalLabelCount - 1 && time.equals("00:00"))
            {
                time = "24:00";
            }
            horizontalStringList.add(time);
        }

        return horizontalStringList;
    }

    public int getMaxValue()
    {
        return maxValue;
    }

    public int getMinValue()
    {
        return minValue;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public long getTimeUnit()
    {
        return timeUnit;
    }

    public int getType()
    {
        return type;
    }

    public String getValueUnit()
    {
        return valueUnit;
    }

    public void setDataBeanHighList(List<ChartDataBean> dataBeanHighList)
    {
        this.dataBeanHighList = dataBeanHighList;
    }

    public void setDataBeanLowList(List<ChartDataBean> dataBeanLowList)
    {
        this.dataBeanLowList = dataBeanLowList;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public void setHorizontalLabelCount(int horizontalLabelCount)
    {
        this.horizontalLabelCount = horizontalLabelCount;
    }

    public void setMaxValue(int maxValue)
    {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue)
    {
        this.minValue = minValue;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public void setTimeUnit(long timeUnit)
    {
        this.timeUnit = timeUnit;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setValueUnit(String valueUnit)
    {
        this.valueUnit = valueUnit;
    }

    /**
     * Serializes the whole bean, including both point lists, to JSON through GsonUtils.
     */
    @Override
    public String toString()
    {
        return GsonUtils.toJson(this);
    }
}
