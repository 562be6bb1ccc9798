/*
 * Binds the sleep efficiency abnormal card. It maps five ids to slots 1 to 5, lets mapBindings
 * fill a six-slot array from root, and casts those slots into the parent's fields. No variables
 * are declared, so setVariable rejects every id, field changes are ignored and a rebind only
 * clears the dirty flag.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.lifestyle.R;

/** Binds layout lifestyle_layout_sleep_efficent: the root in slot 0, then the views by id. */
public class LifestyleLayoutSleepEfficentBindingImpl extends LifestyleLayoutSleepEfficentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero until the first executeBindings; invalidateAll in the constructor sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sleep_efficent_abnormal_img, 1);
        sViewsWithIds.put(R.id.sleep_efficent_abnormal_title_tv, 2);
        sViewsWithIds.put(R.id.sleep_efficent_abnormal_title_tip_tv, 3);
        sViewsWithIds.put(R.id.sleep_efficent_line, 4);
        sViewsWithIds.put(R.id.sleep_efficent_recommand_advice_tv, 5);
    }

    public LifestyleLayoutSleepEfficentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LifestyleLayoutSleepEfficentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is cast only to View, so any view type at sleep_efficent_line is accepted there.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (View) bindings[4], (AppCompatTextView) bindings[5]);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since localFieldCount is 0 and nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock makes hasPendingBindings report false until the next
        // invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
