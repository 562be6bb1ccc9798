/*
 * Holds typed references to the views of one sleep data layout, so callers can reach them without
 * looking each one up by id. Every field is public and final and is set only by the protected
 * constructor, which a subclass calls with views it has already found. The order of the
 * constructor parameters fixes which view lands in which field. The class declares no bindable
 * variables, so it offers direct view access through these fields plus whatever ViewDataBinding
 * itself provides.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_layout_data (the data binding compiler generates it in a normal
 * build); SleepLayoutDataBindingImpl binds the views.
 */
public abstract class SleepLayoutDataBinding extends ViewDataBinding {
    /**
     * Typed only as View, so callers get just the base View API; the subclass fills it from
     * binding slot 1, which is mapped from R.id.sleep_data_view_divider.
     */
    @NonNull
    public final android.view.View viewDivider;
    @NonNull
    public final android.widget.LinearLayout layoutEfficiencyTips;
    @NonNull
    public final com.heytap.research.common.view.CircularProgressView progressSleepRate;
    /**
     * Filled from slot 4; vpGuide at slot 40 is a separate field and nothing here links the two,
     * so any syncing between them is done by the code that uses this binding.
     */
    @NonNull
    public final com.coui.appcompat.indicator.COUIPageIndicator indicatorGuide;
    @NonNull
    public final android.widget.ImageView ivEfficiencyTipsClose;
    @NonNull
    public final android.widget.ImageView ivOpenInfo;
    @NonNull
    public final android.widget.ImageView ivEmptyBg;
    @NonNull
    public final android.widget.ImageView ivRateCompare;
    @NonNull
    public final android.widget.ImageView ivSleepFeel;
    @NonNull
    public final android.widget.LinearLayout layoutSleepPrompt;
    @NonNull
    public final android.widget.LinearLayout layoutOpenInfo;
    @NonNull
    public final android.widget.TextView tvGoRecord;
    /**
     * The only list view in this layout, taken from slot 13; this binding sets no adapter or
     * layout manager on it, so the caller must supply them.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvOtherRecords;
    @NonNull
    public final android.widget.TextView tvOpenInfo;
    @NonNull
    public final android.widget.TextView tvSleepPrompt;
    @NonNull
    public final android.widget.TextView tvAbnormalTitle;
    @NonNull
    public final android.widget.TextView tvAbnormalTip;
    /**
     * The before-sleep pair runs title then value, in slots 18 and 19; the same title-first order
     * holds for bed time (20, 21) and for rate difference (22, 23).
     */
    @NonNull
    public final android.widget.TextView tvBeforeSleepTitle;
    @NonNull
    public final android.widget.TextView tvBeforeSleepTime;
    @NonNull
    public final android.widget.TextView tvBedTimeTitle;
    @NonNull
    public final android.widget.TextView tvBedTime;
    @NonNull
    public final android.widget.TextView tvRateDifferenceTitle;
    @NonNull
    public final android.widget.TextView tvRateDifference;
    /**
     * Breaks the title-first pattern: the value view tvSleepRate takes slot 24 and its title
     * tvSleepRateTitle takes slot 25, so edits that assume title-first order would swap them.
     */
    @NonNull
    public final android.widget.TextView tvSleepRate;
    @NonNull
    public final android.widget.TextView tvSleepRateTitle;
    @NonNull
    public final android.widget.TextView tvSleepTimeTitle;
    @NonNull
    public final android.widget.TextView tvSleepTime;
    @NonNull
    public final android.widget.TextView tvOverSleepTitle;
    @NonNull
    public final android.widget.TextView tvOverSleepTime;
    /**
     * An ImageView placed among TextView fields, in slot 30; swapping it with a neighbouring
     * constructor parameter is a compile error because the types differ, but swapping two TextView
     * parameters compiles and silently binds the wrong view.
     */
    @NonNull
    public final android.widget.ImageView ivEfficiencyInfo;
    @NonNull
    public final android.widget.TextView tvSleepFeel;
    @NonNull
    public final android.widget.TextView tvNapTitle;
    @NonNull
    public final android.widget.TextView tvNap;
    @NonNull
    public final android.widget.TextView tvOtherRecordTitle;
    @NonNull
    public final android.widget.TextView tvNoOtherRecord;
    @NonNull
    public final android.widget.TextView tvMedicineTitle;
    @NonNull
    public final android.widget.TextView tvMedicine;
    @NonNull
    public final android.widget.TextView tvNightWakeTitle;
    @NonNull
    public final android.widget.TextView tvNightWake;
    /**
     * The last parameter and the last slot, 40; slot 0 holds the root and has no field here.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 vpGuide;

    /**
     * Takes every view already resolved, in a fixed order that the subclass must match argument by
     * argument; most parameters are TextView, so the compiler catches type mismatches but not a
     * reordering among views of the same type.
     */
    protected SleepLayoutDataBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.view.View viewDivider
            , android.widget.LinearLayout layoutEfficiencyTips
            , com.heytap.research.common.view.CircularProgressView progressSleepRate
            , com.coui.appcompat.indicator.COUIPageIndicator indicatorGuide
            , android.widget.ImageView ivEfficiencyTipsClose
            , android.widget.ImageView ivOpenInfo
            , android.widget.ImageView ivEmptyBg
            , android.widget.ImageView ivRateCompare
            , android.widget.ImageView ivSleepFeel
            , android.widget.LinearLayout layoutSleepPrompt
            , android.widget.LinearLayout layoutOpenInfo
            , android.widget.TextView tvGoRecord
            , androidx.recyclerview.widget.RecyclerView rvOtherRecords
            , android.widget.TextView tvOpenInfo
            , android.widget.TextView tvSleepPrompt
            , android.widget.TextView tvAbnormalTitle
            , android.widget.TextView tvAbnormalTip
            , android.widget.TextView tvBeforeSleepTitle
            , android.widget.TextView tvBeforeSleepTime
            , android.widget.TextView tvBedTimeTitle
            , android.widget.TextView tvBedTime
            , android.widget.TextView tvRateDifferenceTitle
            , android.widget.TextView tvRateDifference
            , android.widget.TextView tvSleepRate
            , android.widget.TextView tvSleepRateTitle
            , android.widget.TextView tvSleepTimeTitle
            , android.widget.TextView tvSleepTime
            , android.widget.TextView tvOverSleepTitle
            , android.widget.TextView tvOverSleepTime
            , android.widget.ImageView ivEfficiencyInfo
            , android.widget.TextView tvSleepFeel
            , android.widget.TextView tvNapTitle
            , android.widget.TextView tvNap
            , android.widget.TextView tvOtherRecordTitle
            , android.widget.TextView tvNoOtherRecord
            , android.widget.TextView tvMedicineTitle
            , android.widget.TextView tvMedicine
            , android.widget.TextView tvNightWakeTitle
            , android.widget.TextView tvNightWake
            , androidx.viewpager2.widget.ViewPager2 vpGuide) {
        // Passes the root and the local field count to ViewDataBinding before any field is set, as
        // Java requires; the subclass supplies 0 here because it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Each parameter is stored unchanged with no null check, so a missing view would reach
        // callers as null despite the @NonNull annotations.
        this.viewDivider = viewDivider;
        this.layoutEfficiencyTips = layoutEfficiencyTips;
        this.progressSleepRate = progressSleepRate;
        this.indicatorGuide = indicatorGuide;
        this.ivEfficiencyTipsClose = ivEfficiencyTipsClose;
        this.ivOpenInfo = ivOpenInfo;
        this.ivEmptyBg = ivEmptyBg;
        this.ivRateCompare = ivRateCompare;
        this.ivSleepFeel = ivSleepFeel;
        this.layoutSleepPrompt = layoutSleepPrompt;
        this.layoutOpenInfo = layoutOpenInfo;
        this.tvGoRecord = tvGoRecord;
        this.rvOtherRecords = rvOtherRecords;
        this.tvOpenInfo = tvOpenInfo;
        this.tvSleepPrompt = tvSleepPrompt;
        this.tvAbnormalTitle = tvAbnormalTitle;
        this.tvAbnormalTip = tvAbnormalTip;
        this.tvBeforeSleepTitle = tvBeforeSleepTitle;
        this.tvBeforeSleepTime = tvBeforeSleepTime;
        this.tvBedTimeTitle = tvBedTimeTitle;
        this.tvBedTime = tvBedTime;
        this.tvRateDifferenceTitle = tvRateDifferenceTitle;
        this.tvRateDifference = tvRateDifference;
        this.tvSleepRate = tvSleepRate;
        this.tvSleepRateTitle = tvSleepRateTitle;
        this.tvSleepTimeTitle = tvSleepTimeTitle;
        this.tvSleepTime = tvSleepTime;
        this.tvOverSleepTitle = tvOverSleepTitle;
        this.tvOverSleepTime = tvOverSleepTime;
        this.ivEfficiencyInfo = ivEfficiencyInfo;
        this.tvSleepFeel = tvSleepFeel;
        this.tvNapTitle = tvNapTitle;
        this.tvNap = tvNap;
        this.tvOtherRecordTitle = tvOtherRecordTitle;
        this.tvNoOtherRecord = tvNoOtherRecord;
        this.tvMedicineTitle = tvMedicineTitle;
        this.tvMedicine = tvMedicine;
        this.tvNightWakeTitle = tvNightWakeTitle;
        this.tvNightWake = tvNightWake;
        this.vpGuide = vpGuide;
    }
}
