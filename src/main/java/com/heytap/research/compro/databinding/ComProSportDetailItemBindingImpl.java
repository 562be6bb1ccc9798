/*
 * Ties the sport detail item to its views and to one nested binding for the included chart layout,
 * and keeps the two in step. The constructor maps ten slots, registers the chart binding as a
 * child and requests a first bind. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * also forward to the child. No variables or expressions are bound at this level, so
 * executeBindings only clears the flags and runs the child's pending work.
 */
package com.heytap.research.compro.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.coui.appcompat.imageview.COUIRoundImageView;
import com.heytap.research.common.view.CollapseTextView;
import com.heytap.research.compro.R;


public class ComProSportDetailItemBindingImpl extends ComProSportDetailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots in total. The root, slot 0, includes com_pro_sport_record_chart_layout, and
        // that layout's binding is placed in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0
            , new String[] {"com_pro_sport_record_chart_layout"}
            , new int[] {1}
            , new int[] {R.layout.com_pro_sport_record_chart_layout});
        
        
        // Slots 2-9 hold the id-only views that follow the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.doctor_advice_cl, 2);
        sViewsWithIds.put(R.id.doctor_image, 3);
        sViewsWithIds.put(R.id.doctor_advice, 4);
        sViewsWithIds.put(R.id.doctor_advice_empty, 5);
        sViewsWithIds.put(R.id.heart_rate_range_title, 6);
        sViewsWithIds.put(R.id.heart_rate_range_value, 7);
        sViewsWithIds.put(R.id.heart_rate_range_empty, 8);
        sViewsWithIds.put(R.id.heart_rate_range_unit, 9);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ComProSportDetailItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills the 10-slot array from root, including the nested chart binding in slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ComProSportDetailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which onFieldChange maps to the chart
        // binding.
        super(bindingComponent, root, 1
            , (CollapseTextView) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[5]
            , (COUIRoundImageView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (ComProSportRecordChartLayoutBinding) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the chart binding as a child of this binding, so the child's rebinds are
        // scheduled through this one.
        setContainedBinding(this.recordChartLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the child, so a full rebind here refreshes the chart's views too.
        recordChartLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (recordChartLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so both bindings share the same lifecycle owner.
        recordChartLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChartLayoutChanged((ComProSportRecordChartLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChartLayoutChanged(ComProSportRecordChartLayoutBinding ChartLayout, int fieldId) {
        // Only a BR._all change sets bit 0 and is reported as handled; any other field id is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read because no view here depends on them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the chart binding's pending work within this same pass.
        executeBindingsOn(recordChartLayout);
    }
    // bit 0: included chart layout changed, bit 1: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
