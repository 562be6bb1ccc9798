/*
 * Describes one meal: its mealType string, a default energy RecommendItemInfo and the FoodTypeInfo
 * entries for the food categories in that meal. All three are plain fields with pass-through
 * getters and setters.
 */
package com.heytap.research.plan.entity;

import java.util.List;

public class MealsRecommendInfo {

  private RecommendItemInfo defaultEnergy;
  private List<FoodTypeInfo> foodType;
  private String mealType;

  public RecommendItemInfo getDefaultEnergy() {
    return this.defaultEnergy;
  }

  public List<FoodTypeInfo> getFoodType() {
    return this.foodType;
  }

  public String getMealType() {
    return this.mealType;
  }

  public void setDefaultEnergy(RecommendItemInfo defaultEnergy) {
    this.defaultEnergy = defaultEnergy;
  }

  public void setFoodType(List<FoodTypeInfo> foodType) {
    this.foodType = foodType;
  }

  public void setMealType(String mealType) {
    this.mealType = mealType;
  }
}
