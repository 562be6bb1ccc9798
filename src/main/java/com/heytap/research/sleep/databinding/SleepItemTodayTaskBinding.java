package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_item_today_task (the data binding compiler generates it in a normal
 * build); SleepItemTodayTaskBindingImpl binds the views.
 */
public abstract class SleepItemTodayTaskBinding extends ViewDataBinding {

    protected SleepItemTodayTaskBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
