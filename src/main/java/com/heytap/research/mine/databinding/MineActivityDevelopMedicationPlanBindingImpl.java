/*
 * Builds the medication plan editing binding by mapping 21 view slots from the inflated layout and
 * linking four included list item bindings as children. The static include and id tables drive
 * mapBindings: slot 0 is the root, slot 1 the inner LinearLayout holding the includes, slots 2 to
 * 5 the includes, and slots 6 to 20 views found by id. State lives in one dirty-flag long guarded
 * by this instance's lock. Change callbacks from the includes set bits 0x1 to 0x8, invalidateAll
 * sets 0x20, and executeBindings clears it and hands off to each child. Every invalidation,
 * pending check and lifecycle owner change is forwarded to all four children.
 */
package com.heytap.research.mine.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.NoToggleSwitch;
import com.heytap.research.mine.R;
import com.heytap.research.mine.mvvm.viewmodel.NewMedicationPlanViewModel;


public class MineActivityDevelopMedicationPlanBindingImpl extends MineActivityDevelopMedicationPlanBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;

    static {
        IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(21);
        // The includes hang under slot 1, not the root. Their slots 2, 3, 4 and 5 must match the
        // constructor casts to itemStartTime, itemDays, itemFrequency and itemMedicationTime.
        layouts.setIncludes(1, new String[]{"mine_develop_medication_plan_listitem", "mine_develop_medication_plan_listitem", "mine_develop_medication_plan_listitem", "mine_develop_medication_plan_listitem"},
                new int[]{2, 3, 4, 5},
                new int[]{R.layout.mine_develop_medication_plan_listitem, R.layout.mine_develop_medication_plan_listitem,
                        R.layout.mine_develop_medication_plan_listitem, R.layout.mine_develop_medication_plan_listitem});
        includedLayouts = layouts;
        // Each put maps a view id to its slot in the bindings array; a slot number here must match
        // the index the private constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_medicine_photo, 6);
        // This view fills the ivCover field.
        sViewsWithIds.put(R.id.iv_medicine, 7);
        sViewsWithIds.put(R.id.iv_medicine_select, 8);
        sViewsWithIds.put(R.id.tv_medicine_title, 9);
        // This view is the EditText passed as etMedicineName.
        sViewsWithIds.put(R.id.tv_medicine_name, 10);
        sViewsWithIds.put(R.id.time_list_rv, 11);
        sViewsWithIds.put(R.id.tv_mine_textview5, 12);
        sViewsWithIds.put(R.id.et_medication_dose, 13);
        sViewsWithIds.put(R.id.tv_mine_dose, 14);
        sViewsWithIds.put(R.id.tv_medicine_calendar, 15);
        sViewsWithIds.put(R.id.open_calendar_switch, 16);
        sViewsWithIds.put(R.id.et_medication_notes, 17);
        // This view fills the layoutEditMode field.
        sViewsWithIds.put(R.id.mine_linearlayout, 18);
        sViewsWithIds.put(R.id.tv_medication_plan_tip, 19);
        // This view is the COUIButton passed as btnSave.
        sViewsWithIds.put(R.id.tv_customized_plan, 20);
    }

    /**
     * Root view from slot 0, kept only so its tag can be reset in the constructor.
     */
    private final LinearLayout mboundView0;

    /**
     * The slot 1 container that the four includes sit in.
     */
    private final LinearLayout mboundView01;
    private long mDirtyFlags = -1L;

    public MineActivityDevelopMedicationPlanBindingImpl(
            DataBindingComponent bindingComponent, View root) {
        // 21 is the slot count and must exceed the highest slot used, 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 21, includedLayouts, sViewsWithIds));
    }

    private MineActivityDevelopMedicationPlanBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The 4 is the local field count, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (EditText) bindings[13], (AppCompatEditText) bindings[17],
                (MineDevelopMedicationPlanListitemBinding) bindings[4], (ImageView) bindings[7], (ImageView) bindings[8]
                , (LinearLayout) bindings[18], (MineDevelopMedicationPlanListitemBinding) bindings[3], (NoToggleSwitch) bindings[16]
                , (MineDevelopMedicationPlanListitemBinding) bindings[2], (RecyclerView) bindings[11], (MineDevelopMedicationPlanListitemBinding) bindings[5]
                , (COUIButton) bindings[20], (TextView) bindings[19], (TextView) bindings[15]
                , (EditText) bindings[10], (TextView) bindings[6], (TextView) bindings[9]
                , (AppCompatTextView) bindings[14], (TextView) bindings[12]);
        // Each include registered as a child reports its changes through onFieldChange and is
        // rebound from executeBindings.
        setContainedBinding(this.itemFrequency);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (LinearLayout) bindings[1];
        this.mboundView01.setTag(null);
        setContainedBinding(this.itemDays);
        setContainedBinding(this.itemStartTime);
        setContainedBinding(this.itemMedicationTime);
        setRootTag(root);
        // Called last so every field above is set before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: it replaces any pending child bits with the single full-rebind
            // bit 0x20.
            mDirtyFlags = 0x20L;
        }
        // Children are invalidated too, because executeBindings only clears the parent bits and
        // delegates to them.
        itemStartTime.invalidateAll();
        itemDays.invalidateAll();
        itemFrequency.invalidateAll();
        itemMedicationTime.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if the parent has dirty bits or any child does; the checks stop at the first hit.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemStartTime.hasPendingBindings()) {
            return true;
        }
        if (itemDays.hasPendingBindings()) {
            return true;
        }
        if (itemFrequency.hasPendingBindings()) {
            return true;
        }
        if (itemMedicationTime.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false so the caller knows it was not
        // handled.
        if (BR.viewModel == variableId) {
            setViewModel((NewMedicationPlanViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // Only stores the view model; no expression in the layout depends on it
    public void setViewModel(NewMedicationPlanViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before the children run, so a change that lands during
        // their execution sets fresh bits for the next pass.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(itemStartTime);
        executeBindingsOn(itemDays);
        executeBindingsOn(itemFrequency);
        executeBindingsOn(itemMedicationTime);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local field id to the handler that sets that include's dirty bit; unknown ids
        // return false and mark nothing.
        switch (localFieldId) {
            case 0: {
                return onFirstItemChanged((MineDevelopMedicationPlanListitemBinding) object, fieldId);
            }
            case 1: {
                return onSecondItemChanged((MineDevelopMedicationPlanListitemBinding) object, fieldId);
            }
            case 2: {
                return onThirdItemChanged((MineDevelopMedicationPlanListitemBinding) object, fieldId);
            }
            case 3: {
                return onFourthItemChanged((MineDevelopMedicationPlanListitemBinding) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) marks dirty; any other property id returns false and
     * sets no bit.
     */
    private boolean onFirstItemChanged(MineDevelopMedicationPlanListitemBinding firstItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondItemChanged(MineDevelopMedicationPlanListitemBinding secondItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onThirdItemChanged(MineDevelopMedicationPlanListitemBinding thirdItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onFourthItemChanged(MineDevelopMedicationPlanListitemBinding fouthItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        itemStartTime.setLifecycleOwner(lifecycleOwner);
        itemDays.setLifecycleOwner(lifecycleOwner);
        itemFrequency.setLifecycleOwner(lifecycleOwner);
        itemMedicationTime.setLifecycleOwner(lifecycleOwner);
    }
}
