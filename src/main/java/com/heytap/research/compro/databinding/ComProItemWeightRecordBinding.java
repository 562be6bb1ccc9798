/*
 * Holds the six views of a weight record row as final fields, filled once by the constructor from
 * views that a subclass finds in the inflated layout; the class adds no behaviour beyond
 * ViewDataBinding.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_item_weight_record: the views its screen looks up.
 */
public abstract class ComProItemWeightRecordBinding extends ViewDataBinding {
    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView weightText;

    @NonNull
    public final View indicator;

    @NonNull
    public final ImageView bfrIcon;

    @NonNull
    public final TextView bfrLabel;

    @NonNull
    public final TextView bfrText;

    /**
     * localFieldCount goes straight to ViewDataBinding, and each view argument is stored as given,
     * so a subclass must pass them in this order.
     */
    protected ComProItemWeightRecordBinding(Object bindingComponent, View root, int localFieldCount, TextView dateText, TextView weightText, View indicator, ImageView bfrIcon, TextView bfrLabel, TextView bfrText) {
        super(bindingComponent, root, localFieldCount);
        this.dateText = dateText;
        this.weightText = weightText;
        this.indicator = indicator;
        this.bfrIcon = bfrIcon;
        this.bfrLabel = bfrLabel;
        this.bfrText = bfrText;
    }
}
