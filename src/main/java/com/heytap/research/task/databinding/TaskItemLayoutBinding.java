/*
 * Holds the five views of one task item layout as public final fields: an icon, three text views
 * and a COUI button. The constructor assigns them once, in the order the subclass passes them.
 */
package com.heytap.research.task.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;

/**
 * Binding for layout task_item_layout: holds the views with ids that the subclass passes in.
 */
public abstract class TaskItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView dayTaskIcon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView processText;

    @NonNull
    public final AppCompatTextView deadlineText;

    /**
     * The view must be a COUIButton in the layout, or the subclass's cast throws.
     */
    @NonNull
    public final COUIButton todoButton;

    /**
     * The three AppCompatTextView parameters sit side by side, so swapping titleText, processText
     * and deadlineText still compiles. Their order must match slots 2 to 4 of the subclass map.
     */
    protected TaskItemLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView dayTaskIcon, AppCompatTextView titleText, AppCompatTextView processText, AppCompatTextView deadlineText, COUIButton todoButton) {
        super(bindingComponent, root, localFieldCount);
        this.dayTaskIcon = dayTaskIcon;
        this.titleText = titleText;
        this.processText = processText;
        this.deadlineText = deadlineText;
        this.todoButton = todoButton;
    }
}
