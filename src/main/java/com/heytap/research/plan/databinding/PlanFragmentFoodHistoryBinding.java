/*
 * Declares the food history fragment's binding surface. It holds a RecyclerView for the history
 * list, a DaisyRefreshLayout around it, and a protected PlanFoodHistoryViewModel slot that the
 * implementing binding fills through setViewModel and reads when binding commands.
 */
package com.heytap.research.plan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.plan.mvvm.viewmodel.PlanFoodHistoryViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class PlanFragmentFoodHistoryBinding extends ViewDataBinding {

    public final RecyclerView historyList;

    protected PlanFoodHistoryViewModel viewModel;

    public final DaisyRefreshLayout refreshLayout;

    protected PlanFragmentFoodHistoryBinding(Object bindingComponent, View root, int localFieldCount,
                                             RecyclerView historyList,
                                             DaisyRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.historyList = historyList;
        this.refreshLayout = refreshLayout;
    }
}
