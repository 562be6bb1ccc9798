/*
 * Fills the tip-card view fields from a five-slot bindings array and runs a binding cycle that has
 * no variables or observed fields, so each pass only clears the dirty flag. The public constructor
 * maps the view tree by resource id. The private one hands the views to the abstract parent, tags
 * the root and calls invalidateAll, which schedules the first pass. The sleep-fragment binding
 * that includes this layout drives it through invalidateAll, hasPendingBindings and
 * executeBindingsOn.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.lifestyle.R;

public class LifestyleHealthTipLayoutBindingImpl extends LifestyleHealthTipLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    private long dirtyFlags = -1;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.health_tips_head, 1);
        VIEW_IDS.put(R.id.health_tips_icon, 2);
        VIEW_IDS.put(R.id.health_tips_title, 3);
        VIEW_IDS.put(R.id.health_card_content, 4);
    }


    public LifestyleHealthTipLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 holds the root ConstraintLayout and 1 to 4 come from VIEW_IDS; with
        // INCLUDES null, no nested binding is created.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private LifestyleHealthTipLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which accepts no field ids.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[1]
                , (ImageView) bindings[2]
                , (AppCompatTextView) bindings[3]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        // Returns true for every id even though nothing is stored, so callers see any variable as
        // accepted.
        boolean variableSet = true;
        return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Only the flag is cleared, because there are no expressions; after this,
        // hasPendingBindings reports false until the next invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }
}
