/*
 * Builds the food detail binding from an inflated view tree and keeps it in step with its one
 * included history layout. The public constructor has ViewDataBinding.mapBindings walk the tree
 * into a 34-slot array using the static include table and ID map. The private constructor then
 * casts each slot and passes it up to PlanActivityFoodDetailBinding. Shared state is mDirtyFlags:
 * bit 0x1 marks a change reported by the history binding and bit 0x2 marks a full invalidation.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each deal with this
 * binding first and then forward to historyBar.
 */
package com.heytap.research.plan.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.view.CollapseTextView;
import com.heytap.research.plan.R;
import com.heytap.research.plan.widget.FoodDetailMealsView;


public class PlanActivityFoodDetailBindingImpl extends PlanActivityFoodDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 34 to match the mapped array. setIncludes says the view in slot 1 hosts an include
        // of plan_history_layout whose binding lands in slot 2, which becomes historyBar.
        sIncludes = new ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(1, 
            new String[] {"plan_history_layout"},
            new int[] {2},
            new int[] {R.layout.plan_history_layout});
        // Keys are view IDs and values are array slots, here 3 to 33. Slots 0, 1 and 2 (root,
        // include host and included binding) are filled without this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.diet_update_time, 3);
        sViewsWithIds.put(R.id.calorie_intake_view, 4);
        sViewsWithIds.put(R.id.plan_calorie_intake_title, 5);
        sViewsWithIds.put(R.id.calorie_top_line, 6);
        sViewsWithIds.put(R.id.plan_food_calorie_img, 7);
        sViewsWithIds.put(R.id.plan_calorie_suggest, 8);
        sViewsWithIds.put(R.id.plan_calorie_suggest_unit, 9);
        sViewsWithIds.put(R.id.target_nutrient_view, 10);
        sViewsWithIds.put(R.id.plan_target_nutrient_title, 11);
        sViewsWithIds.put(R.id.target_nutrient_top_line, 12);
        sViewsWithIds.put(R.id.other_nutrient_layout, 13);
        sViewsWithIds.put(R.id.target_nutrient_name, 14);
        sViewsWithIds.put(R.id.target_nutrient_recommend, 15);
        sViewsWithIds.put(R.id.plan_target_nutrient_list, 16);
        sViewsWithIds.put(R.id.more_nutrition_tv, 17);
        sViewsWithIds.put(R.id.three_meals_view, 18);
        sViewsWithIds.put(R.id.plan_three_meals_title, 19);
        sViewsWithIds.put(R.id.plan_food_unit_introduce, 20);
        sViewsWithIds.put(R.id.three_meals_top_line, 21);
        sViewsWithIds.put(R.id.plan_food_meals_content, 22);
        sViewsWithIds.put(R.id.recommend_taboo_view, 23);
        sViewsWithIds.put(R.id.plan_recommend_taboo_title, 24);
        sViewsWithIds.put(R.id.three_recommend_taboo_line, 25);
        sViewsWithIds.put(R.id.recommend_taboo_tab, 26);
        sViewsWithIds.put(R.id.recommend_button, 27);
        sViewsWithIds.put(R.id.taboo_button, 28);
        sViewsWithIds.put(R.id.plan_recommend_taboo_list, 29);
        sViewsWithIds.put(R.id.plan_tips_view, 30);
        sViewsWithIds.put(R.id.plan_tips_title, 31);
        sViewsWithIds.put(R.id.plan_tips_line, 32);
        sViewsWithIds.put(R.id.plan_diet_tips, 33);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public PlanActivityFoodDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the array length and must exceed the highest slot used, 33. The returned array is
        // what the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private PlanActivityFoodDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the history binding, matching case 0
        // in onFieldChange. Each cast must agree with the view type at that slot. For example,
        // slot 3 (diet_update_time) becomes updateTimeText; a mismatch throws ClassCastException
        // during construction.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[4]
            , (View) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[17]
            , (ConstraintLayout) bindings[13]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (PlanHistoryLayoutBinding) bindings[2]
            , (CollapseTextView) bindings[33]
            , (ImageView) bindings[7]
            , (NestedScrollView) bindings[0]
            , (FoodDetailMealsView) bindings[22]
            , (AppCompatTextView) bindings[20]
            , (RecyclerView) bindings[29]
            , (AppCompatTextView) bindings[24]
            , (RecyclerView) bindings[16]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[19]
            , (View) bindings[32]
            , (AppCompatTextView) bindings[31]
            , (ConstraintLayout) bindings[30]
            , (RadioButton) bindings[27]
            , (RadioGroup) bindings[26]
            , (ConstraintLayout) bindings[23]
            , (RadioButton) bindings[28]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[15]
            , (View) bindings[12]
            , (ConstraintLayout) bindings[10]
            , (View) bindings[21]
            , (ConstraintLayout) bindings[18]
            , (View) bindings[25]
            );
        // Slot 1 is the container hosting the include; it is held privately and not exposed to
        // callers.
        this.rootLayout = (ConstraintLayout) bindings[1];
        // Slot 1 is not in the ID map, so mapping found it by its tag; the tag is cleared once the
        // reference is kept.
        this.rootLayout.setTag(null);
        // Marks historyBar as contained by this binding, so a rebind it requests is passed up
        // here.
        setContainedBinding(this.historyBar);
        this.scrollView.setTag(null);
        // Attaches this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // Leaves construction with a rebind pending, so the first pass runs executeBindings and
        // flushes historyBar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier 0x1 is dropped. This does no harm, since
                // executeBindings acts the same whatever bits are set.
                mDirtyFlags = 0x2L;
        }
        // Marks the included layout dirty too, before the rebind is scheduled.
        historyBar.invalidateAll();
        // Schedules a pass instead of binding at once. Several invalidations before the pass lead
        // to one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers take, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty history binding makes this binding report pending even when its own flags are
        // zero.
        if (historyBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included layout the same lifecycle owner as this binding.
        historyBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the history binding, is observed. Any other ID returns false and
        // leaves the flags alone.
        switch (localFieldId) {
            case 0 :
                return onChangePlanHistory((PlanHistoryLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlanHistory(PlanHistoryLayoutBinding PlanHistory, int fieldId) {
        // Only a BR._all report sets a bit; any other fieldId returns false. Example: after
        // invalidateAll the flags are 0x2, and a BR._all report makes them 0x3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so a change reported while historyBar executes sets a
            // fresh bit and is not wiped out.
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own; its only work is flushing the history
        // binding.
        ViewDataBinding.executeBindingsOn(historyBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): planHistory
        flag 1 (0x2L): null
    flag mapping end*/
}
