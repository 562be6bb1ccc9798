/*
 * Binds the questionnaire activity layout: a LinearLayout root holding a RoundTabLayout and a
 * ViewPager2, which reach the parent binding's fields through the constructor. The layout has no
 * variables and no observed fields, so the dirty-flag cycle tracks a single bit. invalidateAll
 * sets that bit and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * whether it is still set.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.research.common.view.RoundTabLayout;
import com.heytap.research.lifestyle.R;

public class LifestyleQuestionnaireActivityBindingImpl extends LifestyleQuestionnaireActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout's view ids to slots in the array that mapBindings fills: the tab layout goes
     * to slot 1 and the pager to slot 2, and slot 0 is always the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set; the constructor sets it again before invalidateAll narrows it to
     * the single bit 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.questionnaire_tab_rl, 1);
        sparseIntArray.put(R.id.questionnaire_vp, 2);
    }

    public LifestyleQuestionnaireActivityBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Asks for three slots, the root plus the two id-mapped views; sIncludes is null, so no
        // included layouts are bound.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private LifestyleQuestionnaireActivityBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange just returns false.
        super(dataBindingComponent, view, 0, (RoundTabLayout) bindings[1], (ViewPager2) bindings[2]);
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // Clears the root's tag once the view is captured, then setRootTag ties this binding to
        // the inflated view so it can later be found from it.
        linearLayout.setTag(null);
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
        // Accepts every variable id and ignores the value, because this layout declares none.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, @Nullable Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so zeroing the flags is the whole bind step and
            // turns hasPendingBindings false.
            this.mDirtyFlags = 0L;
        }
    }
}
