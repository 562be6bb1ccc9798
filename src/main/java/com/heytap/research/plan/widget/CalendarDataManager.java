/*
 * Builds the day cells that PlanCalendar shows and does the month arithmetic behind them.
 * buildMonth refills one shared list in three parts: leading padding from the previous month, the
 * month's own days typed against the date read by initToday, and trailing padding up to a full
 * week. While doing so it records where today and the selected stamp fall. getDisplayDays builds
 * today's month in week mode, or the given month otherwise, marks the selected cell, and returns
 * either the whole month or the seven-cell row holding today. initToday must run before cells are
 * typed, which the constructor does.
 */
package com.heytap.research.plan.widget;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.plan.entity.PlanCalendarBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description: 日历一些数据计算
 */

public class CalendarDataManager {

    /**
     * 86,400,000 ms; getPrevMonthStamp steps back by whole days of this length.
     */
    private final long DAY_MILLS = 1000 * 60 * 60 * 24; //一天
    private Context context;
    private ObservableArrayList<PlanCalendarBean> dayList = new ObservableArrayList<>();
    private int todayYear, todayMonth, todayDay;
    private int selectedYear, selectedMonth;
    private int mode = 0; //0周 1月
    /**
     * buildMonth resets it to -1 and sets it only when today's month is built; getDisplayDays uses
     * it to pick the week row.
     */
    private int selectedIndex = -1; //今天日期在日历中的位置（从1开始）
    /**
     * This is a 0-based list index of the cell whose stamp equals selectedStamp, or -1 when that
     * day is not in the last built month; PlanCalendar reads it as the cell to deselect.
     */
    private int todayIndex = -1; //选中日期在日历中的位置
    private long todayStamp;
    /**
     * Until setSelectedTime is called, the selection is the start of today.
     */
    private long selectedStamp = DateUtil.getStartOfDay(System.currentTimeMillis());
    private int pendingMonth = 0;
    private int pendingDay = 0;
    private boolean flagOn = false;
    /**
     * Sunday comes first, matching getWeekdayOffset where 0 means Sunday.
     */
    public static final String[] weekNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    //存储平年各月份的天数
    private int[] daysNormal = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    //存储闰年各月份的天数
    private int[] daysLeap = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};


    public CalendarDataManager(Context context) {
        this.context = context;
        initToday();
    }

    public int getTodayMonth() {
        return todayMonth;
    }

    public int getTodayYear() {
        return todayYear;
    }

    /**
     * That many previous-month days lead, so day 1 lands in its weekday's column with Sunday as
     * column 0. Cell types are 0 for padding, 1 for before today, 2 for today and 3 for after
     * today. A month earlier than today's is all 1 and a later one all 3. The same dayList
     * instance is cleared on every call, so a list returned earlier changes with it.
     */
    public ObservableArrayList<PlanCalendarBean> buildMonth(int year, int month) {
        selectedIndex = -1;
        todayIndex = -1;
        dayList.clear();

        int daysOfPrevMonth;
        // January takes the previous month length from December of the previous year.
        if (month == 1) {
            daysOfPrevMonth = getDaysInMonth(year - 1, 12);
        } else {
            daysOfPrevMonth = getDaysInMonth(year, month - 1);
        }
        selectedYear = year;
        selectedMonth = month;
        int daysInMonth = getDaysInMonth(year, month);
        int timeReterence = getWeekdayOffset(year, month);
        // With offset 3 after a 30-day month, prev starts at 28 and cells 28, 29 and 30 are added.
        // With offset 0, prev starts past the end and no leading cell is added.
        int prev = (timeReterence == 0) ? daysOfPrevMonth + 1 : daysOfPrevMonth - timeReterence + 1;
        int next = 1;
        // Trailing cells fill the last row: 31 days with offset 3 gives ceil(34 / 7) * 7 = 35
        // cells, so end is 1. When the days already fill whole rows, end is 0.
        int end = (int) Math.ceil((daysInMonth + 0.0f + timeReterence) / 7) * 7 - daysInMonth - timeReterence;
        while (prev <= daysOfPrevMonth) {
            PlanCalendarBean dayBean = new PlanCalendarBean();
            dayBean.setType(0);
            dayBean.setText(prev + "");
            dayList.add(dayBean);
            prev++;
        }
        for (int i = 1; i <= daysInMonth; i++) {
            PlanCalendarBean dayBean = new PlanCalendarBean();
            if (i < 10) {
                dayBean.setText("0" + i);
            } else {
                dayBean.setText(i + "");
            }
            if ((year == todayYear && month == todayMonth)) {
                if (i == todayDay) { //当期日历跟今天为同年同月时，最近解锁到的日期=今天
                    // This position is 1-based: with offset 3, day 1 is at 4, which is list index
                    // 3.
                    selectedIndex = i + timeReterence;
                    dayBean.setType(2);
                } else if (i < todayDay) {
                    dayBean.setType(1);
                } else {
                    dayBean.setType(3);
                }
            } else if (year < todayYear || (year == todayYear && month < todayMonth)) {
                dayBean.setType(1); //当期日历已经小于今日的日历，全为已解锁
            } else { //当期日历>今日的日历，全为未解锁
                dayBean.setType(3);
            }
            // Day stamps are parsed per date so each is that day's start. The match below needs
            // exact equality with selectedStamp.
            dayBean.setTimeStamp(DateUtil.parseTimeMillis(year + (month < 10 ? ("0" + month) : (month + "")) + (i < 10 ? ("0" + i) : (i + "")), "yyyyMMdd")); //天的时间戳
            if (selectedStamp == dayBean.getTimeStamp()) {
                // Unlike selectedIndex, this is 0-based, so day 1 with offset 3 gives 3.
                todayIndex = i + timeReterence - 1;
            }
            dayList.add(dayBean);
        }
        while (next <= end) {
            PlanCalendarBean dayBean = new PlanCalendarBean();
            dayBean.setType(0);
            // Trailing cells always get a leading zero (01 to 06), while leading cells keep plain
            // numbers.
            dayBean.setText("0" + next);
            dayList.add(dayBean);
            next++;
        }
        return dayList;
    }

    /**
     * Gregorian leap rule: 2000 and 2024 are leap years, 1900 is not. A month outside 1 to 12
     * gives 0.
     */
    public int getDaysInMonth(int year, int month) {
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            if (month > 0 && month <= 12) {
                return daysLeap[month - 1];
            }
        } else {
            if (month > 0 && month <= 12) {
                return daysNormal[month - 1];
            }
        }
        return 0;
    }

    public long getMonthStartStamp(int year, int month) {
        // 2024 and 3 give the string 20240301, parsed as the start of that day.
        return DateUtil.parseTimeMillis(year + (month < 10 ? ("0" + month) : (month + "")) + "01", "yyyyMMdd");
    }

    public long getNextMonthStamp(long selectedTime) {
        int year = DateUtil.getYear(selectedTime);
        int month = DateUtil.getMonth(selectedTime);
        // Gives the start of the first of the next month, e.g. March gives 1 April and December
        // gives 1 January of the next year.
        return getMonthStartStamp(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    public long getPrevMonthStamp(long selectedTime) {
        int year = DateUtil.getYear(selectedTime);
        int month = DateUtil.getMonth(selectedTime);
        int daysOfPrevMonth;
        if (month == 1) {
            daysOfPrevMonth = getDaysInMonth(year - 1, 12);
        } else {
            daysOfPrevMonth = getDaysInMonth(year, month - 1);
        }
        // Steps back from the first of the given month by the previous month's length: 1 March
        // 2024 minus 29 days gives 1 February 2024.
        return DateUtil.parseTimeMillis(year + (month < 10 ? ("0" + month) : (month + "")) + "01", "yyyyMMdd") - daysOfPrevMonth * DAY_MILLS;
    }


    public int getTodayIndex() {
        return todayIndex;
    }


    /**
     * In week mode with today known, the argument is ignored and today's month is built.
     */
    public ObservableArrayList<PlanCalendarBean> getDisplayDays(long selectedTime) {
        if (mode == 0 && todayStamp > 0) { //周视图
            buildMonth(DateUtil.getYear(todayStamp), DateUtil.getMonth(todayStamp)); //计算日历数据
        } else { //月视图
            buildMonth(DateUtil.getYear(selectedTime), DateUtil.getMonth(selectedTime)); //计算日历数据
        }
        if (selectedStamp > 0 && todayIndex != -1) {
            dayList.get(todayIndex).setSelected(true); //设置选中日期
        }
        if ((selectedIndex == -1 && mode == 1)) { //月视图直接返回日历数据
            return dayList;
        } else if (selectedIndex >= 0 && mode == 0) { //周视图
            ObservableArrayList<PlanCalendarBean> list = new ObservableArrayList<>();
            if (selectedIndex < dayList.size()) {  //从开始算起
                // This turns the 1-based position into a row. 14 gives 14 / 7 = 2, and since 14 %
                // 7 == 0 the row drops to 1, covering indices 7 to 13, with today at 13.
                int temp = selectedIndex / 7; //周的index
                if (selectedIndex % 7 == 0) {
                    temp--;
                }
                list.addAll(dayList.subList(temp * 7, (temp + 1) * 7));
                return list;
            } else { //从结束算起
                // Reached only when today is the very last cell, so the last seven cells are
                // today's row.
                list.addAll(dayList.subList(dayList.size() - 7, dayList.size()));
                return list;
            }
        } else {
            return dayList;
        }
    }

    /**
     * Counts days from 1 January 1900 to the first of the given month, whole years first and then
     * the earlier months; a year before 1900 adds no whole years.
     */
    public int getWeekdayOffset(int year, int month) { //获取一个年份，一个月份的第一天距离周日的天数
        int absoluteDays = 0;
        for (int i = 1900; i < year; i++) {
            absoluteDays += (((i % 4 == 0) && (i % 100 != 0)) || (i % 400 == 0)) ? 366 : 365;
        }

        int relevantDays = 0;
        if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
            for (int i = 0; i < month - 1; i++) {
                relevantDays += daysLeap[i]; //得到相关月份的天数
            }
        } else {
            for (int i = 0; i < month - 1; i++) {
                relevantDays += daysNormal[i];
            }
        }
        int offset = absoluteDays + relevantDays; //从19000101开始算起的天数
        // 1 February 1900 counts 31 days, giving 32 % 7 = 4, a Thursday.
        offset = (offset + 1) % 7; //19000101是星期一，所以offset=0为星期日
        return offset;
    }

    /**
     * Typing in buildMonth and the week picked in week mode stay on the day this last ran until it
     * is called again. It also resets the selected year and month to today's.
     */
    public void initToday() {
        Date date = new Date();//取时间
        //设置显示格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String timeText = simpleDateFormat.format(date);//将当前时间格式化为需要的类型
        todayYear = Integer.parseInt(timeText.split("-")[0]);
        todayMonth = Integer.parseInt(timeText.split("-")[1]);
        todayDay = Integer.parseInt(timeText.split("-")[2]);
        selectedYear = todayYear;
        selectedMonth = todayMonth;
        todayStamp = DateUtil.getStartOfDay(System.currentTimeMillis());
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * The stamp is stored first so the rebuild updates todayIndex for the new day. The rebuilt
     * list is discarded, and its selected flag lands only on the manager's own cells.
     */
    public void setSelectedTime(long time) {
        selectedStamp = time;
        getDisplayDays(time);
    }

}
