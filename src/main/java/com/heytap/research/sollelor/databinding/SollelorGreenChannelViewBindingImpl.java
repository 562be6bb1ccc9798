/*
 * Binds a layout of thirteen views that has no variables and no observed fields, so its only work
 * is view lookup. The public constructor has mapBindings fill a thirteen-slot array, with slot 0
 * the root LinearLayout and slots 1 to 12 set from the id table. The private constructor casts
 * each slot to the type the superclass expects. invalidateAll sets bit 1 and schedules a rebind,
 * and executeBindings just clears the flags again.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.LabelsView;
import com.heytap.research.sollelor.R;

public class SollelorGreenChannelViewBindingImpl extends SollelorGreenChannelViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.choose_hospital_layout, 1);
        sViewsWithIds.put(R.id.city_navi, 2);
        sViewsWithIds.put(R.id.hospital_address_rv, 3);
        sViewsWithIds.put(R.id.confirm_btn, 4);
        sViewsWithIds.put(R.id.already_submit_layout, 5);
        sViewsWithIds.put(R.id.complete_icon, 6);
        sViewsWithIds.put(R.id.congratulate_title, 7);
        sViewsWithIds.put(R.id.congratulate_content, 8);
        sViewsWithIds.put(R.id.phone_tv, 9);
        sViewsWithIds.put(R.id.hospital_address_tv, 10);
        sViewsWithIds.put(R.id.onduty_time_tv, 11);
        sViewsWithIds.put(R.id.copy_tv, 12);
    }

    public SollelorGreenChannelViewBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private SollelorGreenChannelViewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] obj) {
        // Arguments follow the superclass constructor's order, not slot order, so obj[5] is passed
        // first. The 0 declares no observed fields.
        super(dataBindingComponent, view, 0, (LinearLayout) obj[5], (LinearLayout) obj[1], (LabelsView) obj[2], (ImageView) obj[6], (COUIButton) obj[4], (AppCompatTextView) obj[8], (TextView) obj[7], (TextView) obj[12], (RecyclerView) obj[3], (TextView) obj[10], (TextView) obj[11], (TextView) obj[9]);
        // -1 sets every bit until invalidateAll narrows the flags to 1.
        this.mDirtyFlags = -1L;
        LinearLayout rootLayout = (LinearLayout) obj[0];
        this.mboundView0 = rootLayout;
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // With zero observed fields declared, no field change can call for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // There are no variables; true is returned for any id and the value is ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing is the whole pass, since no view receives a bound value; hasPendingBindings
        // then stays false until the next invalidateAll.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
