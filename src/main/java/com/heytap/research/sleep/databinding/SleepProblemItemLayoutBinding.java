/*
 * Holds the single text view of the sleep problem item layout as a public final field, set once by
 * the constructor from the view a subclass supplies.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SleepProblemItemLayoutBinding extends ViewDataBinding {
    public final AppCompatTextView problemText;

    protected SleepProblemItemLayoutBinding(Object bindingComponent, View view, int localFieldCount, AppCompatTextView problemText) {
        super(bindingComponent, view, localFieldCount);
        this.problemText = problemText;
    }
}
