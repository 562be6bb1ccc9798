/*
 * Binds the sport plan fragment's layout to a PlanSportViewModel. The constructor receives the 36
 * views that mapBindings places by viewIdToIndex, with the root refresh layout at slot 0, and
 * passes them to the base binding. Three dirty bits drive executeBindings: 1 for the observed
 * field, 2 for a new view model and 4 for invalidateAll. setViewModel and invalidateAll set bits
 * and ask for a rebind. executeBindings takes and clears the bits under the lock, passes the view
 * model's refresh and retry commands to the refresh layout and, after an invalidate, the load-more
 * setting.
 */
package com.heytap.research.plan.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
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
import androidx.databinding.ViewStubProxy;

import command.BindingCommand;

import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.plan.R;
import com.heytap.research.plan.mvvm.viewmodel.PlanSportViewModel;
import com.heytap.research.common.view.CollapseTextView;
import com.brinerex.lib.DaisyRefreshLayout;

import adapter.RefreshBindingAdapter;


public class PlanFragmentMainSportBindingImpl extends PlanFragmentMainSportBinding {
    /**
     * No included layouts, so mapBindings finds views only by id through viewIdToIndex.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdToIndex;
    private long dirtyFlags;

    public PlanFragmentMainSportBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 36, includedLayouts, viewIdToIndex));
    }

    private PlanFragmentMainSportBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 1 is the count of observed local fields, matching the single field id 0 that
        // onFieldChange accepts; slot 15 is a ViewStub, wrapped in a ViewStubProxy so its binding
        // can be reached once it is inflated.
        super(dataBindingComponent, view, 1, (AppCompatTextView) objArr[1], (View) objArr[2], (ConstraintLayout) objArr[3], (CollapseTextView) objArr[4], (FrameLayout) objArr[5], (ImageView) objArr[6], (AppCompatTextView) objArr[7], (ConstraintLayout) objArr[8], (ConstraintLayout) objArr[9], (AppCompatTextView) objArr[10], (AppCompatTextView) objArr[11], (AppCompatTextView) objArr[12], (AppCompatTextView) objArr[13], (View) objArr[14], new ViewStubProxy((ViewStub) objArr[15]), (ConstraintLayout) objArr[16], (FrameLayout) objArr[17], (LinearLayoutCompat) objArr[18], (AppCompatTextView) objArr[19], (FrameLayout) objArr[20], (ConstraintLayout) objArr[21], (AppCompatTextView) objArr[22], (AppCompatTextView) objArr[23], (AppCompatTextView) objArr[24], (AppCompatTextView) objArr[25], (View) objArr[26], (AppCompatTextView) objArr[27], (View) objArr[28], (View) objArr[29], (ImageView) objArr[30], (AppCompatTextView) objArr[31], (AppCompatTextView) objArr[32], (AppCompatTextView) objArr[33], (DaisyRefreshLayout) objArr[0], (View) objArr[34], (TextView) objArr[35]);
        this.dirtyFlags = -1;
        // Drops the root's tag from the layout file; setRootTag below ties the root view to this
        // binding instead.
        this.refreshLayout.setTag((Object) null);
        // Links the stub to this binding; executeBindings also runs the stub's binding once it
        // exists.
        this.adviceStub.setContainingBinding(this);
        setRootTag(view);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        // Assigning 4 replaces any earlier bits; since 6 includes bit 4, j & 6 is 4 on the next
        // pass, so the commands are bound as well as load-more.
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean setVariable(int i, Object obj) {
        // Only BR.viewModel is accepted; false tells the caller the variable is not part of this
        // layout, and any other type of value fails the cast.
        if (BR.viewModel != i) {
            return false;
        }
        setViewModel((PlanSportViewModel) obj);
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Field id 0 is the only observed field; changes to any other id are ignored.
        if (i != 0) {
            return false;
        }
        return updateDirtyFlag((ObservableField) obj, i2);
    }

    private boolean updateDirtyFlag(ObservableField observableField, int i) {
        // Only a change reported as BR._all sets bit 1; a change of one named property returns
        // false.
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public void setViewModel(PlanSportViewModel planSportViewModel) {
        this.viewModel = planSportViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Listeners of BR.viewModel are told first, then the rebind that reads the new model's
        // commands is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    protected void executeBindings() {
        long j;
        BindingCommand refreshCommand;
        BindingCommand retryCommand;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets bits for the next one.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PlanSportViewModel planSportViewModel = this.viewModel;
        // 6 is bits 2 and 4: a new view model or a full invalidate.
        long j2 = j & 6;
        // With no view model, both commands go to the adapter as null.
        if (j2 == 0 || planSportViewModel == null) {
            refreshCommand = null;
            retryCommand = null;
        } else {
            refreshCommand = planSportViewModel.refreshCommand;
            retryCommand = planSportViewModel.retryCommand;
        }
        if (j2 != 0) {
            RefreshBindingAdapter.bindCommands(this.refreshLayout, refreshCommand, null, retryCommand);
        }
        if ((j & 4) != 0) {
            // Reads the shared static loadMoreEnabled field; safeUnbox turns a null Boolean into
            // false, and the last argument is always false.
            RefreshBindingAdapter.bindLoadMore(this.refreshLayout, ViewDataBinding.safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()), false);
        }
        // The stub's binding exists only after the stub is inflated; from then on its pending
        // bindings run in each pass here.
        if (this.adviceStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.adviceStub.getBinding());
        }
    }

    static {
        // Maps each view id to its slot in the array that mapBindings builds; slots must match the
        // casts in the constructor, e.g. plan_sport_content_card_viewstub at 15 is the ViewStub.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        viewIdToIndex.put(R.id.aerobic_sport_title, 1);
        viewIdToIndex.put(R.id.analysis_report_dot, 2);
        viewIdToIndex.put(R.id.cl_sport_intensity, 3);
        viewIdToIndex.put(R.id.ctv_sport_intensity, 4);
        viewIdToIndex.put(R.id.fl_plan_loading, 5);
        viewIdToIndex.put(R.id.iv_sport_intensity, 6);
        viewIdToIndex.put(R.id.plan_sport_advice, 7);
        viewIdToIndex.put(R.id.plan_sport_advice_layout, 8);
        viewIdToIndex.put(R.id.plan_sport_aerobic_cl, 9);
        viewIdToIndex.put(R.id.plan_sport_aerobic_duration_title, 10);
        viewIdToIndex.put(R.id.plan_sport_aerobic_duration_value, 11);
        viewIdToIndex.put(R.id.plan_sport_aerobic_frequency_title, 12);
        viewIdToIndex.put(R.id.plan_sport_aerobic_frequency_value, 13);
        viewIdToIndex.put(R.id.plan_sport_aerobic_gap, 14);
        viewIdToIndex.put(R.id.plan_sport_content_card_viewstub, 15);
        viewIdToIndex.put(R.id.plan_sport_content_parent, 16);
        viewIdToIndex.put(R.id.plan_sport_have_oxgen_card, 17);
        viewIdToIndex.put(R.id.plan_sport_parent, 18);
        viewIdToIndex.put(R.id.plan_sport_report, 19);
        viewIdToIndex.put(R.id.plan_sport_resistance_card, 20);
        viewIdToIndex.put(R.id.plan_sport_resistance_cl, 21);
        viewIdToIndex.put(R.id.plan_sport_resistance_duration_title, 22);
        viewIdToIndex.put(R.id.plan_sport_resistance_duration_value, 23);
        viewIdToIndex.put(R.id.plan_sport_resistance_frequency_title, 24);
        viewIdToIndex.put(R.id.plan_sport_resistance_frequency_value, 25);
        viewIdToIndex.put(R.id.plan_sport_resistance_gap, 26);
        viewIdToIndex.put(R.id.plan_sport_resistance_title, 27);
        viewIdToIndex.put(R.id.sport_advice_dot, 28);
        viewIdToIndex.put(R.id.sport_aerobic_line, 29);
        viewIdToIndex.put(R.id.sport_bg, 30);
        viewIdToIndex.put(R.id.sport_check_all_plan, 31);
        viewIdToIndex.put(R.id.sport_heart_rate_title, 32);
        viewIdToIndex.put(R.id.sport_heart_rate_value, 33);
        viewIdToIndex.put(R.id.sport_resistance_line, 34);
        // Slot 35 is the highest, so an array of 36 holds slots 0 to 35, with slot 0, the root,
        // not listed here.
        viewIdToIndex.put(R.id.tv_sport_intensity, 35);
    }
}
