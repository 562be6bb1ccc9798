/*
 * Holds thirteen views of the PWV main layout as public final fields: eleven TextViews, a
 * PwvSegmentsBar and a CollapseTextView. The constructor assigns each of them once, in the order
 * the subclass's slot map gives.
 */
package com.heytap.research.vascular.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.CollapseTextView;
import com.heytap.research.vascular.widget.PwvSegmentsBar;

/**
 * Views of vascular_pwv_main_layout, as its code uses them.
 */
public abstract class VascularPwvMainLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView pwvTitle;
    @NonNull
    public final TextView pwvText;
    @NonNull
    public final TextView heartRateTitle;
    @NonNull
    public final TextView heartRateText;
    /**
     * Custom view types here and for adviceText must match the layout, or the subclass's cast
     * throws while the binding is being built.
     */
    @NonNull
    public final PwvSegmentsBar pwvResultView;
    @NonNull
    public final TextView peerComparisonTitle;
    @NonNull
    public final TextView peerComparisonText;
    @NonNull
    public final TextView vascularAgeTitle;
    @NonNull
    public final TextView vascularAgeText;
    @NonNull
    public final CollapseTextView adviceText;
    /**
     * The three buttons are typed as TextView, so only TextView and View methods, such as setting
     * a click listener, are available on them without a cast.
     */
    @NonNull
    public final TextView measureButton;
    @NonNull
    public final TextView historyButton;
    @NonNull
    public final TextView explainButton;

    /**
     * Parameters follow slots 1 to 13 of the subclass map. The title and text pairs and the three
     * trailing buttons are all TextViews, so swapping any two of them compiles and binds the wrong
     * view.
     */
    protected VascularPwvMainLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView pwvTitle, TextView pwvText, TextView heartRateTitle, TextView heartRateText, PwvSegmentsBar pwvResultView, TextView peerComparisonTitle, TextView peerComparisonText, TextView vascularAgeTitle, TextView vascularAgeText, CollapseTextView adviceText, TextView measureButton, TextView historyButton, TextView explainButton) {
        super(bindingComponent, root, localFieldCount);
        this.pwvTitle = pwvTitle;
        this.pwvText = pwvText;
        this.heartRateTitle = heartRateTitle;
        this.heartRateText = heartRateText;
        this.pwvResultView = pwvResultView;
        this.peerComparisonTitle = peerComparisonTitle;
        this.peerComparisonText = peerComparisonText;
        this.vascularAgeTitle = vascularAgeTitle;
        this.vascularAgeText = vascularAgeText;
        this.adviceText = adviceText;
        this.measureButton = measureButton;
        this.historyButton = historyButton;
        this.explainButton = explainButton;
    }
}
