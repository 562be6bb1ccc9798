/*
 * Binds com_pro_activity_add_diet. The public constructor has mapBindings walk the root and fill a
 * five-slot array: slot 0 is the root, slots 1 to 3 are the views in sViewsWithIds and slot 4 is
 * the included choose layout's binding. The private constructor casts these slots into the base
 * class fields. With no variables or expressions, the dirty-flag methods only drive the standard
 * rebind cycle, and invalidating, pending checks, executing and the lifecycle owner are each
 * passed on to chooseLayout as well.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.heytap.research.compro.R;

/**
 * Finds the views of com_pro_activity_add_diet by id; the layout has no binding expressions.
 */
public class ComProActivityAddDietBindingImpl extends ComProActivityAddDietBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 5 matches the slot count; setIncludes at index 0 places the include inside the
        // root view and maps it to slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"com_pro_layout_add_diet_choose"}, new int[] {4}, new int[] {R.layout.com_pro_layout_add_diet_choose});
        sViewsWithIds = new SparseIntArray();
        // The numbers are the slot indices that the private constructor casts, so a view moved
        // here must move there too.
        sViewsWithIds.put(R.id.add_diet_search, 1);
        sViewsWithIds.put(R.id.rv_add_diet_title, 2);
        sViewsWithIds.put(R.id.vp_add_diet, 3);
    }

    private long mDirtyFlags = -1;

    public ComProActivityAddDietBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 must equal the number of slots the constructor reads, 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ComProActivityAddDietBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2], (ViewPager2) bindings[3], (ComProLayoutAddDietChooseBinding) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // Registers the included binding so it rebinds together with this one.
        setContainedBinding(this.chooseLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero flag marks a rebind as pending; the initial -1 is non-zero too, so a
            // new binding counts as pending.
            mDirtyFlags = 0x1L;
        }
        this.chooseLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending here.
        if (this.chooseLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // There is nothing of its own to bind, so this only runs the included layout's pending
        // bindings.
        executeBindingsOn(this.chooseLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding observes the same lifecycle.
        this.chooseLayout.setLifecycleOwner(lifecycleOwner);
    }
}
