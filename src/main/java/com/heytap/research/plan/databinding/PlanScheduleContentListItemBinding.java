/*
 * Holds the three views of a schedule content row, a background image, a title and a content text,
 * which the subclass casts from its binding slots 1 to 3 and passes in this order; the fields are
 * final and set only here.
 */
package com.heytap.research.plan.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout plan_schedule_content_list_item: holds the views with ids that the subclass passes in.
 */
public abstract class PlanScheduleContentListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView itemBg;

    @NonNull
    public final AppCompatTextView itemTitle;

    @NonNull
    public final AppCompatTextView itemContent;

    protected PlanScheduleContentListItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView itemBg, AppCompatTextView itemTitle, AppCompatTextView itemContent) {
        super(bindingComponent, root, localFieldCount);
        this.itemBg = itemBg;
        this.itemTitle = itemTitle;
        this.itemContent = itemContent;
    }
}
