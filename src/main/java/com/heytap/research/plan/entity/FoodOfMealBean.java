package com.heytap.research.plan.entity;

/**
 * One row of a meal: the food category and its recommended amount.
 */
public class FoodOfMealBean {
    private String name;
    private String count;

    public FoodOfMealBean(String name, String count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }
}
