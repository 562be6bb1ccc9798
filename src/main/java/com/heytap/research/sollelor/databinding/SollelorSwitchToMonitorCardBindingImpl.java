/*
 * Finds the switch-to-monitor card's eight views and hands them to the abstract binding. The
 * layout has no variables and no observed fields, so a rebind has nothing to do. The public
 * constructor runs mapBindings over the root views, which fills a nine-slot array through
 * sViewsWithIds, and the private constructor casts the slots into the fields. The variable, change
 * and binding hooks are empty or return false.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.heytap.research.sollelor.widget.RewardProcessView;
import com.heytap.research.sollelor.widget.SollelorReceiveBpDeviceView;
import com.heytap.research.sollelor.R;

/** The binding of layout sollelor_switch_to_monitor_card: binds the views by id; the layout has no variables. */
public class SollelorSwitchToMonitorCardBindingImpl extends SollelorSwitchToMonitorCardBinding {
    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the eight
        // views take slots 1 to 8, and mapBindings is given a size of 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.remaining_days_text, 1);
        sViewsWithIds.put(R.id.tip_text_view, 2);
        sViewsWithIds.put(R.id.tip_icon_view, 3);
        sViewsWithIds.put(R.id.reward_icon, 4);
        sViewsWithIds.put(R.id.reward_desc_text, 5);
        sViewsWithIds.put(R.id.completed_status_view, 6);
        sViewsWithIds.put(R.id.receive_bp_device_view, 7);
        sViewsWithIds.put(R.id.reward_process_view, 8);
    }

    public SollelorSwitchToMonitorCardBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // The array has to exist before the private constructor runs, because it is passed as an
        // argument to this(...).
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }

    private SollelorSwitchToMonitorCardBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked. The casts follow
        // sViewsWithIds: R.id.completed_status_view was put at 6, so bindings[6] becomes
        // completedStatusView. Changing one table without the other would cast the wrong view.
        super(bindingComponent, roots[0], 0
                , (LinearLayout) bindings[6]
                , (SollelorReceiveBpDeviceView) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
                , (ImageView) bindings[4]
                , (RewardProcessView) bindings[8]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
        );
        ((View) bindings[0]).setTag(null);
        // Tags the root views with this binding so the binding can be found again from them.
        setRootTag(roots);
        // Schedules the first binding pass, which has nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only asks for a rebind; since executeBindings is empty, the pass changes no view.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There is never pending work, because nothing is bound.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change triggers a rebind.
        return false;
    }

    /**
     * Empty because the layout has no expressions, so a rebind leaves every view as it is.
     */
    @Override
    protected void executeBindings() {
    }
}
