/*
 * Exposes the questionnaire fragment's DaisyRefreshLayout and RecyclerView as final fields, and
 * holds a bindable LifestyleTaskQuestionnaireViewModel that the subclass stores through
 * setViewModel.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brinerex.lib.DaisyRefreshLayout;
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleTaskQuestionnaireViewModel;

/** Binding for layout lifestyle_task_questionnaire_fragment: the views it looks up, passed in by LifestyleTaskQuestionnaireFragmentBindingImpl. */
public abstract class LifestyleTaskQuestionnaireFragmentBinding extends ViewDataBinding {
    @NonNull
    public final DaisyRefreshLayout refreshQuestionnaireLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Null until setViewModel runs; protected so the subclass can assign it.
     */
    @Bindable
    protected LifestyleTaskQuestionnaireViewModel viewModel;

    protected LifestyleTaskQuestionnaireFragmentBinding(Object bindingComponent, View root, int localFieldCount, DaisyRefreshLayout refreshQuestionnaireLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.refreshQuestionnaireLayout = refreshQuestionnaireLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * LifestyleTaskQuestionnaireFragmentBindingImpl stores the value in viewModel, which
     * getViewModel then returns; null is accepted.
     */
    public abstract void setViewModel(@Nullable LifestyleTaskQuestionnaireViewModel viewModel);

    @Nullable
    public LifestyleTaskQuestionnaireViewModel getViewModel() {
        return viewModel;
    }
}
