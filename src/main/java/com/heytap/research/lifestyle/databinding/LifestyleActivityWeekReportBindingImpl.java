/*
 * Binds the week report layout. One static table maps 20 ids to slots, a single mapBindings pass
 * fills a 21-slot array, and the constructor casts those slots into the base fields. Slots 13, 19
 * and 20 hold ViewStubs, which are wrapped in ViewStubProxy and linked back to this binding before
 * the root is tagged. With no variables, the rebind cycle only sets and clears one dirty flag.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.ViewStub;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import com.heytap.research.common.view.HorizontalProgressBar;
import com.heytap.research.common.view.chart.RadarChart;
import com.heytap.research.lifestyle.R;

/** Binds layout lifestyle_activity_week_report: the root in slot 0, then the views by id. */
public class LifestyleActivityWeekReportBindingImpl extends LifestyleActivityWeekReportBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 before construction finishes, 1 after invalidateAll, and 0 after executeBindings.
     * hasPendingBindings tests for nonzero.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.week_report_toolbar, 1);
        // Id scroll_text feeds the scrollView field. The slot number, not the name, decides the
        // target.
        sViewsWithIds.put(R.id.scroll_text, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.week_report_date, 4);
        sViewsWithIds.put(R.id.task_completion_overview, 5);
        sViewsWithIds.put(R.id.task_progress, 6);
        sViewsWithIds.put(R.id.task_progress_value, 7);
        sViewsWithIds.put(R.id.total_complete_value, 8);
        sViewsWithIds.put(R.id.task_overview_prompt, 9);
        sViewsWithIds.put(R.id.task_overview_radar_chart, 10);
        sViewsWithIds.put(R.id.bp_title, 11);
        sViewsWithIds.put(R.id.no_bp_text, 12);
        // The three viewstub ids (slots 13, 19 and 20) must stay ViewStubs in the layout, since
        // the constructor casts them to ViewStub.
        sViewsWithIds.put(R.id.bp_chart_viewstub, 13);
        sViewsWithIds.put(R.id.sport_overview_title, 14);
        sViewsWithIds.put(R.id.sport_overview_text, 15);
        sViewsWithIds.put(R.id.sport_overview_encourage, 16);
        sViewsWithIds.put(R.id.sport_overview_list, 17);
        sViewsWithIds.put(R.id.sport_data_list, 18);
        sViewsWithIds.put(R.id.diet_overview_viewstub, 19);
        sViewsWithIds.put(R.id.sleep_overview_viewstub, 20);
    }

    public LifestyleActivityWeekReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the root plus 20 ids. Keep it one above the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private LifestyleActivityWeekReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Stub slots get new ViewStubProxy wrappers and every other slot is cast directly, so a
        // view type change in the layout must be mirrored here.
        super(bindingComponent, root, 0, (Toolbar) bindings[1], (NestedScrollView) bindings[2], (LinearLayout) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (HorizontalProgressBar) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9], (RadarChart) bindings[10], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[12], new ViewStubProxy((ViewStub) bindings[13]), (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[16], (RecyclerView) bindings[17], (RecyclerView) bindings[18], new ViewStubProxy((ViewStub) bindings[19]), new ViewStubProxy((ViewStub) bindings[20]));
        // Each proxy needs its containing binding so that, on inflation, it can bind the inflated
        // layout with this binding's component. This must happen before any stub is inflated.
        this.sleepStub.setContainingBinding(this);
        this.bpOverviewStub.setContainingBinding(this);
        this.dietStub.setContainingBinding(this);
        setRootTag(root);
        // Queues the first bind, which has no work to do.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; the stubs are not inflated here.
            mDirtyFlags = 0L;
        }
    }
}
