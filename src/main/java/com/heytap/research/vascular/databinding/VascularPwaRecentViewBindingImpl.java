/*
 * Binds a recent-PWV layout that inflates into several top-level roots, which is why it takes a
 * View array. mapBindings fills sixteen slots across all roots. Slots 11 to 15 come from view ids,
 * and the lower slots come from the layout's binding tags, which the constructor clears after
 * mapping. Fifteen slots go to the superclass and slot 10 is kept here as rootLayout. There are no
 * variables, so the rebind cycle only sets and clears dirtyFlags.
 */
package com.heytap.research.vascular.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.vascular.R;

public class VascularPwaRecentViewBindingImpl extends VascularPwaRecentViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        // Only these five slots are resolved by id: the monitoring icon, title and tip, the
        // switch, and the loading view.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_all_day_monitoring, 11);
        viewsWithIds.put(R.id.tv_all_day_monitoring, 12);
        viewsWithIds.put(R.id.tv_all_day_monitoring_tip, 13);
        viewsWithIds.put(R.id.st_all_day_monitoring, 14);
        viewsWithIds.put(R.id.loading_view, 15);
    }

    public VascularPwaRecentViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // All roots are scanned into one array, so slot indices are unique across the roots.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 16, includes, viewsWithIds));
    }

    private VascularPwaRecentViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's main root, and the fifteen casts must follow the
        // superclass parameter order exactly.
        super(bindingComponent, roots[0], 0
                , (com.heytap.research.vascular.widget.PwvHistoryChart) bindings[6]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[5]
                , (android.view.View) bindings[1]
                , (com.heytap.research.common.view.ThreeDotLoadingView) bindings[15]
                , (com.coui.appcompat.couiswitch.COUISwitch) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.dirtyFlags = -1L;
            // Each view found through a binding tag has that tag cleared, so the tag no longer
            // marks it once mapping is done.
            this.pwvChart.setTag(null);
            this.indicatorIcon.setTag(null);
            this.divider.setTag(null);
        // The private root comes from slot 10, not slot 0, which goes to the superclass as a text
        // view.
        this.rootLayout = (ConstraintLayout) bindings[10];
        this.rootLayout.setTag(null);
            this.primaryValue.setTag(null);
            this.secondaryValue.setTag(null);
            this.tertiaryValue.setTag(null);
            this.tvPwvValue.setTag(null);
            this.tvAssessment.setTag(null);
            this.subtitleText.setTag(null);
            this.ultraTitleText.setTag(null);
        // Every root is tagged, so the binding can be found from any of them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so this only resets the flags.
            this.dirtyFlags = 0;
        }
    }
}
