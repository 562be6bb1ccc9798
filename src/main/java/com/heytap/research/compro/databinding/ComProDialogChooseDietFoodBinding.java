/*
 * Declares the choose-diet-food dialog's binding: a title text, a RecyclerView of foods and a
 * nested ComProLayoutAddDietChooseBinding for the included choose layout, all passed in by a
 * subclass constructor. It declares no view model field.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ComProDialogChooseDietFoodBinding extends ViewDataBinding {
    @NonNull
    public final ComProLayoutAddDietChooseBinding chooseLayout;
    @NonNull
    public final RecyclerView foodRecyclerView;
    @NonNull
    public final TextView titleView;

    /**
     * chooseLayout is a binding of its own, so its inner views are reached through it rather than
     * through fields here.
     */
    protected ComProDialogChooseDietFoodBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ComProLayoutAddDietChooseBinding chooseLayout, RecyclerView foodRecyclerView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooseLayout = chooseLayout;
        this.foodRecyclerView = foodRecyclerView;
        this.titleView = titleView;
    }
}
