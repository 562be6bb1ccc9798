/*
 * Binds a health data card layout with no data variables, exposing its icon, title, data, alarm,
 * date and no-data text views. The constructor fills a seven-slot array from the inflated tree and
 * hands the six child views to the parent class. It then requests one rebind, which only clears
 * the dirty flag.
 */
package com.heytap.research.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.R;

public class LibCommonHealthDataCardItemBindingImpl extends LibCommonHealthDataCardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Assigns the six child ids to slots 1 to 6; slot 0 is reserved for the ConstraintLayout root.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.card_icon, 1);
        viewIdMap.put(R.id.card_title, 2);
        viewIdMap.put(R.id.card_data, 3);
        viewIdMap.put(R.id.card_alarm, 4);
        viewIdMap.put(R.id.no_data_text, 5);
        viewIdMap.put(R.id.card_date, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public LibCommonHealthDataCardItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, includedLayouts, viewIdMap));
    }

    private LibCommonHealthDataCardItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The arguments follow the alphabetical order of the view ids rather than slot order. For
        // example, slot 4 (card_alarm) comes first and slot 5 (no_data_text) comes last. A swapped
        // index would hand the parent the wrong view or fail the cast.
        super(dataBindingComponent, view, 0, (AppCompatTextView) objArr[4], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[6], (AppCompatImageView) objArr[1], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[5]);
        rootLayout = (ConstraintLayout) objArr[0];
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
        // Synchronized so that a flag written on another thread is seen here.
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
