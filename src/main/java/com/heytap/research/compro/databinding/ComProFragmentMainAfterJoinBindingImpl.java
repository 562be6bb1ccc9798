/*
 * Builds the view references for a screen holding a refresh layout, a scroll view, a message tip,
 * a health data card, a medication block and a ViewPager2, in one pass over the view tree. The
 * public constructor asks mapBindings for a 13-slot array. The private one casts the slots into
 * the superclass fields, clears the lookup tags and schedules a first bind. The dirty flag only
 * records whether a bind is pending; executeBindings resets it and sets no view values.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.brinerex.lib.DaisyRefreshLayout;
import com.coui.appcompat.reddot.COUIHintRedDot;
import com.heytap.research.common.view.HealthDataCardView;
import com.heytap.research.compro.R;

/**
 * Finds the views of com_pro_fragment_main_after_join by id; the layout has no binding expressions.
 */
public class ComProFragmentMainAfterJoinBindingImpl extends ComProFragmentMainAfterJoinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; slot 0 is the root, and slot 1 has no
     * entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 12 are assigned by id. For example, the view with id vp_after_join_task lands
        // in bindings[12] and becomes the ViewPager2 field.
        sViewsWithIds.put(R.id.nsv_after_join, 2);
        sViewsWithIds.put(R.id.rl_message_tip, 3);
        sViewsWithIds.put(R.id.iv_message_tip_header, 4);
        sViewsWithIds.put(R.id.tv_message_tip_title, 5);
        sViewsWithIds.put(R.id.message_red_dot, 6);
        sViewsWithIds.put(R.id.health_data_card, 7);
        sViewsWithIds.put(R.id.cl_medication, 8);
        sViewsWithIds.put(R.id.tv_medication_title, 9);
        sViewsWithIds.put(R.id.tv_medication_action, 10);
        sViewsWithIds.put(R.id.iv_medication, 11);
        sViewsWithIds.put(R.id.vp_after_join_task, 12);
    }

    /**
     * Starts at -1 with every bit set, so a bind counts as pending even before invalidateAll
     * narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1;

    public ComProFragmentMainAfterJoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: the highest slot, 12, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ComProFragmentMainAfterJoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings fills slot 1 from the refresh layout's binding tag rather than from its id.
        // Every cast must match the view class in the layout, or a ClassCastException is thrown
        // here.
        super(bindingComponent, root, 0, (DaisyRefreshLayout) bindings[1], (HealthDataCardView) bindings[7], (ImageView) bindings[4], (RelativeLayout) bindings[3], (AppCompatTextView) bindings[5], (ViewPager2) bindings[12], (ImageView) bindings[11], (NestedScrollView) bindings[2], (AppCompatTextView) bindings[9], (ConstraintLayout) bindings[8], (AppCompatTextView) bindings[10], (COUIHintRedDot) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // The tags used for the lookup are cleared, so neither this view nor the root keeps them.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // The flags are read and cleared under the lock, so an invalidateAll from another
            // thread cannot land between the two steps and be wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
