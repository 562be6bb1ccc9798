/*
 * Base binding for a sport scheduling layout that exposes nine views for other code to use
 * directly: name and frequency texts for a sport and for a course, two ScheduleSettingView
 * calendars, a divider line, a completion prompt and a confirm button. The layout has no
 * variables, so these fields are only set in the constructor.
 */
package com.heytap.research.plan.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.plan.widget.ScheduleSettingView;

public abstract class PlanSportScheduleLayoutBinding extends ViewDataBinding {

    public final ScheduleSettingView calendar;

    public final AppCompatTextView completePrompt;

    public final ScheduleSettingView courseCalendar;

    public final AppCompatTextView courseFrequencyText;

    public final AppCompatTextView courseName;

    public final COUIButton confirmButton;

    public final AppCompatTextView frequencyText;

    public final View nameLine;

    public final AppCompatTextView sportName;

    /**
     * Parameters come in a different order from the field declarations. Several share a type, so
     * views passed in the wrong order would still compile but would be assigned to the wrong
     * fields.
     */
    protected PlanSportScheduleLayoutBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, View view2, AppCompatTextView appCompatTextView5, COUIButton cOUIButton, ScheduleSettingView scheduleSettingView, ScheduleSettingView scheduleSettingView2) {
        super(obj, view, i);
        this.courseFrequencyText = appCompatTextView;
        this.courseName = appCompatTextView2;
        this.frequencyText = appCompatTextView3;
        this.sportName = appCompatTextView4;
        this.nameLine = view2;
        this.completePrompt = appCompatTextView5;
        this.confirmButton = cOUIButton;
        this.courseCalendar = scheduleSettingView;
        this.calendar = scheduleSettingView2;
    }
}
