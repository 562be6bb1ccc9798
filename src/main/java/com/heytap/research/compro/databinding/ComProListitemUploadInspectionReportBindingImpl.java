/*
 * Connects the upload inspection report list item layout to its four views and its root
 * RelativeLayout, and accepts an UploadInspectionReportBean through BR.item. The constructor maps
 * five slots, keeps the root in its own field and requests an initial rebind. setReport only
 * stores the bean, and executeBindings clears the dirty flags without writing any view.
 */
package com.heytap.research.compro.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.UploadInspectionReportBean;


public class ComProListitemUploadInspectionReportBindingImpl extends ComProListitemUploadInspectionReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids fill slots 1 to 4 and the root takes slot 0, hence the array size of 5 in the
        // constructor.
        sViewsWithIds.put(R.id.iv_inspection_report_pic, 1);
        sViewsWithIds.put(R.id.tv_inspection_report_name, 2);
        sViewsWithIds.put(R.id.report_time, 3);
        sViewsWithIds.put(R.id.tv_upload, 4);
    }

    /**
     * The root is held here because the superclass constructor has no root view parameter.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public ComProListitemUploadInspectionReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ComProListitemUploadInspectionReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the superclass: picture (1), time (3), name (2), upload text (4).
        super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2, so hasPendingBindings returns true until
                // executeBindings runs.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.item. A value of another type fails the cast.
        if (BR.item == variableId) {
            setReport((UploadInspectionReportBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReport(@Nullable UploadInspectionReportBean report) {
        // No dirty bit or rebind follows, so a new report causes no view update from this binding.
        this.report = report;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the pending state is cleared; no view is written.
            this.dirtyFlags = 0;
        }
    }
}
