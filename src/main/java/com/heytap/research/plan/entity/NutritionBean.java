package com.heytap.research.plan.entity;

/**
 * One target nutrient row: its name and the recommended amount with unit.
 */
public class NutritionBean {
    private String name;
    private String recommend;

    public NutritionBean(String name, String recommend) {
        this.name = name;
        this.recommend = recommend;
    }

    public String getName() {
        return name;
    }

    public String getRecommend() {
        return recommend;
    }
}
