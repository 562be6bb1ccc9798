/*
 * Maps the sport record chart layout into sixteen slots: the root, a SingleLineChart, title and
 * text pairs for sport type, duration, rpe, pre bp and after bp, two StatusTextViews, and an rpe
 * feedback pair. Every view is id-only, so nothing is bound. invalidateAll sets the one dirty bit
 * and executeBindings clears it. ComProSportDetailItemBindingImpl includes this layout and drives
 * its rebinds through invalidateAll and executeBindingsOn.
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

import com.heytap.research.common.view.StatusTextView;
import com.heytap.research.common.view.chart.SingleLineChart;
import com.heytap.research.compro.R;

public class ComProSportRecordChartLayoutBindingImpl extends ComProSportRecordChartLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1-15 follow the layout's id order. Each title comes before its text, and each bp
        // status view sits between its bp title and bp text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sport_heart_rate_chart, 1);
        sViewsWithIds.put(R.id.sport_type_title, 2);
        sViewsWithIds.put(R.id.sport_type_text, 3);
        sViewsWithIds.put(R.id.sport_duration_title, 4);
        sViewsWithIds.put(R.id.sport_duration_text, 5);
        sViewsWithIds.put(R.id.sport_rpe_title, 6);
        sViewsWithIds.put(R.id.sport_rpe_text, 7);
        sViewsWithIds.put(R.id.sport_pre_bp_title, 8);
        sViewsWithIds.put(R.id.pre_bp_status, 9);
        sViewsWithIds.put(R.id.sport_pre_bp_text, 10);
        sViewsWithIds.put(R.id.sport_after_bp_title, 11);
        sViewsWithIds.put(R.id.after_bp_status, 12);
        sViewsWithIds.put(R.id.sport_after_bp_text, 13);
        sViewsWithIds.put(R.id.sport_rpe_feedback_title, 14);
        sViewsWithIds.put(R.id.sport_rpe_feedback, 15);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ComProSportRecordChartLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root plus fifteen id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ComProSportRecordChartLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters are not in slot order. For example, slot 12, after_bp_status, is
        // passed first, and slot 1, the chart, is passed seventh.
        super(bindingComponent, root, 0
            , (StatusTextView) bindings[12]
            , (StatusTextView) bindings[9]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (SingleLineChart) bindings[1]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first bind, which only resets the single flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit. It is also set when the containing detail binding calls
                // invalidateAll on this one.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: return false;
        }
    }

    @Override
    protected void executeBindings() {
        // No view depends on a bound value, so the bind ends once the flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit 0: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
