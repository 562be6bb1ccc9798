/*
 * Binds the dimension-rating card from its root view, whether the card was inflated on its own or
 * is an included view inside a larger screen. mapBindings fills a nine-slot array from
 * sViewsWithIds, and the constructor casts slots 1 to 8 into the four bars and four score texts.
 * There are no variables or observed fields, so the dirty flag only marks a pending pass and
 * executeBindings just clears it.
 */
package com.heytap.research.cognition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.cognition.R;

/**
 * Binds cognition_dimension_rating_card_layout.xml: no variables, so binding only looks the views up once.
 */
public class CognitionDimensionRatingCardLayoutBindingImpl extends CognitionDimensionRatingCardLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow constructor order. pbConnect gets pb_attention_progress, pbOracle gets
        // pb_attention_scoring_memory_progress, pbAnimal gets pb_attention_scoring_progress and
        // pbNumber gets pb_executive_executive_force_progress. Slots 5 to 8 give the four fraction
        // TextViews to tvConnectScore through tvNumberScore in the same way.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_attention_progress, 1);
        sViewsWithIds.put(R.id.pb_attention_scoring_memory_progress, 2);
        sViewsWithIds.put(R.id.pb_attention_scoring_progress, 3);
        sViewsWithIds.put(R.id.pb_executive_executive_force_progress, 4);
        sViewsWithIds.put(R.id.tv_cognition_attention_fraction, 5);
        sViewsWithIds.put(R.id.tv_cognition_memory_fraction, 6);
        sViewsWithIds.put(R.id.tv_cognition_reaction_rate_fraction, 7);
        sViewsWithIds.put(R.id.tv_cognition_executive_force_fraction, 8);
    }

    private long mDirtyFlags = -1L;

    public CognitionDimensionRatingCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 and the eight ids at 1 to 8. When this card is nested, root is
        // the included view, so the ids are searched only inside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CognitionDimensionRatingCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, because nothing here is observed.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[1]
                , (ProgressBar) bindings[2]
                , (ProgressBar) bindings[3]
                , (ProgressBar) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the card's root so it can be looked up from that view.
        setRootTag(root);
        // Sets the dirty flag and schedules a pass that writes no views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pending pass for hasPendingBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings uses to clear the flag.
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
        // Nothing is observed, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing under the lock keeps an invalidateAll running at the same time from being
            // lost. Clearing is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
