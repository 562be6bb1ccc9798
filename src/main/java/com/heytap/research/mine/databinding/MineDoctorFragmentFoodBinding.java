/*
 * Declares the refresh layout and list of a food screen together with a nullable food view model.
 * Subclasses decide how setViewModel stores the model, and getViewModel returns whatever the field
 * holds.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brinerex.lib.DaisyRefreshLayout;
import com.heytap.research.mine.mvvm.viewmodel.MineFoodViewModel;

/**
 * Binding for layout mine_doctor_fragment_food: the views with ids that the screen reads, and its variables.
 */
public abstract class MineDoctorFragmentFoodBinding extends ViewDataBinding {
    @NonNull
    public final DaisyRefreshLayout mineFoodRefreshLayout;

    @NonNull
    public final RecyclerView mineFoodRecyclerView;

    /**
     * Java default null until a subclass assigns it, so getViewModel may return null.
     */
    @Nullable
    protected MineFoodViewModel mViewModel;

    /**
     * The two views arrive in slot order 1 then 2 of the concrete binding's array.
     */
    protected MineDoctorFragmentFoodBinding(Object component, View root, int localFieldCount, DaisyRefreshLayout mineFoodRefreshLayout, RecyclerView mineFoodRecyclerView) {
        super(component, root, localFieldCount);
        this.mineFoodRefreshLayout = mineFoodRefreshLayout;
        this.mineFoodRecyclerView = mineFoodRecyclerView;
    }

    public abstract void setViewModel(@Nullable MineFoodViewModel viewModel);

    @Nullable
    public MineFoodViewModel getViewModel() {
        return mViewModel;
    }
}
