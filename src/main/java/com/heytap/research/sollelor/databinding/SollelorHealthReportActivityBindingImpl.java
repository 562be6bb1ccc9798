/*
 * Creates the health report screen binding. mapBindings gathers the root FrameLayout and twelve
 * id-tagged views, the private constructor casts them into the superclass fields, and the view
 * model arrives through setVariable or setViewModel. executeBindings only resets mDirtyFlags, so
 * the binding pushes no values into the views; it just keeps the pending-bindings flag in step
 * with invalidateAll.
 */
package com.heytap.research.sollelor.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.mvvm.viewmodel.ImprovementWeekReportViewModel;
import com.heytap.research.sollelor.widget.SollelorHealthHabitCard;
import com.heytap.research.sollelor.widget.RiskAssessmentCardView;
import com.heytap.research.sollelor.widget.WeekInfoCardView;


public class SollelorHealthReportActivityBindingImpl extends SollelorHealthReportActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final FrameLayout mRoot;

    static {
        // Slot numbers 1 to 12 follow the id order here, with 0 left for the root, which is why
        // mapBindings is asked for 13 slots.
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.week_info_card, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.ll_scroll_child, 6);
        sViewsWithIds.put(R.id.risk_assessment_card, 7);
        sViewsWithIds.put(R.id.health_habit_card, 8);
        sViewsWithIds.put(R.id.iv_bottom, 9);
        sViewsWithIds.put(R.id.fixed_header, 10);
        sViewsWithIds.put(R.id.back_icon, 11);
        sViewsWithIds.put(R.id.back_title, 12);
    }

    public SollelorHealthReportActivityBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, sIncludes, sViewsWithIds));
    }

    private SollelorHealthReportActivityBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Each slot is cast to the type its superclass parameter needs; for example, slot 11
        // (back_icon) goes second and slot 1 (iv_bg) seventh. A wrong index either fails the cast
        // at run time or silently swaps two image views.
        super(component, view, 0, (AppBarLayout) bindings[2], (AppCompatImageView) bindings[11], (AppCompatTextView) bindings[12], (CollapsingToolbarLayout) bindings[3], (ConstraintLayout) bindings[10], (SollelorHealthHabitCard) bindings[8], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[9], (LinearLayout) bindings[6], (RiskAssessmentCardView) bindings[7], (NestedScrollView) bindings[5], (WeekInfoCardView) bindings[4]);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the id BR.viewModel is accepted; any other id leaves the binding unchanged and
        // returns false, telling the caller the variable was not handled.
        boolean variableSet = true;
        if (BR.viewModel != variableId) {
            variableSet = false;
        } else {
            setViewModel((ImprovementWeekReportViewModel) variable);
        }
        return variableSet;
    }

    /**
     * Stores the reference only: it sets no dirty flag and requests no rebind, and a null value is
     * kept as is.
     */
    public void setViewModel(@Nullable ImprovementWeekReportViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings return true until executeBindings sets
            // it back to zero.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
