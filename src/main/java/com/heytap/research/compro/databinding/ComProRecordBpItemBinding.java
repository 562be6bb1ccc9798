/*
 * Gives the views of one blood pressure record row as final, non-null fields, so callers reach
 * each view directly without looking it up by id. A subclass resolves the views and passes them to
 * the protected constructor. The constructor hands the root and local field count to
 * ViewDataBinding, then stores each view once. No binding variable is declared here, so the class
 * only carries views and never sets their content.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.StatusTextView;

/**
 * Binding of layout com_pro_record_bp_item: one field per view that the layout maps.
 */
public abstract class ComProRecordBpItemBinding extends ViewDataBinding {
    /**
     * Typed as plain View, not a button class, so callers get only View methods such as click
     * listeners and visibility.
     */
    @NonNull
    public final View manualEditButton;

    @NonNull
    public final AppCompatTextView deleteButton;

    @NonNull
    public final ConstraintLayout recordLayout;

    @NonNull
    public final View contentGap;

    @NonNull
    public final View sourceLine;

    @NonNull
    public final AppCompatTextView sourceTextView;

    @NonNull
    public final StatusTextView bpStatusView;

    @NonNull
    public final AppCompatTextView dateTextView;

    @NonNull
    public final AppCompatTextView systolicTitle;

    @NonNull
    public final AppCompatTextView diastolicTitle;

    @NonNull
    public final AppCompatTextView systolicUnit;

    @NonNull
    public final AppCompatTextView diastolicUnit;

    /**
     * Systolic and diastolic each have three separate views: a title, a value and a unit. Only the
     * value views are meant to change per record.
     */
    @NonNull
    public final AppCompatTextView systolicTextView;

    @NonNull
    public final AppCompatTextView diastolicTextView;

    /**
     * The view arguments must arrive in exactly this order. Most are AppCompatTextView, so
     * swapping two of them, such as systolicTextView and diastolicTextView, still compiles but
     * stores each view under the other's name.
     */
    protected ComProRecordBpItemBinding(Object bindingComponent, View root, int localFieldCount, View manualEditButton, AppCompatTextView deleteButton, ConstraintLayout recordLayout, View contentGap, View sourceLine, AppCompatTextView sourceTextView, StatusTextView bpStatusView, AppCompatTextView dateTextView, AppCompatTextView systolicTitle, AppCompatTextView diastolicTitle, AppCompatTextView systolicUnit, AppCompatTextView diastolicUnit, AppCompatTextView systolicTextView, AppCompatTextView diastolicTextView) {
        super(bindingComponent, root, localFieldCount);
        this.manualEditButton = manualEditButton;
        this.deleteButton = deleteButton;
        this.recordLayout = recordLayout;
        this.contentGap = contentGap;
        this.sourceLine = sourceLine;
        this.sourceTextView = sourceTextView;
        this.bpStatusView = bpStatusView;
        this.dateTextView = dateTextView;
        this.systolicTitle = systolicTitle;
        this.diastolicTitle = diastolicTitle;
        this.systolicUnit = systolicUnit;
        this.diastolicUnit = diastolicUnit;
        this.systolicTextView = systolicTextView;
        this.diastolicTextView = diastolicTextView;
    }
}
