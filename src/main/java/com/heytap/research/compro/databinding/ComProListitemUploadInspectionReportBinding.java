/*
 * Declares the upload inspection report list item's four public views and the protected report
 * variable. The subclass supplies the views from its mapped bindings array and assigns the report.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.compro.bean.UploadInspectionReportBean;

public abstract class ComProListitemUploadInspectionReportBinding extends ViewDataBinding {

    @NonNull
    public final ImageView reportPic;

    @NonNull
    public final AppCompatTextView reportTime;

    @NonNull
    public final TextView reportName;

    @NonNull
    public final AppCompatTextView uploadText;

    /**
     * Written by the subclass's setReport; null is allowed.
     */
    @Nullable
    protected UploadInspectionReportBean report;

    /**
     * Each parameter is stored in the same-named final field. The subclass passes the picture,
     * time, name and upload views from slots 1, 3, 2 and 4.
     */
    protected ComProListitemUploadInspectionReportBinding(@Nullable Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull ImageView reportPic,
            @NonNull AppCompatTextView reportTime,
            @NonNull TextView reportName,
            @NonNull AppCompatTextView uploadText) {
        super(bindingComponent, root, localFieldCount);
        this.reportPic=reportPic;
        this.reportTime=reportTime;
        this.reportName=reportName;
        this.uploadText=uploadText;
    }
}
