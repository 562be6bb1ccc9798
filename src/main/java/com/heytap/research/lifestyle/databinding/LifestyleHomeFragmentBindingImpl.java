/*
 * Maps the home layout into a three-slot array and gives the pager and name views to the abstract
 * parent, keeping the root ConstraintLayout in a private field. There are no variables or observed
 * fields. After the constructor's invalidateAll schedules a pass, executeBindings only clears the
 * flag, and hasPendingBindings then reports false until the next invalidateAll.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.research.lifestyle.R;

public class LifestyleHomeFragmentBindingImpl extends LifestyleHomeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.project_name_title, 1);
        VIEW_IDS.put(R.id.project_home_vp, 2);
    }


    public LifestyleHomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root and 1 and 2 come from VIEW_IDS, so bindings[2] is the pager
        // and bindings[1] is the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private LifestyleHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ViewPager2) bindings[2]
                , (AppCompatTextView) bindings[1]
        );
        // The root has no field in the parent, so it is kept here and its mapping tag is cleared.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, once every view field is set, and sets flag 0x1 so the first pass is
        // scheduled.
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
        boolean variableSet = true;
        // Any id is reported as set, although no variable is stored.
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
        // With nothing to bind, clearing the flag is the whole pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }
}
