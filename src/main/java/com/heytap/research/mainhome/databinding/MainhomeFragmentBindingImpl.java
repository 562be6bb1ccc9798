/*
 * Wires the home screen's refresh layout to its view model. setViewModel and invalidateAll set
 * bits in a shared dirty mask and request a rebind. executeBindings takes and clears the mask
 * under the lock, passes the model's refresh and load-more commands to RefreshBindingAdapter, and
 * on a full invalidation also applies the refreshing state from
 * BaseRefreshViewModel.loadMoreEnabled. Bit 1 marks an observed field change, bit 2 a new view
 * model and bit 4 a full invalidation.
 */
package com.heytap.research.mainhome.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import command.BindingCommand;

import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.common.view.AutoExpandRecyclerView;
import com.heytap.research.mainhome.R;
import com.heytap.research.mainhome.mvvm.viemodel.MainHomeViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

import adapter.RefreshBindingAdapter;


public class MainhomeFragmentBindingImpl extends MainhomeFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only the scan button and the list. The refresh layout in slot 1 is found through its
     * binding tag instead, and slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.scan_project, 2);
        sViewsWithIds.put(R.id.rv_project_list, 3);
    }

    public MainhomeFragmentBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Four slots: the root, the refresh layout, the scan button and the recycler view.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private MainhomeFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 1 tells the base class that one observable field slot exists, and onFieldChange
        // handles only slot 0.
        super(dataBindingComponent, view, 1, (DaisyRefreshLayout) objArr[1], (AutoExpandRecyclerView) objArr[3], (AppCompatImageView) objArr[2]);
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag((Object) null);
        // The root and the refresh layout carry the binding tags that mapBindings used to find
        // them; both are cleared once the views are held.
        this.refreshLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onViewModelFieldChanged(ObservableField observableField, int i) {
        // Any property id other than BR.all returns false, so no rebind is scheduled.
        if (i != BR.all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Stores the model, sets bit 2 so the next pass rebinds the commands, notifies listeners of
     * the viewModel property and schedules a rebind. A null model leads to null commands being
     * passed to the adapter.
     */
    public void setViewModel(@Nullable MainHomeViewModel mainHomeViewModel) {
        this.viewModel = mainHomeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        BindingCommand bindingCommand;
        BindingCommand bindingCommand2;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works with one model.
        BaseRefreshViewModel baseRefreshViewModel = this.viewModel;
        // Masks bits 2 and 4. After invalidateAll the mask is 4, and 4 & 6 = 4, so the commands
        // are rebound. After only a field change the mask is 1, and 1 & 6 = 0, so nothing is
        // applied.
        long j2 = 6 & j;
        if (j2 != 0) {
            if (baseRefreshViewModel != null) {
                bindingCommand2 = baseRefreshViewModel.loadMoreCommand;
                bindingCommand = baseRefreshViewModel.refreshCommand;
            } else {
                bindingCommand2 = null;
                bindingCommand = null;
            }
        } else {
            bindingCommand = null;
            bindingCommand2 = null;
        }
        if (j2 != 0) {
            // The middle argument is null on every pass.
            RefreshBindingAdapter.setRefreshCommands(this.refreshLayout, bindingCommand, null, bindingCommand2);
        }
        // Only a full invalidation (bit 4) reapplies the refreshing state, so setViewModel alone
        // (mask 2) leaves it untouched. safeUnbox turns a null Boolean from the static field into
        // false.
        if ((j & 4) != 0) {
            RefreshBindingAdapter.setRefreshing(this.refreshLayout, ViewDataBinding.safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()), false);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask rather than OR-ing into it, so the next pass treats every binding
            // as changed.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Slots other than 0 are ignored and report no change.
        if (i != 0) {
            return false;
        }
        return onViewModelFieldChanged((ObservableField) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns false for any other variable id, so the caller can tell the value was not taken.
        // A value of the wrong type for this id throws ClassCastException on the cast below.
        if (BR.viewModel != i) {
            return false;
        }
        setViewModel((MainHomeViewModel) obj);
        return true;
    }
}
