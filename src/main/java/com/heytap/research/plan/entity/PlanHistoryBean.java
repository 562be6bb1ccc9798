/*
 * Holds one entry of a plan history: the issuing organization, the plan's id, its name and its
 * publish time, each read and written through plain getters and setters with no checks. The three
 * constants are plan type codes; the bean itself never stores or compares them.
 */
package com.heytap.research.plan.entity;

public class PlanHistoryBean {

    /**
     * String codes for the three plan kinds; no field of this bean holds one, so the type travels
     * beside the bean rather than inside it.
     */
    public static final String PLAN_HISTORY_TYPE_PSYCHOLOGICAL = "psychological_plan";
    public static final String PLAN_HISTORY_TYPE_FOOD = "eating_plan";
    public static final String PLAN_HISTORY_TYPE_SPORT = "exercise_plan";

    private String organizationName;
    /**
     * 方案ID
     */
    private int userHealthPlanId;
    /**
     * 方案名称
     */
    private String planName;
    /**
     * 发布时间
     */
    private String publishTime;

    public String getOrganizationName() {
        return organizationName;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getUserHealthPlanId() {
        return userHealthPlanId;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setUserHealthPlanId(int userHealthPlanId) {
        this.userHealthPlanId = userHealthPlanId;
    }

}
