package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout mine_medication_plan_time_item: the views with ids that the screen reads, no variables.
 */
public abstract class MineMedicationPlanTimeItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView mineTime;

    protected MineMedicationPlanTimeItemBinding(Object component, View root, int localFieldCount, TextView mineTime) {
        super(component, root, localFieldCount);
        this.mineTime = mineTime;
    }
}
