/*
 * Holds the icon, name and action views of one inspection report upload list item, plus the
 * MedicalReportBean bound to it. A subclass supplies the views through the constructor and
 * implements setMedicalReport, which is the only writer of mMedicalReport. getMedicalReport
 * returns that field.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.mine.bean.MedicalReportBean;

/**
 * Binding for layout mine_listitem_upload_inspection_report: the views with ids that the screen reads, and its variables.
 */
public abstract class MineListitemUploadInspectionReportBinding extends ViewDataBinding {
    @NonNull
    public final ImageView medicalReportIcon;

    @NonNull
    public final TextView medicalReportName;

    @NonNull
    public final TextView medicalReportAction;

    /**
     * Null until setMedicalReport runs; getMedicalReport returns whatever was last stored.
     */
    @Nullable
    protected MedicalReportBean mMedicalReport;

    /**
     * Stores the three views exactly as the subclass passes them.
     */
    protected MineListitemUploadInspectionReportBinding(Object component, View root, int localFieldCount, ImageView medicalReportIcon, TextView medicalReportName, TextView medicalReportAction) {
        super(component, root, localFieldCount);
        this.medicalReportIcon = medicalReportIcon;
        this.medicalReportName = medicalReportName;
        this.medicalReportAction = medicalReportAction;
    }

    /**
     * Left to the subclass, which stores the bean in mMedicalReport and decides how the rebind is
     * scheduled.
     */
    public abstract void setMedicalReport(@Nullable MedicalReportBean medicalReport);

    @Nullable
    public MedicalReportBean getMedicalReport() {
        return mMedicalReport;
    }
}
