/*
 * Connects the layout's refresh layout to a PlanPsychicViewModel, handing it the view model's
 * refresh and retry commands and the load-more setting shared through BaseRefreshViewModel.
 * invalidateAll, setViewModel and onFieldChange each record work as bits in dirtyFlags while
 * holding this object's lock. requestRebind then leads to executeBindings, which swaps the bits
 * for zero and updates only what they name.
 */
package com.heytap.research.plan.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import command.BindingCommand;

import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.plan.R;
import com.heytap.research.plan.mvvm.viewmodel.PlanPsychicViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

import adapter.RefreshBindingAdapter;


public class PlanFragmentMainPsychicBindingImpl extends PlanFragmentMainPsychicBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Assigns slots 1 through 20; mapBindings puts the root, the refresh layout, in slot 0, hence
     * the 21 requested.
     */
    private static final SparseIntArray viewIdToIndex;
    /**
     * 1 means observed field 0 changed, 2 means the view model was replaced, 4 means everything
     * must be rebound; -1 in the constructor sets all of them until invalidateAll narrows it to 4.
     */
    private long dirtyFlags;

    public PlanFragmentMainPsychicBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 21, includedLayouts, viewIdToIndex));
    }

    private PlanFragmentMainPsychicBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Each slot is cast to the type the base constructor expects at that position, for example
        // slot 20 as the first FrameLayout and slot 0 as the refresh layout.
        super(dataBindingComponent, view, 1, (LinearLayoutCompat) objArr[2], (FrameLayout) objArr[20], (AppCompatTextView) objArr[18], (ConstraintLayout) objArr[17], (FrameLayout) objArr[5], (ConstraintLayout) objArr[6], (NestedScrollView) objArr[1], (View) objArr[13], (ImageView) objArr[3], (AppCompatTextView) objArr[4], (DaisyRefreshLayout) objArr[0], (TextView) objArr[10], (TextView) objArr[12], (TextView) objArr[11], (TextView) objArr[14], (TextView) objArr[16], (TextView) objArr[15], (TextView) objArr[7], (TextView) objArr[9], (TextView) objArr[8], (View) objArr[19]);
        this.dirtyFlags = -1;
        // Clears the view's plain tag, which mapBindings read, before setRootTag records this
        // binding on the root.
        this.refreshLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                // Any set bit, including bit 1 from a field change, counts as pending.
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean setVariable(int i, Object obj) {
        // Only the viewModel variable is accepted; other ids return false so the caller knows they
        // were not set, and a value of the wrong type fails at the cast.
        if (BR.viewModel != i) {
            return false;
        }
        setViewModel((PlanPsychicViewModel) obj);
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return updateDirtyFlag((ObservableField) obj, i2);
    }

    private boolean updateDirtyFlag(ObservableField observableField, int i) {
        // Property-specific notifications return false without touching dirtyFlags; only BR._all
        // sets bit 1.
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public void setViewModel(PlanPsychicViewModel planPsychicViewModel) {
        this.viewModel = planPsychicViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    protected void executeBindings() {
        long j;
        BindingCommand refreshCommand;
        BindingCommand retryCommand;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PlanPsychicViewModel planPsychicViewModel = this.viewModel;
        // j2 is non-zero whenever bit 2 or bit 4 is set: j = 2 rebinds only the commands, while j
        // = 4 or j = 6 rebinds the commands and the load-more setting.
        long j2 = j & 6;
        // If there is no view model, the adapter is still called, with null commands.
        if (j2 == 0 || planPsychicViewModel == null) {
            refreshCommand = null;
            retryCommand = null;
        } else {
            refreshCommand = planPsychicViewModel.refreshCommand;
            retryCommand = planPsychicViewModel.retryCommand;
        }
        if (j2 != 0) {
            RefreshBindingAdapter.bindCommands(this.refreshLayout, refreshCommand, null, retryCommand);
        }
        if ((j & 4) != 0) {
            // Reads the shared static field, not a per-view-model value; a null value unboxes to
            // false.
            RefreshBindingAdapter.bindLoadMore(this.refreshLayout, ViewDataBinding.safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()), false);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.plan_psychic_parent, 1);
        viewIdToIndex.put(R.id.cl_plan_psychic, 2);
        viewIdToIndex.put(R.id.psychic_bg, 3);
        viewIdToIndex.put(R.id.psychic_check_all_plan, 4);
        viewIdToIndex.put(R.id.plan_psychic_cardview, 5);
        viewIdToIndex.put(R.id.plan_psychic_content, 6);
        viewIdToIndex.put(R.id.psychic_training_frequency_title, 7);
        viewIdToIndex.put(R.id.psychic_training_frequency_value, 8);
        viewIdToIndex.put(R.id.psychic_training_frequency_unit, 9);
        viewIdToIndex.put(R.id.psychic_training_count_title, 10);
        viewIdToIndex.put(R.id.psychic_training_count_value, 11);
        viewIdToIndex.put(R.id.psychic_training_count_unit, 12);
        viewIdToIndex.put(R.id.plan_view, 13);
        viewIdToIndex.put(R.id.psychic_training_duration_title, 14);
        viewIdToIndex.put(R.id.psychic_training_duration_value, 15);
        viewIdToIndex.put(R.id.psychic_training_duration_unit, 16);
        viewIdToIndex.put(R.id.plan_psychic_advice_layout, 17);
        viewIdToIndex.put(R.id.plan_psychic_advice, 18);
        viewIdToIndex.put(R.id.unread_dot, 19);
        viewIdToIndex.put(R.id.fl_plan_loading, 20);
    }
}
