/*
 * Concrete binding for the report screen that puts a view model's commands and the shared refresh
 * settings onto the refresh layout and the list. Each change is recorded as a bit in dirtyFlags
 * under the object's lock, and a rebind is requested. executeBindings later takes and clears the
 * bits and applies only the parts they cover. Observable field callbacks arrive through
 * onFieldChange, and the view model arrives through setVariable or setViewModel.
 */
package com.heytap.research.service.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;


import command.BindingCommand;

import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.service.mvvm.viewmodel.ServiceReportViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

import recycler.RecyclerViewBindings;

import adapter.RefreshBindingAdapter;

public class ServiceActivityReportBindingImpl extends ServiceActivityReportBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    /**
     * Starts with all bits set, and the constructor's invalidateAll replaces that with 16. Bits 1,
     * 2 and 4 come from the three field handlers, 8 from setViewModel and 16 from invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ServiceActivityReportBindingImpl(DataBindingComponent component, View root) {
        // mapBindings collects 3 views: index 0 is the root, 1 the refresh layout and 2 the list.
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private ServiceActivityReportBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 3, (DaisyRefreshLayout) bindings[1], (RecyclerView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tags are cleared once the views are mapped, and setRootTag then stores this binding
        // on the root.
        this.rootLayout.setTag((Object) null);
        this.refreshLayout.setTag((Object) null);
        this.reportList.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModelLoadState(ObservableField field, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty. A notification for a single
        // property is ignored and returns false.
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
    }

    private boolean onChangeViewModelPageData(ObservableField field, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
    }

    private boolean onChangeViewModelEmptyState(ObservableField field, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
    }

    public void setViewModel(ServiceReportViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and resetting under the lock means changes made while binding set fresh bits
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BindingCommand retryCommand = null;
        BaseRefreshViewModel viewModel = this.viewModel;
        BindingCommand loadMoreCommand = null;
        BindingCommand refreshCommand = null;
        // Mask 24 is 8 plus 16, so a new view model or a full invalidate refreshes all three
        // commands. With a null view model the commands stay null and are bound as null.
        if ((24L & dirtyFlags) != 0L && viewModel != null) {
            retryCommand = viewModel.retryCommand;
            refreshCommand = viewModel.refreshCommand;
            loadMoreCommand = viewModel.loadMoreCommand;
        }

        if ((dirtyFlags & 24L) != 0L) {
            RefreshBindingAdapter.bindCommands(this.refreshLayout,
                    refreshCommand, loadMoreCommand, retryCommand);
        }

        // Only a full invalidate (bit 16) re-reads the shared refresh settings, so after
        // setViewModel alone (bit 8) this block is skipped. safeUnbox turns a null Boolean into
        // false.
        if ((dirtyFlags & 16L) != 0L) {
            RefreshBindingAdapter.bindRefreshState(this.refreshLayout,
                    safeUnbox(BaseRefreshViewModel.refreshEnabled.get()),
                    safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()));

            // The list gets true only when the shared hint value is non-null.
            RecyclerViewBindings.bindStateHint(this.reportList,
                    BaseRefreshViewModel.stateHint.get() != null);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are replaced by 16 alone.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 go to the page data, empty state and load state handlers. Any
        // other id reports no change.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelPageData((ObservableField) object, fieldId);
            case 1:
                return this.onChangeViewModelEmptyState((ObservableField) object, fieldId);
            case 2:
                return this.onChangeViewModelLoadState((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. A value of another type throws ClassCastException on the
        // cast, and null is passed through.
        if (BR.viewModel == variableId) {
            setViewModel((ServiceReportViewModel) value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
