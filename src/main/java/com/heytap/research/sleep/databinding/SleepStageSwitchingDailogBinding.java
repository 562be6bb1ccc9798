package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_stage_switching_dailog (the data binding compiler generates it in a normal
 * build); SleepStageSwitchingDailogBindingImpl binds the views.
 */
public abstract class SleepStageSwitchingDailogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llSleepMoveAbout;
    @NonNull
    public final android.widget.LinearLayout llSleepTarget;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.coui.appcompat.button.COUIButton btnConfirm;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvActionPhase;
    @NonNull
    public final android.widget.TextView sleepTextview;
    @NonNull
    public final android.widget.TextView sleepTextview2;
    @NonNull
    public final android.widget.TextView sleepTextview3;
    @NonNull
    public final android.widget.TextView sleepTextview4;
    @NonNull
    public final android.widget.TextView tvStageDay;
    @NonNull
    public final android.widget.TextView tvStageTarget;
    @NonNull
    public final android.widget.TextView tvStageDescription;
    @NonNull
    public final android.widget.TextView tvStageName;

    protected SleepStageSwitchingDailogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.LinearLayout llSleepMoveAbout
            , android.widget.LinearLayout llSleepTarget
            , android.widget.LinearLayout rootLayout
            , com.coui.appcompat.button.COUIButton btnConfirm
            , androidx.recyclerview.widget.RecyclerView rvActionPhase
            , android.widget.TextView sleepTextview
            , android.widget.TextView sleepTextview2
            , android.widget.TextView sleepTextview3
            , android.widget.TextView sleepTextview4
            , android.widget.TextView tvStageDay
            , android.widget.TextView tvStageTarget
            , android.widget.TextView tvStageDescription
            , android.widget.TextView tvStageName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llSleepMoveAbout = llSleepMoveAbout;
        this.llSleepTarget = llSleepTarget;
        this.rootLayout = rootLayout;
        this.btnConfirm = btnConfirm;
        this.rvActionPhase = rvActionPhase;
        this.sleepTextview = sleepTextview;
        this.sleepTextview2 = sleepTextview2;
        this.sleepTextview3 = sleepTextview3;
        this.sleepTextview4 = sleepTextview4;
        this.tvStageDay = tvStageDay;
        this.tvStageTarget = tvStageTarget;
        this.tvStageDescription = tvStageDescription;
        this.tvStageName = tvStageName;
    }

    @NonNull
    public static SleepStageSwitchingDailogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.heytap.research.sleep.R.layout.sleep_stage_switching_dailog, null, false);
    }
}
