/*
 * Holds final references to the evaluation result section's views: an icon, label, description and
 * value text, a SectionBar and advice text. SleepEvaluationResultViewBindingImpl locates them in a
 * layout with more than one root and passes them through the protected constructor. No variable is
 * declared.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.SectionBar;

public abstract class SleepEvaluationResultViewBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView evaluationResultValue;

    @NonNull
    public final SectionBar evaluationResultBar;

    @NonNull
    public final AppCompatTextView tvEvaluationAdvice;

    @NonNull
    public final AppCompatTextView tvResultDesc;

    @NonNull
    public final AppCompatTextView tvResultLabel;

    @NonNull
    public final AppCompatImageView ivResultIcon;

    /**
     * Sets each field once, in the parameter order shown. Four parameters are AppCompatTextView,
     * so swapped arguments compile but fill the wrong fields.
     */
    protected SleepEvaluationResultViewBinding(Object dataBindingComponent, View root,
        int localFieldCount, AppCompatTextView tvEvaluationAdvice, SectionBar evaluationResultBar,
        AppCompatTextView tvResultLabel, AppCompatTextView tvResultDesc,
        AppCompatTextView evaluationResultValue, AppCompatImageView ivResultIcon) {
        super(dataBindingComponent, root, localFieldCount);
        this.tvEvaluationAdvice = tvEvaluationAdvice;
        this.evaluationResultBar = evaluationResultBar;
        this.tvResultLabel = tvResultLabel;
        this.tvResultDesc = tvResultDesc;
        this.evaluationResultValue = evaluationResultValue;
        this.ivResultIcon = ivResultIcon;
    }
}
