/*
 * Holds the three views of a settings row for its subclass: an outer and an inner LinearLayout and
 * a title text. The subclass passes its root as itemLayout, so that field and the binding's root
 * are the same view.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout mine_setting_list_item: the views with ids that the screen reads, no variables.
 */
public abstract class MineSettingListItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final TextView itemTitle;

    protected MineSettingListItemBinding(Object component, View root, int localFieldCount, LinearLayout itemLayout, LinearLayout itemContainer, TextView itemTitle) {
        super(component, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.itemContainer = itemContainer;
        this.itemTitle = itemTitle;
    }
}
