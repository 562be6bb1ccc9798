/*
 * Exposes the bedtime and wake-up label and time views of the sleep settings clock layout as
 * public final fields. A subclass finds the views and passes them in, and the constructor assigns
 * each to its field once.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SleepSettingsClockContentBinding extends ViewDataBinding {
    public final AppCompatTextView bedLabel;
    public final TextView bedTimeText;
    public final AppCompatTextView wakeLabel;
    public final TextView wakeUpTimeText;

    protected SleepSettingsClockContentBinding(Object bindingComponent, View view, int localFieldCount, AppCompatTextView bedLabel, TextView bedTimeText, AppCompatTextView wakeLabel, TextView wakeUpTimeText) {
        super(bindingComponent, view, localFieldCount);
        this.bedLabel = bedLabel;
        this.bedTimeText = bedTimeText;
        this.wakeLabel = wakeLabel;
        this.wakeUpTimeText = wakeUpTimeText;
    }
}
