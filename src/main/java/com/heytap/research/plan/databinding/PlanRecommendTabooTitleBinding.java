package com.heytap.research.plan.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout plan_recommend_taboo_title: holds the views with ids that the subclass passes in.
 */
public abstract class PlanRecommendTabooTitleBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView expandGroupTitle;

    protected PlanRecommendTabooTitleBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView expandGroupTitle) {
        super(bindingComponent, root, localFieldCount);
        this.expandGroupTitle = expandGroupTitle;
    }
}
