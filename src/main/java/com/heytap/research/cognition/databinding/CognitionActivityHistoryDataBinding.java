/*
 * Holds the refresh layout and list of the history-data screen, plus the view model that the
 * subclass binds to the refresh layout. Screens inflate it with inflate and then pass the view
 * model through setViewModel.
 */
package com.heytap.research.cognition.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brinerex.lib.DaisyRefreshLayout;
import com.heytap.research.cognition.mvvm.viewmodel.HistoryDataViewModel;

/**
 * The views of cognition_activity_history_data.xml that CognitionActivityHistoryDataBindingImpl binds, named as its screens read them.
 */
public abstract class CognitionActivityHistoryDataBinding extends ViewDataBinding {
    @NonNull
    public final DaisyRefreshLayout drlCognitionRecord;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * It stays null until setViewModel runs; the subclass reads it in executeBindings.
     */
    protected HistoryDataViewModel mViewModel;

    protected CognitionActivityHistoryDataBinding(Object _bindingComponent, View _root, int _localFieldCount, DaisyRefreshLayout drlCognitionRecord, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drlCognitionRecord = drlCognitionRecord;
        this.recyclerView = recyclerView;
    }

    /**
     * Setting the view model schedules a new binding pass.
     */
    public abstract void setViewModel(HistoryDataViewModel viewModel);

    @NonNull
    public static CognitionActivityHistoryDataBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the binding object for this layout with both views found.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.heytap.research.cognition.R.layout.cognition_activity_history_data, root, attachToRoot);
    }
}
