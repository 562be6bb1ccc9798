/*
 * Holds typed references to sixteen views of one layout and binds no data variables. The public
 * constructor has mapBindings walk the root views into a sixteen-slot array. The private one casts
 * the slots into the superclass fields, clears their tags and schedules a first pass. dirtyFlags
 * is the only mutable state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, all under the object's lock.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.R;

public class SollelorProjectFilteringStageBindingImpl extends SollelorProjectFilteringStageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 4 to 15. Slots 0 to 3 are left for views that mapBindings finds by
        // binding tag, which is why the array size below is 4 + 12 = 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_know_risk_card, 4);
        sViewsWithIds.put(R.id.tv_know_risk_status, 5);
        sViewsWithIds.put(R.id.tv_know_risk_focus_status, 6);
        sViewsWithIds.put(R.id.tv_know_risk_ok, 7);
        sViewsWithIds.put(R.id.ll_first_top_card, 8);
        sViewsWithIds.put(R.id.estimate_cart, 9);
        sViewsWithIds.put(R.id.data_collection_card, 10);
        sViewsWithIds.put(R.id.ll_assessment_instructions, 11);
        sViewsWithIds.put(R.id.iv_icon, 12);
        sViewsWithIds.put(R.id.tv_illustrate, 13);
        sViewsWithIds.put(R.id.tv_view_instructions, 14);
        sViewsWithIds.put(R.id.iv_placeholder_image, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts at -1, with every bit set, so the binding counts as dirty even before invalidateAll
     * first runs.
     */
    private long dirtyFlags = -1;

    public SollelorProjectFilteringStageBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                    @NonNull View[] roots) {
        // The count 16 must be the largest slot in sViewsWithIds, 15, plus one; a smaller array
        // would have no room for the id-mapped views.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 16, sIncludes, sViewsWithIds));
    }
    private SollelorProjectFilteringStageBindingImpl(DataBindingComponent bindingComponent,
                                                     View[] roots,
                                                     Object[] bindings) {
        super(bindingComponent, roots[0]
            , 0
            , (com.heytap.research.sollelor.widget.SollelorBpLineCard) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.heytap.research.sollelor.widget.SollelorBpLifestyleView) bindings[3]
            , (com.heytap.research.sollelor.widget.SollelorDataCollectionCard) bindings[10]
            , (com.heytap.research.sollelor.widget.EvaluationCard) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (com.heytap.research.sollelor.widget.SwitchToMonitoringCard) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tags these views carried from the layout so that no binding marker is left
        // behind on them.
        this.bpLineCard.setTag(null);
        this.bpLifestyleView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.switchToMonitoringCard.setTag(null);
        // Stores this binding as the tag of the root views so the library can look it up from
        // them.
        setRootTag(roots);
        // Runs after every field is assigned, so the scheduled pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the library instead of binding right here on the
        // caller's thread.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this binding, so every id is answered true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so no observed field can ever
        // report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to write to the views; clearing the flags is the
            // whole pass.
            this.dirtyFlags = 0;
        }
    }
}
