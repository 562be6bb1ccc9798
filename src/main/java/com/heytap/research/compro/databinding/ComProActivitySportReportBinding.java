/*
 * Declares the view fields of the sport report screen and fills them once from its constructor. It
 * holds 37 view references, named as heart-rate and duration panels with recommended and actual
 * values, a sport-type radio group, a week calendar, a circular progress view, a paged detail area
 * with an indicator, and a no-record layout. A subclass supplies the views in constructor
 * parameter order. Every field is final, so the set of views cannot change after construction.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.research.common.view.CircularProgressView;
import com.heytap.research.common.view.WeekCalendarView;
import com.zhpan.indicator.IndicatorView;

public abstract class ComProActivitySportReportBinding extends ViewDataBinding {

    /**
     * The four actual-duration fields (status, text, title, unit) are filled by the implementation
     * from slots 28, 26, 25 and 27 of its binding array.
     */
    @NonNull
    public final ImageView actualDurationStatus;

    @NonNull
    public final AppCompatTextView actualDurationText;

    @NonNull
    public final AppCompatTextView actualDurationTitle;

    @NonNull
    public final AppCompatTextView actualDurationUnit;

    /**
     * The actual heart-rate fields come from slots 12, 10, 9 and 11, in the same status, text,
     * title, unit order.
     */
    @NonNull
    public final ImageView actualHeartRateStatus;

    @NonNull
    public final AppCompatTextView actualHeartRateText;

    @NonNull
    public final AppCompatTextView actualHeartRateTitle;

    @NonNull
    public final AppCompatTextView actualHeartRateUnit;

    /**
     * These three dividers are typed as plain View and are filled from slots 24, 5 and 8.
     */
    @NonNull
    public final View durationVerticalLine;

    @NonNull
    public final View heartRateLine;

    @NonNull
    public final View heartRateVerticalLine;

    /**
     * The no-record views are the LinearLayout from slot 37 and the image and text from slots 29
     * and 30.
     */
    @NonNull
    public final LinearLayout noReportLayout;

    @NonNull
    public final ImageView noSportRecord;

    @NonNull
    public final TextView noSportRecordText;

    /**
     * Recommended duration text and title come from slots 23 and 22, and the recommended
     * heart-rate pair below comes from slots 7 and 6.
     */
    @NonNull
    public final AppCompatTextView recommendDurationText;

    @NonNull
    public final AppCompatTextView recommendDurationTitle;

    @NonNull
    public final AppCompatTextView recommendHeartRateText;

    @NonNull
    public final AppCompatTextView recommendHeartRateTitle;

    /**
     * The indicator comes from slot 32 and sits beside the ViewPager2 filled from slot 36.
     */
    @NonNull
    public final IndicatorView sportCountIndicator;

    @NonNull
    public final TextView sportDayNo;

    @NonNull
    public final View sportDetailLine;

    @NonNull
    public final AppCompatTextView sportDetailTitle;

    @NonNull
    public final ViewPager2 sportDetailViewpager;

    @NonNull
    public final TextView sportFrequency;

    @NonNull
    public final AppCompatTextView sportHeartRateTitle;

    @NonNull
    public final ConstraintLayout sportPageLayout;

    /**
     * CircularProgressView and the WeekCalendarView below are types from the common view package,
     * filled from slots 19 and 2.
     */
    @NonNull
    public final CircularProgressView sportProgress;

    @NonNull
    public final TextView sportProgressText;

    @NonNull
    public final TextView sportProgressTitle;

    @NonNull
    public final AppCompatTextView sportRecordDuration;

    @NonNull
    public final WeekCalendarView sportReportCalendar;

    @NonNull
    public final FrameLayout sportReportCalendarLayout;

    @NonNull
    public final LinearLayout sportReportContent;

    /**
     * The two radio buttons come from slots 14 and 15, and their RadioGroup is held separately
     * from slot 13.
     */
    @NonNull
    public final RadioButton sportTypeAerobics;

    @NonNull
    public final ConstraintLayout sportTypeContent;

    @NonNull
    public final RadioGroup sportTypeGroup;

    @NonNull
    public final RadioButton sportTypeResistance;

    /**
     * Parameters are stored by name in declaration order. Because many share a type such as
     * AppCompatTextView, passing them in a different order still compiles but puts the wrong view
     * in a field. _localFieldCount goes to ViewDataBinding to size its table of observed fields,
     * and the implementation passes 0.
     */
    protected ComProActivitySportReportBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView actualDurationStatus
            , AppCompatTextView actualDurationText
            , AppCompatTextView actualDurationTitle
            , AppCompatTextView actualDurationUnit
            , ImageView actualHeartRateStatus
            , AppCompatTextView actualHeartRateText
            , AppCompatTextView actualHeartRateTitle
            , AppCompatTextView actualHeartRateUnit
            , View durationVerticalLine
            , View heartRateLine
            , View heartRateVerticalLine
            , LinearLayout noReportLayout
            , ImageView noSportRecord
            , TextView noSportRecordText
            , AppCompatTextView recommendDurationText
            , AppCompatTextView recommendDurationTitle
            , AppCompatTextView recommendHeartRateText
            , AppCompatTextView recommendHeartRateTitle
            , IndicatorView sportCountIndicator
            , TextView sportDayNo
            , View sportDetailLine
            , AppCompatTextView sportDetailTitle
            , ViewPager2 sportDetailViewpager
            , TextView sportFrequency
            , AppCompatTextView sportHeartRateTitle
            , ConstraintLayout sportPageLayout
            , CircularProgressView sportProgress
            , TextView sportProgressText
            , TextView sportProgressTitle
            , AppCompatTextView sportRecordDuration
            , WeekCalendarView sportReportCalendar
            , FrameLayout sportReportCalendarLayout
            , LinearLayout sportReportContent
            , RadioButton sportTypeAerobics
            , ConstraintLayout sportTypeContent
            , RadioGroup sportTypeGroup
            , RadioButton sportTypeResistance
    ) {
        // super must run first, so every field here is still null while the ViewDataBinding
        // constructor executes.
        super(_bindingComponent, _root, _localFieldCount);
        this.actualDurationStatus = actualDurationStatus;
        this.actualDurationText = actualDurationText;
        this.actualDurationTitle = actualDurationTitle;
        this.actualDurationUnit = actualDurationUnit;
        this.actualHeartRateStatus = actualHeartRateStatus;
        this.actualHeartRateText = actualHeartRateText;
        this.actualHeartRateTitle = actualHeartRateTitle;
        this.actualHeartRateUnit = actualHeartRateUnit;
        this.durationVerticalLine = durationVerticalLine;
        this.heartRateLine = heartRateLine;
        this.heartRateVerticalLine = heartRateVerticalLine;
        this.noReportLayout = noReportLayout;
        this.noSportRecord = noSportRecord;
        this.noSportRecordText = noSportRecordText;
        this.recommendDurationText = recommendDurationText;
        this.recommendDurationTitle = recommendDurationTitle;
        this.recommendHeartRateText = recommendHeartRateText;
        this.recommendHeartRateTitle = recommendHeartRateTitle;
        this.sportCountIndicator = sportCountIndicator;
        this.sportDayNo = sportDayNo;
        this.sportDetailLine = sportDetailLine;
        this.sportDetailTitle = sportDetailTitle;
        this.sportDetailViewpager = sportDetailViewpager;
        this.sportFrequency = sportFrequency;
        this.sportHeartRateTitle = sportHeartRateTitle;
        this.sportPageLayout = sportPageLayout;
        this.sportProgress = sportProgress;
        this.sportProgressText = sportProgressText;
        this.sportProgressTitle = sportProgressTitle;
        this.sportRecordDuration = sportRecordDuration;
        this.sportReportCalendar = sportReportCalendar;
        this.sportReportCalendarLayout = sportReportCalendarLayout;
        this.sportReportContent = sportReportContent;
        this.sportTypeAerobics = sportTypeAerobics;
        this.sportTypeContent = sportTypeContent;
        this.sportTypeGroup = sportTypeGroup;
        this.sportTypeResistance = sportTypeResistance;
    }
}
