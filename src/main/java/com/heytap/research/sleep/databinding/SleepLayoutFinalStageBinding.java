package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base class for layout sleep_layout_final_stage (the data binding compiler generates it in a normal
 * build); SleepLayoutFinalStageBindingImpl binds the views.
 */
public abstract class SleepLayoutFinalStageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    protected SleepLayoutFinalStageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView iconView
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
    }
}
