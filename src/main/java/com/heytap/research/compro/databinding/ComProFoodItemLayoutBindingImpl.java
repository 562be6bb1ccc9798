/*
 * Renders a FoodItemBean into a food item row. setFoodItemBean, called directly or through
 * setVariable, stores the bean, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit
 * 0x2 instead. executeBindings takes and clears the flags under the lock, then writes the bean's
 * name and weight into the two text views whenever either bit is set. The delete button is mapped
 * and exposed but receives no binding here.
 */
package com.heytap.research.compro.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.FoodItemBean;


public class ComProFoodItemLayoutBindingImpl extends ComProFoodItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the delete button is listed, at slot 3. The text views in slots 1 and 2 are not in
        // this table, yet the constructor still reads them from those slots.
        sViewsWithIds.put(R.id.iv_delete_food, 3);
    }
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;

    public ComProFoodItemLayoutBindingImpl(@NonNull DataBindingComponent containingComponent, @NonNull View view) {
        // 4 slots: root at 0, name text at 1, weight text at 2, delete button at 3.
        this(containingComponent, view, mapBindings(containingComponent, view, 4,
                sIncludes, sViewsWithIds));
    }

    private ComProFoodItemLayoutBindingImpl(DataBindingComponent bindingComponent, View view,
                                            Object[] bindings) {
        // Argument order matches the superclass parameters (button, name, weight), not slot order.
        super(bindingComponent, view, 0, (ImageButton) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.foodName.setTag(null);
        this.foodWeight.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 sits one bit above the bean bit 0x1. Both fall inside the 0x3 mask in
            // executeBindings, so a full invalidation rewrites the texts just as a bean change
            // does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
        if (BR.foodItemBean == variableId) {
            setFoodItemBean((FoodItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFoodItemBean(@Nullable FoodItemBean FoodItemBean) {
        this.foodItemBean = FoodItemBean;
        synchronized (this) {
            // The bit is ORed under the same lock that executeBindings uses to snapshot and clear
            // the word, so the update cannot fall between that read and the reset.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the change at once, but the text views update only when the
        // requested rebind runs executeBindings.
        notifyPropertyChanged(BR.foodItemBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen together. A bean set during the bind pass sets fresh bits
            // for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FoodItemBean FoodItemBean = this.foodItemBean;
        String foodItemBeanFoodWeight = null;
        String foodItemBeanFoodName = null;
        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 0x2 is nonzero, so
        // the bean is read. Flags of 0 would skip both blocks and leave the texts untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null bean both strings stay null, and the texts below are set to null, which
            // empties them.
            if (FoodItemBean != null) {
                // read FoodItemBean.foodWeight
                foodItemBeanFoodWeight = FoodItemBean.getFoodWeight();
                // read FoodItemBean.foodName
                foodItemBeanFoodName = FoodItemBean.getFoodName();
            }
        }
        // Uses the same mask as the read above, so the texts are written exactly when fresh values
        // were read.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.foodName, foodItemBeanFoodName);
            TextViewBindingAdapter.setText(this.foodWeight, foodItemBeanFoodWeight);
        }
    }
}
