package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_aid_layout (the data binding compiler generates it in a normal
 * build); SleepAidLayoutBindingImpl binds the views.
 */
public abstract class SleepAidLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.coui.appcompat.indicator.COUIPageIndicator pageIndicator;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    protected SleepAidLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.coui.appcompat.indicator.COUIPageIndicator pageIndicator
            , androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageIndicator = pageIndicator;
        this.viewPager = viewPager;
    }
}
