/*
 * Declares the views of the daily health main view layout as public final fields. These are seven
 * DailyHealthItemView rows, a RecyclerView, a LinearLayout and a TextView, each set once by the
 * protected constructor that the Impl subclass calls.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.heytap.research.sollelor.widget.DailyHealthItemView;

/** Binding of layout sollelor_daily_health_main_view (written in the form the data binding compiler generates). */
public abstract class SollelorDailyHealthMainViewBinding extends ViewDataBinding {
    @NonNull
    public final DailyHealthItemView bpItem;
    @NonNull
    public final TextView emptyTipsView;
    @NonNull
    public final RecyclerView healthTipsList;
    @NonNull
    public final DailyHealthItemView hrvItem;
    /**
     * This field is filled from the view with id ll_main_health_tips, not from ll_health_tips as
     * the field name alone might suggest.
     */
    @NonNull
    public final LinearLayout llHealthTips;
    @NonNull
    public final DailyHealthItemView noticeStatusItem;
    @NonNull
    public final DailyHealthItemView relaxItem;
    @NonNull
    public final DailyHealthItemView sleepItem;
    @NonNull
    public final DailyHealthItemView sportItem;
    @NonNull
    public final DailyHealthItemView warningStatusItem;

    /**
     * Parameters follow the order of the field names, so the subclass passes slots 1, 10, 9, 4, 8,
     * 7, 5, 3, 2, 6. The seven item rows share one type, so reordering them would compile and put
     * rows into the wrong fields.
     */
    protected SollelorDailyHealthMainViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DailyHealthItemView bpItem
            , TextView emptyTipsView
            , RecyclerView healthTipsList
            , DailyHealthItemView hrvItem
            , LinearLayout llHealthTips
            , DailyHealthItemView noticeStatusItem
            , DailyHealthItemView relaxItem
            , DailyHealthItemView sleepItem
            , DailyHealthItemView sportItem
            , DailyHealthItemView warningStatusItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bpItem = bpItem;
        this.emptyTipsView = emptyTipsView;
        this.healthTipsList = healthTipsList;
        this.hrvItem = hrvItem;
        this.llHealthTips = llHealthTips;
        this.noticeStatusItem = noticeStatusItem;
        this.relaxItem = relaxItem;
        this.sleepItem = sleepItem;
        this.sportItem = sportItem;
        this.warningStatusItem = warningStatusItem;
    }
}
