/*
 * Links a nutrient code and its unit string to a default RecommendItemInfo. The unit is held apart
 * from the recommendation object, and nothing checks that the two agree.
 */
package com.heytap.research.plan.entity;

public class NutrientInfo {

  private RecommendItemInfo defaultRecommend;
  private String nutrientCode;
  private String unit;

  public RecommendItemInfo getDefaultRecommend() {
    return this.defaultRecommend;
  }

  public String getNutrientCode() {
    return this.nutrientCode;
  }

  public String getUnit() {
    return this.unit;
  }

  public void setDefaultRecommend(RecommendItemInfo defaultRecommend) {
    this.defaultRecommend = defaultRecommend;
  }

  public void setNutrientCode(String nutrientCode) {
    this.nutrientCode = nutrientCode;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }
}
