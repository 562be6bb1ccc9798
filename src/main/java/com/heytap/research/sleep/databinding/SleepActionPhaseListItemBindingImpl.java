/*
 * Binds a row layout with two text views and no variables. The static block maps the two view ids
 * to slots, and the constructor finds those views and hands them to the parent. The dirty-flag
 * methods only track whether a rebind is pending.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.sleep.R;

public class SleepActionPhaseListItemBindingImpl extends SleepActionPhaseListItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap;

    private long dirtyFlags;

    private final LinearLayout rootLayout;

    static {

        viewIdMap = new SparseIntArray();

        // Slot 0 is kept for the root LinearLayout, so the two ids take slots 1 and 2, and
        // mapBindings below is asked for 3 slots.
        viewIdMap.put(R.id.tv_number, 1);

        viewIdMap.put(R.id.tv_content, 2);

    }


    public SleepActionPhaseListItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {

        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, includedLayouts, viewIdMap));

    }


    private SleepActionPhaseListItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] arrobject) {

        // Slot 2 goes to tvContent and slot 1 to tvNumber, because the parent constructor takes
        // the content view before the number view.
        super(dataBindingComponent, view, 0, (TextView) arrobject[2], (TextView) arrobject[1]);

        dirtyFlags = -1L;

        rootLayout = (LinearLayout) arrobject[0];

        rootLayout.setTag(null);

        setRootTag(view);

        // Replaces the -1 set above with 1 and requests a rebind, so hasPendingBindings reports
        // true until executeBindings clears the flag to 0.
        invalidateAll();

    }


    @Override
    protected void executeBindings() {
        synchronized (this) {

            dirtyFlags = 0L;

        }

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            if (dirtyFlags == 0L) {

                return false;

            }

        }

        return true;

    }


    @Override
    public void invalidateAll() {
        synchronized (this) {

            dirtyFlags = 1L;

        }

        requestRebind();

    }


    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {

        return false;

    }


    @Override
    public boolean setVariable(int i, Object obj) {

        return true;

    }
}
