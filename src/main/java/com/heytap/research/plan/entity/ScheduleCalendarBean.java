/*
 * Holds one calendar cell: a weekday label as text and a selection flag that starts out false.
 */
package com.heytap.research.plan.entity;

/**
 * 计划的日历Bean
 */
public class ScheduleCalendarBean {

    private String weekDay;
    private boolean isSelected;

    public String getWeekDay() {
        return weekDay;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The flag changes only through this setter, and nothing in this class ties it to weekDay.
     */
    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

}
