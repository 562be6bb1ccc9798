/*
 * Connects a layout's views to a LifestyleCampViewModel, binding data only to the
 * DaisyRefreshLayout at the root. setViewModel records the model and sets a dirty bit, and
 * requestRebind leads to executeBindings. That method reads and clears the bits under the lock
 * and, depending on which are set, hands the model's refreshCommand and the shared loadMoreEnabled
 * value to RefreshBindingAdapter. dirtyFlags is the state every method shares: setters and
 * field-change callbacks OR bits into it, hasPendingBindings tests it, and executeBindings
 * consumes it.
 */
package com.heytap.research.lifestyle.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import command.BindingCommand;

import com.coui.appcompat.reddot.COUIHintRedDot;
import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.common.view.HealthDataCardView;
import com.heytap.research.lifestyle.R;
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleCampViewModel;
import com.heytap.research.lifestyle.widget.HealthDimensionsView;
import com.brinerex.lib.DaisyRefreshLayout;

import adapter.RefreshBindingAdapter;


public class LifestyleCampFragmentBindingImpl extends LifestyleCampFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers index the array from mapBindings; slot 0 is reserved for the root, so the
        // seventeen ids use 1 to 17 and the array size is 18.
        sViewsWithIds.put(R.id.main_scroll_view, 1);
        sViewsWithIds.put(R.id.ll_lifestyle_frame_device_tip, 2);
        sViewsWithIds.put(R.id.iv_lifestyle_frame_device_tip, 3);
        sViewsWithIds.put(R.id.lifestyle_frame_device_tip_title, 4);
        sViewsWithIds.put(R.id.message_number, 5);
        sViewsWithIds.put(R.id.iv_right_arrow, 6);
        sViewsWithIds.put(R.id.training_record_layout, 7);
        sViewsWithIds.put(R.id.project_joined_days, 8);
        sViewsWithIds.put(R.id.health_dimensions_view, 9);
        sViewsWithIds.put(R.id.today_todo_title, 10);
        sViewsWithIds.put(R.id.todo_process, 11);
        sViewsWithIds.put(R.id.today_todo_list, 12);
        sViewsWithIds.put(R.id.health_data_card, 13);
        sViewsWithIds.put(R.id.week_report_layout, 14);
        sViewsWithIds.put(R.id.week_report_title, 15);
        sViewsWithIds.put(R.id.week_report_read_status, 16);
        sViewsWithIds.put(R.id.week_report_click, 17);
    }

    public LifestyleCampFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Example: R.id.today_todo_list maps to slot 12, which the private constructor casts to
        // RecyclerView as the todayTodoList argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private LifestyleCampFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, handled as id 0 in onFieldChange; slot 0, the
        // root, is passed as refreshLayout.
        super(bindingComponent, root, 1
                , (HealthDataCardView) bindings[13]
                , (HealthDimensionsView) bindings[9]
                , (ImageView) bindings[3]
                , (ImageView) bindings[6]
                , (AppCompatTextView) bindings[4]
                , (RelativeLayout) bindings[2]
                , (NestedScrollView) bindings[1]
                , (COUIHintRedDot) bindings[5]
                , (DaisyRefreshLayout) bindings[0]
                , (AppCompatTextView) bindings[8]
                , (RecyclerView) bindings[12]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[11]
                , (ConstraintLayout) bindings[7]
                , (AppCompatTextView) bindings[17]
                , (ConstraintLayout) bindings[14]
                , (View) bindings[16]
                , (AppCompatTextView) bindings[15]
        );
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x4, so the first executeBindings binds both the refresh command and
        // the enabled state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 0x4 alone triggers both branches of executeBindings,
            // since 0x4 & 0x6 and 0x4 & 0x4 are both nonzero.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id stores nothing and returns false.
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if the value is not a LifestyleCampViewModel;
            // null passes through and clears the model.
            setViewModel((LifestyleCampViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LifestyleCampViewModel Model) {
        this.viewModel = Model;
        synchronized (this) {
            // Sets only the 0x2 bit, so the next executeBindings rebinds the refresh command but
            // not the enabled state.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the one slot reserved in the constructor; any other id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelData((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelData(ObservableField ViewModelData, int fieldId) {
        // Only a BR._all notification sets the 0x1 bit and returns true; a change reported for a
        // single property id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a bit set while the views are
        // being bound survives for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so both branches use the same model even if setViewModel runs
        // meanwhile.
        BaseRefreshViewModel viewModel = this.viewModel;
        BindingCommand refreshCommand = null;

        // Mask 0x6 is the viewModel bit plus the rebind-all bit; with a null model, refreshCommand
        // stays null and null is still bound.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // read viewModel.refreshCommand
                refreshCommand = viewModel.refreshCommand;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            RefreshBindingAdapter.bindRefreshCommand(this.refreshLayout, refreshCommand, null, null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // loadMoreEnabled is read statically, not from this viewModel, and safeUnbox turns a
            // null Boolean into false; only the rebind-all bit reaches here, so setViewModel alone
            // does not refresh it.
            RefreshBindingAdapter.bindRefreshEnabled(this.refreshLayout, ViewDataBinding.safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()), false);
        }
    }
    // dirty flag: 0x1 observed field changed, 0x2 viewModel set, 0x4 rebind all
    private long dirtyFlags = 0xffffffffffffffffL;
}
