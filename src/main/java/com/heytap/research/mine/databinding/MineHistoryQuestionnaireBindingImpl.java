/*
 * Wires a history screen's refresh layout to the questionnaire view model's commands. The
 * constructor maps and casts the views, then invalidates all. setViewModel, also reached through
 * setVariable, records the model, raises a dirty bit, notifies observers and requests a rebind.
 * executeBindings then drains the bits and binds when a model is set.
 */
package com.heytap.research.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import adapter.RefreshBindingAdapter;
import binding.BR;
import com.brinerex.lib.DaisyRefreshLayout;
import com.heytap.research.mine.R;
import com.heytap.research.mine.mvvm.viewmodel.HistoryQuestionnaireViewModel;

public class MineHistoryQuestionnaireBindingImpl extends MineHistoryQuestionnaireBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Slot numbers must match the constructor's casts: slot 1 becomes the DaisyRefreshLayout
        // and slot 2 the RecyclerView.
        viewsWithIds.put(R.id.refresh_history_questionnaire_layout, 1);
        viewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    private final FrameLayout rootView;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 2 before the first
     * pass.
     */
    private long dirtyFlags = -1;

    public MineHistoryQuestionnaireBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slots 1..2 the views with ids and the included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private MineHistoryQuestionnaireBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (DaisyRefreshLayout) bindings[1]
                , (RecyclerView) bindings[2]);
        rootView = (FrameLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between any invalidate or setViewModel and the next executeBindings, which
            // zeroes the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // A non-null object of another type throws ClassCastException; null goes through and
            // clears the model.
            setViewModel((HistoryQuestionnaireViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HistoryQuestionnaireViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copy and reset happen in one locked step, so a bit set concurrently after the copy
            // survives for the next pass.
            this.dirtyFlags = 0;
        }
        // Pull-down, pull-up and the refresh layout's auto refresh run the view model's commands.
        if ((dirtyFlags & 0x3L) != 0 && mViewModel != null) {
            // Example: the flags are 2 after construction and 3 after setViewModel, and 3 & 0x3 is
            // non-zero, so the commands bind. A pass with a null model still drains the bits and
            // binds nothing.
            RefreshBindingAdapter.bindRefreshCommands(this.refreshHistoryQuestionnaireLayout, mViewModel.refreshCommand, mViewModel.loadMoreCommand, mViewModel.retryCommand);
        }
    }
}
