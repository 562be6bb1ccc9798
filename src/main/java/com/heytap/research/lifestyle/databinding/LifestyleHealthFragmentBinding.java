/*
 * Abstract binding for the health fragment that exposes the background layout, the root layout, a
 * ViewPager2 and a title RecyclerView as final fields, filled once by the constructor.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public abstract class LifestyleHealthFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout backgroundLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ViewPager2 mainViewPager;
    @NonNull
    public final RecyclerView titleList;

    /**
     * The int is the observed local-field count passed to ViewDataBinding. The views must arrive
     * in the order background, root, pager, list.
     */
    protected LifestyleHealthFragmentBinding(Object obj, View view, int i, LinearLayout linearLayout, ConstraintLayout constraintLayout, ViewPager2 viewPager2, RecyclerView recyclerView) {
        super(obj, view, i);
        this.backgroundLayout = linearLayout;
        this.rootLayout = constraintLayout;
        this.mainViewPager = viewPager2;
        this.titleList = recyclerView;
    }
}
