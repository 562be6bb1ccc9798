/*
 * Declares the public views of a health evaluation card: the card layout itself, which the
 * generated subclass takes from the root slot, plus an icon and a title. The three references are
 * assigned once in the constructor and marked non-null, so callers set content on them directly.
 */
package com.heytap.research.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LibCommonHealthEvaluationCardBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final AppCompatImageView healthEvaluationIcon;
    @NonNull
    public final AppCompatTextView healthEvaluationTitle;

    protected LibCommonHealthEvaluationCardBinding(Object obj, View view, int i, ConstraintLayout cardLayout,
                                                   AppCompatImageView healthEvaluationIcon, AppCompatTextView healthEvaluationTitle) {
        super(obj, view, i);
        this.cardLayout = cardLayout;
        this.healthEvaluationIcon = healthEvaluationIcon;
        this.healthEvaluationTitle = healthEvaluationTitle;
    }
}
