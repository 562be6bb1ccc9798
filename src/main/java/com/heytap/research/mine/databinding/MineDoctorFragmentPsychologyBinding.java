/*
 * Declares the refresh layout and list of a psychology screen with a nullable view model.
 * Subclasses implement setViewModel, while getViewModel simply hands back the stored field.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brinerex.lib.DaisyRefreshLayout;
import com.heytap.research.mine.mvvm.viewmodel.MinePsychologyViewModel;

/**
 * Binding for layout mine_doctor_fragment_psychology: the views with ids that the screen reads, and its variables.
 */
public abstract class MineDoctorFragmentPsychologyBinding extends ViewDataBinding {
    @NonNull
    public final DaisyRefreshLayout minePsychologyRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stays null until a subclass assigns it, so callers of getViewModel must handle null.
     */
    @Nullable
    protected MinePsychologyViewModel mViewModel;

    /**
     * Views come in the concrete binding's slot order: the refresh layout from slot 1 and the list
     * from slot 2.
     */
    protected MineDoctorFragmentPsychologyBinding(Object component, View root, int localFieldCount, DaisyRefreshLayout minePsychologyRefreshLayout, RecyclerView recyclerView) {
        super(component, root, localFieldCount);
        this.minePsychologyRefreshLayout = minePsychologyRefreshLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable MinePsychologyViewModel viewModel);

    @Nullable
    public MinePsychologyViewModel getViewModel() {
        return mViewModel;
    }
}
