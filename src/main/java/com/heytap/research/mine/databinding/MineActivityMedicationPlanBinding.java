/*
 * Declares typed handles for the medication plan schedule screen: a week calendar, two
 * RecyclerView lists, the selected date label, an action button, tips, subtitle and footer text,
 * and two plain View fields. It also provides a view model field for subclasses.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.mine.mvvm.viewmodel.MedicationPlanViewModel;

public abstract class MineActivityMedicationPlanBinding extends ViewDataBinding {

    protected MedicationPlanViewModel mViewModel;

    public final WeekCalendarView weekCalendar;

    public final View bottomView;

    public final View lineView;

    public final RecyclerView planRecyclerView;

    public final RecyclerView secondRecyclerView;

    public final TextView selectDate;

    public final COUIButton actionButton;

    public final TextView tips;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView footerText;

    /**
     * Stores each view as given and passes the local field count to the base binding, which sizes
     * its observed-field tracking by that number.
     */
    protected MineActivityMedicationPlanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WeekCalendarView weekCalendar, View bottomView, View lineView
        , RecyclerView planRecyclerView, RecyclerView secondRecyclerView, TextView selectDate
        , COUIButton actionButton, TextView tips, AppCompatTextView subtitleText
        , AppCompatTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.weekCalendar = weekCalendar;
        this.bottomView = bottomView;
        this.lineView = lineView;
        this.planRecyclerView = planRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.selectDate = selectDate;
        this.actionButton = actionButton;
        this.tips = tips;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
