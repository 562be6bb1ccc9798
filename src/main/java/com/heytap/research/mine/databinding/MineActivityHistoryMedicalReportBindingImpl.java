/*
 * Connects the medical report history screen's refresh layout and list to its view model. Setting
 * the view model marks bit 0x8 and asks for a rebind. executeBindings then copies the retry,
 * refresh and load-more commands onto the refresh layout, or null commands when no model is set.
 * On a full rebind, signalled by bit 0x10 from invalidateAll, it also pushes the load-more and
 * refresh enabled flags and the list's state hint, read from static fields on the base refresh
 * view model. Three observed fields, local ids 0 to 2, set bits 0x1 to 0x4 when they change.
 */
package com.heytap.research.mine.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import command.BindingCommand;

import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.mine.mvvm.viewmodel.HistoryMedicalReportViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

import adapter.RefreshBindingAdapter;

import recycler.RecyclerViewBindings;


public class MineActivityHistoryMedicalReportBindingImpl extends MineActivityHistoryMedicalReportBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;
        // Both null: mapBindings fills the three slots without includes or an id table.
        sViewsWithIds = null;
    }

    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public MineActivityHistoryMedicalReportBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }

    private MineActivityHistoryMedicalReportBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Local field count 3 matches the three cases in onFieldChange.
        super(bindingComponent, root, 3
                , (DaisyRefreshLayout) bindings[1], (RecyclerView) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The two child views have their tags cleared as well as the root, since both receive
        // bound values.
        this.refreshLayout.setTag(null);
        this.rvReportList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onThirdFieldChanged(ObservableField field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onFirstFieldChanged(ObservableField field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onSecondFieldChanged(ObservableField field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((HistoryMedicalReportViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Besides storing the model, marks bit 0x8, notifies observers of the viewModel property and
     * schedules a rebind, so swapping models rebinds the commands.
     */
    public void setViewModel(HistoryMedicalReportViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so changes arriving later start a new
            // pass instead of being lost.
            mDirtyFlags = 0L;
        }
        BaseRefreshViewModel viewModel = mViewModel;
        // 0x8: view model changed, 0x10: full rebind
        long viewModelFlags = 0x18L & dirtyFlags;
        BindingCommand retryCommandViewModel;
        BindingCommand refreshCommandViewModel;
        BindingCommand loadMoreCommandViewModel;
        // Example: invalidateAll alone sets 0x10, so viewModelFlags is nonzero; with a model
        // present its three commands are bound, and with a null model all three are bound as null.
        if (viewModelFlags != 0L && viewModel != null) {
            retryCommandViewModel = viewModel.retryCommand;
            refreshCommandViewModel = viewModel.refreshCommand;
            loadMoreCommandViewModel = viewModel.loadMoreCommand;
        } else {
            retryCommandViewModel = null;
            loadMoreCommandViewModel = null;
            refreshCommandViewModel = null;
        }
        // Skipped when neither bit is set, leaving the last bound commands in place.
        if (viewModelFlags != 0L) {
            RefreshBindingAdapter.bindCommands(this.refreshLayout, refreshCommandViewModel, loadMoreCommandViewModel, retryCommandViewModel);
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            // safeUnbox yields the primitive default for a null value, which is false for these
            // two flags.
            RefreshBindingAdapter.bindEnabled(this.refreshLayout,
                    ViewDataBinding.safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()),
                    ViewDataBinding.safeUnbox(BaseRefreshViewModel.refreshEnabled.get()));
            RecyclerViewBindings.bindStateHint(this.rvReportList,
                    ViewDataBinding.safeUnbox(BaseRefreshViewModel.stateHint.get()));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes local ids 0 to 2 to the handlers that set bits 0x1, 0x2 and 0x4; any other id
        // returns false.
        switch (localFieldId) {
            case 0: {
                return onFirstFieldChanged((ObservableField) object, fieldId);
            }
            case 1: {
                return onSecondFieldChanged((ObservableField) object, fieldId);
            }
            case 2: {
                return onThirdFieldChanged((ObservableField) object, fieldId);
            }
        }
        return false;
    }
}
