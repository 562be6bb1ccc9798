package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_insomnia_factors_layout (the data binding compiler generates it in a normal
 * build); SleepInsomniaFactorsLayoutBindingImpl binds the views.
 */
public abstract class SleepInsomniaFactorsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView factorsView;
    @NonNull
    public final android.widget.TextView titleView;

    protected SleepInsomniaFactorsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView factorsView
            , android.widget.TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.factorsView = factorsView;
        this.titleView = titleView;
    }
}
