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
    public final RoundedAppBarLayout appbar;
    public final AppCompatImageView backIcon;
    public final AppCompatTextView backTitle;
    public final MonthCalendarView calendar;
    public final FrameLayout calendarLayout;
    public final DailyHealthCultivationCard dailyHealthCultivationCard;
    public final NestedScrollView scrollView;

    protected SollelorActivityHealthChecklistBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RoundedAppBarLayout appbar
            , AppCompatImageView backIcon
            , AppCompatTextView backTitle
            , MonthCalendarView calendar
            , FrameLayout calendarLayout
            , DailyHealthCultivationCard dailyHealthCultivationCard
            , NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.backIcon = backIcon;
        this.backTitle = backTitle;
        this.calendar = calendar;
        this.calendarLayout = calendarLayout;
        this.dailyHealthCultivationCard = dailyHealthCultivationCard;
        this.scrollView = scrollView;
    }
}

