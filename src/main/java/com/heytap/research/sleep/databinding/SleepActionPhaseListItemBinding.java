/*
 * Holds the two text views of one list row as public final fields, set once by the constructor
 * that the implementation subclass calls.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SleepActionPhaseListItemBinding extends ViewDataBinding {
    public final TextView tvContent;
    public final TextView tvNumber;

    protected SleepActionPhaseListItemBinding(Object obj, View view, int i, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.tvContent = textView;
        this.tvNumber = textView2;
    }
}
