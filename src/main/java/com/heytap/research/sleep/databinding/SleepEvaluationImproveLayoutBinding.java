/*
 * Holds final references to the nine views of the risk card (two ConstraintLayout blocks, two
 * icons and five text views) so callers can reach them without looking them up.
 * SleepEvaluationImproveLayoutBindingImpl finds the views and passes them in through the protected
 * constructor. No binding variable is declared, so any content is set on these views directly.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SleepEvaluationImproveLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivRiskPromptTitle;

    @NonNull
    public final AppCompatImageView ivRiskTitle;

    @NonNull
    public final ConstraintLayout layoutRiskBottom;

    @NonNull
    public final ConstraintLayout layoutRiskTop;

    @NonNull
    public final AppCompatTextView tvRiskContent;

    @NonNull
    public final AppCompatTextView tvRiskLabel;

    @NonNull
    public final AppCompatTextView tvRiskPromptContent;

    @NonNull
    public final AppCompatTextView tvRiskSubtitle;

    @NonNull
    public final AppCompatTextView tvRiskTitle;

    /**
     * Sets each field once, after the base class has recorded the root and the observed-field
     * count. The parameter order is not the field order, and several parameters share the
     * AppCompatTextView type. A caller that swaps two of them gets no cast error, but the fields
     * then point at views with the wrong role.
     */
    protected SleepEvaluationImproveLayoutBinding(Object dataBindingComponent, View root,
        int localFieldCount, ConstraintLayout layoutRiskTop, ConstraintLayout layoutRiskBottom, AppCompatTextView tvRiskLabel, AppCompatTextView tvRiskSubtitle, AppCompatImageView ivRiskPromptTitle, AppCompatImageView ivRiskTitle, AppCompatTextView tvRiskTitle, AppCompatTextView tvRiskContent, AppCompatTextView tvRiskPromptContent) {
        super(dataBindingComponent, root, localFieldCount);
        this.layoutRiskTop = layoutRiskTop;
        this.layoutRiskBottom = layoutRiskBottom;
        this.tvRiskLabel = tvRiskLabel;
        this.tvRiskSubtitle = tvRiskSubtitle;
        this.ivRiskPromptTitle = ivRiskPromptTitle;
        this.ivRiskTitle = ivRiskTitle;
        this.tvRiskTitle = tvRiskTitle;
        this.tvRiskContent = tvRiskContent;
        this.tvRiskPromptContent = tvRiskPromptContent;
    }
}
