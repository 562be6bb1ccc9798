/*
 * Base type for a blood pressure analysis dialog binding. It holds the root LinearLayout, three
 * TextViews for the result, the analysis and the disclaimers, an AppCompatTextView for the OK
 * action and a COUIButton for checking more. A subclass passes them in from the inflated layout.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;

public abstract class SollelorBpAnalisisDialogBinding extends ViewDataBinding {
    public final AppCompatTextView okButtonText;
    public final LinearLayout rootLayout;
    public final COUIButton checkMoreButton;
    public final TextView analysisText;
    public final TextView disclaimersText;
    public final TextView resultText;

    /**
     * Each parameter is saved in its matching field. Because three arguments are plain TextViews,
     * the compiler does not catch a swap between them; only argument order keeps them apart.
     */
    protected SollelorBpAnalisisDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView okButtonText
        , LinearLayout rootLayout
        , COUIButton checkMoreButton
        , TextView analysisText
        , TextView disclaimersText
        , TextView resultText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okButtonText = okButtonText;
        this.rootLayout = rootLayout;
        this.checkMoreButton = checkMoreButton;
        this.analysisText = analysisText;
        this.disclaimersText = disclaimersText;
        this.resultText = resultText;
    }
}
