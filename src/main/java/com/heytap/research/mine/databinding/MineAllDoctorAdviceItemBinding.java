/*
 * Holds the one text view of a doctor advice list item as a public final field, set once by a
 * subclass constructor.
 */
package com.heytap.research.mine.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class MineAllDoctorAdviceItemBinding extends ViewDataBinding {

    public final AppCompatTextView textView;

    protected MineAllDoctorAdviceItemBinding(Object component, View root, int localFieldCount, AppCompatTextView textView) {
        super(component, root, localFieldCount);
        this.textView = textView;
    }
}
