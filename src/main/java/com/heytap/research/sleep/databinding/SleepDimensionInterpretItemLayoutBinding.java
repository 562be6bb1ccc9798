package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_dimension_interpret_item_layout (the data binding compiler generates it in a normal
 * build); SleepDimensionInterpretItemLayoutBindingImpl binds the views.
 */
public abstract class SleepDimensionInterpretItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.heytap.research.common.view.CollapseTextView explainText;
    @NonNull
    public final android.widget.TextView titleText;

    protected SleepDimensionInterpretItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.heytap.research.common.view.CollapseTextView explainText
            , android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.explainText = explainText;
        this.titleText = titleText;
    }
}
