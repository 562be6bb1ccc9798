/*
 * Concrete binding for the relation-start guide layout, which has no variables or includes. Its
 * static table assigns 27 view ids to slots 1 to 27 of the 28-slot array that mapBindings fills,
 * with the root NestedScrollView in slot 0. The private constructor casts the slots to text views,
 * constraint layouts and image views in the order the superclass constructor takes them.
 * Afterwards the binding only tracks a single dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.lifestyle.R;

public class LifestyleActivityRelationStartGuideBindingImpl extends LifestyleActivityRelationStartGuideBinding {

    /**
     * No included layouts, so mapBindings gets null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here are positions in the bindings array; changing one means updating the
        // matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_health_sport_summary_card, 1);
        sViewsWithIds.put(R.id.atv_guide_title_1, 2);
        sViewsWithIds.put(R.id.atv_guide_content_1, 3);
        sViewsWithIds.put(R.id.atv_guide_title_2, 4);
        sViewsWithIds.put(R.id.atv_guide_content_2, 5);
        sViewsWithIds.put(R.id.atv_other_phone_guide_content, 6);
        sViewsWithIds.put(R.id.cl_xiaomi_phone_guide_content, 7);
        sViewsWithIds.put(R.id.atv_xiaomi_phone_guide_step_1, 8);
        sViewsWithIds.put(R.id.iv_xiaomi_phone_guide_step_1, 9);
        sViewsWithIds.put(R.id.iv_xiaomi_phone_guide_step_2, 10);
        sViewsWithIds.put(R.id.atv_xiaomi_phone_guide_step_2, 11);
        sViewsWithIds.put(R.id.iv_xiaomi_phone_guide_step_3, 12);
        sViewsWithIds.put(R.id.iv_xiaomi_phone_guide_step_4, 13);
        sViewsWithIds.put(R.id.cl_vivo_phone_guide_content, 14);
        sViewsWithIds.put(R.id.atv_vivo_phone_guide_step_1, 15);
        sViewsWithIds.put(R.id.iv_vivo_phone_guide_step_1, 16);
        sViewsWithIds.put(R.id.iv_vivo_phone_guide_step_2, 17);
        sViewsWithIds.put(R.id.atv_vivo_phone_guide_step_2, 18);
        sViewsWithIds.put(R.id.iv_vivo_phone_guide_step_3, 19);
        sViewsWithIds.put(R.id.iv_vivo_phone_guide_step_4, 20);
        sViewsWithIds.put(R.id.atv_vivo_phone_guide_step_3, 21);
        sViewsWithIds.put(R.id.iv_vivo_phone_guide_step_5, 22);
        sViewsWithIds.put(R.id.cl_huawei_phone_guide_content, 23);
        sViewsWithIds.put(R.id.atv_huawei_phone_guide_step_1, 24);
        sViewsWithIds.put(R.id.iv_huawei_phone_guide_step_1, 25);
        sViewsWithIds.put(R.id.atv_huawei_phone_guide_step_2, 26);
        sViewsWithIds.put(R.id.iv_huawei_phone_guide_step_3, 27);
    }

    private final NestedScrollView mboundView0;
    private long mDirtyFlags = -1;

    public LifestyleActivityRelationStartGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 28 covers the root at slot 0 and the 27 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private LifestyleActivityRelationStartGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass parameters, not slot order: slots 3, 5, 2 and 4
        // lead, then the remaining eight text views, four constraint layouts and eleven image
        // views.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[24], (AppCompatTextView) bindings[26], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[11], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[23], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[7], (ImageView) bindings[25], (ImageView) bindings[27], (ImageView) bindings[16], (ImageView) bindings[17], (ImageView) bindings[19], (ImageView) bindings[20], (ImageView) bindings[22], (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[12], (ImageView) bindings[13]);
        this.mboundView0 = (NestedScrollView) bindings[0];
        // The root's layout-time tag is cleared before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first, empty rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only non-zero value written after construction; hasPendingBindings reports
            // true until executeBindings resets it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables; every id returns true and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind step, since no view property is set from data.
            this.mDirtyFlags = 0;
        }
    }
}
