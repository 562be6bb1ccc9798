/*
 * Connects the sleep-set progress layout's twenty id-tagged views to the fields of its parent
 * binding class, and tracks whether a rebind is pending. The static id table decides which view
 * mapBindings puts in which array slot. The private constructor then casts slots 1 to 20 into the
 * parent's parameters. The layout declares no variables and no observed fields, so a rebind only
 * clears the dirty flag and changes no view.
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

/** Binds layout lifestyle_layout_sleep_set_progress: the root in slot 0, then the views by id. */
public class LifestyleLayoutSleepSetProgressBindingImpl extends LifestyleLayoutSleepSetProgressBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor runs
     * invalidateAll; 1 is the single all-dirty state and 0 means nothing is left to bind.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots run from 1 to 20 with no gaps, which is why mapBindings is asked for 21 entries; a
        // new id needs the next free slot and a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line1, 1);
        sViewsWithIds.put(R.id.line2, 2);
        sViewsWithIds.put(R.id.line3, 3);
        sViewsWithIds.put(R.id.line4, 4);
        sViewsWithIds.put(R.id.sleep_get_up_img, 5);
        sViewsWithIds.put(R.id.sleep_get_up_time_tv, 6);
        sViewsWithIds.put(R.id.sleep_get_up_title, 7);
        sViewsWithIds.put(R.id.sleep_goto_bed_img, 8);
        sViewsWithIds.put(R.id.sleep_goto_bed_time_tv, 9);
        sViewsWithIds.put(R.id.sleep_goto_bed_title, 10);
        sViewsWithIds.put(R.id.sleep_goto_sleep_img, 11);
        sViewsWithIds.put(R.id.sleep_goto_sleep_time_tv, 12);
        sViewsWithIds.put(R.id.sleep_goto_sleep_title, 13);
        sViewsWithIds.put(R.id.sleep_guide_img, 14);
        sViewsWithIds.put(R.id.sleep_wake_up_img, 15);
        sViewsWithIds.put(R.id.sleep_wake_up_time_tv, 16);
        sViewsWithIds.put(R.id.sleep_wake_up_title, 17);
        sViewsWithIds.put(R.id.view1, 18);
        sViewsWithIds.put(R.id.view2, 19);
        sViewsWithIds.put(R.id.view3, 20);
    }

    public LifestyleLayoutSleepSetProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private LifestyleLayoutSleepSetProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot number must match the id table, for example slot 5 (sleep_get_up_img) goes to
        // the first ImageView parameter after the four plain Views; a view whose class differs
        // from its cast throws ClassCastException here.
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4], (ImageView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (ImageView) bindings[8], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (ImageView) bindings[11], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13], (ImageView) bindings[14], (ImageView) bindings[15], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[17], (View) bindings[18], (View) bindings[19], (View) bindings[20]);
        setRootTag(root);
        // Runs last, after the root is tagged, so the first executeBindings is requested only for
        // a fully built binding.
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
        // Returns false for every id because the layout declares no variables.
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
