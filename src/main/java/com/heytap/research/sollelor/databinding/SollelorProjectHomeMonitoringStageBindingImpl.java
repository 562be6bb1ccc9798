/*
 * Holds typed references to fifteen views of one layout, among them a ViewPager2 in slot 0, and
 * binds no data variables. Construction maps the root views into a fifteen-slot array, casts the
 * slots into the superclass fields, clears their tags and schedules a first pass. After that,
 * dirtyFlags alone tracks whether a pass is still pending.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.R;

public class SollelorProjectHomeMonitoringStageBindingImpl extends SollelorProjectHomeMonitoringStageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 6 to 14, nine entries. Slots 0 to 5 are filled from binding tags, which
        // gives the size 6 + 9 = 15 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bell, 6);
        sViewsWithIds.put(R.id.tv_measure_tips, 7);
        sViewsWithIds.put(R.id.iv_task_history, 8);
        sViewsWithIds.put(R.id.tv_task_history, 9);
        sViewsWithIds.put(R.id.bt_open_task_history_page, 10);
        sViewsWithIds.put(R.id.im_continue_evaluate, 11);
        sViewsWithIds.put(R.id.tv_continue_evaluate_title, 12);
        sViewsWithIds.put(R.id.tv_continue_evaluate_message, 13);
        sViewsWithIds.put(R.id.tv_continue_evaluate_go, 14);
    }
    /**
     * -1 has every bit set, so the object is dirty from the start.
     */
    private long dirtyFlags = -1;

    public SollelorProjectHomeMonitoringStageBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                         @NonNull View[] roots) {
        // mapBindings scans the given root views. The count must exceed the largest slot, 14, or
        // the id-mapped views would not fit.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 15, sIncludes, sViewsWithIds));
    }
    private SollelorProjectHomeMonitoringStageBindingImpl(DataBindingComponent bindingComponent,
                                                          View[] roots,
                                                          Object[] bindings) {
        super(bindingComponent, roots[0]
            , 0
            , (com.coui.appcompat.button.COUIButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[0]
            , (com.heytap.research.sollelor.widget.RewardProcessView) bindings[3]
            , (com.heytap.research.sollelor.widget.SevenTaskResultCard) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.heytap.research.common.view.CollapseTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Removes the tags these six views carried from the layout, leaving no binding markers on
        // them.
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.thirdLayout.setTag(null);
        this.taskViewPager.setTag(null);
        this.rewardProcessView.setTag(null);
        this.sevenTaskResultCard.setTag(null);
        // Tags the root views with this binding so it can be found again from them.
        setRootTag(roots);
        // Called last, once every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One set bit is enough, because hasPendingBindings only checks for a non-zero
                // value.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that the other methods use when writing the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and nothing is kept, since the binding has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the flags; no view is written.
            this.dirtyFlags = 0;
        }
    }
}
