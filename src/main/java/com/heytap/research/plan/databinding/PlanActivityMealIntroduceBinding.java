/*
 * Holds typed references to the views of a meal introduction screen. These are a LabelsView for
 * navigation, a scrolling content view, a text section and an image section (each with a title and
 * a line), and a LinearLayout fed from no_introduce_ll. Each reference is a public final field set
 * once by the protected constructor. PlanActivityMealIntroduceBindingImpl calls that constructor
 * with views found in the inflated tree.
 */
package com.heytap.research.plan.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.view.LabelsView;

public abstract class PlanActivityMealIntroduceBinding extends ViewDataBinding {
    @NonNull
    public final View imgLine;
    @NonNull
    public final NestedScrollView mealIntroduceContent;
    @NonNull
    public final LinearLayout noIntroduceLl;
    @NonNull
    public final AppCompatTextView mealIntroduceDescription;
    /**
     * Fed from plan_meal_introduce_img_cl, slot 7. imgContent below is the RecyclerView from slot
     * 10.
     */
    @NonNull
    public final ConstraintLayout imgContainer;
    @NonNull
    public final RecyclerView imgContent;
    @NonNull
    public final AppCompatTextView imgTitle;
    @NonNull
    public final LabelsView mealIntroduceNavi;
    /**
     * Fed from plan_meal_introduce_text_cl, slot 3.
     */
    @NonNull
    public final ConstraintLayout textContainer;
    @NonNull
    public final AppCompatTextView textTitle;
    @NonNull
    public final View textLine;

    /**
     * Several parameters share View, AppCompatTextView or ConstraintLayout, so a swapped argument
     * still compiles but binds the wrong view.
     */
    protected PlanActivityMealIntroduceBinding(Object _bindingComponent, View _root, int _localFieldCount, View imgLine, NestedScrollView mealIntroduceContent, LinearLayout noIntroduceLl, AppCompatTextView mealIntroduceDescription, ConstraintLayout imgContainer, RecyclerView imgContent, AppCompatTextView imgTitle, LabelsView mealIntroduceNavi, ConstraintLayout textContainer, AppCompatTextView textTitle, View textLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLine = imgLine;
        this.mealIntroduceContent = mealIntroduceContent;
        this.noIntroduceLl = noIntroduceLl;
        this.mealIntroduceDescription = mealIntroduceDescription;
        this.imgContainer = imgContainer;
        this.imgContent = imgContent;
        this.imgTitle = imgTitle;
        this.mealIntroduceNavi = mealIntroduceNavi;
        this.textContainer = textContainer;
        this.textTitle = textTitle;
        this.textLine = textLine;
    }
}
