/*
 * Binds a device row layout with no data variables that inflates to several root views instead of
 * one. The constructor scans all roots with mapBindings and passes the first root and five views
 * up to the parent class. It keeps a divider view privately and clears each view's tag before
 * registering the binding on the roots.
 */
package com.heytap.research.common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LibCommonMyDeviceLayoutBindingImpl extends LibCommonMyDeviceLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Null because no view is looked up by id; the six slots are filled from the views' tags
     * alone.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    @NonNull
    private final View dividerView;
    private long dirtyFlags = -1;

    public LibCommonMyDeviceLayoutBindingImpl(DataBindingComponent dataBindingComponent, View[] viewArr) {
        this(dataBindingComponent, viewArr, ViewDataBinding.mapBindings(dataBindingComponent, viewArr, 6, includedLayouts, viewIdMap));
    }

    private LibCommonMyDeviceLayoutBindingImpl(DataBindingComponent dataBindingComponent, View[] viewArr, Object[] objArr) {
        // The first root becomes the binding root, while slot 0, a TextView, becomes
        // deviceTextThird. Slots 5, 4, 2 and 3 give the icon, the title and the first two text
        // lines.
        super(dataBindingComponent, viewArr[0], 0, (AppCompatImageView) objArr[5], (AppCompatTextView) objArr[4], (TextView) objArr[2], (TextView) objArr[3], (TextView) objArr[0]);
        deviceIcon.setTag(null);
        dividerView = (View) objArr[1];
        dividerView.setTag(null);
        deviceTitle.setTag(null);
        deviceTextFirst.setTag(null);
        deviceTextSecond.setTag(null);
        deviceTextThird.setTag(null);
        // Uses the array form so that each root view carries this binding.
        setRootTag(viewArr);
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
