/*
 * Holds a planType string next to two food plan base info objects, one a PlanFoodLatestBean and
 * one a PlanFoodLatestV2Bean. Both can be set at once, and nothing here uses planType to choose
 * between them, so callers decide which one to read.
 */
package com.heytap.research.plan.entity;

public class PlanFoodBean {

  private PlanFoodLatestV2Bean eatingPlanBaseInfoV2VO;
  private PlanFoodLatestBean eatingPlanBaseInfoVO;
  private String planType;

  public PlanFoodLatestV2Bean getEatingPlanBaseInfoV2VO() {
    return this.eatingPlanBaseInfoV2VO;
  }

  public PlanFoodLatestBean getEatingPlanBaseInfoVO() {
    return this.eatingPlanBaseInfoVO;
  }

  public String getPlanType() {
    return this.planType;
  }

  public void setEatingPlanBaseInfoV2VO(PlanFoodLatestV2Bean eatingPlanBaseInfoV2VO) {
    this.eatingPlanBaseInfoV2VO = eatingPlanBaseInfoV2VO;
  }

  public void setEatingPlanBaseInfoVO(PlanFoodLatestBean eatingPlanBaseInfoVO) {
    this.eatingPlanBaseInfoVO = eatingPlanBaseInfoVO;
  }

  public void setPlanType(String planType) {
    this.planType = planType;
  }
}
