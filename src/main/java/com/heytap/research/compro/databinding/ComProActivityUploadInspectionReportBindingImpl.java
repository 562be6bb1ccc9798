/*
 * Binds the inspection-report upload screen's views. mapBindings fills a five-slot array from the
 * root view: slot 0 becomes the root LinearLayout, and slots 1 to 4 hold the two quantity texts,
 * the progress bar and the list, which are handed to the superclass. A view model can be set
 * through setVariable or setViewModel, but executeBindings writes nothing to any view. It only
 * clears mDirtyFlags, so hasPendingBindings turns false after the first pass.
 */
package com.heytap.research.compro.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.view.HorizontalProgressBar;
import com.heytap.research.compro.R;
import com.heytap.research.compro.mvvm.viewmodel.UploadInspectionReportViewModel;


public class ComProActivityUploadInspectionReportBindingImpl extends ComProActivityUploadInspectionReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts as -1, with every bit set, so the object counts as having pending bindings even
     * before the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    static {
        sIncludes = null;
        // Maps layout view ids to slots in the array that mapBindings fills. Each number here must
        // match the index the constructor casts; for example, the list id goes to slot 4 and is
        // read as bindings[4].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_completed_quantity, 1);
        sViewsWithIds.put(R.id.tv_total_quantity, 2);
        sViewsWithIds.put(R.id.pb_fill_in_the_report, 3);
        sViewsWithIds.put(R.id.rv_upload_inspection_report, 4);
    }

    public ComProActivityUploadInspectionReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ComProActivityUploadInspectionReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HorizontalProgressBar) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view once the root's own tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets, and any nonzero value just means a pass is
                // pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false, so the caller learns the
        // variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((UploadInspectionReportViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable UploadInspectionReportViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no watched field exists to report
        // a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags under the same lock that hasPendingBindings reads, so the binding
            // reports no pending work afterwards.
            mDirtyFlags = 0;
        }
    }
}
