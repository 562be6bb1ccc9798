/*
 * Holds typed references to a page with two parallel rows, one for questionnaires and one for
 * reports. Each row has a ConstraintLayout container, an icon, a plain View, and texts for the
 * completed and total counts, plus the project and report name texts. The twelve final fields are
 * set once by the protected constructor.
 */
package com.heytap.research.mainhome.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the enrolment task progress page (mainhome_activity_project_join_group): one row for
 * questionnaires, one for reports.
 */
public abstract class MainhomeActivityProjectJoinGroupBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clQuestionnaire;
    @NonNull
    public final ConstraintLayout clReport;
    @NonNull
    public final ImageView ivQuestionnaire;
    @NonNull
    public final ImageView ivReport;
    @NonNull
    public final View homeSeparate;
    @NonNull
    public final View homeSeparateReport;
    @NonNull
    public final TextView tvQuestionnaireCompleted;
    @NonNull
    public final TextView tvReportCompleted;
    @NonNull
    public final TextView tvProjectName;
    @NonNull
    public final TextView tvReportName;
    @NonNull
    public final TextView tvQuestionnaireTotal;
    @NonNull
    public final TextView tvReportTotal;

    /**
     * Renamed parameters map by assignment: homeQuestionnaireTypeImg fills ivQuestionnaire,
     * tvCompletedQuantity fills tvQuestionnaireCompleted and tvTotalQuantity fills
     * tvQuestionnaireTotal. The report parameters follow the same pattern with a Report suffix.
     */
    protected MainhomeActivityProjectJoinGroupBinding(Object obj, View view, int i, ConstraintLayout clQuestionnaire,
            ConstraintLayout clReport, ImageView homeQuestionnaireTypeImg, ImageView homeReportTypeImg, View homeSeparate,
            View homeSeparateReport, TextView tvCompletedQuantity, TextView tvCompletedReport, TextView tvProjectName,
            TextView tvReportName, TextView tvTotalQuantity, TextView tvTotalReport) {
        super(obj, view, i);
        this.clQuestionnaire = clQuestionnaire;
        this.clReport = clReport;
        this.ivQuestionnaire = homeQuestionnaireTypeImg;
        this.ivReport = homeReportTypeImg;
        this.homeSeparate = homeSeparate;
        this.homeSeparateReport = homeSeparateReport;
        this.tvQuestionnaireCompleted = tvCompletedQuantity;
        this.tvReportCompleted = tvCompletedReport;
        this.tvProjectName = tvProjectName;
        this.tvReportName = tvReportName;
        this.tvQuestionnaireTotal = tvTotalQuantity;
        this.tvReportTotal = tvTotalReport;
    }
}
