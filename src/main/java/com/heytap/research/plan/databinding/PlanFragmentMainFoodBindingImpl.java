/*
 * Binds the layout to a PlanFoodViewModel by pushing its refresh and retry commands, and a shared
 * load-more switch, onto the refresh layout. invalidateAll, setViewModel and field-change
 * callbacks record work as bits in dirtyFlags under the object's lock. requestRebind later drives
 * executeBindings, which takes and clears the bits and applies only the parts they mark, then
 * rebinds the inflated stub's views.
 */
package com.heytap.research.plan.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import com.heytap.research.plan.mvvm.viewmodel.PlanFoodViewModel;
import com.heytap.research.plan.widget.FoodDetailMealsView;
import com.brinerex.lib.DaisyRefreshLayout;

import adapter.RefreshBindingAdapter;


public class PlanFragmentMainFoodBindingImpl extends PlanFragmentMainFoodBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Gives each view id a slot from 1 to 17; slot 0 holds the root refresh layout, so mapBindings
     * is asked for 18 slots.
     */
    private static final SparseIntArray viewIdToIndex;
    /**
     * Bit 1 marks a change in observed field 0, bit 2 a new view model, bit 4 a full invalidation.
     */
    private long dirtyFlags;

    public PlanFragmentMainFoodBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 18, includedLayouts, viewIdToIndex));
    }

    private PlanFragmentMainFoodBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots are cast in the order the base constructor lists its parameters; the 1 tells
        // ViewDataBinding there is one observed field slot, the one onFieldChange handles.
        super(dataBindingComponent, view, 1, (FrameLayout) objArr[17], (View) objArr[14], (ImageView) objArr[3], (AppCompatTextView) objArr[4], (DaisyRefreshLayout) objArr[0], (View) objArr[16], (AppCompatTextView) objArr[13], (ConstraintLayout) objArr[12], (FrameLayout) objArr[6], new ViewStubProxy((ViewStub) objArr[5]), (LinearLayoutCompat) objArr[2], (ConstraintLayout) objArr[7], (View) objArr[10], (FoodDetailMealsView) objArr[11], (NestedScrollView) objArr[1], (AppCompatTextView) objArr[8], (AppCompatTextView) objArr[15], (AppCompatTextView) objArr[9]);
        this.dirtyFlags = -1;
        this.refreshLayout.setTag((Object) null);
        // Ties the stub's own binding, once inflated, to this binding so it can be rebound from
        // executeBindings.
        this.cardView02Stub.setContainingBinding(this);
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
        synchronized (this) {
            // Overwrites rather than ORs, so it also replaces the all-bits value set in the
            // constructor.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean setVariable(int i, Object obj) {
        if (BR.viewModel != i) {
            return false;
        }
        setViewModel((PlanFoodViewModel) obj);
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
        // Only a whole-object change (BR._all) marks bit 1; a change reported for one named
        // property returns false and leaves the flags alone.
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public void setViewModel(PlanFoodViewModel planFoodViewModel) {
        this.viewModel = planFoodViewModel;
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
        PlanFoodViewModel planFoodViewModel = this.viewModel;
        // Masks bits 2 and 4: with j = 2 after setViewModel, j2 is 2 and the commands are rebound;
        // with j = 1 from a field change alone, j2 is 0 and this branch is skipped.
        long j2 = j & 6;
        // A missing view model still reaches the adapter below, with both commands null.
        if (j2 == 0 || planFoodViewModel == null) {
            refreshCommand = null;
            retryCommand = null;
        } else {
            refreshCommand = planFoodViewModel.refreshCommand;
            retryCommand = planFoodViewModel.retryCommand;
        }
        if (j2 != 0) {
            RefreshBindingAdapter.bindCommands(this.refreshLayout, refreshCommand, null, retryCommand);
        }
        if ((j & 4) != 0) {
            // Runs only on a full invalidation (bit 4), such as the constructor's; loadMoreEnabled
            // is read from BaseRefreshViewModel, not from this view model, and safeUnbox turns a
            // null Boolean into false.
            RefreshBindingAdapter.bindLoadMore(this.refreshLayout, ViewDataBinding.safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()), false);
        }
        // getBinding is null until the stub has been inflated, so nothing is rebound before that.
        if (this.cardView02Stub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.cardView02Stub.getBinding());
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.plan_food_parent, 1);
        viewIdToIndex.put(R.id.plan_food_layout, 2);
        viewIdToIndex.put(R.id.food_bg, 3);
        viewIdToIndex.put(R.id.food_check_all_plan, 4);
        viewIdToIndex.put(R.id.plan_food_cardview02_viewstub, 5);
        viewIdToIndex.put(R.id.plan_food_cardview, 6);
        viewIdToIndex.put(R.id.plan_food_manager_layout, 7);
        viewIdToIndex.put(R.id.plan_food_recommend_title, 8);
        viewIdToIndex.put(R.id.plan_food_unit_introduce, 9);
        viewIdToIndex.put(R.id.plan_food_manager_line, 10);
        viewIdToIndex.put(R.id.plan_food_meals_content, 11);
        viewIdToIndex.put(R.id.plan_food_advice_and_report_layout, 12);
        viewIdToIndex.put(R.id.plan_food_advice, 13);
        viewIdToIndex.put(R.id.food_advice_dot, 14);
        viewIdToIndex.put(R.id.plan_food_report, 15);
        viewIdToIndex.put(R.id.nutrient_report_dot, 16);
        viewIdToIndex.put(R.id.fl_plan_loading, 17);
    }
}
