package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_efficiency_detail (the data binding compiler generates it in a normal
 * build); SleepEfficiencyDetailBindingImpl binds the views.
 */
public abstract class SleepEfficiencyDetailBinding extends ViewDataBinding {

    protected SleepEfficiencyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
