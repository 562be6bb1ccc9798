/*
 * Wires that screen's layout to its binding. The static map gives each of the five view ids a
 * slot, mapBindings fills a six-element array from the inflated tree, and the constructor casts
 * the slots into the parent's fields. There are no variables or observed fields, so the remaining
 * methods only manage one dirty flag.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.heytap.research.sleep.R;

public class SleepActitityConventionInstructionsBindingImpl extends SleepActitityConventionInstructionsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap;

    private long dirtyFlags;

    private final LinearLayout rootLayout;

    static {

        viewIdMap = new SparseIntArray();

        // Slots follow the order of these puts, 1 to 5; slot 0 is the root LinearLayout read in
        // the constructor.
        viewIdMap.put(R.id.abl_sleep_bar, 1);

        viewIdMap.put(R.id.toolbar_layout, 2);

        viewIdMap.put(R.id.iv_background, 3);

        viewIdMap.put(R.id.toolbar, 4);

        viewIdMap.put(R.id.bt_set_sleep, 5);

    }


    public SleepActitityConventionInstructionsBindingImpl(DataBindingComponent dataBindingComponent, View view) {

        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, includedLayouts, viewIdMap));

    }


    private SleepActitityConventionInstructionsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] arrobject) {

        // Parent parameters come in field order, not slot order: the button is slot 5, while the
        // image view is slot 3 and the collapsing layout slot 2.
        super(dataBindingComponent, view, 0, (AppBarLayout) arrobject[1], (COUIButton) arrobject[5], (ImageView) arrobject[3], (Toolbar) arrobject[4], (CollapsingToolbarLayout) arrobject[2]);

        dirtyFlags = -1L;

        rootLayout = (LinearLayout) arrobject[0];

        rootLayout.setTag(null);

        setRootTag(view);

        // Sets dirtyFlags to 1 after the -1 above and schedules a rebind; executeBindings then
        // resets it to 0.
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
