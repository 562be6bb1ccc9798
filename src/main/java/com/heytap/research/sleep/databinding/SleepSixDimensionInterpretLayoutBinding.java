/*
 * Exposes the radar chart and the interpretation list of the six-dimension interpret layout as
 * public final fields, which the subclass constructor supplies after locating both views.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.view.chart.RadarChart;

public abstract class SleepSixDimensionInterpretLayoutBinding extends ViewDataBinding {
    public final RecyclerView interpretList;
    public final RadarChart radarChart;

    protected SleepSixDimensionInterpretLayoutBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView interpretList, RadarChart radarChart) {
        super(bindingComponent, view, localFieldCount);
        this.interpretList = interpretList;
        this.radarChart = radarChart;
    }
}
