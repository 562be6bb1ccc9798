/*
 * Holds the weight-detail screen's views for the superclass. mapBindings walks the root view and
 * fills a 23-slot array: slot 0 is the NestedScrollView root, and slots 1 to 22 are the views
 * listed by id. These run from the date switch bar and the current and starting weight cards to
 * the history chart, the height and BMI rows and the bottom tips text. No variable or observable
 * field is bound here, so each rebind pass only clears mDirtyFlags.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.DateSwitchBar;
import com.heytap.research.common.view.chart.CurveLineChart;
import com.heytap.research.compro.R;

public class ComProActivityWeightDetailBindingImpl extends ComProActivityWeightDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks all bits dirty until invalidateAll replaces it with 0x1, the single bit this layout
     * uses.
     */
    private long mDirtyFlags = -1L;

    private final NestedScrollView rootScrollView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot, and the constructor reads slots by these numbers.
        // Renumbering one entry therefore means changing the matching cast; for example, the chart
        // id at 11 is read as bindings[11].
        sViewsWithIds.put(R.id.home_weight_detail_calendar_bar, 1);
        sViewsWithIds.put(R.id.home_current_weight_cl, 2);
        sViewsWithIds.put(R.id.home_current_weight_title, 3);
        sViewsWithIds.put(R.id.home_current_weight_value, 4);
        sViewsWithIds.put(R.id.home_current_weight_unit, 5);
        sViewsWithIds.put(R.id.home_origin_weight_cl, 6);
        sViewsWithIds.put(R.id.home_origin_weight_title, 7);
        sViewsWithIds.put(R.id.home_origin_weight_value, 8);
        sViewsWithIds.put(R.id.home_origin_weight_unit, 9);
        sViewsWithIds.put(R.id.home_weight_history_chart_ll, 10);
        sViewsWithIds.put(R.id.home_weight_history_chart, 11);
        sViewsWithIds.put(R.id.home_weight_all_record_cl, 12);
        sViewsWithIds.put(R.id.home_weight_all_record_title, 13);
        sViewsWithIds.put(R.id.home_weight_height_and_bmi_layout, 14);
        sViewsWithIds.put(R.id.home_weight_user_height_tv, 15);
        sViewsWithIds.put(R.id.home_weight_user_height_value_tv, 16);
        sViewsWithIds.put(R.id.home_weight_user_height_update_tv, 17);
        sViewsWithIds.put(R.id.home_weight_line, 18);
        sViewsWithIds.put(R.id.home_weight_user_bmi_tv, 19);
        sViewsWithIds.put(R.id.home_weight_user_bmi_explain_img, 20);
        sViewsWithIds.put(R.id.home_weight_user_bmi_value_tv, 21);
        sViewsWithIds.put(R.id.home_weight_bottom_tips_tv, 22);
    }

    public ComProActivityWeightDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root at 0 plus the 22 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ComProActivityWeightDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are not in slot order: slot 2 comes first, and slot 1, the DateSwitchBar,
        // is passed twelfth. The leading 0 means no observable local fields are watched.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (ConstraintLayout) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[8]
            , (ConstraintLayout) bindings[12]
            , (AppCompatTextView) bindings[13]
            , (TextView) bindings[22]
            , (DateSwitchBar) bindings[1]
            , (ConstraintLayout) bindings[14]
            , (CurveLineChart) bindings[11]
            , (LinearLayout) bindings[10]
            , (View) bindings[18]
            , (ImageView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[21]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            );
        // Slot 0 is the root scroll view itself; its tag is cleared once it has been found, and
        // setRootTag then records this binding on the root.
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 makes hasPendingBindings report true until the next executeBindings
                // pass zeroes it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock shared with invalidateAll and executeBindings, so a flag set on
            // another thread is seen here.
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
        // The superclass was given a local field count of 0, so no field change can alter the
        // dirty state.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a rebind pass only zeroes the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
