/*
 * Holds one titled group of food types. The title and the list are set separately and are never
 * checked against each other.
 */
package com.heytap.research.plan.entity;

import java.util.List;

/**
 * 推荐的禁忌食物分组内容项
 */
public class RecommendTabooGroupBean {

    private List<FoodTypeBean> foodTypeBeans;
    private String groupTitle;

    public List<FoodTypeBean> getFoodTypeBeans() {
        return foodTypeBeans;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setFoodTypeBeans(List<FoodTypeBean> foodTypeBeans) {
        this.foodTypeBeans = foodTypeBeans;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }
}
