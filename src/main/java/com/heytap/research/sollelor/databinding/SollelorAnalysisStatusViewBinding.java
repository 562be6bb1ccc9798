/*
 * Base type for an analysis status view binding. It holds a warning text view and a close icon,
 * which a subclass extracts from the inflated views.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SollelorAnalysisStatusViewBinding extends ViewDataBinding {
    public final AppCompatTextView analysisWarnTips;
    public final ImageView closeIcon;

    /**
     * The warning text and the close icon are stored in parameter order, with the local field
     * count passed to ViewDataBinding.
     */
    protected SollelorAnalysisStatusViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView analysisWarnTips
        , ImageView closeIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.analysisWarnTips = analysisWarnTips;
        this.closeIcon = closeIcon;
    }
}
