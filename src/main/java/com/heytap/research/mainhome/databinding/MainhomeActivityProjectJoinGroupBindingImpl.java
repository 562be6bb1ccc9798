/*
 * Creates the join-group binding. Its layout shows a questionnaire card and a report card, each
 * with a name, completed and total counts, a separator and a type image. Views are mapped by id
 * and passed to the base class; with no variables, the dirty mask only records whether a pass is
 * pending.
 */
package com.heytap.research.mainhome.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.mainhome.R;

public class MainhomeActivityProjectJoinGroupBindingImpl extends MainhomeActivityProjectJoinGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;

    @NonNull
    private final LinearLayout rootLayout;

    static {
        // The two cards use mirrored slots: questionnaire views at 1 to 6 and report views at 7 to
        // 12.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.cl_questionnaire, 1);
        sparseIntArray.put(R.id.tv_projectName, 2);
        sparseIntArray.put(R.id.tv_completed_quantity, 3);
        sparseIntArray.put(R.id.tv_total_quantity, 4);
        sparseIntArray.put(R.id.home_separate, 5);
        sparseIntArray.put(R.id.home_questionnaire_type_img, 6);
        sparseIntArray.put(R.id.cl_report, 7);
        sparseIntArray.put(R.id.tv_reportName, 8);
        sparseIntArray.put(R.id.tv_completed_report, 9);
        sparseIntArray.put(R.id.tv_total_report, 10);
        sparseIntArray.put(R.id.home_separate_report, 11);
        sparseIntArray.put(R.id.home_report_type_img, 12);
    }

    public MainhomeActivityProjectJoinGroupBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Thirteen slots: the root plus the twelve ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, includedLayouts, viewIdMap));
    }

    private MainhomeActivityProjectJoinGroupBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The separators in slots 5 and 11 are passed as plain View. The text views are grouped by
        // role to match the base constructor: the two completed counts, then the two names, then
        // the two totals.
        super(dataBindingComponent, view, 0, (ConstraintLayout) objArr[1], (ConstraintLayout) objArr[7], (ImageView) objArr[6], (ImageView) objArr[12], (View) objArr[5], (View) objArr[11], (TextView) objArr[3], (TextView) objArr[9], (TextView) objArr[2], (TextView) objArr[8], (TextView) objArr[4], (TextView) objArr[10]);
        // Starts nonzero so the binding counts as pending until the first pass.
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass just resets the mask.
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Once construction ends, the mask only ever holds 1 or 0.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No fields are observed, so this never requests a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id and stores nothing.
        return true;
    }
}
