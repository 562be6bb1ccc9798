/*
 * Finds the eleven id-bearing views of the scheme introduction screen and passes them, cast to
 * their widget types, to SleepActivitySchemeIntroductionBinding. The public constructor runs
 * mapBindings over the root, and the private one casts each slot, tags the root and requests a
 * first rebind. With no variables or expressions, setVariable and onFieldChange refuse and
 * executeBindings only clears the dirty flags.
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
 * Binds layout sleep_activity_scheme_introduction (the data binding compiler writes this class in a normal build): its
 * views are found by id, and the layout has no binding expressions.
 */
public class SleepActivitySchemeIntroductionBindingImpl extends SleepActivitySchemeIntroductionBinding {

    /**
     * Id-to-slot table. Numbering starts at 1 because slot 0 holds the LinearLayout root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.bottom_layout, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.introduction_list, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.stage_content_text, 7);
        sViewsWithIds.put(R.id.stage_count_text, 8);
        sViewsWithIds.put(R.id.stage_days_text, 9);
        sViewsWithIds.put(R.id.start_button, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true from construction until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public SleepActivitySchemeIntroductionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 12 is the 11 mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private SleepActivitySchemeIntroductionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed. Each index must match sViewsWithIds (for
        // example toolbar at 11), and a view whose type changes in the layout fails its cast here.
        super(bindingComponent, root, 0,
                (com.google.android.material.appbar.AppBarLayout) bindings[1],
                (android.widget.LinearLayout) bindings[2],
                (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3],
                (android.widget.LinearLayout) bindings[4],
                (androidx.recyclerview.widget.RecyclerView) bindings[5],
                (androidx.core.widget.NestedScrollView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8],
                (android.widget.TextView) bindings[9],
                (com.coui.appcompat.button.COUIButton) bindings[10],
                (androidx.appcompat.widget.Toolbar) bindings[11]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be looked up from that view later.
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
            return mDirtyFlags != 0;
        }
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
            mDirtyFlags = 0;
        }
    }
}
