/*
 * Bundles three lists for a diet: description strings, recommended intake strings and
 * MealsRecommendInfo entries. Each setter keeps the given list reference and each getter hands
 * back that same reference, so callers share one list, and any list is null until set.
 */
package com.heytap.research.plan.entity;

import java.util.List;

public class DietBaseBean {

  private List<String> descriptionList;
  private List<String> recommendedIntake;
  private List<MealsRecommendInfo> threeMealsRecommend;

  public List<String> getDescriptionList() {
    return this.descriptionList;
  }

  public List<String> getRecommendedIntake() {
    return this.recommendedIntake;
  }

  public List<MealsRecommendInfo> getThreeMealsRecommend() {
    return this.threeMealsRecommend;
  }

  public void setDescriptionList(List<String> descriptionList) {
    this.descriptionList = descriptionList;
  }

  public void setRecommendedIntake(List<String> recommendedIntake) {
    this.recommendedIntake = recommendedIntake;
  }

  public void setThreeMealsRecommend(List<MealsRecommendInfo> threeMealsRecommend) {
    this.threeMealsRecommend = threeMealsRecommend;
  }
}
