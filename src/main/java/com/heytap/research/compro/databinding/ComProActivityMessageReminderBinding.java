/*
 * Holds typed references to the message reminder screen: an empty-state container with its image
 * and text, a DaisyRefreshLayout, two RecyclerViews and a guideline, plus a
 * MessageReminderViewModel slot. The view fields are final and set once by the constructor. The
 * view model is held in a protected field that a subclass writes through the abstract setViewModel
 * and that getViewModel reads back.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.brinerex.lib.DaisyRefreshLayout;
import com.heytap.research.compro.mvvm.viewmodel.MessageReminderViewModel;

/**
 * Binding of layout com_pro_activity_message_reminder: one field per view that the layout maps.
 */
public abstract class ComProActivityMessageReminderBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout emptyView;

    @NonNull
    public final DaisyRefreshLayout refreshLayout;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView tabRecyclerView;

    @NonNull
    public final Guideline topGuideLine;

    @NonNull
    public final TextView emptyText;

    /**
     * Stays null until a subclass's setViewModel stores a value, so getViewModel returns null
     * before then.
     */
    @Nullable
    protected MessageReminderViewModel viewModel;

    protected ComProActivityMessageReminderBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout emptyView, DaisyRefreshLayout refreshLayout, ImageView emptyImage, RecyclerView recyclerView, RecyclerView tabRecyclerView, Guideline topGuideLine, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.refreshLayout = refreshLayout;
        this.emptyImage = emptyImage;
        this.recyclerView = recyclerView;
        this.tabRecyclerView = tabRecyclerView;
        this.topGuideLine = topGuideLine;
        this.emptyText = emptyText;
    }

    /**
     * Each subclass decides how the value is stored; getViewModel returns whatever is in the
     * viewModel field.
     */
    public abstract void setViewModel(@Nullable MessageReminderViewModel viewModel);

    @Nullable
    public MessageReminderViewModel getViewModel() {
        return viewModel;
    }
}
