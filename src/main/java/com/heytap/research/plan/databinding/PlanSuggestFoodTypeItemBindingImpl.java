/*
 * Binds a food type item. mapBindings puts the LinearLayout root in slot 0, the tagged name text
 * in slot 1 and the icon, found by id, in slot 2. setFoodType, or setVariable with the matching
 * id, stores the bean, sets bit 0 and requests a rebind; invalidateAll sets bit 1. executeBindings
 * writes the bean's name into foodName whenever either bit is set.
 */
package com.heytap.research.plan.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.heytap.research.plan.R;
import com.heytap.research.plan.entity.FoodTypeBean;


public class PlanSuggestFoodTypeItemBindingImpl extends PlanSuggestFoodTypeItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewsWithIds;

    // bit 0: foodType changed, bit 1: full rebind requested
    private long dirtyFlags;

    private final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Only the icon needs an id entry; the name text reaches slot 1 through its binding tag.
        sparseIntArray.put(R.id.plan_suggest_food_type_item_img, 2);
    }

    public PlanSuggestFoodTypeItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, includedLayouts, viewsWithIds));
    }

    private PlanSuggestFoodTypeItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot 2 becomes foodIcon and slot 1 becomes foodName in the parent.
        super(dataBindingComponent, view, 0, (ImageView) objArr[2], (AppCompatTextView) objArr[1]);
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        // Clears the name text's binding tag now that mapping is done.
        this.foodName.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Reading and clearing under one lock means a setFoodType call made during the pass
            // marks a new bit for the next pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FoodTypeBean foodTypeBean = this.foodType;
        // Mask 3 tests both bits: flags of 1 after setFoodType or 2 after invalidateAll give a
        // nonzero result, so the text is updated; 0 means nothing is pending and the view is left
        // as it is.
        long j2 = j & 3;
        // A null bean gives a null name, which clears the text.
        String name = (j2 == 0 || foodTypeBean == null) ? null : foodTypeBean.getName();
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.foodName, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public void setFoodType(FoodTypeBean foodTypeBean) {
        this.foodType = foodTypeBean;
        synchronized (this) {
            // ORing keeps bit 1 if a full rebind is still pending.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.foodType);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Other variable ids are rejected with false; for BR.foodType, an object that is not a
        // FoodTypeBean fails the cast with ClassCastException.
        if (BR.foodType != i) {
            return false;
        }
        setFoodType((FoodTypeBean) obj);
        return true;
    }
}
