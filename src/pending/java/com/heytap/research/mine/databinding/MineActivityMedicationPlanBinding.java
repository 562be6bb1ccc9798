package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.mine.mvvm.viewmodel.MedicationPlanViewModel;

/**
 * View references for the medication plan screen: a week calendar, two plan lists, a date label
 * and a remind button.
 */
public abstract class MineActivityMedicationPlanBinding extends ViewDataBinding {

    /**
     * This class never assigns it, so it stays null until a subclass does.
     */
    protected MedicationPlanViewModel mViewModel;

    public final WeekCalendarView activityCalendarView;

    public final View bottomView;

    public final View lineView;

    public final RecyclerView planRecyclerView;

    public final RecyclerView planRecyclerViewSecond;

    public final TextView selectDate;

    public final COUIButton setRemindBtn;

    public final TextView tips;

    public final AppCompatTextView tvPlanTitleRemind;

    public final AppCompatTextView tvRemind;

    /**
     * Several arguments share a type, such as the two RecyclerViews, the two AppCompatTextViews
     * and the plain Views. Their order must match the field order, or fields point at the wrong
     * views.
     */
    protected MineActivityMedicationPlanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WeekCalendarView activityCalendarView, View bottomView, View lineView
        , RecyclerView planRecyclerView, RecyclerView planRecyclerViewSecond, TextView selectDate
        , COUIButton setRemindBtn, TextView tips, AppCompatTextView tvPlanTitleRemind
        , AppCompatTextView tvRemind) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityCalendarView = activityCalendarView;
        this.bottomView = bottomView;
        this.lineView = lineView;
        this.planRecyclerView = planRecyclerView;
        this.planRecyclerViewSecond = planRecyclerViewSecond;
        this.selectDate = selectDate;
        this.setRemindBtn = setRemindBtn;
        this.tips = tips;
        this.tvPlanTitleRemind = tvPlanTitleRemind;
        this.tvRemind = tvRemind;
    }
}
