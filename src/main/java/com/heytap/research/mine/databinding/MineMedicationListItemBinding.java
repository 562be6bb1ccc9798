/*
 * Holds the two views of a medication list row, a time text and a delete icon. The subclass
 * constructor passes them in after looking them up, and there are no bound variables.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout mine_medication_list_item: the views with ids that the screen reads, no variables.
 */
public abstract class MineMedicationListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView mineTime;

    @NonNull
    public final ImageView deleteTimeIcon;

    protected MineMedicationListItemBinding(Object component, View root, int localFieldCount, TextView mineTime, ImageView deleteTimeIcon) {
        super(component, root, localFieldCount);
        this.mineTime = mineTime;
        this.deleteTimeIcon = deleteTimeIcon;
    }
}
