/*
 * Holds the views of a schedule setting screen: a title, a top line and two ViewStubProxy wrappers
 * for the sport and psychological schedule stubs. The fields are final and set once by the
 * protected constructor. The stubs' contents are not inflated here, so a proxy's stub must be
 * inflated before its inner views exist.
 */
package com.heytap.research.plan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class PlanActivityScheduleSettingBinding extends ViewDataBinding {
    /**
     * Wraps plan_psychological_schedule_vs, slot 4. sportScheduleVs wraps plan_sport_schedule_vs,
     * slot 3.
     */
    @NonNull
    public final ViewStubProxy psychologicalScheduleVs;
    @NonNull
    public final AppCompatTextView scheduleTitle;
    @NonNull
    public final View scheduleTopLine;
    @NonNull
    public final ViewStubProxy sportScheduleVs;

    protected PlanActivityScheduleSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewStubProxy psychologicalScheduleVs, AppCompatTextView scheduleTitle, View scheduleTopLine, ViewStubProxy sportScheduleVs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.psychologicalScheduleVs = psychologicalScheduleVs;
        this.scheduleTitle = scheduleTitle;
        this.scheduleTopLine = scheduleTopLine;
        this.sportScheduleVs = sportScheduleVs;
    }
}
