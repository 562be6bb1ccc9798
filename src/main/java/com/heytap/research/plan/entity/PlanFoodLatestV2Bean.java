/*
 * Holds food plan base info in a flatter form than PlanFoodLatestBean: the plan id, plan and
 * organization names, and two int ranges, rateTimesMin to rateTimesMax and recommendedIntakeMin to
 * recommendedIntakeMax. Getters and setters pass each value through unchanged.
 */
package com.heytap.research.plan.entity;

public class PlanFoodLatestV2Bean {

  private String organizationName;
  private String planName;
  /**
   * Each range is two separate ints with no check that min is at or below max; unset bounds read
   * 0, so a range of 0 to 0 can also mean the bounds were never set.
   */
  private int rateTimesMax;
  private int rateTimesMin;
  private int recommendedIntakeMax;
  private int recommendedIntakeMin;
  private int userHealthPlanId;

  public String getOrganizationName() {
    return this.organizationName;
  }

  public String getPlanName() {
    return this.planName;
  }

  public int getRateTimesMax() {
    return this.rateTimesMax;
  }

  public int getRateTimesMin() {
    return this.rateTimesMin;
  }

  public int getRecommendedIntakeMax() {
    return this.recommendedIntakeMax;
  }

  public int getRecommendedIntakeMin() {
    return this.recommendedIntakeMin;
  }

  public int getUserHealthPlanId() {
    return this.userHealthPlanId;
  }

  public void setOrganizationName(String organizationName) {
    this.organizationName = organizationName;
  }

  public void setPlanName(String planName) {
    this.planName = planName;
  }

  public void setRateTimesMax(int rateTimesMax) {
    this.rateTimesMax = rateTimesMax;
  }

  public void setRateTimesMin(int rateTimesMin) {
    this.rateTimesMin = rateTimesMin;
  }

  public void setRecommendedIntakeMax(int recommendedIntakeMax) {
    this.recommendedIntakeMax = recommendedIntakeMax;
  }

  public void setRecommendedIntakeMin(int recommendedIntakeMin) {
    this.recommendedIntakeMin = recommendedIntakeMin;
  }

  public void setUserHealthPlanId(int userHealthPlanId) {
    this.userHealthPlanId = userHealthPlanId;
  }
}
