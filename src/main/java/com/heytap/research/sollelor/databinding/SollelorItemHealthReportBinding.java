/*
 * Holds final references to the eight views of one health report list item, each set once by a
 * concrete subclass through the constructor.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;


/** Binding of layout sollelor_item_health_report: the views it binds. */
public abstract class SollelorItemHealthReportBinding extends ViewDataBinding {
    public final AppCompatImageView arrowIcon;
    public final LinearLayout bottomInfoLayout;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView reportIcon;
    public final AppCompatImageView unreadDot;
    public final ConstraintLayout rootContainer;
    public final AppCompatTextView createTimeText;
    public final AppCompatTextView dateRangeText;

    /**
     * Positional: three AppCompatImageViews, two ConstraintLayouts and two AppCompatTextViews each
     * share a type. A swap within a group compiles but, for example, would show the unread dot
     * where the arrow belongs.
     */
    protected SollelorItemHealthReportBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView arrowIcon
            , LinearLayout bottomInfoLayout
            , ConstraintLayout contentLayout
            , AppCompatImageView reportIcon
            , AppCompatImageView unreadDot
            , ConstraintLayout rootContainer
            , AppCompatTextView createTimeText
            , AppCompatTextView dateRangeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIcon = arrowIcon;
        this.bottomInfoLayout = bottomInfoLayout;
        this.contentLayout = contentLayout;
        this.reportIcon = reportIcon;
        this.unreadDot = unreadDot;
        this.rootContainer = rootContainer;
        this.createTimeText = createTimeText;
        this.dateRangeText = dateRangeText;
    }
}

