/*
 * Holds final references to the 28 views of the improve layout, assigned once by the protected
 * constructor in parameter order. Two of them are constraint Groups; setting a Group's visibility
 * changes every view it references at once. The fields mix ConstraintLayout containers, image
 * views and text views. The constructor performs no checks, so the subclass must pass every view
 * in the declared order.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_layout_improve (the data binding compiler generates it in a normal
 * build); SleepLayoutImproveBindingImpl binds the views.
 */
public abstract class SleepLayoutImproveBinding extends ViewDataBinding {
    /**
     * Typed as AppCompatTextView, as is tvSleepDiaryTimeAbnormal; the other text fields are plain
     * TextView, which matters when a caller relies on AppCompat-specific methods.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvConventionTips;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSleepConvention;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSleepConventionNoDataOrUnlock;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSleepDiary;
    /**
     * A Group, not a container: its visibility is pushed to each view it references in the layout,
     * and it has no children of its own in the view tree.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group clSleepDiaryEmpty;
    /**
     * Pairs with clSleepDiaryEmpty, but nothing here ties the two together, so each must be set
     * separately.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group clSleepDiaryContent;
    /**
     * ivGetUp through ivSleepFeel are consecutive ImageView parameters, so only their position
     * keeps their order right.
     */
    @NonNull
    public final android.widget.ImageView ivGetUp;
    @NonNull
    public final android.widget.ImageView ivGoToBed;
    @NonNull
    public final android.widget.ImageView ivSleepDiaryTimeAbnormal;
    @NonNull
    public final android.widget.ImageView ivRateCompare;
    @NonNull
    public final android.widget.ImageView ivSleepFeel;
    @NonNull
    public final android.widget.LinearLayout llSleepEfficiencyComparedToYesterday;
    @NonNull
    public final android.widget.LinearLayout llSleepEfficiencyMood;
    /**
     * Typed ConstraintLayout like the three cl containers; whether it is the layout root is
     * decided by the subclass, not here.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout improveRootLayout;
    /**
     * Has the same name and type as the field in the sleep data binding, but the two classes share
     * no base beyond ViewDataBinding, so code handling both needs separate access.
     */
    @NonNull
    public final com.heytap.research.common.view.CircularProgressView progressSleepRate;
    @NonNull
    public final android.widget.TextView tvSleepConventionNoDataOrUnlock;
    @NonNull
    public final android.widget.TextView tvConventionTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSleepDiaryTimeAbnormal;
    @NonNull
    public final android.widget.TextView tvSleepDiaryTitle;
    @NonNull
    public final android.widget.TextView tvSleepEfficiencyProgressTitle;
    @NonNull
    public final android.widget.TextView tvSleepRate;
    @NonNull
    public final android.widget.TextView tvSleepEfficiencyYoy;
    @NonNull
    public final android.widget.TextView tvSleepGetUpBed;
    @NonNull
    public final android.widget.TextView tvWakeUpTime;
    @NonNull
    public final android.widget.TextView tvSleepGoToBed;
    @NonNull
    public final android.widget.TextView tvBedTime;
    @NonNull
    public final android.widget.TextView tvSleepFeel;
    @NonNull
    public final android.widget.TextView tvRateDifference;

    /**
     * The 28 parameters must be passed as declared; the last ten are plain TextViews in a row, so
     * a swap among them compiles and sends views to the wrong fields.
     */
    protected SleepLayoutImproveBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView tvConventionTips
            , androidx.constraintlayout.widget.ConstraintLayout clSleepConvention
            , androidx.constraintlayout.widget.ConstraintLayout clSleepConventionNoDataOrUnlock
            , androidx.constraintlayout.widget.ConstraintLayout clSleepDiary
            , androidx.constraintlayout.widget.Group clSleepDiaryEmpty
            , androidx.constraintlayout.widget.Group clSleepDiaryContent
            , android.widget.ImageView ivGetUp
            , android.widget.ImageView ivGoToBed
            , android.widget.ImageView ivSleepDiaryTimeAbnormal
            , android.widget.ImageView ivRateCompare
            , android.widget.ImageView ivSleepFeel
            , android.widget.LinearLayout llSleepEfficiencyComparedToYesterday
            , android.widget.LinearLayout llSleepEfficiencyMood
            , androidx.constraintlayout.widget.ConstraintLayout improveRootLayout
            , com.heytap.research.common.view.CircularProgressView progressSleepRate
            , android.widget.TextView tvSleepConventionNoDataOrUnlock
            , android.widget.TextView tvConventionTitle
            , androidx.appcompat.widget.AppCompatTextView tvSleepDiaryTimeAbnormal
            , android.widget.TextView tvSleepDiaryTitle
            , android.widget.TextView tvSleepEfficiencyProgressTitle
            , android.widget.TextView tvSleepRate
            , android.widget.TextView tvSleepEfficiencyYoy
            , android.widget.TextView tvSleepGetUpBed
            , android.widget.TextView tvWakeUpTime
            , android.widget.TextView tvSleepGoToBed
            , android.widget.TextView tvBedTime
            , android.widget.TextView tvSleepFeel
            , android.widget.TextView tvRateDifference) {
        // The local field count is whatever the subclass passes; this class observes nothing
        // itself.
        super(_bindingComponent, _root, _localFieldCount);
        // Stored without null checks, so the @NonNull annotations are not enforced here.
        this.tvConventionTips = tvConventionTips;
        this.clSleepConvention = clSleepConvention;
        this.clSleepConventionNoDataOrUnlock = clSleepConventionNoDataOrUnlock;
        this.clSleepDiary = clSleepDiary;
        this.clSleepDiaryEmpty = clSleepDiaryEmpty;
        this.clSleepDiaryContent = clSleepDiaryContent;
        this.ivGetUp = ivGetUp;
        this.ivGoToBed = ivGoToBed;
        this.ivSleepDiaryTimeAbnormal = ivSleepDiaryTimeAbnormal;
        this.ivRateCompare = ivRateCompare;
        this.ivSleepFeel = ivSleepFeel;
        this.llSleepEfficiencyComparedToYesterday = llSleepEfficiencyComparedToYesterday;
        this.llSleepEfficiencyMood = llSleepEfficiencyMood;
        this.improveRootLayout = improveRootLayout;
        this.progressSleepRate = progressSleepRate;
        this.tvSleepConventionNoDataOrUnlock = tvSleepConventionNoDataOrUnlock;
        this.tvConventionTitle = tvConventionTitle;
        this.tvSleepDiaryTimeAbnormal = tvSleepDiaryTimeAbnormal;
        this.tvSleepDiaryTitle = tvSleepDiaryTitle;
        this.tvSleepEfficiencyProgressTitle = tvSleepEfficiencyProgressTitle;
        this.tvSleepRate = tvSleepRate;
        this.tvSleepEfficiencyYoy = tvSleepEfficiencyYoy;
        this.tvSleepGetUpBed = tvSleepGetUpBed;
        this.tvWakeUpTime = tvWakeUpTime;
        this.tvSleepGoToBed = tvSleepGoToBed;
        this.tvBedTime = tvBedTime;
        this.tvSleepFeel = tvSleepFeel;
        this.tvRateDifference = tvRateDifference;
    }
}
