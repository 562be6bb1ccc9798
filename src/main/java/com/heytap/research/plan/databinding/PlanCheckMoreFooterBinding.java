/*
 * Holds the footer's expand/collapse text view as a public final field, set once by the
 * constructor from the view the implementing binding mapped.
 */
package com.heytap.research.plan.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class PlanCheckMoreFooterBinding extends ViewDataBinding {

    public final AppCompatTextView expandCollapseText;

    protected PlanCheckMoreFooterBinding(Object bindingComponent, View root, int localFieldCount,
                                         AppCompatTextView expandCollapseText) {
        super(bindingComponent, root, localFieldCount);
        this.expandCollapseText = expandCollapseText;
    }
}
