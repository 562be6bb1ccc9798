/*
 * Holds the views of a sport record summary with no binding variables, so caller code must fill
 * every view itself. The views are a status, value and title for each of the preBp and afterBp
 * groups, a duration with its title, RPE and feedback rows with titles, the sport name with its
 * title, and one heart rate line chart. The protected constructor stores the views in the order a
 * subclass passes them, after ViewDataBinding takes the root.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.StatusTextView;
import com.heytap.research.common.view.chart.SingleLineChart;

/**
 * Binding of layout com_pro_sport_record_chart_layout: one field per view that the layout maps.
 */
public abstract class ComProSportRecordChartLayoutBinding extends ViewDataBinding {
    /**
     * The afterBp and preBp groups mirror each other: each has a StatusTextView, a value view and
     * a title view.
     */
    @NonNull
    public final StatusTextView afterBpStatus;

    @NonNull
    public final StatusTextView preBpStatus;

    @NonNull
    public final AppCompatTextView afterBpValue;

    @NonNull
    public final AppCompatTextView afterBpTitle;

    @NonNull
    public final AppCompatTextView sportDuration;

    @NonNull
    public final AppCompatTextView durationTitle;

    /**
     * The only chart in the layout. It is typed as SingleLineChart so callers can use its own
     * methods without a cast.
     */
    @NonNull
    public final SingleLineChart heartRateChart;

    @NonNull
    public final AppCompatTextView preBpValue;

    @NonNull
    public final AppCompatTextView preBpTitle;

    /**
     * rpeFeedback and exhaustionLevel are value views, and rpeFeedbackTitle and rpeTitle are their
     * labels.
     */
    @NonNull
    public final AppCompatTextView rpeFeedback;

    @NonNull
    public final AppCompatTextView rpeFeedbackTitle;

    @NonNull
    public final AppCompatTextView exhaustionLevel;

    @NonNull
    public final AppCompatTextView rpeTitle;

    @NonNull
    public final AppCompatTextView sportName;

    @NonNull
    public final AppCompatTextView sportTypeTitle;

    /**
     * Two StatusTextView arguments come first, followed by one SingleLineChart among thirteen
     * AppCompatTextView arguments. Swapping two text views compiles without error, so keep the
     * order in step with the subclass.
     */
    protected ComProSportRecordChartLayoutBinding(Object bindingComponent, View root, int localFieldCount, StatusTextView afterBpStatus, StatusTextView preBpStatus, AppCompatTextView afterBpValue, AppCompatTextView afterBpTitle, AppCompatTextView sportDuration, AppCompatTextView durationTitle, SingleLineChart heartRateChart, AppCompatTextView preBpValue, AppCompatTextView preBpTitle, AppCompatTextView rpeFeedback, AppCompatTextView rpeFeedbackTitle, AppCompatTextView exhaustionLevel, AppCompatTextView rpeTitle, AppCompatTextView sportName, AppCompatTextView sportTypeTitle) {
        super(bindingComponent, root, localFieldCount);
        this.afterBpStatus = afterBpStatus;
        this.preBpStatus = preBpStatus;
        this.afterBpValue = afterBpValue;
        this.afterBpTitle = afterBpTitle;
        this.sportDuration = sportDuration;
        this.durationTitle = durationTitle;
        this.heartRateChart = heartRateChart;
        this.preBpValue = preBpValue;
        this.preBpTitle = preBpTitle;
        this.rpeFeedback = rpeFeedback;
        this.rpeFeedbackTitle = rpeFeedbackTitle;
        this.exhaustionLevel = exhaustionLevel;
        this.rpeTitle = rpeTitle;
        this.sportName = sportName;
        this.sportTypeTitle = sportTypeTitle;
    }
}
