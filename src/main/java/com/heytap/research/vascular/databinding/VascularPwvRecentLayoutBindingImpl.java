/*
 * Builds the recent-layout binding from an inflated view tree. The public constructor collects
 * views into a 19-slot array: slot 0 holds the root and slots 1 to 18 come from the id table. The
 * private constructor casts each slot into the base constructor, wires the view stub and tags the
 * root. The layout declares no variables or observed fields, so the rebind cycle only moves a
 * dirty flag: invalidateAll marks it and schedules a rebind, and executeBindings clears it.
 */
package com.heytap.research.vascular.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import com.brinerex.lib.DaisyRefreshLayout;
import com.heytap.research.vascular.R;
import com.heytap.research.vascular.widget.ProjectDeviceCard;
import com.heytap.research.vascular.widget.PwaRecentView;

/**
 * Binds vascular_pwv_recent_layout: its views by id, no variables.
 */
public class VascularPwvRecentLayoutBindingImpl extends VascularPwvRecentLayoutBinding {
    /**
     * Maps each view id to the slot it fills in the bindings array. These slot numbers must match
     * the indexes the private constructor reads, so adding a view needs an entry here, a higher
     * slot count and a new cast.
     */
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.notice_layout, 1);
        VIEWS_WITH_IDS.put(R.id.notice_close_button, 2);
        VIEWS_WITH_IDS.put(R.id.project_device_card, 3);
        VIEWS_WITH_IDS.put(R.id.recent_data_layout, 4);
        VIEWS_WITH_IDS.put(R.id.main_layout_stub, 5);
        VIEWS_WITH_IDS.put(R.id.pwa_recent_view, 6);
        VIEWS_WITH_IDS.put(R.id.empty_layout, 7);
        VIEWS_WITH_IDS.put(R.id.empty_banner, 8);
        VIEWS_WITH_IDS.put(R.id.start_measure_button, 9);
        VIEWS_WITH_IDS.put(R.id.health_explain_button, 10);
        VIEWS_WITH_IDS.put(R.id.vascular_explain_button, 11);
        VIEWS_WITH_IDS.put(R.id.question1_button, 12);
        VIEWS_WITH_IDS.put(R.id.question2_button, 13);
        VIEWS_WITH_IDS.put(R.id.join_sollelor_layout, 14);
        VIEWS_WITH_IDS.put(R.id.project_recommend_layout, 15);
        VIEWS_WITH_IDS.put(R.id.project_name, 16);
        VIEWS_WITH_IDS.put(R.id.project_subtitle, 17);
        VIEWS_WITH_IDS.put(R.id.project_description, 18);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 1, and
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    public VascularPwvRecentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must cover the highest slot in the table: 18 id slots plus the root at slot 0
        // give 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, VIEWS_WITH_IDS));
    }

    private VascularPwvRecentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root cast to DaisyRefreshLayout, so the layout's root must be of that
        // class. Slot 5 is wrapped in a ViewStubProxy rather than passed as a bare ViewStub.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2], (ProjectDeviceCard) bindings[3], (LinearLayout) bindings[4], new ViewStubProxy((ViewStub) bindings[5]), (PwaRecentView) bindings[6], (LinearLayout) bindings[7], (View) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (LinearLayout) bindings[14], (LinearLayout) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18], (DaisyRefreshLayout) bindings[0]);
        // Lets the proxy bind the layout it inflates later using this binding's component.
        this.mainLayoutStub.setContainingBinding(this);
        ((View) bindings[0]).setTag(null);
        // After the root's layout tag is cleared, stores this binding on the root so that a later
        // lookup of the binding for that view returns this object.
        setRootTag(root);
        // Schedules the first binding pass, which has nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit is ever used, because there are no variables to track separately.
            dirtyFlags = 1L;
        }
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings runs.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id is refused and the value is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the field count is 0), so no change ever calls for
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so clearing the flag is the whole pass.
            dirtyFlags = 0;
        }
    }
}
