/*
 * Builds the home-screen binding from an inflated root. mapBindings walks the tree once and fills
 * a ten-slot array using sViewsWithIds. The constructor casts slots 1 to 4, 8 and 9 into plain
 * view fields and wraps slots 5 to 7 in nested card bindings, each of which runs its own lookup
 * inside its view. No variables or observed fields exist, so the dirty flag only marks a pending
 * pass.
 */
package com.heytap.research.cognition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.cognition.R;

/**
 * Binds cognition_fragment_home.xml: no variables, so binding only looks the views up once.
 */
public class CognitionFragmentHomeBindingImpl extends CognitionFragmentHomeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot order follows the constructor arguments. resultLayout is built from
        // cognition_score_card_layout, and scoreDetailLayout from il_score_layout, the same id
        // that feeds the dimension-rating card on the result screen. Moving an entry changes which
        // view or card a field receives.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_evaluation, 1);
        sViewsWithIds.put(R.id.layout_individual_exercises, 2);
        sViewsWithIds.put(R.id.tv_refer_to, 3);
        sViewsWithIds.put(R.id.ll_result_background, 4);
        sViewsWithIds.put(R.id.cognition_score_card_layout, 5);
        sViewsWithIds.put(R.id.il_score_layout, 6);
        sViewsWithIds.put(R.id.layout_cooperation_card, 7);
        sViewsWithIds.put(R.id.tv_join_day, 8);
        sViewsWithIds.put(R.id.tv_cognition_to_test, 9);
    }

    private long mDirtyFlags = -1L;

    public CognitionFragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0 plus ids at slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CognitionFragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because nothing is observed.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , new CognitionScoreCardLayoutBindingImpl(bindingComponent, (View) bindings[5])
                , new CognitionDimensionRatingCardLayoutBindingImpl(bindingComponent, (View) bindings[6])
                , new CognitionPartnersCardLayoutBindingImpl(bindingComponent, (View) bindings[7])
                , (TextView) bindings[8]
                , (TextView) bindings[9]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be found from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass that writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero tells hasPendingBindings that a pass is due; the lock pairs with the clear
            // in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after each invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock so an invalidateAll running at the same time is not lost; no
            // view is written.
            mDirtyFlags = 0;
        }
    }
}
