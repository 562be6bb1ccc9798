/*
 * Exposes 25 typed view references for one list item. They are a root and a content container, a
 * classification image with two texts, an expandable section with a description and an arrow, a
 * hint view, and a container of three food rows. Each food row is a container with an image and
 * name, energy and quantity texts. A subclass finds the views and passes them by position to the
 * constructor, which forwards the binding component, root and observed-field count to
 * ViewDataBinding and assigns every field once.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_item_diet_analysis_report: the views its screen looks up.
 */
public abstract class ComProItemDietAnalysisReportBinding extends ViewDataBinding {
    /**
     * The subclass passes the inflated root view here, so changes to this view apply to the whole
     * item.
     */
    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final ImageView ivFoodClassify;

    @NonNull
    public final TextView tvFoodClassifyName;

    @NonNull
    public final TextView tvRecommendIntake;

    @NonNull
    public final LinearLayout layoutExpand;

    @NonNull
    public final TextView tvAnalysisDesc;

    @NonNull
    public final ImageView ivArrow;

    /**
     * Declared as a plain View, so only generic View calls such as visibility changes work without
     * a cast.
     */
    @NonNull
    public final View viewNaHint;

    /**
     * The three food rows below follow one pattern of five fields: container, image, name, energy
     * and quantity. Code that fills the first row therefore carries over to the second and third
     * by name.
     */
    @NonNull
    public final LinearLayout layoutUserFoods;

    @NonNull
    public final LinearLayout layoutFirstFood;

    @NonNull
    public final ImageView ivFirstFood;

    @NonNull
    public final TextView tvFirstFoodName;

    @NonNull
    public final TextView tvFirstFoodEnergy;

    @NonNull
    public final TextView tvFirstFoodQuantity;

    @NonNull
    public final LinearLayout layoutSecondFood;

    @NonNull
    public final ImageView ivSecondFood;

    @NonNull
    public final TextView tvSecondFoodName;

    @NonNull
    public final TextView tvSecondFoodEnergy;

    @NonNull
    public final TextView tvSecondFoodQuantity;

    @NonNull
    public final LinearLayout layoutThirdFood;

    @NonNull
    public final ImageView ivThirdFood;

    @NonNull
    public final TextView tvThirdFoodName;

    @NonNull
    public final TextView tvThirdFoodEnergy;

    @NonNull
    public final TextView tvThirdFoodQuantity;

    /**
     * Twenty-five view parameters follow the three ViewDataBinding arguments, in field order. Many
     * share the type TextView or LinearLayout, so swapped arguments still compile and land in the
     * wrong fields.
     */
    protected ComProItemDietAnalysisReportBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layoutRoot, ConstraintLayout layoutContent, ImageView ivFoodClassify, TextView tvFoodClassifyName, TextView tvRecommendIntake, LinearLayout layoutExpand, TextView tvAnalysisDesc, ImageView ivArrow, View viewNaHint, LinearLayout layoutUserFoods, LinearLayout layoutFirstFood, ImageView ivFirstFood, TextView tvFirstFoodName, TextView tvFirstFoodEnergy, TextView tvFirstFoodQuantity, LinearLayout layoutSecondFood, ImageView ivSecondFood, TextView tvSecondFoodName, TextView tvSecondFoodEnergy, TextView tvSecondFoodQuantity, LinearLayout layoutThirdFood, ImageView ivThirdFood, TextView tvThirdFoodName, TextView tvThirdFoodEnergy, TextView tvThirdFoodQuantity) {
        super(bindingComponent, root, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.layoutContent = layoutContent;
        this.ivFoodClassify = ivFoodClassify;
        this.tvFoodClassifyName = tvFoodClassifyName;
        this.tvRecommendIntake = tvRecommendIntake;
        this.layoutExpand = layoutExpand;
        this.tvAnalysisDesc = tvAnalysisDesc;
        this.ivArrow = ivArrow;
        this.viewNaHint = viewNaHint;
        this.layoutUserFoods = layoutUserFoods;
        this.layoutFirstFood = layoutFirstFood;
        this.ivFirstFood = ivFirstFood;
        this.tvFirstFoodName = tvFirstFoodName;
        this.tvFirstFoodEnergy = tvFirstFoodEnergy;
        this.tvFirstFoodQuantity = tvFirstFoodQuantity;
        this.layoutSecondFood = layoutSecondFood;
        this.ivSecondFood = ivSecondFood;
        this.tvSecondFoodName = tvSecondFoodName;
        this.tvSecondFoodEnergy = tvSecondFoodEnergy;
        this.tvSecondFoodQuantity = tvSecondFoodQuantity;
        this.layoutThirdFood = layoutThirdFood;
        this.ivThirdFood = ivThirdFood;
        this.tvThirdFoodName = tvThirdFoodName;
        this.tvThirdFoodEnergy = tvThirdFoodEnergy;
        this.tvThirdFoodQuantity = tvThirdFoodQuantity;
    }
}
