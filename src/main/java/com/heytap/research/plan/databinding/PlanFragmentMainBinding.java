/*
 * Holds typed references to a layout's view pager and title list, which a subclass constructor
 * passes in once, after handing its first three arguments to the ViewDataBinding base.
 */
package com.heytap.research.plan.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PlanFragmentMainBinding extends ViewDataBinding {
    public final ViewPager2 viewPager;
    public final RecyclerView titleList;

    protected PlanFragmentMainBinding(Object obj, View view, int i, ViewPager2 viewPager2, RecyclerView recyclerView) {
        super(obj, view, i);
        this.viewPager = viewPager2;
        this.titleList = recyclerView;
    }
}
