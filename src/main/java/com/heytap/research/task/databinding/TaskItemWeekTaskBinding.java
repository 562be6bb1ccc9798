/*
 * Holds four views of a week task item as public final fields: a value text, an icon, a horizontal
 * progress bar and a title. The constructor sets each of them once.
 */
package com.heytap.research.task.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.HorizontalProgressBar;

/**
 * Binding for layout TaskItemWeekTaskBinding: holds the views that TaskItemWeekTaskBindingImpl passes in.
 */
public abstract class TaskItemWeekTaskBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final HorizontalProgressBar progressBar;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Parameter order is value text, icon, progress bar, title. The two AppCompatTextViews come
     * first and last, so a caller who swaps valueText and titleText still compiles and binds them
     * the wrong way round.
     */
    protected TaskItemWeekTaskBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView valueText, ImageView iconImage, HorizontalProgressBar progressBar, AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }
}
