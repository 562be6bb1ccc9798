/*
 * Data binding for the risk assessment card layout, which binds no variables and only exposes its
 * views. It maps 23 view ids to slots 1 to 23 of the array that mapBindings builds, with slot 0
 * holding the root, and the private constructor casts each slot into the typed base class fields.
 * The previous, latest and single card groups each have a card, top background, title, date, state
 * and labels view, alongside a comparison container and an empty-state view.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.LabelsView;
import com.heytap.research.sollelor.R;

public class SollelorViewRiskAssessmentCardBindingImpl extends SollelorViewRiskAssessmentCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @NonNull
    private static final SparseIntArray viewIndexMap;

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Any non-zero value means a rebind is pending. The constructor starts it at -1, invalidateAll
     * sets it to 1 and executeBindings resets it to 0.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        // The map covers the title area (1 to 3), the comparison container (4), the previous card
        // (5 to 10), the latest card (11 to 16), the single card (17 to 22) and the empty state
        // (23).
        sparseIntArray.put(R.id.title_bg, 1);
        viewIndexMap.put(R.id.tv_title, 2);
        viewIndexMap.put(R.id.tv_description, 3);
        viewIndexMap.put(R.id.comparison_container, 4);
        viewIndexMap.put(R.id.previous_card, 5);
        viewIndexMap.put(R.id.previous_top_bg, 6);
        viewIndexMap.put(R.id.tv_previous_title, 7);
        viewIndexMap.put(R.id.tv_previous_date, 8);
        viewIndexMap.put(R.id.tv_previous_state, 9);
        viewIndexMap.put(R.id.previous_labels_view, 10);
        viewIndexMap.put(R.id.latest_card, 11);
        viewIndexMap.put(R.id.latest_top_bg, 12);
        viewIndexMap.put(R.id.tv_latest_title, 13);
        viewIndexMap.put(R.id.tv_latest_date, 14);
        viewIndexMap.put(R.id.tv_latest_state, 15);
        viewIndexMap.put(R.id.latest_labels_view, 16);
        viewIndexMap.put(R.id.single_card, 17);
        viewIndexMap.put(R.id.single_top_bg, 18);
        viewIndexMap.put(R.id.tv_single_title, 19);
        viewIndexMap.put(R.id.tv_single_date, 20);
        viewIndexMap.put(R.id.tv_single_state, 21);
        viewIndexMap.put(R.id.single_labels_view, 22);
        viewIndexMap.put(R.id.empty_state_container, 23);
    }

    public SollelorViewRiskAssessmentCardBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 24 slots: the root at 0 plus the 23 mapped views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 24, includes, viewIndexMap));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to views here, so the rebind only marks the binding clean.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, @Nullable Object obj, int i2) {
        // No observable fields exist, so a field change never triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Accepts any variable id and value without storing them.
        return true;
    }

    private SollelorViewRiskAssessmentCardBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, @NonNull Object[] objArr) {
        // Arguments follow the base constructor's order, not slot order. For example, objArr[4] is
        // the FrameLayout comparison container and objArr[23] is the empty-state TextView, and a
        // wrong slot here either fails the cast or hands over the wrong view.
        super(dataBindingComponent, view, 0, (FrameLayout) objArr[4], (TextView) objArr[23], (ConstraintLayout) objArr[11], (LabelsView) objArr[16], (View) objArr[12], (ConstraintLayout) objArr[5], (LabelsView) objArr[10], (View) objArr[6], (ConstraintLayout) objArr[17], (LabelsView) objArr[22], (View) objArr[18], (View) objArr[1], (TextView) objArr[3], (TextView) objArr[14], (TextView) objArr[15], (TextView) objArr[13], (TextView) objArr[8], (TextView) objArr[9], (TextView) objArr[7], (TextView) objArr[20], (TextView) objArr[21], (TextView) objArr[19], (TextView) objArr[2]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.mboundView0 = constraintLayout;
        // The root's tag is cleared, then setRootTag attaches this binding to the inflated view.
        constraintLayout.setTag(null);
        setRootTag(view);
        // Sets the flags to 1 and schedules the first binding pass.
        invalidateAll();
    }
}
