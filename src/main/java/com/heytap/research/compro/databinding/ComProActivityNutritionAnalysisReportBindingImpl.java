/*
 * Holds typed references to the views of the nutrition analysis report screen and binds no data to
 * them. mapBindings fills a 25-slot array: the root goes in slot 0 and slots 1 to 24 come from the
 * id table. The constructor then hands those views to the base class. Setting a variable or
 * changing a field leaves every view unchanged. The dirty flag only records whether a rebind has
 * been requested since the last executeBindings.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.imageview.COUIRoundImageView;
import com.heytap.research.common.view.CollapseTextView;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.compro.R;
import com.heytap.research.compro.widget.CalorieCardView;
import com.heytap.research.compro.widget.MainNutrientCardView;
import com.heytap.research.compro.widget.OtherNutrientCardView;

public class ComProActivityNutritionAnalysisReportBindingImpl extends ComProActivityNutritionAnalysisReportBinding {

    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Each layout id maps to the slot in the bindings array that the constructor reads; an id left
     * out of this table leaves its slot empty.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 0 of the bindings array, which holds the layout root.
     */
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.diet_report_calendar_layout, 1);
        sViewsWithIds.put(R.id.diet_report_calendar, 2);
        sViewsWithIds.put(R.id.report_content, 3);
        sViewsWithIds.put(R.id.diet_feedback_card, 4);
        sViewsWithIds.put(R.id.diet_feedback_title, 5);
        sViewsWithIds.put(R.id.diet_feedback_line, 6);
        sViewsWithIds.put(R.id.diet_feedback_group, 7);
        sViewsWithIds.put(R.id.diet_breakfast, 8);
        sViewsWithIds.put(R.id.diet_lunch, 9);
        sViewsWithIds.put(R.id.diet_dinner, 10);
        sViewsWithIds.put(R.id.diet_extra, 11);
        sViewsWithIds.put(R.id.doctor_image, 12);
        sViewsWithIds.put(R.id.doctor_advice, 13);
        sViewsWithIds.put(R.id.doctor_advice_empty, 14);
        sViewsWithIds.put(R.id.diet_feedback_content, 15);
        sViewsWithIds.put(R.id.food_name_label, 16);
        sViewsWithIds.put(R.id.food_weight_label, 17);
        sViewsWithIds.put(R.id.diet_feedback_list, 18);
        sViewsWithIds.put(R.id.no_diet_tv, 19);
        sViewsWithIds.put(R.id.more_diet_tv, 20);
        sViewsWithIds.put(R.id.calorie_card_view, 21);
        sViewsWithIds.put(R.id.main_nutrient_card_view, 22);
        sViewsWithIds.put(R.id.other_nutrient_card_view, 23);
        sViewsWithIds.put(R.id.no_report_layout, 24);
    }

    public ComProActivityNutritionAnalysisReportBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                            @NonNull View root) {
        // 25 is the array size, one more than the highest slot (24) in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ComProActivityNutritionAnalysisReportBindingImpl(DataBindingComponent bindingComponent,
                                                             View root, Object[] bindings) {
        // The count 0 means no observable fields are registered. The casts follow the base class's
        // parameter order, not slot order; for example, slot 21, the calorie card, comes first.
        super(bindingComponent, root, 0
                , (CalorieCardView) bindings[21]
                , (RadioButton) bindings[8]
                , (RadioButton) bindings[10]
                , (RadioButton) bindings[11]
                , (LinearLayout) bindings[4]
                , (ConstraintLayout) bindings[15]
                , (RadioGroup) bindings[7]
                , (View) bindings[6]
                , (RecyclerView) bindings[18]
                , (AppCompatTextView) bindings[5]
                , (RadioButton) bindings[9]
                , (WeekCalendarView) bindings[2]
                , (FrameLayout) bindings[1]
                , (CollapseTextView) bindings[13]
                , (TextView) bindings[14]
                , (COUIRoundImageView) bindings[12]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (MainNutrientCardView) bindings[22]
                , (AppCompatTextView) bindings[20]
                , (TextView) bindings[19]
                , (LinearLayout) bindings[24]
                , (OtherNutrientCardView) bindings[23]
                , (LinearLayout) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, so it is not read again as a binding marker.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, which only clears the flag.
        invalidateAll();
    }

    /**
     * Returns true for any id without storing anything, since this layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false, as nothing is observed, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flag under the lock, because there are no expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        // Sets the single bit 0x1 and requests a rebind, whose only effect is to clear it.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }
}
