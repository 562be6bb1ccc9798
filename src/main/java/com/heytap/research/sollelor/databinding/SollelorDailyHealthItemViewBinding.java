/*
 * Exposes the five text views of a daily health item as public final fields, which the Impl
 * subclass sets once through the protected constructor.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout sollelor_daily_health_item_view (written in the form the data binding compiler generates). */
public abstract class SollelorDailyHealthItemViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvValue;

    /**
     * The subclass fills these parameters from slots 5, 4, 3, 1 and 2 in that order. For example,
     * tvTitle comes from slot 1 and tvDescription comes from slot 5.
     */
    protected SollelorDailyHealthItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView tvDescription
            , TextView tvProgress
            , TextView tvStatus
            , TextView tvTitle
            , TextView tvValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDescription = tvDescription;
        this.tvProgress = tvProgress;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }
}
