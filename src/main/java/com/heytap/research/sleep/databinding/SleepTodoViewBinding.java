/*
 * Exposes ten views of the sleep to-do view as public final fields: trial title and stop button,
 * status text, progress bar, today's task title and progress text, the task pager with its page
 * indicator, and two ConstraintLayouts. A subclass constructor supplies them in parameter order,
 * and each is assigned once.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.coui.appcompat.indicator.COUIPageIndicator;
import com.coui.appcompat.progressbar.COUIHorizontalProgressBar;

public abstract class SleepTodoViewBinding extends ViewDataBinding {
    public final COUIPageIndicator bannerIndicator;
    public final AppCompatTextView stopTrialButton;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout taskLayout;
    public final COUIHorizontalProgressBar progressBar;
    public final AppCompatTextView statusText;
    public final TextView taskProgressText;
    public final TextView todayTaskTitleText;
    public final ViewPager2 taskPager;
    public final AppCompatTextView trialTitleText;

    /**
     * The parameter order differs from the field declaration order, with bannerIndicator and
     * taskPager last, so callers must match this signature rather than the field list.
     */
    protected SleepTodoViewBinding(Object bindingComponent, View view, int localFieldCount, AppCompatTextView stopTrialButton, ConstraintLayout contentLayout, ConstraintLayout taskLayout, COUIHorizontalProgressBar progressBar, AppCompatTextView statusText, TextView taskProgressText, TextView todayTaskTitleText, AppCompatTextView trialTitleText, COUIPageIndicator bannerIndicator, ViewPager2 taskPager) {
        super(bindingComponent, view, localFieldCount);
        this.stopTrialButton = stopTrialButton;
        this.contentLayout = contentLayout;
        this.taskLayout = taskLayout;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.taskProgressText = taskProgressText;
        this.todayTaskTitleText = todayTaskTitleText;
        this.trialTitleText = trialTitleText;
        this.bannerIndicator = bannerIndicator;
        this.taskPager = taskPager;
    }
}
