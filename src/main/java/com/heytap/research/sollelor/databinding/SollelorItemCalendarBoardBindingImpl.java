/*
 * Concrete binding for the calendar board item. mapBindings finds the root FrameLayout at slot 0
 * and the date TextView, by R.id.tv_date, at slot 1, and the private constructor hands slot 1 to
 * the parent. Nothing is bound to data, so the binding's only work is marking itself dirty and
 * clearing that mark.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sollelor.R;

public class SollelorItemCalendarBoardBindingImpl extends SollelorItemCalendarBoardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_date, 1);
    }

    private long mDirtyFlags = -1L;

    /**
     * The root is cast to FrameLayout, so the layout's root element must be one or construction
     * throws ClassCastException.
     */
    private final FrameLayout mRoot;

    public SollelorItemCalendarBoardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SollelorItemCalendarBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots must already be filled by mapBindings, which is why the public constructor
        // builds the array before delegating here.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        FrameLayout _oldMRoot = (FrameLayout) bindings[0];
        mRoot = _oldMRoot;
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag, so hasPendingBindings returns false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

}
