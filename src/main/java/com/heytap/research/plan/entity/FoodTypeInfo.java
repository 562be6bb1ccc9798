/*
 * Pairs a food category, given both as an int code and as a display name, with its default
 * RecommendItemInfo. Fields are set and read directly; the category code reads 0 and the others
 * null until set.
 */
package com.heytap.research.plan.entity;

public class FoodTypeInfo {

  private RecommendItemInfo defaultRecommend;
  private int foodCategory;
  private String foodCategoryName;

  public RecommendItemInfo getDefaultRecommend() {
    return this.defaultRecommend;
  }

  public int getFoodCategory() {
    return this.foodCategory;
  }

  public String getFoodCategoryName() {
    return this.foodCategoryName;
  }

  public void setDefaultRecommend(RecommendItemInfo defaultRecommend) {
    this.defaultRecommend = defaultRecommend;
  }

  public void setFoodCategory(int foodCategory) {
    this.foodCategory = foodCategory;
  }

  public void setFoodCategoryName(String foodCategoryName) {
    this.foodCategoryName = foodCategoryName;
  }
}
