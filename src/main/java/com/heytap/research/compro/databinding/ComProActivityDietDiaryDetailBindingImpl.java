/*
 * Binds the diet diary detail screen's views, such as the app bar, week calendar, progress view,
 * and the four meal sections with their titles, add icons and lists, to typed superclass fields.
 * mapBindings fills a 32-slot array from the inflated view, with the root CoordinatorLayout in
 * slot 0 and the ids in viewIdIndexes in slots 1 to 31. The private constructor casts every slot
 * into the superclass constructor. emptyFlags follows the same cycle as the other bindings: it is
 * set by invalidateAll and cleared by executeBindings, and no variables or observables feed it.
 */
package com.heytap.research.compro.databinding;

import com.heytap.research.compro.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.RoundedAppBarLayout;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.compro.dietanalysis.widget.DietDiaryProgressView;

public class ComProActivityDietDiaryDetailBindingImpl extends ComProActivityDietDiaryDetailBinding {
    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Id-to-slot table read by mapBindings. Each id gets a distinct slot from 1 to 31 because slot
     * 0 is the root.
     */
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    /**
     * -1 keeps hasPendingBindings true from construction until the first executeBindings. The
     * constructor's invalidateAll lowers it to 0x1.
     */
    private long emptyFlags = -1;
    
    static {
        viewIdIndexes.put(R.id.apl_appbar, 1);
        viewIdIndexes.put(R.id.fl_diet_diary_calendar, 2);
        viewIdIndexes.put(R.id.diet_diary_calendar, 3);
        viewIdIndexes.put(R.id.nsv_diet_diary, 4);
        viewIdIndexes.put(R.id.cl_diet_diary_no_content_layout, 5);
        viewIdIndexes.put(R.id.llc_diet_diary_content_layout, 6);
        viewIdIndexes.put(R.id.atv_diet_intake_history, 7);
        viewIdIndexes.put(R.id.diet_diary_progress_view, 8);
        viewIdIndexes.put(R.id.iv_diet_diary_breakfast_img, 9);
        viewIdIndexes.put(R.id.iv_diet_diary_launch_img, 10);
        viewIdIndexes.put(R.id.iv_diet_diary_dinner_img, 11);
        viewIdIndexes.put(R.id.iv_diet_diary_add_img, 12);
        viewIdIndexes.put(R.id.llc_diet_diary_no_data_layout, 13);
        viewIdIndexes.put(R.id.cl_diet_diary_breakfast_layout, 14);
        viewIdIndexes.put(R.id.tv_diet_diary_breakfast_title, 15);
        viewIdIndexes.put(R.id.iv_diet_diary_breakfast_add_img, 16);
        viewIdIndexes.put(R.id.rv_diet_diary_breakfast, 17);
        viewIdIndexes.put(R.id.cl_diet_diary_launch_layout, 18);
        viewIdIndexes.put(R.id.tv_diet_diary_launch_title, 19);
        viewIdIndexes.put(R.id.iv_diet_diary_launch_add_img, 20);
        viewIdIndexes.put(R.id.rv_diet_diary_launch, 21);
        viewIdIndexes.put(R.id.cl_diet_diary_dinner_layout, 22);
        viewIdIndexes.put(R.id.tv_diet_diary_dinner_title, 23);
        viewIdIndexes.put(R.id.iv_diet_diary_dinner_add_img, 24);
        viewIdIndexes.put(R.id.rv_diet_diary_dinner, 25);
        viewIdIndexes.put(R.id.cl_diet_diary_add_layout, 26);
        viewIdIndexes.put(R.id.tv_diet_diary_add_title, 27);
        viewIdIndexes.put(R.id.iv_diet_diary_add_add_img, 28);
        viewIdIndexes.put(R.id.rv_diet_diary_add, 29);
        viewIdIndexes.put(R.id.tv_diet_diary_look_today_analysis, 30);
        viewIdIndexes.put(R.id.btn_diet_diary_look_today_analysis, 31);
    }
    
    public ComProActivityDietDiaryDetailBindingImpl(DataBindingComponent component, View view) {
        // 32 slots covers slot 0 plus the highest mapped index, 31.
        this(component, view, mapBindings(component, view, 32, includedLayouts, viewIdIndexes));
    }
    
    private ComProActivityDietDiaryDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The root in slot 0 is handed to the superclass as a CoordinatorLayout, so there is no
        // separate root field here. The other casts must match the superclass parameter order; for
        // example slot 31, the look-today-analysis button, is the third argument.
        super(component, root, 0, (RoundedAppBarLayout) bindings[1], (AppCompatTextView) bindings[7], (COUIButton) bindings[31], (ConstraintLayout) bindings[26], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[22], (ConstraintLayout) bindings[18], (ConstraintLayout) bindings[5], (CoordinatorLayout) bindings[0], (WeekCalendarView) bindings[3], (DietDiaryProgressView) bindings[8], (FrameLayout) bindings[2], (ImageView) bindings[28], (ImageView) bindings[12], (ImageView) bindings[16], (ImageView) bindings[9], (ImageView) bindings[24], (ImageView) bindings[11], (ImageView) bindings[20], (ImageView) bindings[10], (LinearLayoutCompat) bindings[6], (LinearLayoutCompat) bindings[13], (NestedScrollView) bindings[4], (RecyclerView) bindings[29], (RecyclerView) bindings[17], (RecyclerView) bindings[25], (RecyclerView) bindings[21], (TextView) bindings[27], (TextView) bindings[15], (TextView) bindings[23], (TextView) bindings[19], (AppCompatTextView) bindings[30]);
        // coordinatorLayout is the superclass field filled from slot 0. Its mapping tag is cleared
        // here.
        coordinatorLayout.setTag(null);
        // Ties this binding to the root view so it can be looked up from it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first, empty, rebind.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            emptyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (emptyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.emptyFlags = 0;
        }
    }
}
