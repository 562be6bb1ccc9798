/*
 * Wires a dialog layout of eight views into SollelorHealthAnalysisDialogBinding: two buttons, five
 * text views and the root LinearLayout. mapBindings fills the slots from the id table. The private
 * constructor passes them in the superclass's order, which is the reverse of slot order, and
 * clears the root's tag. With no variables or observed fields, executeBindings only resets the
 * dirty flags that invalidateAll set.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.sollelor.R;

public class SollelorHealthAnalysisDialogBindingImpl extends SollelorHealthAnalysisDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 follow the order of the ids below; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_title_desc, 1);
        sViewsWithIds.put(R.id.tv_start_title, 2);
        sViewsWithIds.put(R.id.tv_start_desc, 3);
        sViewsWithIds.put(R.id.tv_end_title, 4);
        sViewsWithIds.put(R.id.tv_end_desc, 5);
        sViewsWithIds.put(R.id.bt_ok, 6);
        sViewsWithIds.put(R.id.bt_modify, 7);
    }

    public SollelorHealthAnalysisDialogBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private SollelorHealthAnalysisDialogBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] obj) {
        // Arguments run from obj[7] down to obj[1]. Swapping two casts of different types fails
        // with ClassCastException. Swapping the two COUIButton slots, or two AppCompatTextView
        // slots, would go unnoticed and bind the wrong view.
        super(dataBindingComponent, view, 0, (COUIButton) obj[7], (COUIButton) obj[6], (AppCompatTextView) obj[5], (AppCompatTextView) obj[4], (AppCompatTextView) obj[3], (AppCompatTextView) obj[2], (AppCompatTextView) obj[1]);
        // -1 keeps every bit pending until invalidateAll narrows the flags to 1.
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
        // Returns false because the superclass was given zero observed fields.
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // No view takes a bound value, so clearing the flags completes the pass.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
