/*
 * Builds the result-screen binding from a root view that has already been inflated. mapBindings
 * walks the view tree once and fills a nine-slot array, using sViewsWithIds to put each known view
 * id at its slot. The private constructor casts each slot into the matching field and wraps slots
 * 1, 7 and 8 in nested card bindings. There are no variables and no observed fields, so the dirty
 * flag only records whether a pass is pending, and executeBindings just clears it.
 */
package com.heytap.research.cognition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.cognition.R;

/**
 * Binds cognition_activity_result.xml: no variables, so binding only looks the views up once.
 */
public class CognitionActivityResultBindingImpl extends CognitionActivityResultBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers decide which field each view lands in, in constructor order; slot 0 stays
        // for the root. dimensionRatingCardLayout is filled from il_score_layout and
        // scoreCardLayout from cognition_score_card_layout. Reordering these entries or the
        // constructor arguments changes which view each field holds.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.il_score_layout, 1);
        sViewsWithIds.put(R.id.tv_illustrate, 2);
        sViewsWithIds.put(R.id.ll_result_background, 3);
        sViewsWithIds.put(R.id.nb_back, 4);
        sViewsWithIds.put(R.id.nb_save, 5);
        sViewsWithIds.put(R.id.nb_share, 6);
        sViewsWithIds.put(R.id.layout_cooperation_card, 7);
        sViewsWithIds.put(R.id.cognition_score_card_layout, 8);
    }

    /**
     * Nonzero means a binding pass is pending. It starts at -1 and invalidateAll sets it again;
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public CognitionActivityResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length: slot 0 for the root plus slots 1 to 8 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CognitionActivityResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which never handles a field.
        super(bindingComponent, root, 0
                , new CognitionDimensionRatingCardLayoutBindingImpl(bindingComponent, (View) bindings[1])
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[4]
                , (COUIButton) bindings[5]
                , (COUIButton) bindings[6]
                , new CognitionPartnersCardLayoutBindingImpl(bindingComponent, (View) bindings[7])
                , new CognitionScoreCardLayoutBindingImpl(bindingComponent, (View) bindings[8]));
        ((View) bindings[0]).setTag(null);
        // The root's tag was cleared just before this. setRootTag stores this binding on the root
        // so it can later be found from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, which writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true. The lock pairs with the
            // read-and-clear in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted: every id returns false, which tells the caller nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can set the dirty flag or trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flag is read and cleared under the lock, so an invalidateAll running at the same
            // time is not lost. No view is written afterwards, so the pass only resets the pending
            // state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
