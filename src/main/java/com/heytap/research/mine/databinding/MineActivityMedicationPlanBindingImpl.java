/*
 * Binds the medication plan layout by picking ten id-tagged views out of the inflated tree and
 * handing them, by array slot, to the typed fields of the parent binding. A
 * MedicationPlanViewModel can arrive through setVariable or setViewModel and is kept in
 * mViewModel. executeBindings writes nothing to the views; it only resets the dirty flag. So
 * invalidateAll, requestRebind, executeBindings and hasPendingBindings together just track whether
 * a rebind is still due.
 */
package com.heytap.research.mine.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.mine.R;
import com.heytap.research.mine.mvvm.viewmodel.MedicationPlanViewModel;


public class MineActivityMedicationPlanBindingImpl extends MineActivityMedicationPlanBinding {

    /**
     * viewsWithIds：记录view的id及其在bindings数组中的下标
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Slot 0 of the bindings array belongs to the root view, which the constructor casts to
     * LinearLayout, so the ten ids here take slots 1 to 10.
     */
    private static final SparseIntArray viewsWithIds;

    /**
     * dirtyFlags：待执行绑定的标记位
     */
    private long dirtyFlags = -1L;

    /**
     * 根布局，只有一个
     */
    private final LinearLayout rootLayout;

    static {
        includedLayouts = null;

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.medication_calendar, 1);
        viewsWithIds.put(R.id.tv_current_record_title, 2);
        viewsWithIds.put(R.id.mine_view1, 3);
        viewsWithIds.put(R.id.rv_record, 4);
        viewsWithIds.put(R.id.tv_no_record, 5);
        viewsWithIds.put(R.id.tv_medication_plan_title, 6);
        viewsWithIds.put(R.id.mine_view2, 7);
        viewsWithIds.put(R.id.rv_plan, 8);
        viewsWithIds.put(R.id.tv_no_plan, 9);
        viewsWithIds.put(R.id.tv_customized_plan, 10);
    }

    public MineActivityMedicationPlanBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Asks mapBindings for 11 slots, the root plus the ten ids in the table; includedLayouts
        // is null because this layout has no include.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, includedLayouts, viewsWithIds));
    }

    private MineActivityMedicationPlanBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go in the parent's parameter order, not in index order; for example slot 8
        // (rv_plan) comes before slot 4 (rv_record), and slot 10 (tv_customized_plan) is cast to
        // COUIButton. The 0 declares no observable fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, view, 0
                , (WeekCalendarView) bindings[1]
                , (View) bindings[3]
                , (View) bindings[7]
                , (RecyclerView) bindings[8]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[2]
                , (COUIButton) bindings[10]
                , (TextView) bindings[6]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[5]);

        rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read on the root; setRootTag below then stores this
        // binding on the view instead.
        rootLayout.setTag(null);

        setRootTag(view);

        // Runs after all view fields are set, so the first scheduled rebind sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until executeBindings sets it
            // back to 0.
            dirtyFlags = 2;
        }
        // Schedules executeBindings through ViewDataBinding instead of running it at once.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public void setViewModel(MedicationPlanViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Only the id BR.e is handled; any other id returns false and leaves mViewModel as it was.
        boolean isExecuted = false;
        if (BR.e == variableId) {
            isExecuted = true;
            // The cast fails with ClassCastException if a non-null object of another type is
            // passed under BR.e.
            setViewModel((MedicationPlanViewModel) object);
        }
        return isExecuted;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * 判断当前是否存在待执行的绑定
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }
}
