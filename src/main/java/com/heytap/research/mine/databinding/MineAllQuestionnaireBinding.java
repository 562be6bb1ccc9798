/*
 * Abstract binding for the questionnaire list screen, pairing a refresh layout with a recycler
 * view. Both views are public final fields for callers. The view model is held in a protected
 * field that the subclass sets in setViewModel and reads when it binds.
 */
package com.heytap.research.mine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.mine.mvvm.viewmodel.AllQuestionnaireViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class MineAllQuestionnaireBinding extends ViewDataBinding {
    public final DaisyRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    protected AllQuestionnaireViewModel viewModel;

    protected MineAllQuestionnaireBinding(Object bindingComponent, View root, int localFieldCount,
                                          DaisyRefreshLayout refreshLayout, RecyclerView recyclerView) {

        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
