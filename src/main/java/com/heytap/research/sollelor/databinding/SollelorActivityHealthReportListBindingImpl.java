/*
 * Binds a HealthReportListViewModel to a layout with a ConstraintLayout root, a DaisyRefreshLayout
 * and a RecyclerView. Each change is recorded as a bit in mDirtyFlags: 0x1, 0x2 and 0x4 come from
 * the ObservableFields at local ids 0 to 2, 0x8 from setting the view model, and 0x10 from a full
 * invalidation. executeBindings takes and clears those bits under the lock. It then pushes the
 * refresh commands and enabled state into the refresh layout, and a state-hint flag into the
 * recycler view, but only for the blocks whose bits are set.
 */
package com.heytap.research.sollelor.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import command.BindingCommand;

import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.sollelor.mvvm.viewmodel.HealthReportListViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

import adapter.RefreshBindingAdapter;

import recycler.RecyclerViewBindings;

public class SollelorActivityHealthReportListBindingImpl extends SollelorActivityHealthReportListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root ConstraintLayout taken from binding slot 0; the view model does not drive it.
     */
    private final ConstraintLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;

    public SollelorActivityHealthReportListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are collected: 0 is the root, 1 is the refresh layout and 2 is the recycler
        // view. Both lookup tables are null, so only views carrying binding tags are picked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SollelorActivityHealthReportListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 sizes the observer slots that onFieldChange cases 0 to 2
        // refer to.
        super(bindingComponent, root, 3
                , (RecyclerView) bindings[2]
                , (DaisyRefreshLayout) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags that mapBindings used to find these views leaves the views' tag slots
        // free again.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Sets every dirty bit so the first pass fills all views, even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is assigned, not ORed, because it already passes the 0x10, 0x18 and 0x1c masks
            // in executeBindings, so every block runs.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means a rebind is still queued; this layout has no child bindings to
            // ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false. A value of the wrong type
        // makes the cast throw rather than being ignored.
        if (BR.viewModel == variableId) {
            setViewModel((HealthReportListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(HealthReportListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies inside masks 0x18 and 0x1c, so the commands and the enabled state are
            // recomputed. The 0x10-only state-hint block does not run.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local id to its bit: 0 to 0x1, 1 to 0x2, 2 to 0x4. Unknown ids return false
        // and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onStatusChanged((ObservableField) object, fieldId);
            case 1 :
                return onLoadingChanged((ObservableField) object, fieldId);
            case 2 :
                return onRefreshChanged((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onStatusChanged(ObservableField ViewModelStatus, int fieldId) {
        // Reacts only to BR._all, the id an ObservableField reports when its whole value changes;
        // other ids are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableField ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onRefreshChanged(ObservableField ViewModelRefresh, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared inside the lock, so a change arriving mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelRefreshLoadMore = null;
        ObservableField viewModelRefreshEnable = null;
        BindingCommand viewModelRefreshRefresh = null;
        HealthReportListViewModel viewModel = this.viewModel;
        Boolean viewModelRefreshGet = null;
        boolean viewModelRefreshGetBoolean = false;
        BindingCommand viewModelRetryCommand = null;

        // 0x1c is 0x4, 0x8 and 0x10 combined: a refresh-enabled change, a new view model, or a
        // full invalidation. Bits 0x1 or 0x2 alone make this method do nothing.
        if ((dirtyFlags & 0x1cL) != 0) {

            // The three commands are read only for 0x18, a new view model or full invalidation. A
            // change to the refresh-enabled field alone (0x4) leaves them null, and the command
            // binding below is skipped.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                viewModelRetryCommand = viewModel.retryCommand;
                viewModelRefreshRefresh = viewModel.refreshCommand;
                viewModelRefreshLoadMore = viewModel.loadMoreCommand;
            }

            if (viewModel != null) {
                viewModelRefreshEnable = viewModel.getRefreshEnabled();
            }
            // Re-registers local slot 2 on whatever field the view model now returns, so a
            // replaced field stops notifying and the new one starts. A null value removes the
            // listener.
            updateRegistration(2, viewModelRefreshEnable);

            if (viewModelRefreshEnable != null) {
                viewModelRefreshGet = (Boolean) viewModelRefreshEnable.get();
            }

            // safeUnbox turns a null Boolean into false. For example, with no view model both the
            // field and its value are null, so refresh is bound as disabled.
            viewModelRefreshGetBoolean = ViewDataBinding.safeUnbox(viewModelRefreshGet);
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // BaseRefreshViewModel.stateHint is static and not observed, so it is read only on
            // full invalidation; the hint is on whenever its value is non-null.
            RecyclerViewBindings.setStateHint(this.recyclerView, BaseRefreshViewModel.stateHint.get() != null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // With a null view model all three commands are passed as null.
            RefreshBindingAdapter.bindCommands(this.refreshLayout, viewModelRefreshRefresh, viewModelRefreshLoadMore, viewModelRetryCommand);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The static loadMoreEnabled value is read each time this block runs; a null value
            // unboxes to false.
            RefreshBindingAdapter.bindEnabled(this.refreshLayout, ViewDataBinding.safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()), viewModelRefreshGetBoolean);
        }
    }
}
