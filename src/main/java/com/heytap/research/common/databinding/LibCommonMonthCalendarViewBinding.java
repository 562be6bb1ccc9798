/*
 * Keeps the eight views of lib_common_month_calendar_view as final fields, assigned only by the
 * protected constructor from views a subclass passes in. These are two ViewPager2 pagers, two
 * COUIButtons, two ImageViews and two AppCompatTextViews.
 */
package com.heytap.research.common.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.coui.appcompat.button.COUIButton;

/**
 * Binding for layout lib_common_month_calendar_view: holds the views with ids that the subclass passes in.
 */
public abstract class LibCommonMonthCalendarViewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView atvExpandSelectDayText;

    /**
     * Paired with backTodayWeekOnlyBtn; each pager has its own button.
     */
    @NonNull
    public final COUIButton backTodayBtn;

    @NonNull
    public final COUIButton backTodayWeekOnlyBtn;

    @NonNull
    public final ImageView ivExpand;

    @NonNull
    public final ImageView ivFold;

    /**
     * Paired with weekOnlyVp; the two are separate pagers.
     */
    @NonNull
    public final ViewPager2 monthCalendarVp;

    @NonNull
    public final AppCompatTextView selectDayText;

    @NonNull
    public final ViewPager2 weekOnlyVp;

    /**
     * obj, view and i go to ViewDataBinding; the eight views follow in declared order, and a
     * swapped pair of the same type would compile but mislabel the views.
     */
    protected LibCommonMonthCalendarViewBinding(Object obj, View view, int i, AppCompatTextView atvExpandSelectDayText, COUIButton backTodayBtn, COUIButton backTodayWeekOnlyBtn, ImageView ivExpand, ImageView ivFold, ViewPager2 monthCalendarVp, AppCompatTextView selectDayText, ViewPager2 weekOnlyVp) {
        super(obj, view, i);
        this.atvExpandSelectDayText = atvExpandSelectDayText;
        this.backTodayBtn = backTodayBtn;
        this.backTodayWeekOnlyBtn = backTodayWeekOnlyBtn;
        this.ivExpand = ivExpand;
        this.ivFold = ivFold;
        this.monthCalendarVp = monthCalendarVp;
        this.selectDayText = selectDayText;
        this.weekOnlyVp = weekOnlyVp;
    }
}
