/*
 * Groups the parts of a food plan: a list of AdviceInfo precautions, a list of RecommendFoodBean
 * entries under recommendTaboo, one TargetNutrient and the per-meal MealsRecommendInfo list. It
 * does no work of its own; every accessor passes the field through, so each part stays null until
 * its setter is called.
 */
package com.heytap.research.plan.entity;

import java.util.List;

public class FoodPlanModuleBean {

  private List<AdviceInfo> precaution;
  private List<RecommendFoodBean> recommendTaboo;
  private TargetNutrient targetNutrient;
  private List<MealsRecommendInfo> threeMealsRecommend;

  public List<AdviceInfo> getPrecaution() {
    return this.precaution;
  }

  public List<RecommendFoodBean> getRecommendTaboo() {
    return this.recommendTaboo;
  }

  public TargetNutrient getTargetNutrient() {
    return this.targetNutrient;
  }

  public List<MealsRecommendInfo> getThreeMealsRecommend() {
    return this.threeMealsRecommend;
  }

  public void setPrecaution(List<AdviceInfo> precaution) {
    this.precaution = precaution;
  }

  public void setRecommendTaboo(List<RecommendFoodBean> recommendTaboo) {
    this.recommendTaboo = recommendTaboo;
  }

  public void setTargetNutrient(TargetNutrient targetNutrient) {
    this.targetNutrient = targetNutrient;
  }

  public void setThreeMealsRecommend(List<MealsRecommendInfo> threeMealsRecommend) {
    this.threeMealsRecommend = threeMealsRecommend;
  }
}
