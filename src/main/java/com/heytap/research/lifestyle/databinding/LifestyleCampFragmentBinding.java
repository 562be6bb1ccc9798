/*
 * Declares the abstract holder for one layout's views: eighteen public final view fields plus a
 * protected viewModel, all view fields filled once by the constructor. A subclass finds the views,
 * passes them in this parameter order and supplies the binding logic. The viewModel field starts
 * null and is assigned through the subclass's setViewModel.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.reddot.COUIHintRedDot;
import com.heytap.research.common.view.HealthDataCardView;
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleCampViewModel;
import com.heytap.research.lifestyle.widget.HealthDimensionsView;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class LifestyleCampFragmentBinding extends ViewDataBinding {
    /**
     * The subclass's executeBindings reads its refreshCommand; while this is null, null is bound
     * as the command.
     */
    protected LifestyleCampViewModel viewModel;
    public final HealthDataCardView healthDataCard;

    public final HealthDimensionsView healthDimensionsView;

    public final ImageView frameDeviceTipIcon;

    public final ImageView rightArrow;

    public final AppCompatTextView frameDeviceTipTitle;

    public final RelativeLayout frameDeviceTipLayout;

    public final NestedScrollView mainScrollView;

    public final COUIHintRedDot messageNumber;

    /**
     * In the shown subclass this is the root view (slot 0), and it is the only view that subclass
     * binds data to.
     */
    public final DaisyRefreshLayout refreshLayout;

    public final AppCompatTextView projectJoinedDays;

    public final RecyclerView todayTodoList;

    public final AppCompatTextView todayTodoTitle;

    public final AppCompatTextView todoProcess;

    public final ConstraintLayout trainingRecordLayout;

    public final AppCompatTextView weekReportClick;

    public final ConstraintLayout weekReportLayout;

    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    public final View weekReportReadStatus;

    public final AppCompatTextView weekReportTitle;

    /**
     * obj is the binding component and i the number of observed local fields. The remaining
     * arguments must come in the declared order, because several share a type (six
     * AppCompatTextView, two ImageView, two ConstraintLayout), and a swap would still compile but
     * fill the wrong field.
     */
    protected LifestyleCampFragmentBinding(Object obj, View view, int i, HealthDataCardView healthDataCard, HealthDimensionsView healthDimensionsView, ImageView frameDeviceTipIcon, ImageView rightArrow, AppCompatTextView frameDeviceTipTitle, RelativeLayout frameDeviceTipLayout, NestedScrollView mainScrollView, COUIHintRedDot messageNumber, DaisyRefreshLayout refreshLayout, AppCompatTextView projectJoinedDays, RecyclerView todayTodoList, AppCompatTextView todayTodoTitle, AppCompatTextView todoProcess, ConstraintLayout trainingRecordLayout, AppCompatTextView weekReportClick, ConstraintLayout weekReportLayout, View weekReportReadStatus, AppCompatTextView weekReportTitle) {
        // The parent must be built first; each final field below is then assigned exactly once.
        super(obj, view, i);
        this.healthDataCard = healthDataCard;
        this.healthDimensionsView = healthDimensionsView;
        this.frameDeviceTipIcon = frameDeviceTipIcon;
        this.rightArrow = rightArrow;
        this.frameDeviceTipTitle = frameDeviceTipTitle;
        this.frameDeviceTipLayout = frameDeviceTipLayout;
        this.mainScrollView = mainScrollView;
        this.messageNumber = messageNumber;
        this.refreshLayout = refreshLayout;
        this.projectJoinedDays = projectJoinedDays;
        this.todayTodoList = todayTodoList;
        this.todayTodoTitle = todayTodoTitle;
        this.todoProcess = todoProcess;
        this.trainingRecordLayout = trainingRecordLayout;
        this.weekReportClick = weekReportClick;
        this.weekReportLayout = weekReportLayout;
        this.weekReportReadStatus = weekReportReadStatus;
        this.weekReportTitle = weekReportTitle;
    }
}
