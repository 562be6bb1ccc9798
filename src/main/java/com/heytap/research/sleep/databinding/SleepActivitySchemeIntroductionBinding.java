/*
 * Exposes the views of the scheme introduction screen as typed public fields: a collapsing app bar
 * with its toolbar, a scrolling content area with an introduction list and stage texts, and a
 * bottom start button. The protected constructor hands the binding component, root view and local
 * field count to ViewDataBinding, then stores each passed view once.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_activity_scheme_introduction (the data binding compiler generates it in a normal
 * build); SleepActivitySchemeIntroductionBindingImpl binds the views.
 */
public abstract class SleepActivitySchemeIntroductionBinding extends ViewDataBinding {
    /**
     * AppBarLayout, CollapsingToolbarLayout and Toolbar come from the Material and AppCompat
     * libraries; this class only holds them, so any collapsing or title behaviour comes from those
     * classes and calling code.
     */
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView introductionList;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.TextView stageContentText;
    @NonNull
    public final android.widget.TextView stageCountText;
    @NonNull
    public final android.widget.TextView stageDaysText;
    @NonNull
    public final com.coui.appcompat.button.COUIButton startButton;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Views arrive by position in field order; the three adjacent TextView parameters can be
     * swapped without a compile error, leaving the stage texts in the wrong fields.
     */
    protected SleepActivitySchemeIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBar
            , android.widget.LinearLayout bottomLayout
            , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
            , android.widget.LinearLayout contentLayout
            , androidx.recyclerview.widget.RecyclerView introductionList
            , androidx.core.widget.NestedScrollView scrollView
            , android.widget.TextView stageContentText
            , android.widget.TextView stageCountText
            , android.widget.TextView stageDaysText
            , com.coui.appcompat.button.COUIButton startButton
            , androidx.appcompat.widget.Toolbar toolbar) {
        // ViewDataBinding is set up first, as Java requires, before each final field is assigned
        // exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bottomLayout = bottomLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.contentLayout = contentLayout;
        this.introductionList = introductionList;
        this.scrollView = scrollView;
        this.stageContentText = stageContentText;
        this.stageCountText = stageCountText;
        this.stageDaysText = stageDaysText;
        this.startButton = startButton;
        this.toolbar = toolbar;
    }
}
