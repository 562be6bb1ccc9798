/*
 * Holds final references to the five views of an evaluation record row: a result image plus
 * conclusion, subtitle, tag and time text. SleepEvaluationRecordItemLayoutBindingImpl locates them
 * and passes them through the protected constructor. No variable is declared, so the row's content
 * is set on the views directly.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SleepEvaluationRecordItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivEvaluationResult;

    @NonNull
    public final AppCompatTextView tvEvaluationConclusion;

    @NonNull
    public final AppCompatTextView tvEvaluationSubtitle;

    @NonNull
    public final AppCompatTextView tvEvaluationTag;

    @NonNull
    public final AppCompatTextView tvEvaluationTime;

    /**
     * Sets each field once, in the parameter order shown. Four of the parameters are
     * AppCompatTextView, so a caller that swaps two of them gets no error, only wrong fields.
     */
    protected SleepEvaluationRecordItemLayoutBinding(Object dataBindingComponent, View root,
        int localFieldCount, AppCompatImageView ivEvaluationResult,
        AppCompatTextView tvEvaluationConclusion, AppCompatTextView tvEvaluationSubtitle,
        AppCompatTextView tvEvaluationTag, AppCompatTextView tvEvaluationTime) {
        super(dataBindingComponent, root, localFieldCount);
        this.ivEvaluationResult = ivEvaluationResult;
        this.tvEvaluationConclusion = tvEvaluationConclusion;
        this.tvEvaluationSubtitle = tvEvaluationSubtitle;
        this.tvEvaluationTag = tvEvaluationTag;
        this.tvEvaluationTime = tvEvaluationTime;
    }
}
