/*
 * Binds a schedule content row rooted in a ConstraintLayout: mapBindings collects four slots (the
 * root plus background, title and content), and the private constructor hands slots 1 to 3 to the
 * parent and marks all state dirty. No variables exist, so each executeBindings pass only swaps
 * the mask to zero.
 */
package com.heytap.research.plan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.plan.R;

public class PlanScheduleContentListItemBindingImpl extends PlanScheduleContentListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        includedLayouts = null;
        viewIdMap.put(R.id.plan_schedule_list_item_bg, 1);
        viewIdMap.put(R.id.plan_schedule_list_item_title, 2);
        viewIdMap.put(R.id.plan_schedule_list_item_content, 3);
    }

    @NonNull
    private final ConstraintLayout rootView;
    /**
     * The initial -1 means every bit is dirty; the constructor's invalidateAll immediately
     * replaces it with 1, the single bit this layout uses.
     */
    private long dirtyFlags = -1;

    public PlanScheduleContentListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, then the views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private PlanScheduleContentListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]);
        rootView = (ConstraintLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(root);
        // Runs after the fields and root tag are set, so the rebind it requests finds the binding
        // complete.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored whatever the id or value, and no rebind is requested.
        return true; // the layout declares no variables
    }

    /**
     * No field is observed (the count is 0), so a change report is never handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
    }
}
