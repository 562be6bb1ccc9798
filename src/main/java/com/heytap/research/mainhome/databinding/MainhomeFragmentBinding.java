/*
 * Exposes the main home screen's refresh container, its auto-expanding project list and its scan
 * button, plus the MainHomeViewModel the layout binds to. The concrete subclass fills the
 * protected view-model field and reads it when binding refresh commands.
 */
package com.heytap.research.mainhome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.AutoExpandRecyclerView;
import com.heytap.research.mainhome.mvvm.viemodel.MainHomeViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class MainhomeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final DaisyRefreshLayout refreshLayout;
    @NonNull
    public final AutoExpandRecyclerView recyclerView;
    @NonNull
    public final AppCompatImageView scanProjectButton;

    /**
     * Null until a view model is set; while null, the bindings pass null commands to the refresh
     * layout.
     */
    protected MainHomeViewModel viewModel;

    protected MainhomeFragmentBinding(Object obj, View view, int i, DaisyRefreshLayout daisyRefreshLayout, AutoExpandRecyclerView autoExpandRecyclerView, AppCompatImageView appCompatImageView) {
        super(obj, view, i);
        this.refreshLayout = daisyRefreshLayout;
        this.recyclerView = autoExpandRecyclerView;
        this.scanProjectButton = appCompatImageView;
    }
}
