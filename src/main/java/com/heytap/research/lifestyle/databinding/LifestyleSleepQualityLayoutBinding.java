/*
 * Holds seventeen views of the sleep quality layout as final fields assigned once by the
 * constructor. Deep sleep, light sleep and REM each get a HorizontalProgressBar with a rate text,
 * a time text and a title. Awake gets only a time text and a title. The set also includes a value
 * text, a heading text and a line view.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.HorizontalProgressBar;

/** Binding for layout lifestyle_sleep_quality_layout: the views it looks up, passed in by LifestyleSleepQualityLayoutBindingImpl. */
public abstract class LifestyleSleepQualityLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView awakeTimeText;

    @NonNull
    public final TextView awakeTitle;

    @NonNull
    public final HorizontalProgressBar deepSleepProgress;

    @NonNull
    public final TextView deepSleepRateText;

    @NonNull
    public final TextView deepSleepTimeText;

    @NonNull
    public final TextView deepSleepTitle;

    @NonNull
    public final HorizontalProgressBar lightSleepProgress;

    @NonNull
    public final TextView lightSleepRateText;

    @NonNull
    public final TextView lightSleepTimeText;

    @NonNull
    public final TextView lightSleepTitle;

    @NonNull
    public final HorizontalProgressBar remProgress;

    @NonNull
    public final TextView remRateText;

    @NonNull
    public final TextView remTimeText;

    @NonNull
    public final TextView remTitle;

    @NonNull
    public final TextView sleepValueText;

    @NonNull
    public final TextView titleText;

    /**
     * Typed as plain View, so any view class can fill it.
     */
    @NonNull
    public final View titleLine;

    /**
     * Thirteen of the seventeen view parameters are TextView, so argument position alone decides
     * which text goes where, and a caller that swaps two of them still compiles; the three
     * progress bars are likewise interchangeable by type.
     */
    protected LifestyleSleepQualityLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView awakeTimeText, TextView awakeTitle, HorizontalProgressBar deepSleepProgress, TextView deepSleepRateText, TextView deepSleepTimeText, TextView deepSleepTitle, HorizontalProgressBar lightSleepProgress, TextView lightSleepRateText, TextView lightSleepTimeText, TextView lightSleepTitle, HorizontalProgressBar remProgress, TextView remRateText, TextView remTimeText, TextView remTitle, TextView sleepValueText, TextView titleText, View titleLine) {
        super(bindingComponent, root, localFieldCount);
        this.awakeTimeText = awakeTimeText;
        this.awakeTitle = awakeTitle;
        this.deepSleepProgress = deepSleepProgress;
        this.deepSleepRateText = deepSleepRateText;
        this.deepSleepTimeText = deepSleepTimeText;
        this.deepSleepTitle = deepSleepTitle;
        this.lightSleepProgress = lightSleepProgress;
        this.lightSleepRateText = lightSleepRateText;
        this.lightSleepTimeText = lightSleepTimeText;
        this.lightSleepTitle = lightSleepTitle;
        this.remProgress = remProgress;
        this.remRateText = remRateText;
        this.remTimeText = remTimeText;
        this.remTitle = remTitle;
        this.sleepValueText = sleepValueText;
        this.titleText = titleText;
        this.titleLine = titleLine;
    }
}
