/*
 * Declares the common diet-list fragment's binding: the refresh layout and its RecyclerView, both
 * passed in by the subclass, and the AddDietCommonViewModel slot that the subclass fills and reads
 * when it binds refresh commands.
 */
package com.heytap.research.compro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.AddDietCommonViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class ComProAddDietCommonFragmentBinding extends ViewDataBinding {
    @NonNull
    public final DaisyRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    protected AddDietCommonViewModel mViewModel;

    /**
     * The order here, refresh layout then list, is the order in which the subclass passes slots 1
     * and 2.
     */
    protected ComProAddDietCommonFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DaisyRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
