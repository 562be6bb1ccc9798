/*
 * Builds the binding for one recommended-sport item by mapping a five-slot array. The cover image,
 * title, time and status views go to the parent, and the root ConstraintLayout is kept here. With
 * no variables or observed fields, binding passes only clear the dirty flag that invalidateAll
 * sets.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.lifestyle.R;

public class LifestyleItemSportRecommendAdapterBindingImpl extends LifestyleItemSportRecommendAdapterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_sport_recommend, 1);
        VIEW_IDS.put(R.id.atv_sport_recommend_cover_title, 2);
        VIEW_IDS.put(R.id.atv_sport_recommend_cover_time, 3);
        VIEW_IDS.put(R.id.iv_course_status_done, 4);
    }


    public LifestyleItemSportRecommendAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root and 1 to 4 come from VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private LifestyleItemSportRecommendAdapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the VIEW_IDS slots: coverTimeTv is bindings[3], coverTitleTv is
        // bindings[2], statusIv is bindings[4] and coverIv is bindings[1].
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (ImageView) bindings[4]
                , (ImageView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag so that it is no longer read as a binding marker.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass with flag 0x1, after every field is assigned.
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
            // True only between invalidateAll and the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Reports every id as set, though no variable is kept.
        return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts no local fields; any id returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Nothing else to apply, so the pass only resets the flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }
}
