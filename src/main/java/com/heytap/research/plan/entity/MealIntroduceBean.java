/*
 * Describes one food category for a meal: its int id, a name, a weight description text and a list
 * of file strings. Accessors only move references in and out; no check ties foodCategoryId to
 * name, and the list the setter receives is the same one the getter returns.
 */
package com.heytap.research.plan.entity;

import java.util.List;

public class MealIntroduceBean {

  private List<String> foodCategoryFileList;
  private int foodCategoryId;
  private String name;
  private String weightDescription;

  public List<String> getFoodCategoryFileList() {
    return this.foodCategoryFileList;
  }

  public int getFoodCategoryId() {
    return this.foodCategoryId;
  }

  public String getName() {
    return this.name;
  }

  public String getWeightDescription() {
    return this.weightDescription;
  }

  public void setFoodCategoryFileList(List<String> foodCategoryFileList) {
    this.foodCategoryFileList = foodCategoryFileList;
  }

  public void setFoodCategoryId(int foodCategoryId) {
    this.foodCategoryId = foodCategoryId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setWeightDescription(String weightDescription) {
    this.weightDescription = weightDescription;
  }
}
