/*
 * Holds typed references to the views of the sleep habits card: a title, a settings view, a tips
 * text, and a data layout with moon and sun images, their time texts and one more time text. A
 * subclass passes each view in from the mapped layout, and this class declares no bindable
 * variables.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LifestyleSleepHabitsLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout dataLayout;
    @NonNull
    public final ImageView moonImage;
    @NonNull
    public final TextView moonTimeText;
    @NonNull
    public final TextView settingText;
    @NonNull
    public final ImageView sunImage;
    @NonNull
    public final TextView sunTimeText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView tipsText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Stores each view exactly as given; the subclass decides which mapped slot fills which
     * parameter.
     */
    protected LifestyleSleepHabitsLayoutBinding(Object obj, View view, int localFieldCount,
                                                ConstraintLayout dataLayout, ImageView moonImage, TextView moonTimeText,
                                                TextView settingText, ImageView sunImage, TextView sunTimeText, TextView timeText,
                                                TextView tipsText, AppCompatTextView titleText) {
        super(obj, view, localFieldCount);
        this.dataLayout = dataLayout;
        this.moonImage = moonImage;
        this.moonTimeText = moonTimeText;
        this.settingText = settingText;
        this.sunImage = sunImage;
        this.sunTimeText = sunTimeText;
        this.timeText = timeText;
        this.tipsText = tipsText;
        this.titleText = titleText;
    }
}
