/*
 * Holds the two views of a history screen, a ViewPager2 and a TextButtonNavigation, as final
 * fields set once by the protected constructor. PlanActivityHistoryBindingImpl maps both views and
 * passes them in.
 */
package com.heytap.research.plan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.research.common.view.TextButtonNavigation;

public abstract class PlanActivityHistoryBinding extends ViewDataBinding {
    @NonNull
    public final ViewPager2 planHistoryFragment;
    @NonNull
    public final TextButtonNavigation planHistoryNavi;

    /**
     * The pager comes before the navigation view; the Impl passes slot 2 then slot 1 to match.
     */
    protected PlanActivityHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 planHistoryFragment, TextButtonNavigation planHistoryNavi) {
        super(_bindingComponent, _root, _localFieldCount);
        this.planHistoryFragment = planHistoryFragment;
        this.planHistoryNavi = planHistoryNavi;
    }
}
