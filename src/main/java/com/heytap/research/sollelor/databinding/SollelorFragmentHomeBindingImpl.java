/*
 * Connects the home screen's layout to a SollelorHomeViewModel through androidx data binding. The
 * public constructor has mapBindings fill an eleven-slot view array and hands the slots to the
 * superclass. Slot 0 is the root ConstraintLayout, slot 1 is the refresh layout found by its
 * binding tag, and the rest come from the id table. Setting the view model, a loading-field change
 * or invalidateAll marks bits in mDirtyFlags and schedules a rebind. executeBindings later reads
 * and clears those bits under the same lock, then pushes the refresh command and refreshing state
 * into the refresh layout through RefreshBindingAdapter.
 */
package com.heytap.research.sollelor.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import command.BindingCommand;

import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.common.view.HealthDataCardView;
import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorHomeViewModel;
import com.heytap.research.sollelor.widget.DeviceStatusView;
import com.heytap.research.vascular.widget.ProjectDeviceCard;
import com.heytap.research.sollelor.widget.RealDoctorView;
import com.brinerex.lib.DaisyRefreshLayout;

import adapter.RefreshBindingAdapter;


/**
 * Binds the home layout to a SollelorHomeViewModel. mDirtyFlags bits: 1 means the loading field
 * changed, 2 means the view model was replaced, 4 means a full invalidation.
 */
public class SollelorFragmentHomeBindingImpl extends SollelorFragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots for mapBindings; slot numbers must match the casts in the
     * private constructor, so slot 7 is read as RealDoctorView and slot 8 as ProjectDeviceCard.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Read and written only inside synchronized (this) blocks, so a setter on another thread
     * cannot lose bits that executeBindings is clearing.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.device_status_view, 2);
        sViewsWithIds.put(R.id.project_scroll_view, 3);
        sViewsWithIds.put(R.id.project_content_container, 4);
        sViewsWithIds.put(R.id.iv_health_data_placeholder, 5);
        sViewsWithIds.put(R.id.health_data_card, 6);
        sViewsWithIds.put(R.id.ask_view, 7);
        sViewsWithIds.put(R.id.device_layout, 8);
        sViewsWithIds.put(R.id.iv_joint_release, 9);
        sViewsWithIds.put(R.id.tv_sollelor_disclaimer, 10);
    }

    public SollelorFragmentHomeBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Eleven is the total slot count: the root, the refresh layout and the nine ids in the
        // table.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private SollelorFragmentHomeBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] obj) {
        // The 1 reserves one observed-field slot, the local id 0 that onFieldChange handles.
        super(dataBindingComponent, view, 1, (RealDoctorView) obj[7], (ProjectDeviceCard) obj[8], (DeviceStatusView) obj[2], (HealthDataCardView) obj[6], (ImageView) obj[5], (AppCompatImageView) obj[9], (FrameLayout) obj[4], (DaisyRefreshLayout) obj[1], (NestedScrollView) obj[3], (TextView) obj[10]);
        // All bits are set so the binding counts as pending until invalidateAll below narrows the
        // flags to 4.
        this.mDirtyFlags = -1L;
        ConstraintLayout rootLayout = (ConstraintLayout) obj[0];
        this.mboundView0 = rootLayout;
        // Clearing the tags removes the markers mapBindings used to find these views.
        rootLayout.setTag(null);
        this.refreshLayout.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because a full rebind covers the narrower bits 1 and 2.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only the viewModel variable is accepted; false tells the caller this layout has no
        // variable with that id.
        if (BR.viewModel != i) {
            return false;
        }
        setViewModel((SollelorHomeViewModel) obj);
        return true;
    }

    public void setViewModel(@Nullable SollelorHomeViewModel bindingObject) {
        // The field is written before bit 2 is set, so a pass that sees bit 2 also sees the new
        // model.
        this.mViewModel = bindingObject;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Local field 0 is the only observed field; any other id is reported as unhandled.
        if (i != 0) {
            return false;
        }
        return onLoadingChanged((ObservableField) obj, i2);
    }

    private boolean onLoadingChanged(ObservableField<Boolean> observableField, int i) {
        // Only a whole-object change (BR._all, which ObservableField sends when its value is set)
        // marks the binding dirty; a specific property id returns false and schedules nothing.
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long j;
        BindingCommand bindingCommand;
        synchronized (this) {
            // Copying and zeroing the flags in one locked step means a change arriving mid-pass
            // sets fresh bits and gets its own later pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BaseRefreshViewModel baseRefreshViewModel = this.mViewModel;
        // Mask 6 is bit 2 (new view model) plus bit 4 (full invalidation). After construction the
        // flags are 4, so 4 & 6 = 4 and the command is read. After setViewModel alone they are 2,
        // also non-zero. A loading change alone gives 1 & 6 = 0. With a null model, null is passed
        // as the command.
        if ((j & 6) == 0 || baseRefreshViewModel == null) {
            bindingCommand = null;
        } else {
            bindingCommand = baseRefreshViewModel.refreshCommand;
        }
        if ((j & 6) != 0) {
            RefreshBindingAdapter.bindCommands(this.refreshLayout, bindingCommand, null, null);
        }
        if ((j & 4) != 0) {
            // Runs only on a full invalidation; safeUnbox turns a null Boolean from
            // loadMoreEnabled into false.
            RefreshBindingAdapter.bindRefreshing(this.refreshLayout, ViewDataBinding.safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()), false);
        }
    }
}
