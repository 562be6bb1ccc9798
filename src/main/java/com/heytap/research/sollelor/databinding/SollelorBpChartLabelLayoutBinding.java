/*
 * Abstract data-binding base for the chart label layout; its constructor passes the binding
 * component, root view and local field count to ViewDataBinding.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SollelorBpChartLabelLayoutBinding extends ViewDataBinding {
    protected SollelorBpChartLabelLayoutBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        super(obj, view, i);
    }
}
