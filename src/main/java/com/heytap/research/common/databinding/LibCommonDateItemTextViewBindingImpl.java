/*
 * Binds a date item layout whose root is a LinearLayout wrapping one DateItemTextView, with no
 * variables to bind. The view lookup happens once in the constructor; after that, the dirty flag
 * only tracks whether the empty binding pass has run.
 */
package com.heytap.research.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.R;
import com.heytap.research.common.view.calendar.DateItemTextView;

public class LibCommonDateItemTextViewBindingImpl extends LibCommonDateItemTextViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only the date view is looked up by id, into slot 1. Slot 0 is the root, so mapBindings is
     * asked for two slots.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.date_calendar_item_view, 1);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 so a fresh binding reports pending work. Any later invalidation sets it to 1
     * until executeBindings clears it.
     */
    private long dirtyFlags = -1;

    public LibCommonDateItemTextViewBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    private LibCommonDateItemTextViewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (DateItemTextView) objArr[1]);
        rootLayout = (LinearLayout) objArr[0];
        // Clears the plain tag that mapBindings used to locate the root, before setRootTag stores
        // this binding on the view.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }
}
