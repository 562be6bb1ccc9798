/*
 * Binds the course card layout, whose root is a ConstraintLayout: the public constructor asks
 * mapBindings for an 11-slot array, slot 0 the root and slots 1 to 10 the views in viewIdMap, and
 * the private constructor casts them into the parent's ten fields. It then tags the root with this
 * binding and marks all state dirty. No variables or observed fields exist, so rebinding only
 * resets the dirty mask.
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

public class PlanPsychicManageCardViewBindingImpl extends PlanPsychicManageCardViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        includedLayouts = null;
        // Pairing is by slot: psychic_course_cover_title goes to slot 3, which the constructor
        // passes as courseName, and psychic_training_count_title and value go to slots 7 and 8,
        // passed as trainTimesTitle and trainTimesValue.
        viewIdMap.put(R.id.plan_psychic_manage_title, 1);
        viewIdMap.put(R.id.psychic_course_cover, 2);
        viewIdMap.put(R.id.psychic_course_cover_title, 3);
        viewIdMap.put(R.id.psychic_course_duration, 4);
        viewIdMap.put(R.id.psychic_training_frequency_title, 5);
        viewIdMap.put(R.id.psychic_training_frequency_value, 6);
        viewIdMap.put(R.id.psychic_training_count_title, 7);
        viewIdMap.put(R.id.psychic_training_count_value, 8);
        viewIdMap.put(R.id.psychic_training_duration_title, 9);
        viewIdMap.put(R.id.psychic_training_duration_value, 10);
    }

    @NonNull
    private final ConstraintLayout rootView;
    private long dirtyFlags = -1;

    /**
     * The count 11 is one root slot plus the ten ids in viewIdMap, so it must grow whenever an id
     * is added there.
     */
    public PlanPsychicManageCardViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, then the views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private PlanPsychicManageCardViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
                , (ImageView) bindings[2]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[10]);
        rootView = (ConstraintLayout) bindings[0];
        // Clears any tag left on the root view before setRootTag records this binding on it.
        rootView.setTag(null);
        setRootTag(root);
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
        return true; // the layout declares no variables
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only swaps the mask to zero; there is nothing to write into views.
     */
    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
    }
}
