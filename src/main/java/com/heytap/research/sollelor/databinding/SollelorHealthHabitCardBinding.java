package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.sollelor.widget.BloodPressureRecordCardView;
import com.heytap.research.sollelor.widget.WeeklyRadarChart;


/** Binding of layout sollelor_health_habit_card: the views it binds. */
public abstract class SollelorHealthHabitCardBinding extends ViewDataBinding {
    public final BloodPressureRecordCardView bloodPressureRecordCard;
    public final ViewStub dailyActivityCard;
    public final ViewStub mentalStateCard;
    public final ViewStub sleepCard;
    public final ViewStub sportStatisticsCard;
    public final AppCompatTextView tvDescription;
    public final TextView tvTitle;
    public final WeeklyRadarChart weeklyRadarChart;

    protected SollelorHealthHabitCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BloodPressureRecordCardView bloodPressureRecordCard
            , ViewStub dailyActivityCard
            , ViewStub mentalStateCard
            , ViewStub sleepCard
            , ViewStub sportStatisticsCard
            , AppCompatTextView tvDescription
            , TextView tvTitle
            , WeeklyRadarChart weeklyRadarChart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bloodPressureRecordCard = bloodPressureRecordCard;
        this.dailyActivityCard = dailyActivityCard;
        this.mentalStateCard = mentalStateCard;
        this.sleepCard = sleepCard;
        this.sportStatisticsCard = sportStatisticsCard;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.weeklyRadarChart = weeklyRadarChart;
    }
}

