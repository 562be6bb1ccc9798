/*
 * Exposes the to-do list's RecyclerView as a public final field, assigned once by the constructor
 * from the view a subclass supplies.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SleepTodoListLayoutBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected SleepTodoListLayoutBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
