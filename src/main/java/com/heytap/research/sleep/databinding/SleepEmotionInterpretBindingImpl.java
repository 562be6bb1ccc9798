/*
 * Binds the emotion interpretation layout, which has no id-mapped children and no variables, so
 * the binding keeps just the LinearLayout root. Building it clears the root's tag, tags the root
 * with this binding and sets the dirty flag, and later executeBindings calls only zero the flags.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import binding.BR;
import com.heytap.research.sleep.R;

/**
 * Binds layout sleep_emotion_interpret (the data binding compiler writes this class in a normal build): its
 * views are found by id, and the layout has no binding expressions.
 */
public class SleepEmotionInterpretBindingImpl extends SleepEmotionInterpretBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
    }

    private long mDirtyFlags = -1;

    public SleepEmotionInterpretBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot suffices: index 0 is the root and the id table is empty.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private SleepEmotionInterpretBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The dirty flag becomes 1 and a rebind is requested, keeping hasPendingBindings true
        // until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field since the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
