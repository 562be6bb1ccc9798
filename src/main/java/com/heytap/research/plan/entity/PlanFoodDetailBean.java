/*
 * Collects a plan's diet detail: one FoodPlanModuleBean in attachmentDTO and three lists of
 * FoodItemInfo for food categories, food items and nutrients. All three lists share one element
 * type, so the field used, not the element, tells them apart; each is null until set, and setters
 * keep the caller's list.
 */
package com.heytap.research.plan.entity;

import java.util.List;

public class PlanFoodDetailBean {

  private FoodPlanModuleBean attachmentDTO;
  private List<FoodItemInfo> foodCategoryList;
  private List<FoodItemInfo> foodInfoList;
  private List<FoodItemInfo> nutrientInfoList;

  public FoodPlanModuleBean getAttachmentDTO() {
    return this.attachmentDTO;
  }

  public List<FoodItemInfo> getFoodCategoryList() {
    return this.foodCategoryList;
  }

  public List<FoodItemInfo> getFoodInfoList() {
    return this.foodInfoList;
  }

  public List<FoodItemInfo> getNutrientInfoList() {
    return this.nutrientInfoList;
  }

  public void setAttachmentDTO(FoodPlanModuleBean attachmentDTO) {
    this.attachmentDTO = attachmentDTO;
  }

  public void setFoodCategoryList(List<FoodItemInfo> foodCategoryList) {
    this.foodCategoryList = foodCategoryList;
  }

  public void setFoodInfoList(List<FoodItemInfo> foodInfoList) {
    this.foodInfoList = foodInfoList;
  }

  public void setNutrientInfoList(List<FoodItemInfo> nutrientInfoList) {
    this.nutrientInfoList = nutrientInfoList;
  }
}
