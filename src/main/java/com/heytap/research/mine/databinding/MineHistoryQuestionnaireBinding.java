/*
 * Declares the refresh layout and list of a questionnaire history screen with a nullable view
 * model. setViewModel is left to subclasses, and getViewModel returns the stored field as is.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brinerex.lib.DaisyRefreshLayout;
import com.heytap.research.mine.mvvm.viewmodel.HistoryQuestionnaireViewModel;

/**
 * Binding for layout mine_history_questionnaire: the views with ids that the screen reads, and its variables.
 */
public abstract class MineHistoryQuestionnaireBinding extends ViewDataBinding {
    @NonNull
    public final DaisyRefreshLayout refreshHistoryQuestionnaireLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Null by Java default until a subclass assigns it, so getViewModel can return null.
     */
    @Nullable
    protected HistoryQuestionnaireViewModel mViewModel;

    /**
     * The two views arrive in the slot order of the concrete binding: refresh layout 1, list 2.
     */
    protected MineHistoryQuestionnaireBinding(Object component, View root, int localFieldCount, DaisyRefreshLayout refreshHistoryQuestionnaireLayout, RecyclerView recyclerView) {
        super(component, root, localFieldCount);
        this.refreshHistoryQuestionnaireLayout = refreshHistoryQuestionnaireLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable HistoryQuestionnaireViewModel viewModel);

    @Nullable
    public HistoryQuestionnaireViewModel getViewModel() {
        return mViewModel;
    }
}
