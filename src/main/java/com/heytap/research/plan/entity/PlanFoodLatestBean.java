/*
 * Holds food plan base info: the plan id, a count of complete days, a publish time kept as a
 * String and the nested DietBaseBean with its descriptions, intake lines and meal recommendations.
 * Accessors pass values through with no checks.
 */
package com.heytap.research.plan.entity;

public class PlanFoodLatestBean {

  private int completeDays;
  private DietBaseBean dietBaseInfo;
  private String publishTime;
  private int userHealthPlanId;

  public int getCompleteDays() {
    return this.completeDays;
  }

  public DietBaseBean getDietBaseInfo() {
    return this.dietBaseInfo;
  }

  public String getPublishTime() {
    return this.publishTime;
  }

  public int getUserHealthPlanId() {
    return this.userHealthPlanId;
  }

  public void setCompleteDays(int completeDays) {
    this.completeDays = completeDays;
  }

  public void setDietBaseInfo(DietBaseBean dietBaseInfo) {
    this.dietBaseInfo = dietBaseInfo;
  }

  public void setPublishTime(String publishTime) {
    this.publishTime = publishTime;
  }

  public void setUserHealthPlanId(int userHealthPlanId) {
    this.userHealthPlanId = userHealthPlanId;
  }
}
