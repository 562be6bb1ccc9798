/*
 * Holds the efficiency screen's three range text views for the subclass to supply. Each is set
 * once in the constructor, and the local field count goes straight to ViewDataBinding.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 睡眠效率页面
 */
public abstract class SleepActivityEfficiencyBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView excellentRangeView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView normalRangeView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView poorRangeView;

    /**
     * The argument order is excellent, normal, poor; passing views in any other order would put
     * the wrong text view in each field.
     */
    protected SleepActivityEfficiencyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView excellentRangeView
        , androidx.appcompat.widget.AppCompatTextView normalRangeView
        , androidx.appcompat.widget.AppCompatTextView poorRangeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.excellentRangeView = excellentRangeView;
        this.normalRangeView = normalRangeView;
        this.poorRangeView = poorRangeView;
    }

}
