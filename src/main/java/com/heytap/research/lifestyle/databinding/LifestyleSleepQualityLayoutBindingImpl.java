/*
 * Maps the sleep quality card's eighteen views, the root plus seventeen ids, into the parent
 * binding's constructor. It keeps a one-bit dirty-flag cycle: invalidateAll sets the bit and
 * requests a rebind, executeBindings clears it, and hasPendingBindings tests it. The card holds a
 * title, a score and a title-line view. Deep sleep, light sleep and quick eye movement each get a
 * title, a time, a progress text and a progress bar, while awake gets only a title and a time.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.HorizontalProgressBar;
import com.heytap.research.lifestyle.R;

public class LifestyleSleepQualityLayoutBindingImpl extends LifestyleSleepQualityLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 through 17: first the title, score and title line, then groups of four
     * (title, time, progress text, progress bar) for deep, light and quick eye movement, and last
     * the awake title and time.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.sleep_quality_title, 1);
        sparseIntArray.put(R.id.sleep_quality_score_tv, 2);
        sparseIntArray.put(R.id.sleep_quality_title_line, 3);
        sparseIntArray.put(R.id.sleep_quality_deep_sleep_title, 4);
        sparseIntArray.put(R.id.sleep_quality_deep_sleep_time_tv, 5);
        sparseIntArray.put(R.id.sleep_quality_deep_progress_tv, 6);
        sparseIntArray.put(R.id.sleep_quality_deep_progress_bar, 7);
        sparseIntArray.put(R.id.sleep_quality_light_sleep_title, 8);
        sparseIntArray.put(R.id.sleep_quality_light_sleep_time_tv, 9);
        sparseIntArray.put(R.id.sleep_quality_light_progress_tv, 10);
        sparseIntArray.put(R.id.sleep_quality_light_progress_bar, 11);
        sparseIntArray.put(R.id.sleep_quality_quick_move_eye_title, 12);
        sparseIntArray.put(R.id.sleep_quality_quick_move_eye_time_tv, 13);
        sparseIntArray.put(R.id.sleep_quality_quick_move_eye_progress_tv, 14);
        sparseIntArray.put(R.id.sleep_quality_quick_move_eye_progress_bar, 15);
        sparseIntArray.put(R.id.sleep_quality_awake_title, 16);
        sparseIntArray.put(R.id.sleep_quality_awake_time_tv, 17);
    }

    public LifestyleSleepQualityLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 18 slots: the root at 0 plus the 17 mapped ids.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    private LifestyleSleepQualityLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are passed in this order: 17, 16, then 7, 6, 5, 4, then 11, 10, 9, 8, then 15, 14,
        // 13, 12, then 2, 1, 3. The three HorizontalProgressBar casts land on the progress bar ids
        // at 7, 11 and 15, and the title line at slot 3 is passed as a plain View.
        super(dataBindingComponent, view, 0, (TextView) bindings[17], (TextView) bindings[16], (HorizontalProgressBar) bindings[7], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[4], (HorizontalProgressBar) bindings[11], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[8], (HorizontalProgressBar) bindings[15], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[2], (TextView) bindings[1], (View) bindings[3]);
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // Clears the root's tag after capture; setRootTag then links the binding to the inflated
        // view.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // A single bit 1 stands for everything; it replaces the constructor's -1.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        // Any id returns true; nothing is stored because the layout has no variables.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, @Nullable Object obj, int fieldId) {
        // Local field count 0 means nothing is observed.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // Only clears the flags; no view is updated.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
