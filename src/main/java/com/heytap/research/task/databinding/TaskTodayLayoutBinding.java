/*
 * Abstract base binding for the today-task card that keeps nine public view references, all marked
 * non-null. A subclass resolves the views from the inflated layout and passes them to the
 * constructor, which forwards the binding component, root and local field count to ViewDataBinding
 * and stores each view in a final field.
 */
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

public abstract class TaskTodayLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout layoutTaskCard;
    @NonNull
    public final RecyclerView rvTask;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final AppCompatTextView tvTaskTitle;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView tvTaskMore;
    @NonNull
    public final TextView tvStage;
    @NonNull
    public final TextView tvTaskTip;
    @NonNull
    public final TaskProgressView taskProgress;
    /**
     * Fields are assigned by position, so a subclass must pass the views in exactly this parameter
     * order; two parameters of the same type swapped, such as the two AppCompatTextViews, would
     * still compile but land in the wrong fields.
     */
    protected TaskTodayLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout layoutTaskCard
        , RecyclerView rvTask, LinearLayout layoutContent
        , AppCompatTextView tvTaskTitle, ConstraintLayout rootLayout, AppCompatTextView tvTaskMore
        , TextView tvStage, TextView tvTaskTip, TaskProgressView taskProgress
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTaskCard = layoutTaskCard;
        this.rvTask = rvTask;
        this.layoutContent = layoutContent;
        this.tvTaskTitle = tvTaskTitle;
        this.rootLayout = rootLayout;
        this.tvTaskMore = tvTaskMore;
        this.tvStage = tvStage;
        this.tvTaskTip = tvTaskTip;
        this.taskProgress = taskProgress;
    }

}
