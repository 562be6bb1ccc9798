/*
 * Data binding for a service report list item: a ServiceReportBean set through setReport or
 * setVariable marks a dirty bit and requests a rebind, and executeBindings later copies its
 * template name and upload time into the two bound text views. The dirty flags are the only shared
 * state. They are guarded by synchronizing on the binding and cleared each time the bindings run.
 */
package com.heytap.research.service.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.research.service.R;
import com.heytap.research.service.entity.ServiceReportBean;


public class ServiceListitemReportBindingImpl extends ServiceListitemReportBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the icon view and the action view to slots 3 and 4 of the bindings array;
     * slot 0 holds the root view and slots 1 and 2 hold the two tagged text views.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Bit 1 means the report changed and bit 2 means a full invalidation; executeBindings acts
     * when either bit (mask 3) is set.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.medical_report_icon, 3);
        sparseIntArray.put(R.id.medical_report_action, 4);
    }

    public ServiceListitemReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, the two bound text views and the two views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ServiceListitemReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[4], (ImageView) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tags were only needed to locate these views during mapBindings, so they are cleared
        // here.
        this.mboundView0.setTag(null);
        this.reportTime.setTag(null);
        this.reportAction.setTag(null);
        setRootTag(root);
        // invalidateAll overwrites the initial -1 with 2, so the first executeBindings writes both
        // texts even before any report is set, leaving them null.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.report is accepted; any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.report == variableId) {
            setReport((ServiceReportBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReport(ServiceReportBean report) {
        this.report = report;
        // OR keeps a pending invalidation bit while adding the report bit, and the lock stops this
        // from racing with the reset in executeBindings.
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.report);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String uploadTime = null;
        long dirtyFlags;
        String reportTemplateName = null;
        // Flags are read and reset together under the lock, so a change that arrives during
        // binding sets a fresh bit and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ServiceReportBean report = this.report;
        // With a null report both strings stay null, so the text views are cleared rather than
        // skipped.
        if ((dirtyFlags & 3) != 0 && report != null) {
            uploadTime = report.getUploadTime();
            reportTemplateName = report.getReportTemplateName();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.reportTime, reportTemplateName);
            TextViewBindingAdapter.setText(this.reportAction, uploadTime);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any pending report bit, which is harmless because mask 3
            // treats both bits the same.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
