/*
 * Holds one food recommendation group: a category code, an optional description and a list of
 * integer entries, all stored as given.
 */
package com.heytap.research.plan.entity;

import java.util.List;

public class RecommendFoodBean {

    /**
     * description : 推荐描述，可无需展示；
     * recommendFood : [11, 2, 3, 4, 5]
     * type : high_nutrients_food高营养食物;high_heat_food高能量食物;broad_beans助眠食物;nervous_nutrition_deficiency缓解神经缺乏;hypoimmunity
     */

    private String description;
    /**
     * List order and duplicates are kept as received, and the integers are not resolved to foods
     * here.
     */
    private List<Integer> recommendFood;
    private String type;

    public String getDescription() {
        return description;
    }

    public List<Integer> getRecommendFood() {
        return recommendFood;
    }

    public String getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRecommendFood(List<Integer> recommendFood) {
        this.recommendFood = recommendFood;
    }

    public void setType(String type) {
        this.type = type;
    }

}
