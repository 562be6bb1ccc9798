/*
 * Binds a layout with one or more root views to the nine fields of
 * SollelorRewardProcessLayoutBinding, without data variables. mapBindings fills nine slots from
 * binding tags, and the private constructor casts them into the fields and clears every view's
 * tag. It then tags the roots and schedules a first pass tracked by dirtyFlags.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SollelorRewardProcessLayoutBindingImpl extends SollelorRewardProcessLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There is no id map, so all nine slots come from binding tags.
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1;

    public SollelorRewardProcessLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                  @NonNull View[] roots) {
        // The count 9 equals the number of fields, one per slot.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private SollelorRewardProcessLayoutBindingImpl(DataBindingComponent bindingComponent,
                                                   View[] roots,
                                                   Object[] bindings) {
        // roots[0] is passed as the binding root. Slots do not follow parameter order:
        // secondTextView is slot 0, firstTextView slot 1 and the Group slot 4.
        super(bindingComponent, roots[0]
            , 0
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // All nine views have their tags cleared.
        this.group.setTag(null);
        this.view.setTag(null);
        this.recyclerView.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.view2.setTag(null);
        this.thirdTextView.setTag(null);
        this.fourthTextView.setTag(null);
        this.fifthTextView.setTag(null);
        setRootTag(roots);
        // Schedules the first pass once setup is done.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass.
            this.dirtyFlags = 0;
        }
    }
}
