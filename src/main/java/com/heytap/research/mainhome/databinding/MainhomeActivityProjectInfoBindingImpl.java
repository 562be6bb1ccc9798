/*
 * Creates the project-info binding. It finds twenty-two views and passes them to the base class:
 * notification and calendar switch rows, calendar content, protocol and privacy titles, a data
 * permission entry, an AI switch row and a protocol version text. With no variables and no
 * observed fields, each pass only clears the dirty mask set by invalidateAll.
 */
package com.heytap.research.mainhome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.couiswitch.COUISwitch;
import com.heytap.research.common.view.NoToggleSwitch;
import com.heytap.research.mainhome.R;

public class MainhomeActivityProjectInfoBindingImpl extends MainhomeActivityProjectInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;

    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Each id gets a fixed slot from 1 to 22 that the constructor reads back. Renumbering one
        // here means moving the matching cast too.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.mine_project_info_introduce_title, 1);
        sparseIntArray.put(R.id.mine_project_notification_layout, 2);
        sparseIntArray.put(R.id.mine_project_notification_title, 3);
        sparseIntArray.put(R.id.mine_project_notification_tip, 4);
        sparseIntArray.put(R.id.mine_project_notification_switch, 5);
        sparseIntArray.put(R.id.mine_project_calendar_layout, 6);
        sparseIntArray.put(R.id.atv_calendar, 7);
        sparseIntArray.put(R.id.atv_calendar_content, 8);
        sparseIntArray.put(R.id.mine_project_calendar_switch, 9);
        sparseIntArray.put(R.id.cl_calendar_content, 10);
        sparseIntArray.put(R.id.mainhome_textview, 11);
        sparseIntArray.put(R.id.tv_event_time, 12);
        sparseIntArray.put(R.id.mainhome_imageview, 13);
        sparseIntArray.put(R.id.cl_view_schedule, 14);
        sparseIntArray.put(R.id.project_data_permission, 15);
        sparseIntArray.put(R.id.mine_project_info_user_protocol_title, 16);
        sparseIntArray.put(R.id.mine_project_info_privacy_title, 17);
        sparseIntArray.put(R.id.cl_ai, 18);
        sparseIntArray.put(R.id.mine_project_ai_title, 19);
        sparseIntArray.put(R.id.mine_project_ai_tip, 20);
        sparseIntArray.put(R.id.st_ai, 21);
        sparseIntArray.put(R.id.mine_historical_project_protocol_version, 22);
    }

    public MainhomeActivityProjectInfoBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Twenty-three slots: the root plus the twenty-two ids above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 23, includedLayouts, viewIdMap));
    }

    private MainhomeActivityProjectInfoBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Casts follow the base constructor's order, not slot order: the calendar texts in slots 7
        // and 8 come first. The three switches sit in slots 5, 9 and 21, with slot 9 typed as
        // NoToggleSwitch and the other two as COUISwitch.
        super(dataBindingComponent, view, 0, (AppCompatTextView) objArr[7], (AppCompatTextView) objArr[8], (ConstraintLayout) objArr[18], (ConstraintLayout) objArr[10], (ConstraintLayout) objArr[14], (ImageView) objArr[13], (TextView) objArr[11], (AppCompatTextView) objArr[22], (AppCompatTextView) objArr[20], (AppCompatTextView) objArr[19], (ConstraintLayout) objArr[6], (NoToggleSwitch) objArr[9], (AppCompatTextView) objArr[1], (AppCompatTextView) objArr[17], (AppCompatTextView) objArr[16], (ConstraintLayout) objArr[2], (COUISwitch) objArr[5], (AppCompatTextView) objArr[4], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[15], (COUISwitch) objArr[21], (TextView) objArr[12]);
        // Nonzero, so the binding counts as pending until invalidateAll narrows the mask and a
        // pass clears it.
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.rootLayout = linearLayout;
        // The root LinearLayout is held only to clear its tag; callers reach it through the
        // binding's root view.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // A pass has nothing to write, so resetting the mask is all it does.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock as the writers, so a concurrent invalidateAll is seen.
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind schedules the pass rather than running it here.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No fields are observed, so a change id never triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Accepts every variable id without storing anything.
        return true;
    }
}
