/*
 * Holds the views of a personal information screen that outside code reads directly, plus a
 * nullable view model that subclasses fill in through setViewModel. The constructor stores each
 * view once, so all five view fields stay fixed for the binding's life.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.mine.mvvm.viewmodel.PersonalInfoViewModel;

/**
 * Binding for layout mine_activity_personal_info: the info list in its scroll view, the project
 * details line, the PWV tip and the submit button, and the viewModel variable.
 */
public abstract class MineActivityPersonalInfoBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvOptionalTips;

    @NonNull
    public final TextView layoutPwvTip;

    @NonNull
    public final TextView btnSubmit;

    /**
     * Java default null until a subclass assigns it; there is no getter here, so only subclasses
     * and this package can read it.
     */
    @Nullable
    protected PersonalInfoViewModel viewModel;

    /**
     * Three of the arguments are TextView, so swapping two of them would still compile; the order
     * must follow the field list.
     */
    protected MineActivityPersonalInfoBinding(Object component, View root, int localFieldCount, RecyclerView recyclerView,
                                              NestedScrollView scrollView, TextView tvOptionalTips, TextView layoutPwvTip,
                                              TextView btnSubmit) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.tvOptionalTips = tvOptionalTips;
        this.layoutPwvTip = layoutPwvTip;
        this.btnSubmit = btnSubmit;
    }

    public abstract void setViewModel(@Nullable PersonalInfoViewModel viewModel);
}
