/*
 * Reports progress on a psychological plan: a count of completed days and the schedule entries for
 * each day.
 */
package com.heytap.research.plan.entity;

import com.heytap.research.common.bean.PlanTaskScheduleBean;

import java.util.List;

public class PsychicPlanTaskInfo {

    /**
     * completeDays is stored as given and is not counted from dayInfo, so the two can disagree.
     */
    private int completeDays;
    private List<PlanTaskScheduleBean> dayInfo;

    public int getCompleteDays() {
        return completeDays;
    }

    public List<PlanTaskScheduleBean> getDayInfo() {
        return dayInfo;
    }

    public void setCompleteDays(int completeDays) {
        this.completeDays = completeDays;
    }

    public void setDayInfo(
        List<PlanTaskScheduleBean> dayInfo) {
        this.dayInfo = dayInfo;
    }
}
