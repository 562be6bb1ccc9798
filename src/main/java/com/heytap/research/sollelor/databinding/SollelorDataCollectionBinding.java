/*
 * Declares the views of the data collection layout as public final fields: a stop button, six
 * linear layouts, a loading view, a calendar RecyclerView and eight text views. The Impl subclass
 * finds them in the inflated tree and hands them over once through the protected constructor.
 * Nothing in this class changes them afterwards.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.base.view.LoadingProgressView;

/** Binding of layout sollelor_data_collection (written in the form the data binding compiler generates). */
public abstract class SollelorDataCollectionBinding extends ViewDataBinding {
    @NonNull
    public final COUIButton btnStopEvaluation;
    @NonNull
    public final LinearLayout layoutBpCurve;
    @NonNull
    public final LinearLayout layoutCalendar;
    @NonNull
    public final LinearLayout layoutCardBottom;
    @NonNull
    public final LinearLayout layoutCardInfo;
    @NonNull
    public final LinearLayout layoutDialogTitle;
    @NonNull
    public final LinearLayout layoutHint;
    /**
     * This is a LoadingProgressView. The bp line card casts its own loading_view slot to
     * ThreeDotLoadingView instead.
     */
    @NonNull
    public final LoadingProgressView loadingView;
    /**
     * Bound from the id rv_calendar_board, whose last word the field name leaves out.
     */
    @NonNull
    public final RecyclerView rvCalendar;
    @NonNull
    public final TextView tvAssessmentRecord;
    @NonNull
    public final TextView tvAssessmentTitle;
    @NonNull
    public final TextView tvBpCurveExplanation;
    @NonNull
    public final TextView tvBpCurveNeedDays;
    @NonNull
    public final TextView tvBpCurveResult;
    @NonNull
    public final TextView tvDialogEvaluationDays;
    @NonNull
    public final TextView tvRemainingDays;
    @NonNull
    public final TextView tvWearStandardDays;

    /**
     * The parameter order follows the field names, and the subclass fills it from slots 17, 10, 8,
     * 15, 5, 1, 14, 16, 9, 4, 3, 13, 12, 11, 2, 6, 7. The six LinearLayout and eight TextView
     * parameters share their types, so a swap among them would compile and put a view in the wrong
     * field.
     */
    protected SollelorDataCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , COUIButton btnStopEvaluation
            , LinearLayout layoutBpCurve
            , LinearLayout layoutCalendar
            , LinearLayout layoutCardBottom
            , LinearLayout layoutCardInfo
            , LinearLayout layoutDialogTitle
            , LinearLayout layoutHint
            , LoadingProgressView loadingView
            , RecyclerView rvCalendar
            , TextView tvAssessmentRecord
            , TextView tvAssessmentTitle
            , TextView tvBpCurveExplanation
            , TextView tvBpCurveNeedDays
            , TextView tvBpCurveResult
            , TextView tvDialogEvaluationDays
            , TextView tvRemainingDays
            , TextView tvWearStandardDays) {
        // The subclass passes 0 as the local field count, so no observable slot is reserved.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStopEvaluation = btnStopEvaluation;
        this.layoutBpCurve = layoutBpCurve;
        this.layoutCalendar = layoutCalendar;
        this.layoutCardBottom = layoutCardBottom;
        this.layoutCardInfo = layoutCardInfo;
        this.layoutDialogTitle = layoutDialogTitle;
        this.layoutHint = layoutHint;
        this.loadingView = loadingView;
        this.rvCalendar = rvCalendar;
        this.tvAssessmentRecord = tvAssessmentRecord;
        this.tvAssessmentTitle = tvAssessmentTitle;
        this.tvBpCurveExplanation = tvBpCurveExplanation;
        this.tvBpCurveNeedDays = tvBpCurveNeedDays;
        this.tvBpCurveResult = tvBpCurveResult;
        this.tvDialogEvaluationDays = tvDialogEvaluationDays;
        this.tvRemainingDays = tvRemainingDays;
        this.tvWearStandardDays = tvWearStandardDays;
    }
}
