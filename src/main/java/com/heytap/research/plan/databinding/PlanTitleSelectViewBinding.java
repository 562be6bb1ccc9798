/*
 * Base binding for a title layout that exposes one text view, titleText, set once in the
 * constructor.
 */
package com.heytap.research.plan.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class PlanTitleSelectViewBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;

    protected PlanTitleSelectViewBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.titleText = appCompatTextView;
    }
}
