/*
 * Base binding for an unselected-title layout that exposes one text view, titleText, set once in
 * the constructor.
 */
package com.heytap.research.plan.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class PlanTitleUnselectViewBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;

    protected PlanTitleUnselectViewBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.titleText = appCompatTextView;
    }
}
