/*
 * Binds one list row for an uploaded inspection report. The three views with ids are looked up
 * once, and only the name text depends on data. setMedicalReport, or setVariable with the
 * reportBean id, stores the bean, sets bit 1 in dirtyFlags and requests a rebind. executeBindings
 * then clears the flags and writes the bean's report template name into medicalReportName. Callers
 * and the binding pass share dirtyFlags, so every read and write of it holds the object lock.
 */
package com.heytap.research.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import binding.BR;
import com.heytap.research.mine.R;
import com.heytap.research.mine.bean.MedicalReportBean;

public class MineListitemUploadInspectionReportBindingImpl extends MineListitemUploadInspectionReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // The numbers are slots in the array that mapBindings returns. The private constructor
        // casts slot 1 to ImageView and slots 2 and 3 to TextView, so adding an id needs a new
        // slot and a larger count.
        viewsWithIds.put(R.id.medical_report_icon, 1);
        viewsWithIds.put(R.id.medical_report_name, 2);
        viewsWithIds.put(R.id.medical_report_action, 3);
    }

    @NonNull
    private final LinearLayout rootView;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 2 before any
     * pass runs.
     */
    private long dirtyFlags = -1;

    public MineListitemUploadInspectionReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slots 1..3 the views with ids and the included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private MineListitemUploadInspectionReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]);
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind. executeBindings does not test any bit, so any nonzero
            // value leads to the same text being written.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (BR.reportBean == variableId) {
            setMedicalReport((MedicalReportBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMedicalReport(@Nullable MedicalReportBean medicalReport) {
        mMedicalReport = medicalReport;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reportBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The bean is read again on every pass, so a change inside the same bean shows only after
        // another rebind is requested.
        medicalReportName.setText(mMedicalReport == null ? null : mMedicalReport.getReportTemplateName());
    }
}
