package com.heytap.research.task.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.view.TaskProgressView;

/**
 * Holds the views of the today-task layout. Every field is final, non-null and set once by the
 * constructor.
 */
public abstract class TaskTodayLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout ProgressBackground;
    @NonNull
    public final RecyclerView homeTodayTaskCardList;
    @NonNull
    public final LinearLayout noTaskLayout;
    @NonNull
    public final AppCompatTextView todayTaskCardTitle;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView todayTaskMore;
    @NonNull
    public final TextView tvTaskJoinDay;
    @NonNull
    public final TextView tvWeekTaskFeedbackContent;
    @NonNull
    public final TaskProgressView weekTaskProgressView;
    /**
     * Subclasses pass the views in this exact order. Several parameters share a type
     * (AppCompatTextView, TextView), so a wrong order still compiles but binds the wrong view.
     */
    protected TaskTodayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout ProgressBackground
        , RecyclerView homeTodayTaskCardList, LinearLayout noTaskLayout
        , AppCompatTextView todayTaskCardTitle, ConstraintLayout rootLayout, AppCompatTextView todayTaskMore
        , TextView tvTaskJoinDay, TextView tvWeekTaskFeedbackContent, TaskProgressView weekTaskProgressView
        ) {
        // The local field count sizes observable-field tracking. The subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ProgressBackground = ProgressBackground;
        this.homeTodayTaskCardList = homeTodayTaskCardList;
        this.noTaskLayout = noTaskLayout;
        this.todayTaskCardTitle = todayTaskCardTitle;
        this.rootLayout = rootLayout;
        this.todayTaskMore = todayTaskMore;
        this.tvTaskJoinDay = tvTaskJoinDay;
        this.tvWeekTaskFeedbackContent = tvWeekTaskFeedbackContent;
        this.weekTaskProgressView = weekTaskProgressView;
    }

}
