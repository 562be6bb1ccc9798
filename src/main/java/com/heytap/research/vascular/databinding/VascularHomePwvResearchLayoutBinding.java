/*
 * Declares the references for the PWV research home layout: a nested binding for the included
 * status banner, a tab strip and a pager. Each is set once through the constructor by a subclass
 * and is final afterwards.
 */
package com.heytap.research.vascular.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.research.common.view.RoundTabLayout;

public abstract class VascularHomePwvResearchLayoutBinding extends ViewDataBinding {
    @NonNull
    public final VascularHomePwvStatusViewBinding statusView;
    @NonNull
    public final RoundTabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    protected VascularHomePwvResearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , VascularHomePwvStatusViewBinding statusView
            , RoundTabLayout tabLayout
            , ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusView = statusView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
