package com.heytap.research.lifestyle.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** Binding for layout lifestyle_todo_item: the views it looks up, passed in by LifestyleTodoItemBindingImpl. */
public abstract class LifestyleTodoItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView todoItemName;

    @NonNull
    public final AppCompatTextView todoItemButton;

    /**
     * The two text views share a type, so only their position keeps name and button apart;
     * LifestyleTodoItemBindingImpl passes the root view itself as rootLayout.
     */
    protected LifestyleTodoItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, AppCompatTextView todoItemName, AppCompatTextView todoItemButton) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.todoItemName = todoItemName;
        this.todoItemButton = todoItemButton;
    }
}
