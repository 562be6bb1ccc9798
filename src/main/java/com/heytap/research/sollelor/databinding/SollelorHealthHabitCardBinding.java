/*
 * Holds final references to the health habit card's views. Four of them are ViewStubProxy wrappers
 * around layouts that are inflated only on demand. A concrete subclass supplies every reference
 * once through the constructor.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import androidx.databinding.ViewStubProxy;
import android.view.ViewStub;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.sollelor.widget.BloodPressureRecordCardView;
import com.heytap.research.sollelor.widget.WeeklyRadarChart;


/** Binding of layout sollelor_health_habit_card: the views it binds. */
public abstract class SollelorHealthHabitCardBinding extends ViewDataBinding {
    public final BloodPressureRecordCardView bloodPressureCard;
    /**
     * Before its stub is inflated, a proxy's getRoot and getBinding are null and only getViewStub
     * is usable. isInflated tells the two states apart, and the same holds for all four stub
     * fields.
     */
    public final ViewStubProxy dailyActivityStub;
    public final ViewStubProxy mentalStateStub;
    public final ViewStubProxy sleepStub;
    public final ViewStubProxy sportStub;
    public final AppCompatTextView tvSummary;
    public final TextView tvTitle;
    public final WeeklyRadarChart indicatorChart;

    /**
     * The four ViewStubProxy parameters share a type, so they must be passed in exactly this
     * order. Otherwise, inflating sleepStub could bring up, say, the sport layout.
     */
    protected SollelorHealthHabitCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BloodPressureRecordCardView bloodPressureCard
            , ViewStubProxy dailyActivityStub
            , ViewStubProxy mentalStateStub
            , ViewStubProxy sleepStub
            , ViewStubProxy sportStub
            , AppCompatTextView tvSummary
            , TextView tvTitle
            , WeeklyRadarChart indicatorChart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bloodPressureCard = bloodPressureCard;
        this.dailyActivityStub = dailyActivityStub;
        this.mentalStateStub = mentalStateStub;
        this.sleepStub = sleepStub;
        this.sportStub = sportStub;
        this.tvSummary = tvSummary;
        this.tvTitle = tvTitle;
        this.indicatorChart = indicatorChart;
    }
}

