/*
 * Holds typed references to the food detail screen: an app bar, a week calendar, a scroll
 * container, four diet cards and a report text view. The fields are final and set once by the
 * constructor from views the Impl subclass finds by id; no layout variables are declared, so no
 * setter exists.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.heytap.research.common.view.WeekCalendarView;
import com.heytap.research.compro.widget.DietCardView;

/**
 * Binding of layout com_pro_activity_food_detail: the views its screen looks up.
 */
public abstract class ComProActivityFoodDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final WeekCalendarView calendar;

    @NonNull
    public final NestedScrollView detailScroll;

    @NonNull
    public final DietCardView breakfastCard;

    /**
     * Receives the view with id diet_card_dinner from the Impl constructor.
     */
    @NonNull
    public final DietCardView lunchCard;

    /**
     * Receives the view with id diet_card_extra from the Impl constructor.
     */
    @NonNull
    public final DietCardView dinnerCard;

    /**
     * Receives the view with id diet_card_lunch from the Impl constructor.
     */
    @NonNull
    public final DietCardView extraMealCard;

    @NonNull
    public final TextView reportContainer;

    protected ComProActivityFoodDetailBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, WeekCalendarView calendar, NestedScrollView detailScroll, DietCardView breakfastCard, DietCardView lunchCard, DietCardView dinnerCard, DietCardView extraMealCard, TextView reportContainer) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.calendar = calendar;
        this.detailScroll = detailScroll;
        this.breakfastCard = breakfastCard;
        this.lunchCard = lunchCard;
        this.dinnerCard = dinnerCard;
        this.extraMealCard = extraMealCard;
        this.reportContainer = reportContainer;
    }
}
