/*
 * Holds one line chart's series, value bounds, time window and period type, and builds x-axis
 * labels and a range caption from them. getHorizontalStringList and getTimeRange read type,
 * startTime, endTime and horizontalLabelCount when they are called. Those fields therefore need to
 * be set first, or setDefaultTime called for today. The type constants pick both the date pattern
 * and the point count per period.
 */
package com.heytap.research.vascular.entity;

import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.common.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 折线图数据
 */
public class LineChartBean {

    /**
     * Durations in milliseconds: a minute is 60000, half an hour 1800000, an hour 3600000 and a
     * day 86400000. A month is fixed at 30 days, or 2592000000, which needs long arithmetic.
     */
    public static final long UNIT_MINUTE = 1 * 1000 * 60L;
    public static final long UNIT_HALF_HOUR = UNIT_MINUTE * 30;
    public static final long UNIT_HOUR = UNIT_HALF_HOUR * 2;
    public static final long UNIT_DAY = UNIT_HOUR * 24;
    public static final long UNIT_MONTH = UNIT_DAY * 30;
    public static final int TYPE_DAY = 0;
    public static final int TYPE_WEEK = 1;
    public static final int TYPE_MONTH = 2;
    public static final int TYPE_YEAR = 3;
    private List<String> horizontalStringList = new ArrayList<>();
    private List<List<ChartDataBean>> dataBeanList = new ArrayList<>();
    private int avengeValue;
    private int minValue;
    private int maxValue;
    private long startTime;
    private long endTime;
    private long timeUnit;
    private int type = TYPE_DAY;
    private int horizontalLabelCount = 7;
    private String valueUnit;

    /**
     * Sets the vertical bounds to 40 and 100 and the unit to one minute; the time window stays 0
     * until set.
     */
    public LineChartBean() {
        minValue = 40;
        maxValue = 100;
        timeUnit = UNIT_MINUTE;
    }

    /**
     * Returns the date pattern for a period; TYPE_WEEK and unknown types get an empty pattern,
     * which the week branch never uses.
     */
    private String getFormatStringByType(int type) {
        String formatType;
        switch (type) {
            case TYPE_MONTH:
                formatType = "MM月dd日";
                break;
            case TYPE_DAY:
                formatType = "HH:mm";
                break;
            case TYPE_YEAR:
                formatType = "MM月";
                break;
            default:
                formatType = "";
                break;
        }
        return formatType;
    }

    private long getTodayEarlyTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    public int getAvengeValue() {
        return avengeValue;
    }

    public List<List<ChartDataBean>> getDataBeanList() {
        return dataBeanList;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getHorizontalLabelCount() {
        return horizontalLabelCount;
    }

    public List<String> getHorizontalStringList() {
        // Needs horizontalLabelCount of at least 2, because the step divides by count minus one so
        // the labels span startTime to endTime. Example: a 24-hour day with 7 labels gives a
        // 4-hour step, so 00:00, 04:00 … 20:00, then next midnight shown as 24:00.
        long timeUnit = (endTime - startTime) / (horizontalLabelCount - 1);
        // The same list instance is cleared and refilled on each call, so a list returned earlier
        // changes too.
        horizontalStringList.clear();
        if (type != TYPE_WEEK) {
            for (int i = 0; i < horizontalLabelCount; i++) {
                String labelStr = DateUtil.formatTime(startTime + i * timeUnit, getFormatStringByType(type));
                if (i == horizontalLabelCount - 1) {
                    if (type == TYPE_DAY && labelStr.equals("00:00")) {
                        labelStr = "24:00";
                    }
                    // In month mode the last label is always replaced by the word for today.
                    if (type == TYPE_MONTH) {
                        labelStr = "今天";
                    }
                }
                horizontalStringList.add(labelStr);
            }
        } else {
            // Weeks split the window into count equal slots rather than count minus one, so a
            // 7-day window with 7 labels gives one weekday per day start.
            long timeL = (endTime - startTime) / horizontalLabelCount;
            for (int i = 0; i < horizontalLabelCount; i++) {
                String labelStr = DateUtil.getChineseWeekday(startTime + i * timeL);
                if (i == horizontalLabelCount - 1) {
                    // Today is shown only when the last slot starts exactly at the current day's
                    // start; otherwise a month-day date is shown.
                    labelStr = (startTime + i * timeL) == DateUtil.getStartOfDay(System.currentTimeMillis()) ? "今天"
                            : DateUtil.formatTime(startTime + i * timeL, "MM月dd日");
                }
                horizontalStringList.add(labelStr);
            }
        }
        return horizontalStringList;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTimeRange() {
        String timeRange = "";
        if (type == TYPE_DAY) {
            // Only the day type gets a caption. Subtracting one second keeps an end at the next
            // midnight on the previous date, and 24:00 is appended after it. A full day therefore
            // shows the same month-day twice, once with 00:00 and once with 24:00.
            timeRange = DateUtil.formatTime(startTime, "MM月dd日HH:mm")
                    + "-" + DateUtil.formatTime(endTime - 1000, "MM月dd日")
                    + "24:00";
        }
        return timeRange;
    }

    public long getTimeUnit() {
        return timeUnit;
    }

    public int getType() {
        return type;
    }

    public String getValueUnit() {
        return valueUnit;
    }

    /**
     * Gives the x positions for the given type, independent of the type field: 1440 for a day (24
     * × 60), 7, 30, 12, or 0 for unknown types.
     */
    public int getXTotal(int type) {
        int xTotal;
        switch (type) {
            case TYPE_WEEK:
                xTotal = 7;
                break;
            case TYPE_MONTH:
                xTotal = 30;
                break;
            case TYPE_DAY:
                xTotal = 1440;
                break;
            case TYPE_YEAR:
                xTotal = 12;
                break;
            default:
                xTotal = 0;
                break;
        }
        return xTotal;
    }

    public void setAvengeValue(int avengeValue) {
        this.avengeValue = avengeValue;
    }

    public void setDataBeanList(List<List<ChartDataBean>> dataBeanList) {
        this.dataBeanList = dataBeanList;
    }

    /**
     * Sets the window from today's local midnight to 86400000 ms later.
     */
    public void setDefaultTime() {
        startTime = getTodayEarlyTime();
        endTime = getTodayEarlyTime() + 1000 * 60 * 60 * 24L;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHorizontalLabelCount(int horizontalLabelCount) {
        this.horizontalLabelCount = horizontalLabelCount;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimeUnit(long timeUnit) {
        this.timeUnit = timeUnit;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValueUnit(String valueUnit) {
        this.valueUnit = valueUnit;
    }

    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
