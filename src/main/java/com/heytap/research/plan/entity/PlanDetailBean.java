/*
 * Gathers the summary of one health plan: its id, plan and organization names, a logo string, an
 * update time kept as text, a count of complete days and the nested PlanFoodDetailBean with its
 * diet data. All accessors are pass-through, so the nested bean is shared with whoever set it and
 * may be null.
 */
package com.heytap.research.plan.entity;

public class PlanDetailBean {

  private int completeDays;
  private PlanFoodDetailBean dietPlanDetail;
  private String logo;
  private String organizationName;
  private String planName;
  /**
   * The update time stays a String; nothing here parses or checks its format.
   */
  private String updateTime;
  private int userHealthPlanId;

  public int getCompleteDays() {
    return this.completeDays;
  }

  public PlanFoodDetailBean getDietPlanDetail() {
    return this.dietPlanDetail;
  }

  public String getLogo() {
    return this.logo;
  }

  public String getOrganizationName() {
    return this.organizationName;
  }

  public String getPlanName() {
    return this.planName;
  }

  public String getUpdateTime() {
    return this.updateTime;
  }

  public int getUserHealthPlanId() {
    return this.userHealthPlanId;
  }

  public void setCompleteDays(int completeDays) {
    this.completeDays = completeDays;
  }

  public void setDietPlanDetail(PlanFoodDetailBean dietPlanDetail) {
    this.dietPlanDetail = dietPlanDetail;
  }

  public void setLogo(String logo) {
    this.logo = logo;
  }

  public void setOrganizationName(String organizationName) {
    this.organizationName = organizationName;
  }

  public void setPlanName(String planName) {
    this.planName = planName;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  public void setUserHealthPlanId(int userHealthPlanId) {
    this.userHealthPlanId = userHealthPlanId;
  }
}
