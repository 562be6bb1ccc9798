/*
 * Binds the sleep-quality layout to superclass fields. The fields cover a score, three sleep
 * stages each with a title, time text, percentage text and HorizontalProgressBar, awake-time
 * texts, and no-score messages. The public constructor has mapBindings gather 20 slots, 19 by id
 * and the root by tag. The private constructor casts them into the superclass and keeps the root
 * privately to clear its tag. With no variables, the dirty-flag methods only report and clear a
 * pending rebind.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.HorizontalProgressBar;
import com.heytap.research.sleep.R;

public class SleepLayoutQualityBindingImpl extends SleepLayoutQualityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 19; the root in slot 0 is found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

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
        sparseIntArray.put(R.id.tv_sleep_quality_no_score, 18);
        sparseIntArray.put(R.id.tv_sleep_quality_no_score_tips, 19);
    }

    /**
     * The root in slot 0 is not passed to the superclass constructor, so this field holds it for
     * clearing its tag.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Nonzero means a rebind is pending; every bit is set until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SleepLayoutQualityBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 20 slots: the root plus 19 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes,
                sViewsWithIds));
    }

    private SleepLayoutQualityBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots 7, 11 and 15 are HorizontalProgressBar, slot 3 is a plain View, and slots 18 and
        // 19 are AppCompatTextView; the rest are TextView. Arguments follow the superclass
        // parameter order, not slot order, so slot 17 is passed first.
        super(bindingComponent, root, 0, (TextView) bindings[17], (TextView) bindings[16],
                (HorizontalProgressBar) bindings[7], (TextView) bindings[6], (TextView) bindings[5],
                (TextView) bindings[4], (HorizontalProgressBar) bindings[11],
                (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[8],
                (HorizontalProgressBar) bindings[15], (TextView) bindings[14],
                (TextView) bindings[13], (TextView) bindings[12], (TextView) bindings[2],
                (TextView) bindings[1], (View) bindings[3], (AppCompatTextView) bindings[18],
                (AppCompatTextView) bindings[19]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root, before setRootTag attaches this
        // binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same monitor that invalidateAll and executeBindings write
            // it under.
            return this.mDirtyFlags != 0;
        }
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
        synchronized (this) {
            // Only clears the dirty flag; no expression sets any view value.
            this.mDirtyFlags = 0;
        }
    }
}
