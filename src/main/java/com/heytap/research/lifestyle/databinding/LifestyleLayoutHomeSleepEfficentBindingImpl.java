/*
 * Binds the home sleep efficiency card by walking root once with mapBindings, which places root in
 * slot 0 and each of the ten ids in the table at its own slot. The private constructor casts slots
 * 1 to 10, in order, into the parent's fields, tags root with this binding and marks it dirty. No
 * variables are declared, so a rebind only clears the dirty flag.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.CircularProgressView;
import com.heytap.research.lifestyle.R;

/** Binds layout lifestyle_layout_home_sleep_efficent: the root in slot 0, then the views by id. */
public class LifestyleLayoutHomeSleepEfficentBindingImpl extends LifestyleLayoutHomeSleepEfficentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending. Starting at -1 keeps that true from field initialisation
     * until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, sleep_efficent_progress is slot 2, which the constructor casts to
        // CircularProgressView and stores as progress.
        sViewsWithIds.put(R.id.sleep_efficent_title_tv, 1);
        sViewsWithIds.put(R.id.sleep_efficent_progress, 2);
        sViewsWithIds.put(R.id.sleep_efficent_progress_title, 3);
        sViewsWithIds.put(R.id.sleep_efficent_progress_text, 4);
        sViewsWithIds.put(R.id.sleep_efficent_sleep_time_title, 5);
        sViewsWithIds.put(R.id.sleep_efficent_sleep_time_value_tv, 6);
        sViewsWithIds.put(R.id.sleep_efficent_lie_bed_title, 7);
        sViewsWithIds.put(R.id.sleep_efficent_lie_bed_value_tv, 8);
        sViewsWithIds.put(R.id.sleep_quality_layout, 9);
        sViewsWithIds.put(R.id.sleep_quality_value_tv, 10);
    }

    public LifestyleLayoutHomeSleepEfficentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one more than the highest slot in the table, since slot 0 holds root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LifestyleLayoutHomeSleepEfficentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (CircularProgressView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8], (LinearLayout) bindings[9], (AppCompatTextView) bindings[10]);
        // Tagging root lets the data binding library return this same binding for root later
        // instead of building a new one.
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
        // change made on another thread is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
