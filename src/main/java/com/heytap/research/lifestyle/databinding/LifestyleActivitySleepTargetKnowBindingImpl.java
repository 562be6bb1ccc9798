/*
 * Looks up the views of the sleep target layout once and tracks a single dirty flag. The layout
 * binds no variables or expressions, so the rebind cycle only sets and clears that flag.
 * Construction maps the view tree, hands the views to the base class, tags the root and queues the
 * first bind, which has no work to do.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.lifestyle.R;

/** Binds layout lifestyle_activity_sleep_target_know: the root in slot 0, then the views by id. */
public class LifestyleActivitySleepTargetKnowBindingImpl extends LifestyleActivitySleepTargetKnowBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a bind is pending. It starts at -1, so it reads as pending even before the
     * constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sleep_target_know_titile01_tv, 1);
        sViewsWithIds.put(R.id.sleep_target_know_content01_tv, 2);
        sViewsWithIds.put(R.id.sleep_target_know_titile02_tv, 3);
        sViewsWithIds.put(R.id.sleep_target_know_content02_tv, 4);
    }

    public LifestyleActivitySleepTargetKnowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5 is the root plus the four ids mapped above, which fill slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LifestyleActivitySleepTargetKnowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing observable is watched. Each cast must match the view
        // type at that slot number in sViewsWithIds.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag, so hasPendingBindings turns false once the queued rebind runs.
            mDirtyFlags = 0L;
        }
    }
}
