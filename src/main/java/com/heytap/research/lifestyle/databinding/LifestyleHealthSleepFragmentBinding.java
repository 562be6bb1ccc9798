/*
 * Exposes the views of the sleep health screen as final public fields and holds a bindable sleep
 * view model. Thirty-one views arrive through the protected constructor from the subclass. Six
 * more are looked up by id on root at the end of that constructor, so every field is assigned once
 * construction returns. getViewModel reads back whatever the subclass stored through setViewModel.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.brinerex.lib.DaisyRefreshLayout;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.lifestyle.R;
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleHealthSleepViewModel;
import com.heytap.research.lifestyle.widget.HomeSleepEfficentView;
import com.heytap.research.lifestyle.widget.SleepEfficentView;
import com.heytap.research.lifestyle.widget.SleepSmallClassroomView;

/** Binding for layout lifestyle_health_sleep_fragment: the views it looks up, passed in by LifestyleHealthSleepFragmentBindingImpl. */
public abstract class LifestyleHealthSleepFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat clMusic;

    @NonNull
    public final DaisyRefreshLayout healthSleepDaisyfreshLayout;

    /**
     * healthTipCardLayout is a binding for another layout rather than a View; its views are
     * reached through its own fields.
     */
    @NonNull
    public final LifestyleHealthTipLayoutBinding healthTipCardLayout;

    /**
     * naturalSoundLayout, noisySoundLayout and soothingSoundLayout are ImageView references, as is
     * relaxedSoundLayout further down, which is found by id instead of being passed in.
     */
    @NonNull
    public final ImageView naturalSoundLayout;

    @NonNull
    public final ImageView noisySoundLayout;

    @NonNull
    public final ImageView soothingSoundLayout;

    @NonNull
    public final ImageView sleepDiaryEmptyIv;

    @NonNull
    public final TextView sleepDiaryAbnormalTitleTipTv;

    @NonNull
    public final TextView sleepDiaryAbnormalTitleTv;

    @NonNull
    public final AppCompatTextView sleepDiaryEmptyTv;

    @NonNull
    public final SleepEfficentView sleepDiaryStatusView;

    @NonNull
    public final COUIButton sleepDiaryGoRecordBtn;

    @NonNull
    public final TextView sleepDiaryGoRecordTv;

    @NonNull
    public final HomeSleepEfficentView sleepEfficentView;

    @NonNull
    public final ConstraintLayout sleepDiaryDetailLayout;

    @NonNull
    public final COUIButton sleepDiaryGuideRecordBtn;

    @NonNull
    public final AppCompatTextView sleepDiaryGuideTip;

    @NonNull
    public final AppCompatTextView sleepConditionTitleTv;

    @NonNull
    public final SleepSmallClassroomView sleepSmallClassroomView;

    @NonNull
    public final TextView sleepTargetEfficentStatusTv;

    @NonNull
    public final TextView sleepTargetEfficentTitle;

    @NonNull
    public final TextView sleepTargetEfficentValueTv;

    /**
     * sleepTargetKnowLayout is typed TextView, not a layout container.
     */
    @NonNull
    public final TextView sleepTargetKnowLayout;

    @NonNull
    public final ConstraintLayout sleepTargetLayout;

    /**
     * sleepTargetLine is declared as a plain View, so only View methods are available on it
     * without a cast.
     */
    @NonNull
    public final View sleepTargetLine;

    @NonNull
    public final TextView sleepTargetModelStatusTv;

    @NonNull
    public final TextView sleepTargetModelTitle;

    @NonNull
    public final TextView sleepTargetModelValueTv;

    @NonNull
    public final AppCompatTextView sleepTargetTitle;

    @NonNull
    public final NestedScrollView svSleep;

    @NonNull
    public final AppCompatTextView tvHealthTipsHead;

    /**
     * The six fields from here on are not constructor parameters. They are filled by findViewById
     * on root, so a subclass cannot supply them, and they depend on the inflated layout containing
     * the matching ids.
     */
    @NonNull
    public final ImageView relaxedSoundLayout;

    @NonNull
    public final LinearLayout sleepDiaryBottomLayout;

    @NonNull
    public final ConstraintLayout sleepDiaryCard;

    @NonNull
    public final LinearLayout sleepDiaryRecordedLayout;

    @NonNull
    public final View sleepDiaryGuideMask;

    @NonNull
    public final ImageView sleepDiaryGuideArrow;

    /**
     * Bindable model for this screen; it is null until a subclass assigns it.
     */
    @Bindable
    protected LifestyleHealthSleepViewModel viewModel;

    /**
     * The view parameters arrive in the same order as the assignments below. Several share a type,
     * for example TextView and ImageView, so a caller that swaps two of them still compiles but
     * binds the wrong view.
     */
    protected LifestyleHealthSleepFragmentBinding(Object bindingComponent, View root, int localFieldCount, LinearLayoutCompat clMusic, DaisyRefreshLayout healthSleepDaisyfreshLayout, LifestyleHealthTipLayoutBinding healthTipCardLayout, ImageView naturalSoundLayout, ImageView noisySoundLayout, ImageView soothingSoundLayout, ImageView sleepDiaryEmptyIv, TextView sleepDiaryAbnormalTitleTipTv, TextView sleepDiaryAbnormalTitleTv, AppCompatTextView sleepDiaryEmptyTv, SleepEfficentView sleepDiaryStatusView, COUIButton sleepDiaryGoRecordBtn, TextView sleepDiaryGoRecordTv, HomeSleepEfficentView sleepEfficentView, ConstraintLayout sleepDiaryDetailLayout, COUIButton sleepDiaryGuideRecordBtn, AppCompatTextView sleepDiaryGuideTip, AppCompatTextView sleepConditionTitleTv, SleepSmallClassroomView sleepSmallClassroomView, TextView sleepTargetEfficentStatusTv, TextView sleepTargetEfficentTitle, TextView sleepTargetEfficentValueTv, TextView sleepTargetKnowLayout, ConstraintLayout sleepTargetLayout, View sleepTargetLine, TextView sleepTargetModelStatusTv, TextView sleepTargetModelTitle, TextView sleepTargetModelValueTv, AppCompatTextView sleepTargetTitle, NestedScrollView svSleep, AppCompatTextView tvHealthTipsHead) {
        super(bindingComponent, root, localFieldCount);
        this.clMusic = clMusic;
        this.healthSleepDaisyfreshLayout = healthSleepDaisyfreshLayout;
        this.healthTipCardLayout = healthTipCardLayout;
        this.naturalSoundLayout = naturalSoundLayout;
        this.noisySoundLayout = noisySoundLayout;
        this.soothingSoundLayout = soothingSoundLayout;
        this.sleepDiaryEmptyIv = sleepDiaryEmptyIv;
        this.sleepDiaryAbnormalTitleTipTv = sleepDiaryAbnormalTitleTipTv;
        this.sleepDiaryAbnormalTitleTv = sleepDiaryAbnormalTitleTv;
        this.sleepDiaryEmptyTv = sleepDiaryEmptyTv;
        this.sleepDiaryStatusView = sleepDiaryStatusView;
        this.sleepDiaryGoRecordBtn = sleepDiaryGoRecordBtn;
        this.sleepDiaryGoRecordTv = sleepDiaryGoRecordTv;
        this.sleepEfficentView = sleepEfficentView;
        this.sleepDiaryDetailLayout = sleepDiaryDetailLayout;
        this.sleepDiaryGuideRecordBtn = sleepDiaryGuideRecordBtn;
        this.sleepDiaryGuideTip = sleepDiaryGuideTip;
        this.sleepConditionTitleTv = sleepConditionTitleTv;
        this.sleepSmallClassroomView = sleepSmallClassroomView;
        this.sleepTargetEfficentStatusTv = sleepTargetEfficentStatusTv;
        this.sleepTargetEfficentTitle = sleepTargetEfficentTitle;
        this.sleepTargetEfficentValueTv = sleepTargetEfficentValueTv;
        this.sleepTargetKnowLayout = sleepTargetKnowLayout;
        this.sleepTargetLayout = sleepTargetLayout;
        this.sleepTargetLine = sleepTargetLine;
        this.sleepTargetModelStatusTv = sleepTargetModelStatusTv;
        this.sleepTargetModelTitle = sleepTargetModelTitle;
        this.sleepTargetModelValueTv = sleepTargetModelValueTv;
        this.sleepTargetTitle = sleepTargetTitle;
        this.svSleep = svSleep;
        this.tvHealthTipsHead = tvHealthTipsHead;
        // findViewById searches root and its descendants and returns null when none has the id.
        // These six fields are therefore non-null only when the layout defines R.id.iv_relaxed and
        // the other five ids used here. A view of a different type at one of these ids throws
        // ClassCastException on assignment.
        this.relaxedSoundLayout = root.findViewById(R.id.iv_relaxed);
        this.sleepDiaryBottomLayout = root.findViewById(R.id.sleep_diary_bottom_layout);
        this.sleepDiaryCard = root.findViewById(R.id.sleep_diary_card);
        this.sleepDiaryRecordedLayout = root.findViewById(R.id.sleep_diary_recorded_layout);
        this.sleepDiaryGuideMask = root.findViewById(R.id.sleep_diary_guide_mask);
        this.sleepDiaryGuideArrow = root.findViewById(R.id.sleep_diary_guide_arrow);
    }

    /**
     * Abstract, so the subclass decides how a new model reaches the views; the parameter may be
     * null.
     */
    public abstract void setViewModel(@Nullable LifestyleHealthSleepViewModel viewModel);

    /**
     * Returns the stored field as it stands, or null if none has been set.
     */
    @Nullable
    public LifestyleHealthSleepViewModel getViewModel() {
        return viewModel;
    }
}
