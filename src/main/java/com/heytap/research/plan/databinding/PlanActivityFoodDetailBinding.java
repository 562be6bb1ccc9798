/*
 * Holds typed references to the views of a food detail screen, so callers can reach them without
 * looking each one up by ID. Every reference is a public final field, set once by the protected
 * constructor and never reassigned. PlanActivityFoodDetailBindingImpl finds the views in the
 * inflated tree and passes them in a fixed order. Field names do not always match the view IDs
 * they are fed from, so the Impl's slot map is the guide to which view each field holds.
 * historyBar is itself a binding for an included layout, not a plain view.
 */
package com.heytap.research.plan.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.view.CollapseTextView;
import com.heytap.research.plan.widget.FoodDetailMealsView;

/**
 * Abstract, so only a subclass that has mapped a view tree can build it. The ViewDataBinding base
 * keeps the root view and the count of observed local fields.
 */
public abstract class PlanActivityFoodDetailBinding extends ViewDataBinding {

    /**
     * Fed from the view with ID calorie_intake_view, slot 4 in the Impl's map, not from an ID
     * matching this field's name.
     */
    @NonNull
    public final ConstraintLayout recommendHeatLayout;

    @NonNull
    public final View calorieTopLine;

    @NonNull
    public final AppCompatTextView updateTimeText;

    /**
     * Fed from more_nutrition_tv, slot 17.
     */
    @NonNull
    public final AppCompatTextView nutritionExpandButton;

    @NonNull
    public final ConstraintLayout otherNutrientLayout;

    @NonNull
    public final AppCompatTextView planCalorieIntakeTitle;

    /**
     * Fed from plan_calorie_suggest, slot 8. planCalorieSuggestUnit below comes from slot 9.
     */
    @NonNull
    public final AppCompatTextView recommendHeatText;

    @NonNull
    public final AppCompatTextView planCalorieSuggestUnit;

    /**
     * A nested binding, not a view. The Impl's overrides drive its invalidation, its pending state
     * and its lifecycle owner.
     */
    @NonNull
    public final PlanHistoryLayoutBinding historyBar;

    /**
     * Fed from plan_diet_tips, slot 33.
     */
    @NonNull
    public final CollapseTextView precautionText;

    @NonNull
    public final ImageView planFoodCalorieImg;

    @NonNull
    public final FoodDetailMealsView mealsView;

    @NonNull
    public final AppCompatTextView mealIntroduceButton;

    /**
     * Fed from plan_recommend_taboo_list, slot 29. nutritionRecyclerView comes from
     * plan_target_nutrient_list, slot 16.
     */
    @NonNull
    public final RecyclerView groupRecyclerView;

    @NonNull
    public final AppCompatTextView planRecommendTabooTitle;

    @NonNull
    public final RecyclerView nutritionRecyclerView;

    @NonNull
    public final AppCompatTextView planTargetNutrientTitle;

    @NonNull
    public final AppCompatTextView planThreeMealsTitle;

    @NonNull
    public final View planTipsLine;

    @NonNull
    public final AppCompatTextView planTipsTitle;

    @NonNull
    public final ConstraintLayout precautionLayout;

    /**
     * Fed from recommend_button, slot 27. secondaryGroupTab is taboo_button, slot 28, and
     * groupTabs, the RadioGroup holding both, is recommend_taboo_tab, slot 26.
     */
    @NonNull
    public final RadioButton primaryGroupTab;

    @NonNull
    public final RadioGroup groupTabs;

    @NonNull
    public final ConstraintLayout groupLayout;

    @NonNull
    public final RadioButton secondaryGroupTab;

    @NonNull
    public final AppCompatTextView targetNutrientName;

    @NonNull
    public final AppCompatTextView targetNutrientRecommend;

    @NonNull
    public final View targetNutrientTopLine;

    /**
     * Fed from target_nutrient_view, slot 10.
     */
    @NonNull
    public final ConstraintLayout recommendLayout;

    @NonNull
    public final View threeMealsTopLine;

    @NonNull
    public final ConstraintLayout threeMealsView;

    @NonNull
    public final View threeRecommendTabooLine;

    /**
     * Slot 0 of the mapped array, the root of the tree that was mapped.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Parameter order differs from field order: scrollView comes twelfth, right after
     * planFoodCalorieImg. Many parameters share a type, so a swapped argument still compiles but
     * binds the wrong view. _localFieldCount is how many observed fields the subclass tracks; the
     * food detail Impl passes 1, for historyBar.
     */
    protected PlanActivityFoodDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout recommendHeatLayout, View calorieTopLine, AppCompatTextView updateTimeText, AppCompatTextView nutritionExpandButton, ConstraintLayout otherNutrientLayout, AppCompatTextView planCalorieIntakeTitle, AppCompatTextView recommendHeatText, AppCompatTextView planCalorieSuggestUnit, PlanHistoryLayoutBinding historyBar, CollapseTextView precautionText, ImageView planFoodCalorieImg, NestedScrollView scrollView, FoodDetailMealsView mealsView, AppCompatTextView mealIntroduceButton, RecyclerView groupRecyclerView, AppCompatTextView planRecommendTabooTitle, RecyclerView nutritionRecyclerView, AppCompatTextView planTargetNutrientTitle, AppCompatTextView planThreeMealsTitle, View planTipsLine, AppCompatTextView planTipsTitle, ConstraintLayout precautionLayout, RadioButton primaryGroupTab, RadioGroup groupTabs, ConstraintLayout groupLayout, RadioButton secondaryGroupTab, AppCompatTextView targetNutrientName, AppCompatTextView targetNutrientRecommend, View targetNutrientTopLine, ConstraintLayout recommendLayout, View threeMealsTopLine, ConstraintLayout threeMealsView, View threeRecommendTabooLine) {
        // The base class records the component and root and sizes its table of field observers
        // from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.recommendHeatLayout = recommendHeatLayout;
        this.calorieTopLine = calorieTopLine;
        this.updateTimeText = updateTimeText;
        this.nutritionExpandButton = nutritionExpandButton;
        this.otherNutrientLayout = otherNutrientLayout;
        this.planCalorieIntakeTitle = planCalorieIntakeTitle;
        this.recommendHeatText = recommendHeatText;
        this.planCalorieSuggestUnit = planCalorieSuggestUnit;
        this.historyBar = historyBar;
        this.precautionText = precautionText;
        this.planFoodCalorieImg = planFoodCalorieImg;
        this.scrollView = scrollView;
        this.mealsView = mealsView;
        this.mealIntroduceButton = mealIntroduceButton;
        this.groupRecyclerView = groupRecyclerView;
        this.planRecommendTabooTitle = planRecommendTabooTitle;
        this.nutritionRecyclerView = nutritionRecyclerView;
        this.planTargetNutrientTitle = planTargetNutrientTitle;
        this.planThreeMealsTitle = planThreeMealsTitle;
        this.planTipsLine = planTipsLine;
        this.planTipsTitle = planTipsTitle;
        this.precautionLayout = precautionLayout;
        this.primaryGroupTab = primaryGroupTab;
        this.groupTabs = groupTabs;
        this.groupLayout = groupLayout;
        this.secondaryGroupTab = secondaryGroupTab;
        this.targetNutrientName = targetNutrientName;
        this.targetNutrientRecommend = targetNutrientRecommend;
        this.targetNutrientTopLine = targetNutrientTopLine;
        this.recommendLayout = recommendLayout;
        this.threeMealsTopLine = threeMealsTopLine;
        this.threeMealsView = threeMealsView;
        this.threeRecommendTabooLine = threeRecommendTabooLine;
    }
}
