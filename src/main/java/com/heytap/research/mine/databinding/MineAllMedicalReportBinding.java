/*
 * Abstract binding for a screen with a refresh layout above a recycler view. Both views are public
 * final fields for callers. The view model sits in a protected field that the subclass fills in
 * setViewModel and reads during each binding pass.
 */
package com.heytap.research.mine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.mine.mvvm.viewmodel.AllMedicalReportViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class MineAllMedicalReportBinding extends ViewDataBinding {
    public final DaisyRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    protected AllMedicalReportViewModel viewModel;

    protected MineAllMedicalReportBinding(Object bindingComponent, View root, int localFieldCount,
                                          DaisyRefreshLayout refreshLayout, RecyclerView recyclerView) {

        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
