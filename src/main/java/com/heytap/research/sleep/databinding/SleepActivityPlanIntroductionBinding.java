/*
 * Declares the plan introduction screen's binding: four views stored once by the constructor, and
 * two bindable values, a view model and a selected index. Both values start null, and a subclass
 * supplies setSelectedIndex to change the index.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.sleep.mvvm.viewmodel.SleepPlanIntroductionViewModel;

/**
 * 睡眠计划相关介绍页面
 */
public abstract class SleepActivityPlanIntroductionBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final LinearLayout layoutContainer;
    @NonNull
    public final COUIButton actionButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;

    // variables
    @Nullable
    protected SleepPlanIntroductionViewModel viewModel;
    /**
     * Boxed Integer, so null can be held apart from index 0.
     */
    @Nullable
    protected Integer selectedIndex;

    /**
     * The local field count goes straight to ViewDataBinding; the four views are assigned after
     * the super call, as Java requires.
     */
    protected SleepActivityPlanIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutContainer
        , COUIButton actionButton
        , RecyclerView recyclerView
        , TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContainer = layoutContainer;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    /**
     * Takes null as well as any index; what a new index changes on screen is decided by the
     * subclass.
     */
    public abstract void setSelectedIndex(@Nullable Integer selectedIndex);
}
