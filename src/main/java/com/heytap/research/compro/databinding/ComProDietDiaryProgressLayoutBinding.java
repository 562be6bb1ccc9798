/*
 * Holds three views of the diet diary progress layout, a progress bar and two text views. A
 * generated subclass finds them and passes them to the protected constructor, and callers reach
 * them through these final fields.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_diet_diary_progress_layout: the views its screen looks up.
 */
public abstract class ComProDietDiaryProgressLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressView;

    @NonNull
    public final TextView progressTipsTextView;

    @NonNull
    public final TextView progressValueTextView;

    /**
     * The order here must match the subclass's casts of slots 1, 2 and 3.
     */
    protected ComProDietDiaryProgressLayoutBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressView, TextView progressTipsTextView, TextView progressValueTextView) {
        super(bindingComponent, root, localFieldCount);
        this.progressView = progressView;
        this.progressTipsTextView = progressTipsTextView;
        this.progressValueTextView = progressValueTextView;
    }
}
