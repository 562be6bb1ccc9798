/*
 * Wraps one sport plan: a plan type string and two plan bodies, SportPlanInfo and SportPlanV2Info.
 * The two bodies are independent fields, so either may be null, and nothing here chooses between
 * them by planType.
 */
package com.heytap.research.plan.entity;

public class SportPlanBean {

    /**
     * 方案类型
     */
    private String planType;
    /**
     * 运动方案详细信息
     */
    private SportPlanInfo exercisePlan;
    /**
     * 运动方案信息
     */
    private SportPlanV2Info exercisePlanV2;

    public SportPlanInfo getExercisePlan() {
        return exercisePlan;
    }

    public SportPlanV2Info getExercisePlanV2() {
        return exercisePlanV2;
    }

    public String getPlanType() {
        return planType;
    }

    public void setExercisePlan(SportPlanInfo exercisePlan) {
        this.exercisePlan = exercisePlan;
    }

    public void setExercisePlanV2(SportPlanV2Info exercisePlanV2) {
        this.exercisePlanV2 = exercisePlanV2;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

}
