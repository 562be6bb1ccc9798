/*
 * Carries the filter for a plan history lookup: a project id and a plan type code.
 */
package com.heytap.research.plan.entity;

public class PlanHistoryConditionBean {

    private Integer projectId;
    private String planType;

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getPlanType() {
        return planType;
    }

    /**
     * Unboxes the stored Integer, so calling this before either setProjectId overload has run
     * throws NullPointerException.
     */
    public int getProjectId() {
        return projectId;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }
}
