/*
 * Bundles two results for a sport plan: the day numbers on which the plan was completed and the
 * per-day schedule entries.
 */
package com.heytap.research.plan.entity;

import com.heytap.research.common.bean.PlanTaskScheduleBean;

import java.util.List;

public class PlanSportZipBean {
    /**
     * 完成日期
     */
    private List<Integer> planCompletionDays;
    /**
     * 计划每日消息
     */
    private List<PlanTaskScheduleBean> planScheduleBeans;

    public List<Integer> getPlanCompletionDays() {
        return planCompletionDays;
    }

    public List<PlanTaskScheduleBean> getPlanScheduleBeans() {
        return planScheduleBeans;
    }

    public void setPlanCompletionDays(List<Integer> planCompletionDays) {
        this.planCompletionDays = planCompletionDays;
    }

    /**
     * The two lists are set independently, and nothing here keeps their lengths or order in step.
     */
    public void setPlanScheduleBeans(List<PlanTaskScheduleBean> planScheduleBeans) {
        this.planScheduleBeans = planScheduleBeans;
    }

}
