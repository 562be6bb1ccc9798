/*
 * Declares the three text views of a plan history item as public final fields so callers can set
 * their text directly. The implementing subclass finds them in the inflated view tree and hands
 * them to the constructor, which also passes the root and the local field count to
 * ViewDataBinding.
 */
package com.heytap.research.plan.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout plan_history_item: holds the views with ids that the subclass passes in.
 */
public abstract class PlanHistoryItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView planHistoryItemTitle;

    @NonNull
    public final AppCompatTextView tvMechanism;

    @NonNull
    public final AppCompatTextView planHistoryTime;

    protected PlanHistoryItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView planHistoryItemTitle, AppCompatTextView tvMechanism, AppCompatTextView planHistoryTime) {
        super(bindingComponent, root, localFieldCount);
        this.planHistoryItemTitle = planHistoryItemTitle;
        this.tvMechanism = tvMechanism;
        this.planHistoryTime = planHistoryTime;
    }
}
