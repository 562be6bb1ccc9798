/*
 * Binds the stage switching dialog layout by mapping thirteen views and passing all of them to the
 * base class constructor. Twelve come from the id table in the static block, and index 0 is the
 * one found by its tag. There are no variables: the dirty flag goes nonzero on creation and on
 * invalidateAll, and executeBindings only resets it.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.sleep.R;

public class SleepStageSwitchingDailogBindingImpl extends SleepStageSwitchingDailogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    // view ids mapped to their index in the bindings array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_sleep_title, 1);
        sViewsWithIds.put(R.id.ll_sleep_target, 2);
        sViewsWithIds.put(R.id.tv_sleep_stage_content, 3);
        sViewsWithIds.put(R.id.ll_sleep_move_about, 4);
        sViewsWithIds.put(R.id.sleep_textview, 5);
        sViewsWithIds.put(R.id.tv_sleep_goal, 6);
        sViewsWithIds.put(R.id.sleep_textview2, 7);
        sViewsWithIds.put(R.id.tv_days, 8);
        sViewsWithIds.put(R.id.sleep_textview3, 9);
        sViewsWithIds.put(R.id.sleep_textview4, 10);
        sViewsWithIds.put(R.id.rv_stage_actions, 11);
        sViewsWithIds.put(R.id.nb_start_improving, 12);
    }

    public SleepStageSwitchingDailogBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Count 13 covers index 0 plus the ids mapped to 1 through 12, so adding a view id to the
        // table also means raising this count.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private SleepStageSwitchingDailogBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not index order: index 0 is the
        // third argument, and index 12, the button, is the fourth.
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[4], (LinearLayout) bindings[2], (LinearLayout) bindings[0], (COUIButton) bindings[12], (RecyclerView) bindings[11], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        // Only rootLayout has its tag cleared; the twelve id-mapped views were found by id, not by
        // tag.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, although the layout declares no variables to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
