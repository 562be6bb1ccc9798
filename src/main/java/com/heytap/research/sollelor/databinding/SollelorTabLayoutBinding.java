/*
 * Holds the tab page's three parts: the binding of the included home status layout, the
 * RoundTabLayout and the ViewPager2. A subclass passes them to the protected constructor, which
 * stores them after ViewDataBinding's setup. homeStatusView is a nested binding rather than a
 * view, so its views are reached through it.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.heytap.research.common.view.RoundTabLayout;

/** Binding of layout sollelor_tab_layout (written in the form the data binding compiler generates). */
public abstract class SollelorTabLayoutBinding extends ViewDataBinding {
    @NonNull
    public final SollelorHomeStatusViewBinding homeStatusView;
    @NonNull
    public final RoundTabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    protected SollelorTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SollelorHomeStatusViewBinding homeStatusView
            , RoundTabLayout tabLayout
            , ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeStatusView = homeStatusView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
