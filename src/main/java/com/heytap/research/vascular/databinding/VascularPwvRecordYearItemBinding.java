/*
 * Holds a year entry's date text and its nested RecyclerView, the two views the subclass finds by
 * id.
 */
package com.heytap.research.vascular.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of vascular_pwv_record_year_item, as its code uses them.
 */
public abstract class VascularPwvRecordYearItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView dateText;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Arguments arrive in slot order from the subclass: the date text at slot 1 and the list at
     * slot 2.
     */
    protected VascularPwvRecordYearItemBinding(Object bindingComponent, View root, int localFieldCount, TextView dateText, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.dateText = dateText;
        this.recyclerView = recyclerView;
    }
}
