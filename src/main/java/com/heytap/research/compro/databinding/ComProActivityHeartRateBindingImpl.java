/*
 * Wires up the heart rate layout after inflation: mapBindings searches the inflated root for the
 * eleven ids listed in the static block and stores each view in the slot named there. The private
 * constructor then casts slots 1 to 11, in order, into the base fields. Because the layout holds
 * no variables or expressions, the dirty flag is a single bit that invalidateAll sets and
 * executeBindings clears without touching any view.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;
import com.google.android.material.appbar.AppBarLayout;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.common.view.chart.WaterfallChart;
import com.heytap.research.compro.R;

/**
 * Finds the views of com_pro_activity_heart_rate by id; the layout has no binding expressions.
 */
public class ComProActivityHeartRateBindingImpl extends ComProActivityHeartRateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the constructor's argument order exactly; slot 0 is the root, so the
        // highest slot, 11, gives the array size 12 used below.
        sViewsWithIds.put(R.id.apl_heart_rate_appbar, 1);
        sViewsWithIds.put(R.id.heart_rate_week_calendar, 2);
        sViewsWithIds.put(R.id.nsv_heart_rate, 3);
        sViewsWithIds.put(R.id.rg_heart_rate_range, 4);
        sViewsWithIds.put(R.id.heart_rate_daily, 5);
        sViewsWithIds.put(R.id.heart_rate_chart, 6);
        sViewsWithIds.put(R.id.tv_heart_rate_range, 7);
        sViewsWithIds.put(R.id.tv_heart_rate_average, 8);
        sViewsWithIds.put(R.id.tv_heart_rate_max_warning, 9);
        sViewsWithIds.put(R.id.tv_heart_rate_min_warning, 10);
        sViewsWithIds.put(R.id.btn_heart_rate_look_detail, 11);
    }

    /**
     * The -1 start marks all bits dirty; the constructor's invalidateAll then lowers it to bit 0,
     * the only bit this binding uses.
     */
    private long mDirtyFlags = -1;

    public ComProActivityHeartRateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ComProActivityHeartRateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout; a mismatch throws ClassCastException
        // while the binding is being constructed.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (WeekCalendarView) bindings[2], (NestedScrollView) bindings[3], (RadioGroup) bindings[4], (RadioButton) bindings[5], (WaterfallChart) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (COUIButton) bindings[11]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is ever set; there are no per-variable bits because the layout declares
            // no variables.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing it, and returns true even for ids this layout does not
        // declare.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
