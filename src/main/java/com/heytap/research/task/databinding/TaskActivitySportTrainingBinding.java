/*
 * Holds typed references to the views of the sport training screen as public final fields for the
 * screen code to read. The subclass finds each view by layout id, casts it and passes it to the
 * constructor in the same order as the fields. The base class keeps the binding component, the
 * root view and the count of observed fields. Several field names differ from the ids they come
 * from, so the id map in the subclass is where to match a field to the layout.
 */
package com.heytap.research.task.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout task_activity_sport_training: holds the views with ids that the subclass passes in.
 */
public abstract class TaskActivitySportTrainingBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView wearStatusText;

    @NonNull
    public final AppCompatTextView sportTypeText;

    @NonNull
    public final AppCompatTextView dayIndexText;

    @NonNull
    public final LinearLayout trainingTargetLayout;

    /**
     * Taken from the view with id calendar_card, not from an id named after this field.
     */
    @NonNull
    public final LinearLayout dailyTargetLayout;

    @NonNull
    public final LinearLayout heartRateLayout;

    @NonNull
    public final AppCompatTextView heartRateText;

    @NonNull
    public final LinearLayout durationLayout;

    @NonNull
    public final AppCompatTextView durationText;

    @NonNull
    public final LinearLayout rateTimesLayout;

    @NonNull
    public final AppCompatTextView rateTimesText;

    @NonNull
    public final LinearLayout weekTargetLayout;

    @NonNull
    public final LinearLayout weekHeartRateLayout;

    @NonNull
    public final AppCompatTextView weekHeartRateText;

    @NonNull
    public final LinearLayout weekDurationLayout;

    @NonNull
    public final AppCompatTextView weekDurationText;

    /**
     * Taken from timer_prompt; timeText below comes from training_time.
     */
    @NonNull
    public final AppCompatTextView trainingStatusText;

    @NonNull
    public final AppCompatTextView timeText;

    /**
     * runningLayout and pauseButton come from timer_pause_layout and timer_pause_btn; resumeLayout
     * and resumeButton come from timer_start_layout and timer_start_btn.
     */
    @NonNull
    public final LinearLayout runningLayout;

    @NonNull
    public final AppCompatTextView pauseButton;

    @NonNull
    public final LinearLayout resumeLayout;

    @NonNull
    public final AppCompatTextView resumeButton;

    @NonNull
    public final FrameLayout stopLayout;

    @NonNull
    public final ProgressBar stopProgress;

    @NonNull
    public final AppCompatTextView stopButton;

    /**
     * The sheet comes from training_course_container, its handle from training_course_header
     * (typed only as View), and its time text from training_time_top.
     */
    @NonNull
    public final LinearLayout bottomSheet;

    @NonNull
    public final View bottomSheetHandle;

    @NonNull
    public final AppCompatTextView sheetTimeText;

    /**
     * Taken from the view with id training_content_container.
     */
    @NonNull
    public final FrameLayout contentContainer;

    /**
     * The parameter order must match the subclass's casts slot by slot; swapping two parameters of
     * the same type still compiles but binds the wrong views.
     */
    protected TaskActivitySportTrainingBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView wearStatusText, AppCompatTextView sportTypeText, AppCompatTextView dayIndexText, LinearLayout trainingTargetLayout, LinearLayout dailyTargetLayout, LinearLayout heartRateLayout, AppCompatTextView heartRateText, LinearLayout durationLayout, AppCompatTextView durationText, LinearLayout rateTimesLayout, AppCompatTextView rateTimesText, LinearLayout weekTargetLayout, LinearLayout weekHeartRateLayout, AppCompatTextView weekHeartRateText, LinearLayout weekDurationLayout, AppCompatTextView weekDurationText, AppCompatTextView trainingStatusText, AppCompatTextView timeText, LinearLayout runningLayout, AppCompatTextView pauseButton, LinearLayout resumeLayout, AppCompatTextView resumeButton, FrameLayout stopLayout, ProgressBar stopProgress, AppCompatTextView stopButton, LinearLayout bottomSheet, View bottomSheetHandle, AppCompatTextView sheetTimeText, FrameLayout contentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.wearStatusText = wearStatusText;
        this.sportTypeText = sportTypeText;
        this.dayIndexText = dayIndexText;
        this.trainingTargetLayout = trainingTargetLayout;
        this.dailyTargetLayout = dailyTargetLayout;
        this.heartRateLayout = heartRateLayout;
        this.heartRateText = heartRateText;
        this.durationLayout = durationLayout;
        this.durationText = durationText;
        this.rateTimesLayout = rateTimesLayout;
        this.rateTimesText = rateTimesText;
        this.weekTargetLayout = weekTargetLayout;
        this.weekHeartRateLayout = weekHeartRateLayout;
        this.weekHeartRateText = weekHeartRateText;
        this.weekDurationLayout = weekDurationLayout;
        this.weekDurationText = weekDurationText;
        this.trainingStatusText = trainingStatusText;
        this.timeText = timeText;
        this.runningLayout = runningLayout;
        this.pauseButton = pauseButton;
        this.resumeLayout = resumeLayout;
        this.resumeButton = resumeButton;
        this.stopLayout = stopLayout;
        this.stopProgress = stopProgress;
        this.stopButton = stopButton;
        this.bottomSheet = bottomSheet;
        this.bottomSheetHandle = bottomSheetHandle;
        this.sheetTimeText = sheetTimeText;
        this.contentContainer = contentContainer;
    }
}
