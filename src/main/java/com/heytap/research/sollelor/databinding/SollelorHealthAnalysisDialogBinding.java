/*
 * Holds final references to the seven views of the health analysis dialog layout: two buttons and
 * five text views, each set once by a concrete subclass through the constructor.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;


/** Binding of layout sollelor_health_analysis_dialog: the views it binds. */
public abstract class SollelorHealthAnalysisDialogBinding extends ViewDataBinding {
    public final COUIButton editHeightWeightButton;
    public final COUIButton closeButton;
    public final AppCompatTextView endOfCopyText;
    public final AppCompatTextView endingTitleText;
    public final AppCompatTextView copyText;
    public final AppCompatTextView bodyTitleText;
    public final AppCompatTextView firstParagraphText;

    /**
     * Positional: the two COUIButton parameters and the five AppCompatTextView parameters can each
     * be swapped without a compile error, so the order must match the parameter list exactly.
     */
    protected SollelorHealthAnalysisDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , COUIButton editHeightWeightButton
            , COUIButton closeButton
            , AppCompatTextView endOfCopyText
            , AppCompatTextView endingTitleText
            , AppCompatTextView copyText
            , AppCompatTextView bodyTitleText
            , AppCompatTextView firstParagraphText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editHeightWeightButton = editHeightWeightButton;
        this.closeButton = closeButton;
        this.endOfCopyText = endOfCopyText;
        this.endingTitleText = endingTitleText;
        this.copyText = copyText;
        this.bodyTitleText = bodyTitleText;
        this.firstParagraphText = firstParagraphText;
    }
}

