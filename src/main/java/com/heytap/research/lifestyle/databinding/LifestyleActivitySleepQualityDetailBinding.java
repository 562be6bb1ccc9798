/*
 * Abstract data-binding class for the sleep-quality detail layout, exposing nine views as public
 * final fields: among them a week calendar, a SleepQualityView, a COUIButton and two
 * LinearLayoutCompat containers. The protected constructor passes the binding component, root and
 * local field count to ViewDataBinding and stores each view once, so a subclass must supply the
 * views in parameter order.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.lifestyle.widget.SleepQualityView;

public abstract class LifestyleActivitySleepQualityDetailBinding extends ViewDataBinding {
    public final LinearLayoutCompat contentLayout;
    public final AppCompatTextView titleText;
    public final WeekCalendarView calendarView;
    public final FrameLayout calendarContainer;
    public final COUIButton actionButton;
    public final AppCompatTextView subtitleText;
    public final SleepQualityView qualityView;
    public final LinearLayoutCompat bottomLayout;
    public final View divider;

    /**
     * Each argument lands in the field of the same name; a null passed here stays null, because
     * the fields are final.
     */
    protected LifestyleActivitySleepQualityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayoutCompat contentLayout, AppCompatTextView titleText, WeekCalendarView calendarView, FrameLayout calendarContainer, COUIButton actionButton, AppCompatTextView subtitleText, SleepQualityView qualityView, LinearLayoutCompat bottomLayout, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.calendarView = calendarView;
        this.calendarContainer = calendarContainer;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.qualityView = qualityView;
        this.bottomLayout = bottomLayout;
        this.divider = divider;
    }
}
