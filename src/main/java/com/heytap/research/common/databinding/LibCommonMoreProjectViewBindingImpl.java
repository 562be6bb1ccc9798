/*
 * Binds a more-projects layout with no data variables. The constructor lets mapBindings fill five
 * slots from the view tree, root first. It then passes the banner, section title, subtitle and
 * project title up in the order the parent constructor declares them, clears the root tag and
 * marks the binding dirty.
 */
package com.heytap.research.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.R;

public class LibCommonMoreProjectViewBindingImpl extends LibCommonMoreProjectViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * The titles sit in slots 1 to 3 and the banner in slot 4, leaving slot 0 for the
     * ConstraintLayout root.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.more_project_title, 1);
        viewIdMap.put(R.id.project_introduce_title, 2);
        viewIdMap.put(R.id.project_introduce_sub_title, 3);
        viewIdMap.put(R.id.more_project_banner, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public LibCommonMoreProjectViewBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    private LibCommonMoreProjectViewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot 4 goes first because the parent takes the banner first. Slot 3, the subtitle, comes
        // before slot 2, the project title.
        super(dataBindingComponent, view, 0, (ImageView) objArr[4], (AppCompatTextView) objArr[1], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[2]);
        rootLayout = (ConstraintLayout) objArr[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so a rebind only records that nothing is pending.
            dirtyFlags = 0;
        }

    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
