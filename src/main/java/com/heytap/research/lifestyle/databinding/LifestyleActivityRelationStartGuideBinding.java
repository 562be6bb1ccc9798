/*
 * Exposes the views of a start guide screen as public final fields: two numbered title and content
 * text pairs, a text for other phones, three per-phone step groups of step texts and step images,
 * their three guide content layouts, and a summary card layout.
 * LifestyleActivityRelationStartGuideBindingImpl finds each view and hands it to the protected
 * constructor, which stores it once. Each step group has its own count of step texts and step
 * images, so text and image step numbers do not pair one to one.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** Binding for layout lifestyle_activity_relation_start_guide: the views it looks up, passed in by LifestyleActivityRelationStartGuideBindingImpl. */
public abstract class LifestyleActivityRelationStartGuideBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView atvGuideContent1;

    @NonNull
    public final AppCompatTextView atvGuideContent2;

    @NonNull
    public final AppCompatTextView atvGuideTitle1;

    @NonNull
    public final AppCompatTextView atvGuideTitle2;

    /**
     * This group has two step texts. Its image fields are named Step1 and Step3 only, so no image
     * field named Step2 pairs with the second text.
     */
    @NonNull
    public final AppCompatTextView atvHuaweiPhoneGuideStep1;

    @NonNull
    public final AppCompatTextView atvHuaweiPhoneGuideStep2;

    @NonNull
    public final AppCompatTextView atvOtherPhoneGuideContent;

    /**
     * This group has three step texts against five step images further down.
     */
    @NonNull
    public final AppCompatTextView atvVivoPhoneGuideStep1;

    @NonNull
    public final AppCompatTextView atvVivoPhoneGuideStep2;

    @NonNull
    public final AppCompatTextView atvVivoPhoneGuideStep3;

    /**
     * This group has two step texts against four step images further down.
     */
    @NonNull
    public final AppCompatTextView atvXiaomiPhoneGuideStep1;

    @NonNull
    public final AppCompatTextView atvXiaomiPhoneGuideStep2;

    @NonNull
    public final ConstraintLayout clHealthSportSummaryCard;

    @NonNull
    public final ConstraintLayout clHuaweiPhoneGuideContent;

    @NonNull
    public final ConstraintLayout clVivoPhoneGuideContent;

    @NonNull
    public final ConstraintLayout clXiaomiPhoneGuideContent;

    /**
     * The image fields below follow the same group order as the texts above: two, then five, then
     * four.
     */
    @NonNull
    public final ImageView ivHuaweiPhoneGuideStep1;

    @NonNull
    public final ImageView ivHuaweiPhoneGuideStep3;

    @NonNull
    public final ImageView ivVivoPhoneGuideStep1;

    @NonNull
    public final ImageView ivVivoPhoneGuideStep2;

    @NonNull
    public final ImageView ivVivoPhoneGuideStep3;

    @NonNull
    public final ImageView ivVivoPhoneGuideStep4;

    @NonNull
    public final ImageView ivVivoPhoneGuideStep5;

    @NonNull
    public final ImageView ivXiaomiPhoneGuideStep1;

    @NonNull
    public final ImageView ivXiaomiPhoneGuideStep2;

    @NonNull
    public final ImageView ivXiaomiPhoneGuideStep3;

    @NonNull
    public final ImageView ivXiaomiPhoneGuideStep4;

    /**
     * Twenty-seven views arrive by position: twelve AppCompatTextView, four ConstraintLayout and
     * eleven ImageView parameters. A swapped pair of same-typed arguments compiles and shows a
     * step text or picture in the wrong place, so keep this list in step with the Impl's call.
     */
    protected LifestyleActivityRelationStartGuideBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView atvGuideContent1, AppCompatTextView atvGuideContent2, AppCompatTextView atvGuideTitle1, AppCompatTextView atvGuideTitle2, AppCompatTextView atvHuaweiPhoneGuideStep1, AppCompatTextView atvHuaweiPhoneGuideStep2, AppCompatTextView atvOtherPhoneGuideContent, AppCompatTextView atvVivoPhoneGuideStep1, AppCompatTextView atvVivoPhoneGuideStep2, AppCompatTextView atvVivoPhoneGuideStep3, AppCompatTextView atvXiaomiPhoneGuideStep1, AppCompatTextView atvXiaomiPhoneGuideStep2, ConstraintLayout clHealthSportSummaryCard, ConstraintLayout clHuaweiPhoneGuideContent, ConstraintLayout clVivoPhoneGuideContent, ConstraintLayout clXiaomiPhoneGuideContent, ImageView ivHuaweiPhoneGuideStep1, ImageView ivHuaweiPhoneGuideStep3, ImageView ivVivoPhoneGuideStep1, ImageView ivVivoPhoneGuideStep2, ImageView ivVivoPhoneGuideStep3, ImageView ivVivoPhoneGuideStep4, ImageView ivVivoPhoneGuideStep5, ImageView ivXiaomiPhoneGuideStep1, ImageView ivXiaomiPhoneGuideStep2, ImageView ivXiaomiPhoneGuideStep3, ImageView ivXiaomiPhoneGuideStep4) {
        super(bindingComponent, root, localFieldCount);
        this.atvGuideContent1 = atvGuideContent1;
        this.atvGuideContent2 = atvGuideContent2;
        this.atvGuideTitle1 = atvGuideTitle1;
        this.atvGuideTitle2 = atvGuideTitle2;
        this.atvHuaweiPhoneGuideStep1 = atvHuaweiPhoneGuideStep1;
        this.atvHuaweiPhoneGuideStep2 = atvHuaweiPhoneGuideStep2;
        this.atvOtherPhoneGuideContent = atvOtherPhoneGuideContent;
        this.atvVivoPhoneGuideStep1 = atvVivoPhoneGuideStep1;
        this.atvVivoPhoneGuideStep2 = atvVivoPhoneGuideStep2;
        this.atvVivoPhoneGuideStep3 = atvVivoPhoneGuideStep3;
        this.atvXiaomiPhoneGuideStep1 = atvXiaomiPhoneGuideStep1;
        this.atvXiaomiPhoneGuideStep2 = atvXiaomiPhoneGuideStep2;
        this.clHealthSportSummaryCard = clHealthSportSummaryCard;
        this.clHuaweiPhoneGuideContent = clHuaweiPhoneGuideContent;
        this.clVivoPhoneGuideContent = clVivoPhoneGuideContent;
        this.clXiaomiPhoneGuideContent = clXiaomiPhoneGuideContent;
        this.ivHuaweiPhoneGuideStep1 = ivHuaweiPhoneGuideStep1;
        this.ivHuaweiPhoneGuideStep3 = ivHuaweiPhoneGuideStep3;
        this.ivVivoPhoneGuideStep1 = ivVivoPhoneGuideStep1;
        this.ivVivoPhoneGuideStep2 = ivVivoPhoneGuideStep2;
        this.ivVivoPhoneGuideStep3 = ivVivoPhoneGuideStep3;
        this.ivVivoPhoneGuideStep4 = ivVivoPhoneGuideStep4;
        this.ivVivoPhoneGuideStep5 = ivVivoPhoneGuideStep5;
        this.ivXiaomiPhoneGuideStep1 = ivXiaomiPhoneGuideStep1;
        this.ivXiaomiPhoneGuideStep2 = ivXiaomiPhoneGuideStep2;
        this.ivXiaomiPhoneGuideStep3 = ivXiaomiPhoneGuideStep3;
        this.ivXiaomiPhoneGuideStep4 = ivXiaomiPhoneGuideStep4;
    }
}
