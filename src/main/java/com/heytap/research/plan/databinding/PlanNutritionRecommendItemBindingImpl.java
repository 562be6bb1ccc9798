/*
 * Binds the nutrient row layout: the public constructor maps the view tree into a three-slot array
 * (root, name, weight), and the private one casts the slots into the parent's fields, tags the
 * root and flags everything dirty. With no variables or observed fields, each rebind just clears
 * the dirty mask.
 */
package com.heytap.research.plan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.plan.R;

public class PlanNutritionRecommendItemBindingImpl extends PlanNutritionRecommendItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        includedLayouts = null;
        viewIdMap.put(R.id.plan_nutrient_name, 1);
        // The slot numbers must match the order of the casts in the private constructor: 1 becomes
        // nutrientName and 2 nutrientWeight, so swapping them would swap the two text views.
        viewIdMap.put(R.id.plan_nutrient_weight, 2);
    }

    @NonNull
    private final LinearLayout rootView;
    private long dirtyFlags = -1;

    public PlanNutritionRecommendItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, then the views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private PlanNutritionRecommendItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[2]);
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(root);
        // Sets the dirty mask and requests a rebind, so hasPendingBindings reports true until the
        // first executeBindings runs.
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
        // Any id is reported as handled, yet nothing is stored and no rebind is requested.
        return true; // the layout declares no variables
    }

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
