/*
 * Fills the sport statistics card binding. mapBindings collects the root and four id-tagged views
 * into an array, and the constructor casts each slot into the superclass fields. The binding has
 * no variables or observed fields, so after construction its only state is mDirtyFlags, set by
 * invalidateAll and cleared by executeBindings.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.widget.WeeklySportProgressView;

public class SollelorHealthHabitSportStatisticsCardBindingImpl extends SollelorHealthHabitSportStatisticsCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    private final LinearLayout mRoot;

    static {
        sViewsWithIds.put(R.id.divider, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_description, 3);
        sViewsWithIds.put(R.id.sport_progress_view, 4);
    }

    public SollelorHealthHabitSportStatisticsCardBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private SollelorHealthHabitSportStatisticsCardBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slots are chosen by the id table above, not by their place in the argument list:
        // bindings[3] is tv_description and bindings[2] is tv_title, which fits the superclass's
        // description-then-title order.
        super(component, view, 0, (View) bindings[1], (WeeklySportProgressView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // The root's tag is cleared first, and then this binding is stored on the view so it can
        // later be found from the root view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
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
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
