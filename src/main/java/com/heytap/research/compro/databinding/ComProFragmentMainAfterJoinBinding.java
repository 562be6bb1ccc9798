/*
 * Gives typed access to twelve views of a home screen: a refresh layout, a health-data card,
 * header and footer images, a relative-layout container, a pager, a scroll view, title, subtitle
 * and action texts, a hint red dot and the root constraint layout. It also holds a
 * CommonProjectHomeViewModel for a subclass to bind. The constructor only copies each view into a
 * final field, so the references cannot change after construction.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.coui.appcompat.reddot.COUIHintRedDot;
import com.heytap.research.common.view.HealthDataCardView;
import com.heytap.research.compro.mvvm.viewmodel.CommonProjectHomeViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class ComProFragmentMainAfterJoinBinding extends ViewDataBinding {
    public final DaisyRefreshLayout refreshLayout;
    public final HealthDataCardView healthDataCard;
    public final ImageView headerImage;
    public final RelativeLayout container;
    public final AppCompatTextView titleText;
    public final ViewPager2 viewPager;
    public final ImageView footerImage;
    public final NestedScrollView scrollView;
    public final AppCompatTextView subtitleText;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView actionText;
    public final COUIHintRedDot redDot;

    /**
     * No setter is declared in this class, so the field stays null unless subclass code assigns
     * it.
     */
    protected CommonProjectHomeViewModel viewModel;

    /**
     * Each argument is matched to its field by position. Swapping two views of the same type, such
     * as titleText and subtitleText or the two ImageViews, would compile but make each field point
     * at the wrong view.
     */
    protected ComProFragmentMainAfterJoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 DaisyRefreshLayout refreshLayout, HealthDataCardView healthDataCard,
                                                 ImageView headerImage, RelativeLayout container,
                                                 AppCompatTextView titleText, ViewPager2 viewPager,
                                                 ImageView footerImage, NestedScrollView scrollView,
                                                 AppCompatTextView subtitleText, ConstraintLayout rootLayout,
                                                 AppCompatTextView actionText, COUIHintRedDot redDot) {
        // The local field count goes straight to ViewDataBinding, which sizes its observable
        // listener slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.healthDataCard = healthDataCard;
        this.headerImage = headerImage;
        this.container = container;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.footerImage = footerImage;
        this.scrollView = scrollView;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.actionText = actionText;
        this.redDot = redDot;
    }

}
