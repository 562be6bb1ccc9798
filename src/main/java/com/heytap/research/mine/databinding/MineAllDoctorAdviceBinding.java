/*
 * Holds a navigation bar and a ViewPager2 for a doctor advice screen as public final fields. A
 * subclass sets them once in its constructor after passing component, root and the field count to
 * ViewDataBinding.
 */
package com.heytap.research.mine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.research.common.view.TextButtonNavigation;

public abstract class MineAllDoctorAdviceBinding extends ViewDataBinding {

    public final TextButtonNavigation doctorAdviceNavigation;

    public final ViewPager2 doctorAdvicePager;

    protected MineAllDoctorAdviceBinding(Object component, View root, int localFieldCount, TextButtonNavigation doctorAdviceNavigation, ViewPager2 doctorAdvicePager) {
        super(component, root, localFieldCount);
        this.doctorAdviceNavigation = doctorAdviceNavigation;
        this.doctorAdvicePager = doctorAdvicePager;
    }
}
