/*
 * Locates the 25 views of a diet report item in a single traversal and hands them to the
 * superclass. The public constructor asks mapBindings for a 26-slot array built from the id table.
 * The private constructor then casts the slots into fields, clears the root's tag, attaches the
 * binding to the root and schedules a first bind. The dirty flag only tracks whether a bind is
 * pending; executeBindings clears it and writes no view values.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.compro.R;

/**
 * Finds the views of com_pro_item_diet_analysis_report by id; the layout has no binding expressions.
 */
public class ComProItemDietAnalysisReportBindingImpl extends ComProItemDietAnalysisReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 25. From slot 2 on, slot order matches field order; for example,
        // tv_third_food_quantity at slot 25 becomes tvThirdFoodQuantity.
        sViewsWithIds.put(R.id.ll_diet_report_root, 1);
        sViewsWithIds.put(R.id.cl_diet_report_content, 2);
        sViewsWithIds.put(R.id.iv_food_classify, 3);
        sViewsWithIds.put(R.id.tv_food_classify_name, 4);
        sViewsWithIds.put(R.id.tv_recommend_intake, 5);
        sViewsWithIds.put(R.id.ll_diet_report_expand, 6);
        sViewsWithIds.put(R.id.tv_analysis_desc, 7);
        sViewsWithIds.put(R.id.iv_diet_report_arrow, 8);
        sViewsWithIds.put(R.id.v_diet_report_na_hint, 9);
        sViewsWithIds.put(R.id.ll_diet_report_user_foods, 10);
        sViewsWithIds.put(R.id.ll_first_food, 11);
        sViewsWithIds.put(R.id.iv_first_food, 12);
        sViewsWithIds.put(R.id.tv_first_food_name, 13);
        sViewsWithIds.put(R.id.tv_first_food_energy, 14);
        sViewsWithIds.put(R.id.tv_first_food_quantity, 15);
        sViewsWithIds.put(R.id.ll_second_food, 16);
        sViewsWithIds.put(R.id.iv_second_food, 17);
        sViewsWithIds.put(R.id.tv_second_food_name, 18);
        sViewsWithIds.put(R.id.tv_second_food_energy, 19);
        sViewsWithIds.put(R.id.tv_second_food_quantity, 20);
        sViewsWithIds.put(R.id.ll_third_food, 21);
        sViewsWithIds.put(R.id.iv_third_food, 22);
        sViewsWithIds.put(R.id.tv_third_food_name, 23);
        sViewsWithIds.put(R.id.tv_third_food_energy, 24);
        sViewsWithIds.put(R.id.tv_third_food_quantity, 25);
    }

    /**
     * -1 sets every bit, so a bind counts as pending from the start.
     */
    private long mDirtyFlags = -1;

    public ComProItemDietAnalysisReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 26 slots: slot 0 for the root and slots up to 25 for the ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the class of the view in the layout. Otherwise construction fails with
     * a ClassCastException before the superclass constructor runs, so no field is set.
     */
    private ComProItemDietAnalysisReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // layoutRoot is the root, the list's item (the adapter sets its RecyclerView margins)
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ConstraintLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[7], (ImageView) bindings[8], (View) bindings[9], (LinearLayout) bindings[10], (LinearLayout) bindings[11], (ImageView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (LinearLayout) bindings[16], (ImageView) bindings[17], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[20], (LinearLayout) bindings[21], (ImageView) bindings[22], (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[25]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view after its plain tag was cleared, so the binding can
        // be fetched from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this class uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any flag bit remains set, that is, from invalidateAll until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and the method returns true for any id and value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and zeroed as one step under the lock, so an invalidation from
            // another thread is not lost between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
