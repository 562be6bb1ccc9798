/*
 * Holds typed references to the image, value and title views of one daily medication plan list
 * item, so code that fills the item reads fields instead of looking views up by id. The generated
 * subclass finds the views, passes them in and handles rebinding.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout mine_listitem_daily_medication_plan: the views with ids that the screen reads, no variables.
 */
public abstract class MineListitemDailyMedicationPlanBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageStart;

    @NonNull
    public final TextView textValue;

    @NonNull
    public final TextView textTitle;

    /**
     * Passes component, root and field count to ViewDataBinding, then stores each view as given.
     */
    protected MineListitemDailyMedicationPlanBinding(Object component, View root, int localFieldCount, ImageView imageStart, TextView textValue, TextView textTitle) {
        super(component, root, localFieldCount);
        this.imageStart = imageStart;
        this.textValue = textValue;
        this.textTitle = textTitle;
    }
}
