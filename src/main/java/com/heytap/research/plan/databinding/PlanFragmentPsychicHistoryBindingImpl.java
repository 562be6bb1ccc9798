/*
 * Binds the psychic history fragment layout to a PlanPsychicHistoryViewModel. The constructor maps
 * the inflated views into a three-slot array, passes the list and refresh layout to the base class
 * and invalidates everything so the first pass binds all. Setters and field callbacks only set
 * bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and
 * hands the view model's commands and the shared enabled flags to RefreshBindingAdapter.
 */
package com.heytap.research.plan.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import command.BindingCommand;

import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.plan.R;
import com.heytap.research.plan.mvvm.viewmodel.PlanPsychicHistoryViewModel;

import adapter.RefreshBindingAdapter;


public class PlanFragmentPsychicHistoryBindingImpl extends PlanFragmentPsychicHistoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    /**
     * Pending-change bits: 0x1 load status, 0x2 refresh status, 0x4 view model set, 0x8 full
     * invalidation; touched only under synchronized (this).
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list is looked up by id, into slot 2; slot 0 is the root and slot 1 the refresh
        // layout.
        sViewsWithIds.put(R.id.plan_psychic_history_list, 2);
    }

    public PlanFragmentPsychicHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PlanFragmentPsychicHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 matches the two observable fields that onFieldChange knows as local ids 0 and 1.
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.brinerex.lib.DaisyRefreshLayout) bindings[1]
        );
        this.mDirtyFlags = -1;
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits become just 8, which executeBindings reads
            // as both a command and an enabled-flag rebind.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoadStatus((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelRefreshStatus((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoadStatus(ObservableField viewModelLoadStatus, int fieldId) {
        // Only a BR.all notification marks the field dirty; any other property id returns false.
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRefreshStatus(ObservableField viewModelRefreshStatus, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.heytap.research.plan.mvvm.viewmodel.PlanPsychicHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PlanPsychicHistoryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 alone rebinds the three commands but not the enabled flags, which need bit
            // 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock so a change arriving mid-bind sets fresh bits for
            // the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlanPsychicHistoryViewModel viewModel = this.viewModel;
        BindingCommand viewModelLoadMoreCommand = null;
        BindingCommand viewModelRetryCommand = null;
        BindingCommand viewModelRefreshCommand = null;

        // 0xc is 0x4|0x8. Example: after construction and setViewModel the flags are 0xc and both
        // blocks run; a later setViewModel alone gives 0x4 and skips bindEnabled.
        if ((dirtyFlags & 0xcL) != 0) {
            // A null view model leaves all three commands null, and they are passed on as null.
            if (viewModel != null) {
                viewModelRetryCommand = viewModel.retryCommand;
                viewModelRefreshCommand = viewModel.refreshCommand;
                viewModelLoadMoreCommand = viewModel.loadMoreCommand;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            RefreshBindingAdapter.bindCommands(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand, viewModelRetryCommand);
        }
        // Bit 0x8 comes only from invalidateAll, so later changes to the static flags reach the
        // layout only then; safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0x8L) != 0) {
            // the enabled flags are shared by all refresh view models
            RefreshBindingAdapter.bindEnabled(this.refreshLayout,
                    ViewDataBinding.safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()),
                    ViewDataBinding.safeUnbox(BaseRefreshViewModel.refreshEnabled.get()));
        }
    }
}
