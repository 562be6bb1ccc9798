/*
 * Maps the small-classroom card's thirteen views, the root plus twelve ids, into the parent
 * binding and uses the root as rootLayout instead of a private root field. invalidateAll sets bit
 * 1 and requests a rebind, executeBindings only clears it, and hasPendingBindings reports whether
 * it is still set. The layout has no variables and no observed fields.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.lifestyle.R;

public class LifestyleSleepSmallClassroomLayoutBindingImpl extends LifestyleSleepSmallClassroomLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twelve ids fill slots 1 through 12; with the root at 0 this gives the 13 passed to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Every bit is set at first; the constructor repeats this and invalidateAll then narrows the
     * flags to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.sleep_small_classroom_title, 1);
        sparseIntArray.put(R.id.sleep_small_classroom_question_tv, 2);
        sparseIntArray.put(R.id.sleep_small_classroom_choose_layout, 3);
        sparseIntArray.put(R.id.sleep_small_classroom_question_yes_btn, 4);
        sparseIntArray.put(R.id.sleep_small_classroom_question_no_btn, 5);
        sparseIntArray.put(R.id.sleep_small_classroom_question_look_btn, 6);
        sparseIntArray.put(R.id.sleep_small_classroom_answer_analysis_layout, 7);
        sparseIntArray.put(R.id.sleep_small_classroom_answer_result_tv, 8);
        sparseIntArray.put(R.id.sleep_small_classroom_analysis_result_tv, 9);
        sparseIntArray.put(R.id.sleep_small_classroom_analysis_content_tv, 10);
        sparseIntArray.put(R.id.sleep_small_classroom_question_source_tv, 11);
        sparseIntArray.put(R.id.sleep_small_classroom_tomorrow_come_img, 12);
    }

    public LifestyleSleepSmallClassroomLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private LifestyleSleepSmallClassroomLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots are passed in parent parameter order: 10 analysis content, 9 analysis result, 7
        // answer analysis layout, 8 answer result, 3 choose layout, 0 root, 6 look, 5 no, 11
        // source, 2 question, 4 yes, 1 title, 12 image. Slots 4, 5 and 6 are all COUIButton, so a
        // wrong index compiles yet wires the wrong button.
        super(dataBindingComponent, view, 0, (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[9], (ConstraintLayout) bindings[7], (AppCompatTextView) bindings[8], (LinearLayout) bindings[3], (ConstraintLayout) bindings[0], (COUIButton) bindings[6], (COUIButton) bindings[5], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[2], (COUIButton) bindings[4], (TextView) bindings[1], (ImageView) bindings[12]);
        this.mDirtyFlags = -1L;
        // rootLayout is the slot 0 root. Its tag is cleared once mapping is done, and setRootTag
        // then links this binding to the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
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
        // Returns true for any id and stores no variable.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, @Nullable Object obj, int fieldId) {
        // Nothing is observed, because the local field count is 0.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags; there are no expressions to evaluate.
            this.mDirtyFlags = 0L;
        }
    }
}
