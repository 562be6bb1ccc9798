/*
 * Binds com_pro_activity_add_test_report. mapBindings fills a twelve-slot array, slot 0 being the
 * root and slots 1 to 11 the views in sViewsWithIds. The private constructor casts these slots
 * into the base class fields. With no variables, expressions or includes, invalidateAll,
 * hasPendingBindings and executeBindings only move the dirty flag through the standard rebind
 * cycle.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.compro.R;
import com.heytap.research.compro.widget.ReportEntryFormView;

/**
 * Finds the views of com_pro_activity_add_test_report by id; the layout has no binding expressions.
 */
public class ComProActivityAddTestReportBindingImpl extends ComProActivityAddTestReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The number after each id is its slot in the bindings array; the constructor's casts
        // depend on this order.
        sViewsWithIds.put(R.id.tv_report_project_name, 1);
        sViewsWithIds.put(R.id.tv_report_name, 2);
        sViewsWithIds.put(R.id.ll_report_upload_time, 3);
        sViewsWithIds.put(R.id.tv_report_upload_time, 4);
        sViewsWithIds.put(R.id.tv_report_examples, 5);
        sViewsWithIds.put(R.id.rv_report_photos, 6);
        sViewsWithIds.put(R.id.ll_report_diagnosis, 7);
        sViewsWithIds.put(R.id.tv_report_diagnosis, 8);
        sViewsWithIds.put(R.id.ll_report_entry, 9);
        sViewsWithIds.put(R.id.report_entry_form, 10);
        sViewsWithIds.put(R.id.btn_report_submit, 11);
    }

    private long mDirtyFlags = -1;

    public ComProActivityAddTestReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 covers the root plus the eleven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ComProActivityAddTestReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts throw ClassCastException if the layout's view types change without this list
        // changing too.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (RecyclerView) bindings[6], (LinearLayout) bindings[7], (TextView) bindings[8], (LinearLayout) bindings[9], (ReportEntryFormView) bindings[10], (COUIButton) bindings[11]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag and then calling requestRebind schedules an executeBindings pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock that executeBindings uses to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is the whole rebind; no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
}
