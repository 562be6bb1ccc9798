/*
 * Binds a layout holding a tab strip and a ViewPager2 under a root LinearLayout. The ids tab and
 * vp get slots 1 and 2, mapBindings fills a three-slot array, and the constructor passes those two
 * views to the parent. With no variables, the binding only tracks whether a rebind is pending.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.research.common.view.RoundTabLayout;
import com.heytap.research.sleep.R;

public class SleepActivityDiaryBindingImpl extends SleepActivityDiaryBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap;

    private long dirtyFlags;

    private final LinearLayout rootLayout;

    static {

        viewIdMap = new SparseIntArray();

        viewIdMap.put(R.id.tab, 1);

        viewIdMap.put(R.id.vp, 2);

    }


    public SleepActivityDiaryBindingImpl(DataBindingComponent dataBindingComponent, View view) {

        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, includedLayouts, viewIdMap));

    }


    private SleepActivityDiaryBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] arrobject) {

        // Slot 1 is cast to RoundTabLayout and slot 2 to ViewPager2; swapping the puts above would
        // make these casts throw ClassCastException.
        super(dataBindingComponent, view, 0, (RoundTabLayout) arrobject[1], (ViewPager2) arrobject[2]);

        dirtyFlags = -1L;

        rootLayout = (LinearLayout) arrobject[0];

        rootLayout.setTag(null);

        setRootTag(view);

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

            // Zero means executeBindings has run since the most recent invalidateAll; any other
            // value reports pending work.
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

        // Returns true for every id without keeping the object.
        return true;

    }
}
