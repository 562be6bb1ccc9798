/*
 * Declares typed view references for a weekly-report list item. The generated implementation finds
 * the five views and hands them to the constructor, which stores them in public final fields for
 * callers to fill.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LifestyleWeekReportItemBinding extends ViewDataBinding {

    /**
     * Typed only as View, so any widget placed at this ID fits.
     */
    public final View hasReadIcon;

    public final AppCompatImageView itemClickArrow;

    public final AppCompatTextView weekReportContent;

    public final AppCompatTextView weekReportTime;

    public final AppCompatTextView weekReportTimeRange;

    /**
     * The int is the count of observed local fields, passed straight to ViewDataBinding.
     */
    protected LifestyleWeekReportItemBinding(Object obj, View view, int i, View view2, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        super(obj, view, i);
        this.hasReadIcon = view2;
        this.itemClickArrow = appCompatImageView;
        this.weekReportContent = appCompatTextView;
        this.weekReportTime = appCompatTextView2;
        this.weekReportTimeRange = appCompatTextView3;
    }
}
