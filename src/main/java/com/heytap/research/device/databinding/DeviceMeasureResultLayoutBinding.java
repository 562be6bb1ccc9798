/*
 * Gives screen code typed access to the views of a measure result layout. It has two value rows,
 * each a title text, a value text and a StatusTextView status, plus a dialog title, a separator
 * view and the root LinearLayout. DeviceMeasureResultLayoutBindingImpl resolves the views and
 * hands them to the protected constructor, which only stores them.
 */
package com.heytap.research.device.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.StatusTextView;

/**
 * The views of the layout that DeviceMeasureResultLayoutBindingImpl binds, as its screen uses them.
 */
public abstract class DeviceMeasureResultLayoutBinding extends ViewDataBinding {
    @NonNull
    public final StatusTextView bpExpendStatus;
    @NonNull
    public final TextView bpExpendTitle;
    @NonNull
    public final TextView bpExpendValue;
    @NonNull
    public final StatusTextView bpShrinkStatus;
    @NonNull
    public final TextView bpShrinkTitle;
    @NonNull
    public final TextView bpShrinkValue;
    @NonNull
    public final TextView dialogMeasureResultTitle;
    /**
     * Typed as a plain View, so only View members such as visibility are reachable on it without a
     * cast.
     */
    @NonNull
    public final View measureResultLine;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Arguments are matched by position, and the title and value texts share the TextView type, so
     * a swapped pair compiles and shows a value under the wrong title.
     */
    protected DeviceMeasureResultLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, StatusTextView bpExpendStatus, TextView bpExpendTitle, TextView bpExpendValue, StatusTextView bpShrinkStatus, TextView bpShrinkTitle, TextView bpShrinkValue, TextView dialogMeasureResultTitle, View measureResultLine, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bpExpendStatus = bpExpendStatus;
        this.bpExpendTitle = bpExpendTitle;
        this.bpExpendValue = bpExpendValue;
        this.bpShrinkStatus = bpShrinkStatus;
        this.bpShrinkTitle = bpShrinkTitle;
        this.bpShrinkValue = bpShrinkValue;
        this.dialogMeasureResultTitle = dialogMeasureResultTitle;
        this.measureResultLine = measureResultLine;
        this.rootLayout = rootLayout;
    }
}
