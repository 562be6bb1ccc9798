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
 * Holds final references to every view with an id on the food detail screen, plus the binding of
 * the included history layout. All of them are assigned once in the constructor and never
 * reassigned.
 */
public abstract class PlanActivityFoodDetailBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout calorieIntakeView;

    @NonNull
    public final View calorieTopLine;

    @NonNull
    public final AppCompatTextView dietUpdateTime;

    @NonNull
    public final AppCompatTextView moreNutritionTv;

    @NonNull
    public final ConstraintLayout otherNutrientLayout;

    @NonNull
    public final AppCompatTextView planCalorieIntakeTitle;

    @NonNull
    public final AppCompatTextView planCalorieSuggest;

    @NonNull
    public final AppCompatTextView planCalorieSuggestUnit;

    /**
     * This is a nested binding, not a View. Its views are reached through it, and the Impl
     * registers it as contained, so it rebinds when this binding does.
     */
    @NonNull
    public final PlanHistoryLayoutBinding planHistoryLayout;

    @NonNull
    public final CollapseTextView planDietTips;

    @NonNull
    public final ImageView planFoodCalorieImg;

    @NonNull
    public final FoodDetailMealsView planFoodMealsContent;

    @NonNull
    public final AppCompatTextView planFoodUnitIntroduce;

    @NonNull
    public final RecyclerView planRecommendTabooList;

    @NonNull
    public final AppCompatTextView planRecommendTabooTitle;

    @NonNull
    public final RecyclerView planTargetNutrientList;

    @NonNull
    public final AppCompatTextView planTargetNutrientTitle;

    @NonNull
    public final AppCompatTextView planThreeMealsTitle;

    @NonNull
    public final View planTipsLine;

    @NonNull
    public final AppCompatTextView planTipsTitle;

    @NonNull
    public final ConstraintLayout planTipsView;

    @NonNull
    public final RadioButton recommendButton;

    @NonNull
    public final RadioGroup recommendTabooTab;

    @NonNull
    public final ConstraintLayout recommendTabooView;

    @NonNull
    public final RadioButton tabooButton;

    @NonNull
    public final AppCompatTextView targetNutrientName;

    @NonNull
    public final AppCompatTextView targetNutrientRecommend;

    @NonNull
    public final View targetNutrientTopLine;

    @NonNull
    public final ConstraintLayout targetNutrientView;

    @NonNull
    public final View threeMealsTopLine;

    @NonNull
    public final ConstraintLayout threeMealsView;

    @NonNull
    public final View threeRecommendTabooLine;

    /**
     * Although declared last, scrollView is the twelfth constructor parameter, after
     * planFoodCalorieImg. The super call in the Impl follows the parameter order, not the field
     * order.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Callers must pass views in exactly this parameter order. Many parameters share a type
     * (AppCompatTextView, ConstraintLayout, View), so swapping two of them still compiles but
     * wires the wrong view to a field. _localFieldCount is the number of observed fields the base
     * class tracks.
     */
    protected PlanActivityFoodDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout calorieIntakeView, View calorieTopLine, AppCompatTextView dietUpdateTime, AppCompatTextView moreNutritionTv, ConstraintLayout otherNutrientLayout, AppCompatTextView planCalorieIntakeTitle, AppCompatTextView planCalorieSuggest, AppCompatTextView planCalorieSuggestUnit, PlanHistoryLayoutBinding planHistoryLayout, CollapseTextView planDietTips, ImageView planFoodCalorieImg, NestedScrollView scrollView, FoodDetailMealsView planFoodMealsContent, AppCompatTextView planFoodUnitIntroduce, RecyclerView planRecommendTabooList, AppCompatTextView planRecommendTabooTitle, RecyclerView planTargetNutrientList, AppCompatTextView planTargetNutrientTitle, AppCompatTextView planThreeMealsTitle, View planTipsLine, AppCompatTextView planTipsTitle, ConstraintLayout planTipsView, RadioButton recommendButton, RadioGroup recommendTabooTab, ConstraintLayout recommendTabooView, RadioButton tabooButton, AppCompatTextView targetNutrientName, AppCompatTextView targetNutrientRecommend, View targetNutrientTopLine, ConstraintLayout targetNutrientView, View threeMealsTopLine, ConstraintLayout threeMealsView, View threeRecommendTabooLine) {
        // The base constructor runs first. It stores the root and prepares tracking for
        // _localFieldCount observed fields before any field here is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.calorieIntakeView = calorieIntakeView;
        this.calorieTopLine = calorieTopLine;
        this.dietUpdateTime = dietUpdateTime;
        this.moreNutritionTv = moreNutritionTv;
        this.otherNutrientLayout = otherNutrientLayout;
        this.planCalorieIntakeTitle = planCalorieIntakeTitle;
        this.planCalorieSuggest = planCalorieSuggest;
        this.planCalorieSuggestUnit = planCalorieSuggestUnit;
        this.planHistoryLayout = planHistoryLayout;
        this.planDietTips = planDietTips;
        this.planFoodCalorieImg = planFoodCalorieImg;
        this.scrollView = scrollView;
        this.planFoodMealsContent = planFoodMealsContent;
        this.planFoodUnitIntroduce = planFoodUnitIntroduce;
        this.planRecommendTabooList = planRecommendTabooList;
        this.planRecommendTabooTitle = planRecommendTabooTitle;
        this.planTargetNutrientList = planTargetNutrientList;
        this.planTargetNutrientTitle = planTargetNutrientTitle;
        this.planThreeMealsTitle = planThreeMealsTitle;
        this.planTipsLine = planTipsLine;
        this.planTipsTitle = planTipsTitle;
        this.planTipsView = planTipsView;
        this.recommendButton = recommendButton;
        this.recommendTabooTab = recommendTabooTab;
        this.recommendTabooView = recommendTabooView;
        this.tabooButton = tabooButton;
        this.targetNutrientName = targetNutrientName;
        this.targetNutrientRecommend = targetNutrientRecommend;
        this.targetNutrientTopLine = targetNutrientTopLine;
        this.targetNutrientView = targetNutrientView;
        this.threeMealsTopLine = threeMealsTopLine;
        this.threeMealsView = threeMealsView;
        this.threeRecommendTabooLine = threeRecommendTabooLine;
    }
}
