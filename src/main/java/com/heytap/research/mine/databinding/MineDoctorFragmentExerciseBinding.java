/*
 * Abstract binding for the exercise screen, pairing a refresh layout with a recycler view as
 * public final fields. It keeps the MineExerciseViewModel in a protected field for the concrete
 * binding to set and read.
 */
package com.heytap.research.mine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.mine.mvvm.viewmodel.MineExerciseViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class MineDoctorFragmentExerciseBinding extends ViewDataBinding {
    public final DaisyRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    protected MineExerciseViewModel viewModel;

    protected MineDoctorFragmentExerciseBinding(Object bindingComponent, View root, int localFieldCount,
                                                DaisyRefreshLayout refreshLayout, RecyclerView recyclerView) {

        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
