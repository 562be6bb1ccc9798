/*
 * Locates the cultivation layout's views across its top-level view array and hands them to the
 * base binding, wrapping the stub in slot 11 as a ViewStubProxy. The constructor links that proxy
 * back to this binding before tagging the roots. executeBindings then forwards each binding pass
 * to the stub's own binding once the stub has been inflated. There are no variables or observable
 * fields.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewStubProxy;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.common.view.GradientHorizontalProgressBar;
import com.heytap.research.sollelor.R;

/** The binding of layout sollelor_daily_health_cultivation: binds the views by id; the layout has no variables. */
public class SollelorDailyHealthCultivationBindingImpl extends SollelorDailyHealthCultivationBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_daily_health_activity, 1);
        sViewsWithIds.put(R.id.tv_daily_health_title, 2);
        sViewsWithIds.put(R.id.tv_score, 3);
        sViewsWithIds.put(R.id.tv_unit, 4);
        sViewsWithIds.put(R.id.tv_subtitle, 5);
        sViewsWithIds.put(R.id.gradient_progress_bar, 6);
        sViewsWithIds.put(R.id.tv_zero_percent_tips, 7);
        sViewsWithIds.put(R.id.ll_progress, 8);
        sViewsWithIds.put(R.id.bt_active, 9);
        sViewsWithIds.put(R.id.ll_health_tips, 10);
        sViewsWithIds.put(R.id.daily_health_main_view, 11);
    }

    public SollelorDailyHealthCultivationBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // The layout yields an array of top-level views. mapBindings searches all of them and
        // fills 12 slots, with slot 0 for the root and slots 1 to 11 for the ids.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 12, sIncludes, sViewsWithIds));
    }

    private SollelorDailyHealthCultivationBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root view. Slot 11 holds the raw ViewStub, not an
        // inflated view, which is why it is wrapped rather than cast.
        super(bindingComponent, roots[0], 0
                , (COUIButton) bindings[9]
                , new ViewStubProxy((android.view.ViewStub) bindings[11])
                , (GradientHorizontalProgressBar) bindings[6]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
        );
        ((View) bindings[0]).setTag(null);
        // The proxy reads this containing binding when the stub inflates, and uses it to bind the
        // new content. This link must therefore be set before anything inflates the stub.
        this.dailyHealthMainView.setContainingBinding(this);
        // Tags every view in roots, not only roots[0], so a lookup from any top-level view returns
        // this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // getBinding stays null until the stub inflates into a layout that has a binding. Only
        // then is the child's pending work run as part of this pass.
        if (dailyHealthMainView.getBinding() != null) {
            executeBindingsOn(dailyHealthMainView.getBinding());
        }
    }
}
