/*
 * Builds the meal introduction binding by mapping a twelve-slot array from the inflated tree. It
 * passes eleven slots to PlanActivityMealIntroduceBinding and keeps slot 0, the root LinearLayout,
 * privately. There are no variables, observed fields or includes, so the one dirty bit only
 * records that a pass is due. executeBindings does nothing but clear that bit.
 */
package com.heytap.research.plan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.view.LabelsView;
import com.heytap.research.plan.R;

public class PlanActivityMealIntroduceBindingImpl extends PlanActivityMealIntroduceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // IDs map to slots 1 to 11. For example, plan_meal_introduce_navi goes to slot 1 and
        // becomes mealIntroduceNavi.
        sViewsWithIds.put(R.id.plan_meal_introduce_navi, 1);
        sViewsWithIds.put(R.id.meal_introduce_content, 2);
        sViewsWithIds.put(R.id.plan_meal_introduce_text_cl, 3);
        sViewsWithIds.put(R.id.plan_meal_introduce_text_title, 4);
        sViewsWithIds.put(R.id.text_line, 5);
        sViewsWithIds.put(R.id.plan_meal_introduce_description, 6);
        sViewsWithIds.put(R.id.plan_meal_introduce_img_cl, 7);
        sViewsWithIds.put(R.id.plan_meal_introduce_img_title, 8);
        sViewsWithIds.put(R.id.img_line, 9);
        sViewsWithIds.put(R.id.plan_meal_introduce_img_content, 10);
        sViewsWithIds.put(R.id.no_introduce_ll, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public PlanActivityMealIntroduceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length: the root in slot 0 plus eleven ID-mapped slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PlanActivityMealIntroduceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0. The argument order follows the base constructor, not slot order: it
        // begins with slot 9 (img_line) and then slot 2 (meal_introduce_content).
        super(bindingComponent, root, 0
            , (View) bindings[9]
            , (NestedScrollView) bindings[2]
            , (LinearLayout) bindings[11]
            , (AppCompatTextView) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (RecyclerView) bindings[10]
            , (AppCompatTextView) bindings[8]
            , (LabelsView) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (View) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag mapping read on the root before setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves bit 0x1 set, so hasPendingBindings returns true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag only; there are no bound expressions to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
