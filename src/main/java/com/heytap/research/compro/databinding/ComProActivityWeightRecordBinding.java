/*
 * Declares the weight-record screen's binding: a RecyclerView and a DaisyRefreshLayout passed in
 * by the subclass constructor, plus the WeightRecordViewModel slot that the subclass sets and
 * reads when it binds refresh commands.
 */
package com.heytap.research.compro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.compro.mvvm.viewmodel.WeightRecordViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class ComProActivityWeightRecordBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final DaisyRefreshLayout refreshLayout;
    protected WeightRecordViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass may watch.
     */
    protected ComProActivityWeightRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, DaisyRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
