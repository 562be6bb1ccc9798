/*
 * Binds a refreshable record list to an AllEcgMeasureRecordViewModel. setViewModel records the
 * model under dirty bit 0x8, invalidateAll sets 0x10, and onFieldChange maps observable slots 0 to
 * 2 onto bits 0x1, 0x2 and 0x4. executeBindings takes and clears the flags. A full invalidation
 * applies the static empty hint and enabled switches from BaseRefreshViewModel, and a full
 * invalidation or a new model passes the model's refresh, load-more and retry commands to the
 * refresh layout.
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
import com.heytap.research.compro.mvvm.viewmodel.AllEcgMeasureRecordViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

import recycler.RecyclerViewBindings;
import adapter.RefreshBindingAdapter;


public class ComProFragmentEcgRecordListBindingImpl extends ComProFragmentEcgRecordListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No ids are listed. The three views are found during mapping, at slots 0 (root), 1 (refresh
     * layout) and 2 (recycler view).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public ComProFragmentEcgRecordListBindingImpl(@NonNull DataBindingComponent containingComponent, @NonNull View view) {
        // 3 is the length of the bindings array, separate from the local field count of 3 given to
        // super below.
        this(containingComponent, view, mapBindings(containingComponent, view, 3,
                sIncludes, sViewsWithIds));
    }

    private ComProFragmentEcgRecordListBindingImpl(DataBindingComponent bindingComponent, View view,
                                                   Object[] bindings) {
        // This 3 is the local field count, matching the three cases in onFieldChange.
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
        // Only 0x10 is set. Because 0x10 is inside the 0x18 mask, a full invalidation re-applies
        // the commands as well as the static state.
        synchronized (this) {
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
        // Any id other than BR.viewModel returns false.
        if (BR.viewModel == variableId) {
            setViewModel((AllEcgMeasureRecordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AllEcgMeasureRecordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 is inside 0x18 but not 0x10, so swapping the model refreshes only the commands.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets 0x1, slot 1 sets 0x2, slot 2 sets 0x4. Unknown slots report no change.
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
        // Only the BR._all notification raised by ObservableField.set dirties the bit; a specific
        // property id is ignored and returns false.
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
        // The AllEcgMeasureRecordViewModel is read as BaseRefreshViewModel, the type that declares
        // the three command fields used below.
        BaseRefreshViewModel viewModel = this.viewModel;
        BindingCommand viewModelRetryCommand = null;
        BindingCommand viewModelLoadMoreCommand = null;
        BindingCommand viewModelRefreshCommand = null;

        if ((dirtyFlags & 0x18L) != 0) {
            // A null model leaves the three commands null, and they are passed on as nulls.
            if (viewModel != null) {
                viewModelRetryCommand = viewModel.retryCommand;
                viewModelRefreshCommand = viewModel.refreshCommand;
                viewModelLoadMoreCommand = viewModel.loadMoreCommand;
            }
        }

        // the enabled/empty flags are shared by all refresh view models and only bound on a full rebind
        if ((dirtyFlags & 0x10L) != 0) {
            // safeUnbox yields the zero value for a null wrapper, so an unset static field cannot
            // throw here.
            RecyclerViewBindings.setEmptyShow(this.recyclerView,
                    safeUnbox(BaseRefreshViewModel.stateHint.get()));
            // Argument order is load-more enabled, then refresh enabled.
            RefreshBindingAdapter.setEnabled(this.refreshLayout,
                    safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()),
                    safeUnbox(BaseRefreshViewModel.refreshEnabled.get()));
        }
        // Example: flags of 0x18 (new model plus full invalidation) pass both masks. Flags of 0x4
        // from an observable slot pass neither, so nothing is rebound.
        if ((dirtyFlags & 0x18L) != 0) {
            RefreshBindingAdapter.setCommands(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand, viewModelRetryCommand);
        }
    }
}
