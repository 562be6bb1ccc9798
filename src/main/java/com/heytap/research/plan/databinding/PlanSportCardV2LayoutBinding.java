/*
 * Holds fifteen views of a sport card: an intensity block (container, collapsible text, image and
 * text view), aerobic duration and frequency title/value pairs with a gap view, a content card
 * frame, heart-rate range and total time title/value pairs, and a second gap view. A subclass
 * supplies the views to the constructor, which stores each in a final field, so the set of views
 * is fixed once the binding exists. The class declares no variables or observable fields of its
 * own.
 */
package com.heytap.research.plan.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.CollapseTextView;

/**
 * Binding for layout PlanSportCardV2LayoutBinding: holds the views that PlanSportCardV2LayoutBindingImpl passes in.
 */
public abstract class PlanSportCardV2LayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clSportIntensity02;

    @NonNull
    public final CollapseTextView ctvSportIntensity02;

    @NonNull
    public final ImageView ivSportIntensity02;

    @NonNull
    public final AppCompatTextView planSportAerobicDurationTitle02;

    @NonNull
    public final AppCompatTextView planSportAerobicDurationValue02;

    @NonNull
    public final AppCompatTextView planSportAerobicFrequencyTitle02;

    @NonNull
    public final AppCompatTextView planSportAerobicFrequencyValue02;

    /**
     * Typed as plain View, so callers get only View methods such as visibility without a cast.
     */
    @NonNull
    public final View planSportAerobicGap02;

    @NonNull
    public final FrameLayout planSportContentCard;

    @NonNull
    public final AppCompatTextView planSportHeartRateRangeTitle;

    @NonNull
    public final AppCompatTextView planSportHeartRateRangeValue;

    @NonNull
    public final View planSportTotalTimeGap;

    @NonNull
    public final AppCompatTextView planSportTotalTimeTitle;

    @NonNull
    public final AppCompatTextView planSportTotalTimeValue;

    /**
     * Declared as TextView rather than AppCompatTextView, unlike the other text fields, so the
     * subclass's cast for it must target TextView or a subtype.
     */
    @NonNull
    public final TextView tvSportIntensity02;

    /**
     * Fifteen view arguments follow localFieldCount, and their order is the contract with the
     * subclass that casts them; adding a view means adding a field, a parameter and an assignment
     * here in the same position.
     */
    protected PlanSportCardV2LayoutBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clSportIntensity02, CollapseTextView ctvSportIntensity02, ImageView ivSportIntensity02, AppCompatTextView planSportAerobicDurationTitle02, AppCompatTextView planSportAerobicDurationValue02, AppCompatTextView planSportAerobicFrequencyTitle02, AppCompatTextView planSportAerobicFrequencyValue02, View planSportAerobicGap02, FrameLayout planSportContentCard, AppCompatTextView planSportHeartRateRangeTitle, AppCompatTextView planSportHeartRateRangeValue, View planSportTotalTimeGap, AppCompatTextView planSportTotalTimeTitle, AppCompatTextView planSportTotalTimeValue, TextView tvSportIntensity02) {
        super(bindingComponent, root, localFieldCount);
        this.clSportIntensity02 = clSportIntensity02;
        this.ctvSportIntensity02 = ctvSportIntensity02;
        this.ivSportIntensity02 = ivSportIntensity02;
        this.planSportAerobicDurationTitle02 = planSportAerobicDurationTitle02;
        this.planSportAerobicDurationValue02 = planSportAerobicDurationValue02;
        this.planSportAerobicFrequencyTitle02 = planSportAerobicFrequencyTitle02;
        this.planSportAerobicFrequencyValue02 = planSportAerobicFrequencyValue02;
        this.planSportAerobicGap02 = planSportAerobicGap02;
        this.planSportContentCard = planSportContentCard;
        this.planSportHeartRateRangeTitle = planSportHeartRateRangeTitle;
        this.planSportHeartRateRangeValue = planSportHeartRateRangeValue;
        this.planSportTotalTimeGap = planSportTotalTimeGap;
        this.planSportTotalTimeTitle = planSportTotalTimeTitle;
        this.planSportTotalTimeValue = planSportTotalTimeValue;
        this.tvSportIntensity02 = tvSportIntensity02;
    }
}
