/*
 * Groups a day's foods by meal slot, with one list each for breakfast, lunch, dinner and extra,
 * behind plain accessors.
 */
package com.heytap.research.plan.entity;

import java.util.List;

public class PlanMealsBean {

    /**
     * Each list stays null until its setter runs, so a slot with no foods may be null rather than
     * empty, and readers need to check for both.
     */
    private List<FoodOfMealBean> breakfast;
    private List<FoodOfMealBean> dinner;
    private List<FoodOfMealBean> extra;
    private List<FoodOfMealBean> lunch;

    public List<FoodOfMealBean> getBreakfast() {
        return breakfast;
    }

    public List<FoodOfMealBean> getDinner() {
        return dinner;
    }

    public List<FoodOfMealBean> getExtra() {
        return extra;
    }

    public List<FoodOfMealBean> getLunch() {
        return lunch;
    }

    public void setBreakfast(List<FoodOfMealBean> breakfast) {
        this.breakfast = breakfast;
    }

    public void setDinner(List<FoodOfMealBean> dinner) {
        this.dinner = dinner;
    }

    public void setExtra(List<FoodOfMealBean> extra) {
        this.extra = extra;
    }

    public void setLunch(List<FoodOfMealBean> lunch) {
        this.lunch = lunch;
    }
}
