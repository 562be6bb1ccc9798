/*
 * Binds a to-do list item whose root is a ConstraintLayout kept in a private field. mapBindings
 * fills five slots, the root at index 0 by its tag and the four child views through the static id
 * table, and the constructor passes the children to the base class. With no variables, the dirty
 * flag only marks whether the pending rebind has run.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.sleep.R;

public class SleepTodoListItemLayoutBindingImpl extends SleepTodoListItemLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Held privately because the base class has no field for the root.
     */
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    // view ids mapped to their index in the bindings array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.todo_type, 1);
        sViewsWithIds.put(R.id.todo_title, 2);
        sViewsWithIds.put(R.id.todo_description, 3);
        sViewsWithIds.put(R.id.todo_button, 4);
    }

    public SleepTodoListItemLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private SleepTodoListItemLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The base takes the children in reverse index order: button 4, description 3, title 2,
        // type 1.
        super(dataBindingComponent, view, 0, (COUIButton) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, even though no variable exists here.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
