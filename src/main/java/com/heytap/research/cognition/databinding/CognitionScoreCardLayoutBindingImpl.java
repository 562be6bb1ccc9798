/*
 * Connects cognition_score_card_layout.xml to its binding. Eight ids are mapped to slots 1 to 8
 * and the root takes slot 0, so mapBindings gets 9 slots. Ten fields are filled from these eight
 * slots because two slots are each passed twice. There are no variables, so the only state is
 * mDirtyFlags. invalidateAll sets it, requestRebind schedules a pass, and executeBindings clears
 * it without touching any view.
 */
package com.heytap.research.cognition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.cognition.R;
import com.heytap.research.cognition.view.CognitionScoreChart;

/**
 * Binds cognition_score_card_layout.xml: no variables, so binding only looks the views up once.
 */
public class CognitionScoreCardLayoutBindingImpl extends CognitionScoreCardLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 feeds both emptyView and noDataView.
        sViewsWithIds.put(R.id.empty_layout, 1);
        sViewsWithIds.put(R.id.cognition_score_chart, 2);
        sViewsWithIds.put(R.id.tv_cognition_conclusion, 3);
        sViewsWithIds.put(R.id.tv_evaluation_time, 4);
        // Slot 5 feeds both tvExceeding and tvExceedingPeople.
        sViewsWithIds.put(R.id.tv_transcend, 5);
        sViewsWithIds.put(R.id.tv_history_data, 6);
        sViewsWithIds.put(R.id.tv_evaluate, 7);
        sViewsWithIds.put(R.id.tv_value, 8);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is already true during construction.
     */
    private long mDirtyFlags = -1L;

    public CognitionScoreCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots, because the highest mapped slot is 8 and the root adds slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CognitionScoreCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the field order of the parent constructor; a slot out of place would
        // put a view under the wrong name or fail its cast.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[1]
                , (CognitionScoreChart) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is nonzero, so the pass that requestRebind schedules is treated as pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, so any value handed in is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and cleared in one locked step, so a concurrent invalidateAll either lands
            // before it or leaves the flag set afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
