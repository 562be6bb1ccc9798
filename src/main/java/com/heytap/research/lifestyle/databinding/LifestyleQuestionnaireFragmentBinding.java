/*
 * Declares the views and the bindable view-model variable of the questionnaire list fragment
 * layout. A subclass supplies the actual views, and it fills viewModel through its setter.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleOrdinaryQuestionnaireViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class LifestyleQuestionnaireFragmentBinding extends ViewDataBinding {

    @NonNull
    public final DaisyRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected LifestyleOrdinaryQuestionnaireViewModel viewModel;

    protected LifestyleQuestionnaireFragmentBinding(Object obj, View view, int localFieldCount,
                                                    DaisyRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(obj, view, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
