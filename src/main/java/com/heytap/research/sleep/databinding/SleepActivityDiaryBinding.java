/*
 * Holds a RoundTabLayout and a ViewPager2 as public final fields, assigned once by the constructor
 * from views the implementation subclass finds in the layout.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.research.common.view.RoundTabLayout;

public abstract class SleepActivityDiaryBinding extends ViewDataBinding {
    public final RoundTabLayout tabLayout;
    public final ViewPager2 viewPager;

    protected SleepActivityDiaryBinding(Object obj, View view, int i, RoundTabLayout roundTabLayout, ViewPager2 viewPager2) {
        super(obj, view, i);
        this.tabLayout = roundTabLayout;
        this.viewPager = viewPager2;
    }
}
