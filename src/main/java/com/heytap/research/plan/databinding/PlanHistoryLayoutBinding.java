/*
 * Declares a ConstraintLayout and a text view of the plan history section as public final fields.
 * The implementing subclass finds them in the inflated tree and passes them to the constructor,
 * which forwards the root and the local field count to ViewDataBinding.
 */
package com.heytap.research.plan.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout plan_history_layout: holds the views with ids that the subclass passes in.
 */
public abstract class PlanHistoryLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout historyContainer;

    @NonNull
    public final AppCompatTextView historyButton;

    protected PlanHistoryLayoutBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout historyContainer, AppCompatTextView historyButton) {
        super(bindingComponent, root, localFieldCount);
        this.historyContainer = historyContainer;
        this.historyButton = historyButton;
    }
}
