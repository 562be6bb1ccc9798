/*
 * Binds a layout with several top-level views, mapping ten views from the whole View array into
 * slots that the constructor hands to the base class. Slots 0 to 3 are found by their tags and
 * slots 4 to 9 through the static id table. With no variables, the binding's only state is the
 * dirty flag.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.coui.appcompat.indicator.COUIPageIndicator;
import com.coui.appcompat.progressbar.COUIHorizontalProgressBar;
import com.heytap.research.sleep.R;

public class SleepTodoViewBindingImpl extends SleepTodoViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    // view ids mapped to their index in the bindings array
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Table indices start at 4 because slots 0 to 3 are taken by tagged views.
        sparseIntArray.put(R.id.tv_trial_title, 4);
        sViewsWithIds.put(R.id.btn_stop_trial, 5);
        sViewsWithIds.put(R.id.tv_sleep_today_task_title, 6);
        sViewsWithIds.put(R.id.tv_sleep_task_progress, 7);
        sViewsWithIds.put(R.id.vp_task_content, 8);
        sViewsWithIds.put(R.id.vp_banner_indicator, 9);
    }

    public SleepTodoViewBindingImpl(DataBindingComponent dataBindingComponent, View[] views) {
        // Count 10 matches the highest index, 9, plus one.
        this(dataBindingComponent, views, ViewDataBinding.mapBindings(dataBindingComponent, views, 10, sIncludes, sViewsWithIds));
    }

    private SleepTodoViewBindingImpl(DataBindingComponent dataBindingComponent, View[] views, Object[] bindings) {
        // Slot mapping: 0 contentLayout, 1 statusText, 2 progressBar, 3 taskLayout, 4
        // trialTitleText, 5 stopTrialButton, 6 todayTaskTitleText, 7 taskProgressText, 8
        // taskPager, 9 bannerIndicator.
        super(dataBindingComponent, views[0], 0, (AppCompatTextView) bindings[5], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[3], (COUIHorizontalProgressBar) bindings[2], (AppCompatTextView) bindings[1], (TextView) bindings[7], (TextView) bindings[6], (AppCompatTextView) bindings[4], (COUIPageIndicator) bindings[9], (ViewPager2) bindings[8]);
        this.mDirtyFlags = -1;
        // Only the four tag-located views, slots 0 to 3, have their tags cleared; id-located views
        // keep theirs.
        this.contentLayout.setTag(null);
        this.taskLayout.setTag(null);
        this.progressBar.setTag(null);
        this.statusText.setTag(null);
        // views[0] is the binding root, but every top-level view is tagged.
        setRootTag(views);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change triggers a rebind.
        return false;
    }
}
