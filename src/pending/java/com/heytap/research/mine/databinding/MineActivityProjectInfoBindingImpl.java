/*
 * Concrete binding for the project info screen, with no variables and no observed fields. The
 * static table assigns nine view ids to slots 1 to 9 of the array that mapBindings fills; slot 0
 * is the root LinearLayout. The private constructor casts chosen slots into the base constructor's
 * parameter order. Binding work is limited to a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.heytap.research.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.nearx.uikit.widget.NearSwitch;
import com.heytap.research.mine.R;

public class MineActivityProjectInfoBindingImpl extends MineActivityProjectInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.mine_project_info_introduce_title, 1);
        sparseIntArray.put(R.id.mine_project_notification_layout, 2);
        sparseIntArray.put(R.id.mine_project_notification_title, 3);
        sparseIntArray.put(R.id.mine_project_notification_tip, 4);
        sparseIntArray.put(R.id.mine_project_notification_switch, 5);
        sparseIntArray.put(R.id.project_data_permission, 6);
        sparseIntArray.put(R.id.mine_project_info_user_protocol_title, 7);
        sparseIntArray.put(R.id.mine_project_info_privacy_title, 8);
        sparseIntArray.put(R.id.mine_historical_project_protocol_version, 9);
    }

    public MineActivityProjectInfoBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Ten slots: the root plus the nine mapped views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so only the flag is reset.
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first binding pass clears the flag.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind schedules the pass that ends in executeBindings.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id and stores nothing.
        return true;
    }

    private MineActivityProjectInfoBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots are taken by the indexes in sViewsWithIds and reordered to match the base
        // constructor; changing a slot number there means changing the matching cast here.
        super(dataBindingComponent, view, 0, (AppCompatTextView) objArr[9], (AppCompatTextView) objArr[1], (AppCompatTextView) objArr[8], (AppCompatTextView) objArr[7], (ConstraintLayout) objArr[2], (NearSwitch) objArr[5], (AppCompatTextView) objArr[4], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[6]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.mboundView0 = linearLayout;
        // Clears the tag that mapBindings read from the root, then setRootTag ties this binding to
        // the view.
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
