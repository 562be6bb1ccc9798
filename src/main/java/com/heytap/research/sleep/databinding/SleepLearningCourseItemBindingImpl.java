/*
 * Implements the course item binding for a single root view. mapBindings fills three slots: the
 * LinearLayout root from its binding tag, and the two text views by id. The two text views become
 * courseIdText and courseContentText on the superclass, and the root's tag is cleared. With no
 * variables, the dirty flag only records a pending rebind from invalidateAll, and executeBindings
 * clears it.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sleep.R;

public class SleepLearningCourseItemBindingImpl extends SleepLearningCourseItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tv_course_id goes to slot 1 and becomes courseIdText; tv_courses_content goes to slot 2 and
     * becomes courseContentText.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_course_id, 1);
        sparseIntArray.put(R.id.tv_courses_content, 2);
    }

    /**
     * Slot 0, the root found by its tag. It is not passed to the superclass constructor, so it is
     * held here to clear its tag.
     */
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SleepLearningCourseItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 3 slots: the root plus two id-mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    private SleepLearningCourseItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // A view with those ids that is not a TextView or an AppCompatTextView respectively makes
        // these casts throw ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[1],
                (AppCompatTextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's binding tag, and setRootTag then stores this binding on the root.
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag to 0; no view content is set.
            this.mDirtyFlags = 0;
        }
    }
}
