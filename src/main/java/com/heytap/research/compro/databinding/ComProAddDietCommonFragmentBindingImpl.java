/*
 * Binds the common diet-list fragment's refresh layout to its view model with four dirty bits: 0x1
 * and 0x2 for refresh and load-more state changes, 0x4 for a new view model and 0x8 for a full
 * invalidation. Setters and field callbacks set bits under a lock and request a rebind, and
 * executeBindings takes and clears them in one step. The 0xc mask makes either a new model or a
 * full invalidation rebind the three commands, while only 0x8 rereads the static enable switches
 * on BaseRefreshViewModel.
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
import com.heytap.research.compro.R;
import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.AddDietCommonViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

import adapter.RefreshBindingAdapter;


public class ComProAddDietCommonFragmentBindingImpl extends ComProAddDietCommonFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list has an id entry, in slot 2. The refresh layout in slot 1 is located by its
        // binding tag, which is why only its tag is cleared in the constructor.
        sViewsWithIds.put(R.id.add_diet_common_rv, 2);
    }

    public ComProAddDietCommonFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ComProAddDietCommonFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields match the ids 0 and 1 handled in onFieldChange.
        super(bindingComponent, root, 2
            , (DaisyRefreshLayout) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.refreshLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 also falls inside the 0xc mask, so a full invalidation rebinds the commands
                // and the enable switches alike.
                mDirtyFlags = 0x8L;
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
            setViewModel((AddDietCommonViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable AddDietCommonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // For bit 0x4, 0x4 & 0xc is nonzero and 0x4 & 0x8 is zero, so a new model rebinds only
            // the commands.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids above 1 fall through and return false without marking a bit.
        switch (localFieldId) {
            case 0 :
                return onRefreshStateChanged((ObservableField) object, fieldId);
            case 1 :
                return onLoadMoreStateChanged((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onRefreshStateChanged(ObservableField ObservableField, int fieldId) {
        // Only a whole-value change (BR.all) marks bit 0x1 and returns true, which requests a
        // rebind.
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onLoadMoreStateChanged(ObservableField ObservableField, int fieldId) {
        // Load-more changes follow the same rule and mark bit 0x2.
        if (fieldId == BR.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means bits set during this pass survive for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseRefreshViewModel viewModel = mViewModel;
        BindingCommand viewModelLoadMoreCommand = null;
        BindingCommand viewModelRetryCommand = null;
        BindingCommand viewModelRefreshCommand = null;

        // After setViewModel alone the flags are 0x4, so this mask gives 0x4 and the commands are
        // read. After field changes only (0x1 or 0x2) it gives 0, and no command is rebound.
        long dirtyFlagsOr0xcL = dirtyFlags & 0xcL;
        if (dirtyFlagsOr0xcL != 0) {
            // With a null model the three commands stay null and are still handed to bindCommands.
            if (viewModel != null) {
                // read viewModel.retryCommand
                viewModelRetryCommand = viewModel.retryCommand;
                // read viewModel.refreshCommand
                viewModelRefreshCommand = viewModel.refreshCommand;
                // read viewModel.loadMoreCommand
                viewModelLoadMoreCommand = viewModel.loadMoreCommand;
            }
        }
        if (dirtyFlagsOr0xcL != 0) {
            RefreshBindingAdapter.bindCommands(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand, viewModelRetryCommand);
        }
        // Reached only after invalidateAll, including the call the constructor makes; null boxed
        // values unbox to false.
        if ((dirtyFlags & 0x8L) != 0) {
            // static view model state, bound only on a full invalidation
            RefreshBindingAdapter.bindEnabled(this.refreshLayout, ViewDataBinding.safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()), ViewDataBinding.safeUnbox(BaseRefreshViewModel.refreshEnabled.get()));
        }
    }
}
