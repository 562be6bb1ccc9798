/*
 * Exposes a record list view and its refresh layout, and holds an AllEcgMeasureRecordViewModel.
 * The subclass reads that view model's refresh, load-more and retry commands and hands them to the
 * refresh layout.
 */
package com.heytap.research.compro.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.compro.mvvm.viewmodel.AllEcgMeasureRecordViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class ComProFragmentEcgRecordListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final DaisyRefreshLayout refreshLayout;

    /**
     * Assigned by the subclass setter, which also marks its dirty bit and requests a rebind.
     */
    protected AllEcgMeasureRecordViewModel viewModel;

    /**
     * The subclass passes 3 here, giving three observable slots that onFieldChange switches on.
     */
    protected ComProFragmentEcgRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 RecyclerView recyclerView, DaisyRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
