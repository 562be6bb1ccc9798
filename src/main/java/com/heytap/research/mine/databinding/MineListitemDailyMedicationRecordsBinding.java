/*
 * Holds typed references to the six views of one daily medication record list item: an icon, time,
 * name, divider-like interval view, dose and a to-do text. The generated subclass collects them
 * from the inflated layout and passes them to the constructor in slot order; callers fill the item
 * through these fields.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout mine_listitem_daily_medication_records: the views with ids that the screen reads, no variables.
 */
public abstract class MineListitemDailyMedicationRecordsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView medicationIcon;

    @NonNull
    public final TextView medicationTime;

    @NonNull
    public final TextView medicationName;

    /**
     * Typed only as View, so it offers no text or image methods without a cast.
     */
    @NonNull
    public final View interval;

    @NonNull
    public final TextView dose;

    @NonNull
    public final TextView medicationTodo;

    /**
     * Receives the views as slots 1 to 6 from the subclass and stores each one unchanged.
     */
    protected MineListitemDailyMedicationRecordsBinding(Object component, View root, int localFieldCount, ImageView medicationIcon, TextView medicationTime, TextView medicationName, View interval, TextView dose, TextView medicationTodo) {
        super(component, root, localFieldCount);
        this.medicationIcon = medicationIcon;
        this.medicationTime = medicationTime;
        this.medicationName = medicationName;
        this.interval = interval;
        this.dose = dose;
        this.medicationTodo = medicationTodo;
    }
}
