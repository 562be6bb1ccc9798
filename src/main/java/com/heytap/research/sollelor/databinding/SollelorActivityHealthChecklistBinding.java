package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.MonthCalendarView;
import com.heytap.research.common.view.RoundedAppBarLayout;
import com.heytap.research.sollelor.widget.DailyHealthCultivationCard;


/** Binding of layout sollelor_activity_health_checklist: the views it binds. */
public abstract class SollelorActivityHealthChecklistBinding extends ViewDataBinding {
    public final RoundedAppBarLayout appBarLayout;
    public final AppCompatImageView backIconView;
    public final AppCompatTextView backTitle;
    public final MonthCalendarView calendarView;
    public final FrameLayout calendarLayout;
    public final DailyHealthCultivationCard dailyHealthCultivationCard;
    public final NestedScrollView scrollView;

    protected SollelorActivityHealthChecklistBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RoundedAppBarLayout appBarLayout
            , AppCompatImageView backIconView
            , AppCompatTextView backTitle
            , MonthCalendarView calendarView
            , FrameLayout calendarLayout
            , DailyHealthCultivationCard dailyHealthCultivationCard
            , NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.backIconView = backIconView;
        this.backTitle = backTitle;
        this.calendarView = calendarView;
        this.calendarLayout = calendarLayout;
        this.dailyHealthCultivationCard = dailyHealthCultivationCard;
        this.scrollView = scrollView;
    }
}

