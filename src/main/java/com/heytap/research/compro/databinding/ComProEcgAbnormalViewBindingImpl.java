/*
 * Connects a card layout to its binding. The card has a chart, six text views and one
 * divider-style view, mapped by id into slots 1 to 8, with the root layout in slot 0. The private
 * constructor passes the children to the superclass in that constructor's parameter order and
 * keeps the root in a private field. No variables or observables take part, so the dirty word only
 * tracks a requested rebind and executeBindings just resets it.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.chart.EcgLineChart;
import com.heytap.research.compro.R;

public class ComProEcgAbnormalViewBindingImpl extends ComProEcgAbnormalViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The numbers are slot indexes that the private constructor reads back, not view ids.
        // Adding a view means adding an entry here, raising the slot count and adding a cast
        // there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_ecg_abnormal_card_time, 1);
        sViewsWithIds.put(R.id.home_ecg_abnormal_card_result_title, 2);
        sViewsWithIds.put(R.id.vertical_line, 3);
        sViewsWithIds.put(R.id.home_ecg_abnormal_card_heart_avenge_title, 4);
        sViewsWithIds.put(R.id.home_ecg_abnormal_card_result_data, 5);
        sViewsWithIds.put(R.id.home_ecg_abnormal_card_heart_avenge_data, 6);
        sViewsWithIds.put(R.id.home_ecg_abnormal_card_heart_avenge_unit, 7);
        sViewsWithIds.put(R.id.home_ecg_abnormal_card_chart, 8);
    }
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public ComProEcgAbnormalViewBindingImpl(@NonNull DataBindingComponent containingComponent, @NonNull View view) {
        // 9 slots: the root at 0 plus the eight ids listed above.
        this(containingComponent, view, mapBindings(containingComponent, view, 9,
                sIncludes, sViewsWithIds));
    }

    private ComProEcgAbnormalViewBindingImpl(DataBindingComponent bindingComponent, View view,
                                             Object[] bindings) {
        // Arguments follow the superclass parameter list, not slot order: the chart from slot 8,
        // then text views from 6, 4, 7, 5, 2 and 1, and the plain view from 3.
        super(bindingComponent, view, 0, (EcgLineChart) bindings[8]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[1]
                , (View) bindings[3]);
        // The root is cast from slot 0 and held here because it is not passed to the superclass
        // constructor.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty so that the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag bit. Any nonzero value makes hasPendingBindings return true until
            // the next bind clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero word means an invalidation has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is updated here. Resetting the word to 0 is all a bind pass does.
            mDirtyFlags = 0;
        }
    }
}
