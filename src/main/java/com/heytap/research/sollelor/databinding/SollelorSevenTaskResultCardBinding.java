/*
 * Holds final references to seven views of a result card, two StatusTextViews and five TextViews,
 * set once by the protected constructor from views a subclass has already located.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.StatusTextView;

/** Binding of layout sollelor_seven_task_result_card (written in the form the data binding compiler generates). */
public abstract class SollelorSevenTaskResultCardBinding extends ViewDataBinding {
    @NonNull
    public final StatusTextView bpExpendStatus;
    @NonNull
    public final TextView bpExpendValue;
    @NonNull
    public final StatusTextView bpShrinkStatus;
    @NonNull
    public final TextView bpShrinkValue;
    @NonNull
    public final TextView openDetailText;
    @NonNull
    public final TextView timeRangeText;
    @NonNull
    public final TextView waitingDaysText;

    /**
     * Views are taken in the alphabetical order of the fields; a subclass must map its found views
     * to this order, and since five parameters share the TextView type a swap among them still
     * compiles.
     */
    protected SollelorSevenTaskResultCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , StatusTextView bpExpendStatus
            , TextView bpExpendValue
            , StatusTextView bpShrinkStatus
            , TextView bpShrinkValue
            , TextView openDetailText
            , TextView timeRangeText
            , TextView waitingDaysText) {
        // The superclass receives the root and observed-field count before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.bpExpendStatus = bpExpendStatus;
        this.bpExpendValue = bpExpendValue;
        this.bpShrinkStatus = bpShrinkStatus;
        this.bpShrinkValue = bpShrinkValue;
        this.openDetailText = openDetailText;
        this.timeRangeText = timeRangeText;
        this.waitingDaysText = waitingDaysText;
    }
}
