/*
 * Declares typed fields for the eleven views of com_pro_activity_add_test_report, mostly text
 * views and the layouts around them, plus a RecyclerView, a ReportEntryFormView and a submit
 * button. ComProActivityAddTestReportBindingImpl looks them up and hands them to the protected
 * constructor.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.compro.widget.ReportEntryFormView;

/**
 * Binding of layout com_pro_activity_add_test_report: the views its screen looks up.
 */
public abstract class ComProActivityAddTestReportBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvProjectName;

    @NonNull
    public final TextView tvReportName;

    @NonNull
    public final LinearLayout uploadTimeLayout;

    @NonNull
    public final TextView tvUploadTime;

    @NonNull
    public final TextView tvExamples;

    @NonNull
    public final RecyclerView rvReport;

    @NonNull
    public final LinearLayout diagnosisLayout;

    @NonNull
    public final TextView tvDiagnosis;

    @NonNull
    public final LinearLayout reportEntryLayout;

    /**
     * A custom view from the compro widget package, typed as such so the screen can call its own
     * methods without a cast.
     */
    @NonNull
    public final ReportEntryFormView reportEntryForm;

    @NonNull
    public final COUIButton btnSubmit;

    /**
     * Parameter order must match the casts bindings[1] to bindings[11] in the implementing class.
     */
    protected ComProActivityAddTestReportBinding(Object bindingComponent, View root, int localFieldCount, TextView tvProjectName, TextView tvReportName, LinearLayout uploadTimeLayout, TextView tvUploadTime, TextView tvExamples, RecyclerView rvReport, LinearLayout diagnosisLayout, TextView tvDiagnosis, LinearLayout reportEntryLayout, ReportEntryFormView reportEntryForm, COUIButton btnSubmit) {
        super(bindingComponent, root, localFieldCount);
        this.tvProjectName = tvProjectName;
        this.tvReportName = tvReportName;
        this.uploadTimeLayout = uploadTimeLayout;
        this.tvUploadTime = tvUploadTime;
        this.tvExamples = tvExamples;
        this.rvReport = rvReport;
        this.diagnosisLayout = diagnosisLayout;
        this.tvDiagnosis = tvDiagnosis;
        this.reportEntryLayout = reportEntryLayout;
        this.reportEntryForm = reportEntryForm;
        this.btnSubmit = btnSubmit;
    }
}
