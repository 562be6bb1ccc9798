/*
 * Builds the tips card binding from an inflated view. mapBindings finds the root and the four
 * id-tagged children, and the constructor hands them to the superclass. Unlike bindings that keep
 * a separate mRoot, this one reaches the root through the inherited rootLayout field. With no
 * variables, rebinding only clears mDirtyFlags.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.R;

public class SollelorHealthTipsLayoutBindingImpl extends SollelorHealthTipsLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.health_tips_head, 1);
        sViewsWithIds.put(R.id.health_tips_icon, 2);
        sViewsWithIds.put(R.id.health_tips_title, 3);
        sViewsWithIds.put(R.id.health_card_content, 4);
    }

    public SollelorHealthTipsLayoutBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private SollelorHealthTipsLayoutBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // bindings[0] is the root, so it fills rootLayout; the other slots follow the id table,
        // and content at slot 4 is passed first.
        super(component, view, 0, (AppCompatTextView) bindings[4], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1], (ImageView) bindings[2], (AppCompatTextView) bindings[3]);
        // rootLayout is assigned by the super call, so it can be used only after that call
        // returns. Its tag is cleared, and then setRootTag records this binding on the view.
        this.rootLayout.setTag(null);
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
