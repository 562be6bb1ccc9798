package com.heytap.research.lifestyle.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/** Binding for layout lifestyle_title_unselect_view: the views it looks up, passed in by LifestyleTitleUnselectViewBindingImpl. */
public abstract class LifestyleTitleUnselectViewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;

    protected LifestyleTitleUnselectViewBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
