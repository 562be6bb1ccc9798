/*
 * Abstract binding for the psychic history fragment layout: it exposes the list and refresh layout
 * as final fields and holds the view model variable, all supplied by the generated subclass
 * through the protected constructor.
 */
package com.heytap.research.plan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.plan.mvvm.viewmodel.PlanPsychicHistoryViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class PlanFragmentPsychicHistoryBinding extends ViewDataBinding {

    public final RecyclerView list;

    /**
     * Set only through the subclass's setViewModel, which also schedules a rebind.
     */
    protected PlanPsychicHistoryViewModel viewModel;

    public final DaisyRefreshLayout refreshLayout;

    protected PlanFragmentPsychicHistoryBinding(Object bindingComponent, View root, int localFieldCount,
                                             RecyclerView list,
                                             DaisyRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.refreshLayout = refreshLayout;
    }
}
