/*
 * Connects the weight-record screen's refresh layout and list to a refresh view model through
 * dirty bits. Bits 0x1, 0x2 and 0x4 stand for three observable states, 0x8 for a new view model
 * and 0x10 for a full invalidation. setViewModel and the field-change callbacks set bits under a
 * lock and request a rebind; executeBindings then takes and clears the bits in one step and acts
 * on them. A new view model rebinds the refresh, load-more and retry commands. The state hint and
 * the enable switches, held statically on BaseRefreshViewModel, are read only when 0x10 is set.
 */
package com.heytap.research.compro.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import command.BindingCommand;

import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.compro.mvvm.viewmodel.WeightRecordViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

import adapter.RefreshBindingAdapter;

import recycler.RecyclerViewBindings;


public class ComProActivityWeightRecordBindingImpl extends ComProActivityWeightRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        // With no id map, mapBindings locates the three views by their binding tags alone, and the
        // constructor then clears those tags.
        sViewsWithIds = null;
    }

    public ComProActivityWeightRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ComProActivityWeightRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields match the ids 0 to 2 that onFieldChange dispatches on.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[2]
            , (DaisyRefreshLayout) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls in the 0x18 command mask and also passes the static-state test, so a
                // full invalidation rebinds everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((WeightRecordViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable WeightRecordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls inside the 0x18 mask but not 0x10, so only the commands are rebound. For
            // example, flags 0x8 give 0x8 & 0x18 = 0x8, which is nonzero, while 0x8 & 0x10 = 0.
            mDirtyFlags |= 0x8L;
        }
        // Tells this binding's own observers that viewModel changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a watched field was registered under; an unknown id returns
        // false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onRefreshStateChanged((ObservableField) object, fieldId);
            case 1 :
                return onListStateChanged((ObservableField) object, fieldId);
            case 2 :
                return onLoadMoreStateChanged((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onRefreshStateChanged(ObservableField ObservableField, int fieldId) {
        // Only a whole-value change (BR.all) dirties the binding, and returning
        // true asks for a rebind.
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    /**
     * Follows the same rule as the refresh handler, recording list-state changes in bit 0x2.
     */
    private boolean onListStateChanged(ObservableField ObservableField, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    /**
     * Load-more changes go into bit 0x4 and are returned as true so a rebind is requested.
     */
    private boolean onLoadMoreStateChanged(ObservableField ObservableField, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock means a bit set during the pass is kept for the
            // next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so a concurrent setViewModel cannot swap the model mid-pass. It
        // is typed as the base class because only its command fields are read.
        BaseRefreshViewModel viewModel = mViewModel;
        BindingCommand viewModelLoadMoreCommand = null;
        BindingCommand viewModelRetryCommand = null;
        BindingCommand viewModelRefreshCommand = null;

        long dirtyFlagsOr0x18L = dirtyFlags & 0x18L;
        // With a null model the three commands stay null and are still passed to bindCommands
        // below.
        if (dirtyFlagsOr0x18L != 0) {
            if (viewModel != null) {
                // read viewModel.retryCommand
                viewModelRetryCommand = viewModel.retryCommand;
                // read viewModel.refreshCommand
                viewModelRefreshCommand = viewModel.refreshCommand;
                // read viewModel.loadMoreCommand
                viewModelLoadMoreCommand = viewModel.loadMoreCommand;
            }
        }
        // Tested apart from the 0x18 mask, so 0x8 alone skips this block and 0x10 runs it.
        // safeUnbox turns a null boxed value into the primitive default, such as false.
        if ((dirtyFlags & 0x10L) != 0) {
            // static view model state, bound only on a full invalidation
            RecyclerViewBindings.bindStateHint(this.recyclerView, ViewDataBinding.safeUnbox(BaseRefreshViewModel.stateHint.get()));
            RefreshBindingAdapter.bindEnabled(this.refreshLayout, ViewDataBinding.safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()), ViewDataBinding.safeUnbox(BaseRefreshViewModel.refreshEnabled.get()));
        }
        if (dirtyFlagsOr0x18L != 0) {
            RefreshBindingAdapter.bindCommands(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand, viewModelRetryCommand);
        }
    }
}
