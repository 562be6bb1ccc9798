/*
 * Declares the self-customized diet fragment's binding: an add button, a refresh layout around a
 * RecyclerView, an empty-state image and tip text, and the AddDietSelfCustomizeViewModel slot. The
 * subclass passes every view in through the constructor, then sets and reads the view model when
 * it binds refresh commands.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.AddDietSelfCustomizeViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class ComProAddDietSelfCustomizeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final COUIButton addButton;
    @NonNull
    public final DaisyRefreshLayout refreshLayout;
    @NonNull
    public final ImageView noDataImage;
    @NonNull
    public final TextView noDataTips;
    @NonNull
    public final RecyclerView recyclerView;
    protected AddDietSelfCustomizeViewModel mViewModel;

    /**
     * Parameter order differs from slot order: the subclass passes slot 2 first, then slots 1, 3,
     * 4 and 5.
     */
    protected ComProAddDietSelfCustomizeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , COUIButton addButton, DaisyRefreshLayout refreshLayout, ImageView noDataImage, TextView noDataTips
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.refreshLayout = refreshLayout;
        this.noDataImage = noDataImage;
        this.noDataTips = noDataTips;
        this.recyclerView = recyclerView;
    }
}
