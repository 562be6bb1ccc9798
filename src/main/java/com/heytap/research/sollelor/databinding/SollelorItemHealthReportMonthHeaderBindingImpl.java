/*
 * Binds a month string to the header's single text view, which is also the layout root. setMonth,
 * or setVariable with BR.month, stores the value, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings copies and clears the flags under the lock, then
 * writes the month to the text view if either bit was set.
 */
package com.heytap.research.sollelor.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;


public class SollelorItemHealthReportMonthHeaderBindingImpl extends SollelorItemHealthReportMonthHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final AppCompatTextView mTvMonth;

    /**
     * Bit 0x1 means the month changed and 0x2 means a full refresh. The all-ones start value
     * counts as pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public SollelorItemHealthReportMonthHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SollelorItemHealthReportMonthHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mTvMonth = (AppCompatTextView) bindings[0];
        this.mTvMonth.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.month == variableId) {
            setMonth((String) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than BR.month, so the caller can tell the variable
            // was not taken.
            return variableSet;
    }

    @Override
    public void setMonth(String Month) {
        this.month = Month;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.month);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String month = this.month;
        // For example, after setMonth on a clean binding the flags are 0x1, and 0x1 & 0x3 is
        // nonzero, so the text is set. With flags at 0, nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mTvMonth, month);
        }
    }
}
