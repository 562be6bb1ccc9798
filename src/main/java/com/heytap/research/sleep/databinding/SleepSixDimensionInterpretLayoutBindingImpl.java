/*
 * Binds a layout with several root views: mapBindings walks the whole View array and fills three
 * slots, all found by their tags since no id table is supplied. The title text stays private here
 * while the radar chart and list go to the base class.
 */
package com.heytap.research.sleep.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.view.chart.RadarChart;

public class SleepSixDimensionInterpretLayoutBindingImpl extends SleepSixDimensionInterpretLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final AppCompatTextView titleText;
    private long mDirtyFlags;

    /**
     * A View array is passed because the layout has more than one top-level view; views[0] becomes
     * the binding root in the next constructor.
     */
    public SleepSixDimensionInterpretLayoutBindingImpl(DataBindingComponent dataBindingComponent, View[] views) {
        this(dataBindingComponent, views, ViewDataBinding.mapBindings(dataBindingComponent, views, 3, sIncludes, sViewsWithIds));
    }

    private SleepSixDimensionInterpretLayoutBindingImpl(DataBindingComponent dataBindingComponent, View[] views, Object[] bindings) {
        // Slot 0 is the title, 1 the radar chart and 2 the list; the base constructor takes the
        // list before the chart.
        super(dataBindingComponent, views[0], 0, (RecyclerView) bindings[2], (RadarChart) bindings[1]);
        this.mDirtyFlags = -1;
        this.titleText = (AppCompatTextView) bindings[0];
        this.titleText.setTag(null);
        this.interpretList.setTag(null);
        this.radarChart.setTag(null);
        // Tags every root view in the array so each can lead back to this binding.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
