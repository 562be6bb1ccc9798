/*
 * Binds a refreshable record list to an AllBpMeasureRecordViewModel. setViewModel stores the model
 * under dirty bit 0x8, invalidateAll sets 0x10, and onFieldChange maps its three observable slots
 * to bits 0x1, 0x2 and 0x4. executeBindings snapshots and clears the flags. On a full invalidation
 * it applies the static empty hint and enabled switches from BaseRefreshViewModel, and on a full
 * invalidation or a new model it hands the model's commands to the refresh layout.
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
import com.heytap.research.compro.mvvm.viewmodel.AllBpMeasureRecordViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

import recycler.RecyclerViewBindings;
import adapter.RefreshBindingAdapter;


public class ComProFragmentBpRecordListBindingImpl extends ComProFragmentBpRecordListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No ids are listed. All three views are found during mapping, at slots 0 (root), 1 (refresh
     * layout) and 2 (recycler view).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public ComProFragmentBpRecordListBindingImpl(@NonNull DataBindingComponent containingComponent, @NonNull View view) {
        // 3 here is the bindings array length, which is separate from the local field count of 3
        // passed to super below.
        this(containingComponent, view, mapBindings(containingComponent, view, 3,
                sIncludes, sViewsWithIds));
    }

    private ComProFragmentBpRecordListBindingImpl(DataBindingComponent bindingComponent, View view,
                                                  Object[] bindings) {
        // The 3 is the local field count: the observable slots 0, 1 and 2 that onFieldChange
        // switches on.
        super(bindingComponent, view, 3, (RecyclerView) bindings[2]
                , (DaisyRefreshLayout) bindings[1]);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x10 is set, not the lower bits. It still falls inside the 0x18 mask, so a full
            // invalidation also re-applies the commands.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than BR.viewModel.
        if (BR.viewModel == variableId) {
            setViewModel((AllBpMeasureRecordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AllBpMeasureRecordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 lies inside the 0x18 mask but outside 0x10. A new model therefore refreshes the
            // commands without re-applying the static empty and enabled state.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot to bit mapping: 0 → 0x1, 1 → 0x2, 2 → 0x4. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onBit1FieldChanged((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onBit2FieldChanged((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onBit4FieldChanged((ObservableField<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onBit1FieldChanged(ObservableField<Boolean> viewModelRefreshingObservable,
                                       int fieldId) {
        // Only a whole-object notification (BR._all), which ObservableField.set raises, dirties
        // the bit. A notification for any specific property id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onBit2FieldChanged(ObservableField<Boolean> viewModelLoadingMoreObservable,
                                       int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onBit4FieldChanged(ObservableField<Boolean> viewModelIsEmptyShowObservable,
                                       int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The AllBpMeasureRecordViewModel is read through its BaseRefreshViewModel type, which
        // declares the three command fields read below.
        BaseRefreshViewModel viewModel = this.viewModel;
        BindingCommand viewModelRetryCommand = null;
        BindingCommand viewModelLoadMoreCommand = null;
        BindingCommand viewModelRefreshCommand = null;

        // With a null model all three commands stay null, and setCommands below receives nulls.
        if ((dirtyFlags & 0x18L) != 0) {
            if (viewModel != null) {
                viewModelRetryCommand = viewModel.retryCommand;
                viewModelRefreshCommand = viewModel.refreshCommand;
                viewModelLoadMoreCommand = viewModel.loadMoreCommand;
            }
        }

        // the enabled/empty flags are shared by all refresh view models and only bound on a full rebind
        if ((dirtyFlags & 0x10L) != 0) {
            // safeUnbox maps a null wrapper to its zero value, so a static field that was never
            // set does not throw during unboxing.
            RecyclerViewBindings.setEmptyShow(this.recyclerView,
                    safeUnbox(BaseRefreshViewModel.stateHint.get()));
            // Load-more is passed before refresh in this call's argument list.
            RefreshBindingAdapter.setEnabled(this.refreshLayout,
                    safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()),
                    safeUnbox(BaseRefreshViewModel.refreshEnabled.get()));
        }
        // Example: after setViewModel alone the flags are 0x8. Then 0x8 & 0x10 = 0 skips the block
        // above, while 0x8 & 0x18 = 0x8 resets the commands. The constructor's 0x10 passes both
        // masks.
        if ((dirtyFlags & 0x18L) != 0) {
            RefreshBindingAdapter.setCommands(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand, viewModelRetryCommand);
        }
    }
}
