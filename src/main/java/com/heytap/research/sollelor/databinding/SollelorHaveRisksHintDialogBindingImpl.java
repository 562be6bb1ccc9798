/*
 * Looks up a dialog layout's five views and hands four of them to
 * SollelorHaveRisksHintDialogBinding. mapBindings fills slot 0 with the root LinearLayout and
 * slots 1 to 4 from the id table. The private constructor then reorders those slots into the
 * superclass's parameter order. The layout has no variables or observed fields, so the dirty-flag
 * methods only schedule and clear a pass that sets nothing.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.sollelor.R;

public class SollelorHaveRisksHintDialogBindingImpl extends SollelorHaveRisksHintDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 holds the view later passed as tvTime, which is why obj[1] is the last constructor
     * argument.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_time, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_sollelor_bp_disclaimers, 3);
        sViewsWithIds.put(R.id.tv_ok, 4);
    }

    public SollelorHaveRisksHintDialogBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private SollelorHaveRisksHintDialogBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] obj) {
        // Argument order is tvContent, tvSollelorBpDisclaimers, tvOk, tvTime, that is slots 2, 3,
        // 4, 1.
        super(dataBindingComponent, view, 0, (TextView) obj[2], (TextView) obj[3], (COUIButton) obj[4], (TextView) obj[1]);
        this.mDirtyFlags = -1L;
        LinearLayout rootLayout = (LinearLayout) obj[0];
        this.mboundView0 = rootLayout;
        rootLayout.setTag(null);
        setRootTag(view);
        // Sets the flags to 1 and schedules the first pass, which only returns them to zero.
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
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Accepts any variable id and ignores the value, as the layout declares none.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
