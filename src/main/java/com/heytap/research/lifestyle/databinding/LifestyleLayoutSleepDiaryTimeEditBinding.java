/*
 * Exposes the twelve views of the sleep diary time editor as final public fields: title, tip and
 * label texts, a progress view, a day picker, hour and minute pickers, and previous and next
 * buttons. The subclass looks them up and passes them to the protected constructor. No bindable
 * variable is declared, so callers drive the pickers and buttons directly.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.NearStringPicker;
import com.heytap.research.lifestyle.widget.NearDoubleNumberPicker;
import com.heytap.research.lifestyle.widget.SleepDiarySetProgressView;

/** Binding for layout lifestyle_layout_sleep_diary_time_edit: the views it looks up, passed in by LifestyleLayoutSleepDiaryTimeEditBindingImpl. */
public abstract class LifestyleLayoutSleepDiaryTimeEditBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final SleepDiarySetProgressView progressView;

    @NonNull
    public final AppCompatTextView tipsText;

    @NonNull
    public final AppCompatTextView watchTipText;

    @NonNull
    public final AppCompatTextView dayText;

    /**
     * dayPicker is a NearStringPicker, while hourPicker and minutePicker are
     * NearDoubleNumberPicker, so the day and the time parts are read through different picker
     * types.
     */
    @NonNull
    public final NearStringPicker dayPicker;

    @NonNull
    public final AppCompatTextView hourText;

    @NonNull
    public final NearDoubleNumberPicker hourPicker;

    @NonNull
    public final AppCompatTextView minuteText;

    @NonNull
    public final NearDoubleNumberPicker minutePicker;

    @NonNull
    public final COUIButton previousButton;

    @NonNull
    public final COUIButton nextButton;

    /**
     * Assigns each argument to its same-named field. The compiler cannot tell the several
     * AppCompatTextView parameters apart, so their order matters.
     */
    protected LifestyleLayoutSleepDiaryTimeEditBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, SleepDiarySetProgressView progressView, AppCompatTextView tipsText, AppCompatTextView watchTipText, AppCompatTextView dayText, NearStringPicker dayPicker, AppCompatTextView hourText, NearDoubleNumberPicker hourPicker, AppCompatTextView minuteText, NearDoubleNumberPicker minutePicker, COUIButton previousButton, COUIButton nextButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.progressView = progressView;
        this.tipsText = tipsText;
        this.watchTipText = watchTipText;
        this.dayText = dayText;
        this.dayPicker = dayPicker;
        this.hourText = hourText;
        this.hourPicker = hourPicker;
        this.minuteText = minuteText;
        this.minutePicker = minutePicker;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
    }
}
