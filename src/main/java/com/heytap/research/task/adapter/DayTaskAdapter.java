/*
 * Shows a day's plan tasks in a RecyclerView with an optional fold footer. When folding is not
 * disabled and there are more than three tasks, getItemCount returns visibleCount task rows plus
 * one footer row of view type 2, and recomputes the showFooter and expanded flags on every call.
 * onBindViewHolder looks up the item and bindItem dispatches on the binding class. Task rows go
 * through bindTaskItem, which styles the button from the task status, may then override it for
 * overdue or abandoned tasks, writes the deadline and reminder text, and installs a debounced
 * click handler that forwards to the base adapter's listener. The footer's click runs
 * toggleExpanded, which flips the fold state, informs the collapse listener and notifies inserted
 * or removed rows, while periodMode, set from outside, changes how deadlines and start times are
 * worded.
 */
package com.heytap.research.task.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.common.databinding.LibCommonExpandFooterBinding;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.task.R;
import com.heytap.research.task.databinding.TaskItemLayoutBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import ui.AutoMigration3;

public class DayTaskAdapter extends BaseBindAdapter<PlanTaskBean, ViewDataBinding> {

    /**
     * Receives the new expanded flag on each footer toggle; when null, toggles still happen but
     * nobody is told.
     */
    private OnListCollapseListener collapseListener;
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        // 处理空数据边界
        PlanTaskBean item = position < items.size() ? items.get(position) : null;
        // When the list is unfolded the footer sits at position items.size(), so item is null
        // there (5 tasks unfolded puts the footer at 5); bindItem ignores the item for footer
        // bindings and bindTaskItem returns early on null.
        bindItem(binding, item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
            @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; otherwise the item and payloads go to
        // bindItemWithPayloads with the same null guard for the footer position.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
            // 处理空数据边界
            PlanTaskBean item = position < items.size() ? items.get(position) : null;
            bindItemWithPayloads(binding, item, position, payloads);
        }
    }

    /**
     * Number of task rows shown before the footer while it is shown; starts at 3, is set to 3 or
     * items.size() by toggleExpanded and updateVisibleCount, and getItemCount compares it with
     * items.size() to derive expanded.
     */
    private int visibleCount = 3;
    private boolean foldDisabled = false;
    /**
     * Recomputed by every getItemCount call; getItemViewType and updateVisibleCount read it.
     */
    private boolean showFooter = false;
    /**
     * True while the list is folded to visibleCount rows: getItemCount sets it to items.size() >
     * visibleCount, so 5 items with visibleCount 3 give true.
     */
    private boolean expanded = false;
    private final Drawable downArrow;
    private final Drawable upArrow;
    /**
     * Both arrows are loaded once here and shared by every footer bind.
     */
    public DayTaskAdapter(Context context, @NonNull ObservableArrayList<PlanTaskBean> data) {
        super(context, data);
        downArrow = ContextCompat.getDrawable(context, com.heytap.research.resource.R.drawable.lib_res_ic_down_arrow);
        // setCompoundDrawables in bindFooter draws a drawable at its own bounds, so each arrow
        // gets a 24dp square here; a null drawable is left without bounds.
        if (downArrow != null) {
            downArrow.setBounds(0, 0, DisplayUtils.dp2px(24.0F), DisplayUtils.dp2px(24.0F));
        }
        upArrow = ContextCompat.getDrawable(context, com.heytap.research.resource.R.drawable.lib_res_ic_up_arrow);
        if (upArrow != null) {
            upArrow.setBounds(0, 0, DisplayUtils.dp2px(24.0F), DisplayUtils.dp2px(24.0F));
        }
    }


    @Override
    protected void bindItem(ViewDataBinding binding, PlanTaskBean item, int position) {
        // The binding class, fixed by the layout getLayoutId chose for the view type, decides
        // whether this row is a task or the footer; any other binding is left unbound.
        if (binding instanceof TaskItemLayoutBinding) {
            bindTaskItem((TaskItemLayoutBinding)binding, item, position);
        } else if (binding instanceof LibCommonExpandFooterBinding) {
            bindFooter((LibCommonExpandFooterBinding) binding);
        }
    }

    // 处理折叠项的绑定
    private void bindFooter(LibCommonExpandFooterBinding binding) {
        // While folded (expanded true) the footer shows task_check_more with downArrow; after
        // unfolding it shows task_fold_more with upArrow.
        binding.listFooterText.setText(expanded ? context.getString(R.string.task_check_more) : context.getString(R.string.task_fold_more));
        binding.listFooterText.setCompoundDrawables(null, null,
                expanded ? downArrow : upArrow, null);
        AutoMigration3.apply(binding.listFooterText);
        // Each bind installs a fresh listener; a click flips the fold state through
        // toggleExpanded.
        binding.listFooterText.setOnClickListener(v -> toggleExpanded(v));
    }

    /**
     * Read by formatDeadline and formatPeriod; when true the deadline line gains a start-time
     * prefix and the end time is worded without the relative day strings.
     */
    private boolean periodMode = false; // 周期模式标志

    /**
     * 处理任务项的绑定
     *
     * @param binding  视图绑定对象
     * @param item     任务数据对象
     * @param position 当前项位置
     */
    private void bindTaskItem(TaskItemLayoutBinding binding, PlanTaskBean item, int position) {
        if (item == null) {
            return;
        }

        // 设置任务图标
        bindTaskIcon(binding, item);

        // Made visible first because some status branches and the overdue override hide it again,
        // and a rebound view may still have it hidden from an earlier bind.
        binding.deadlineText.setVisibility(View.VISIBLE);

        // 设置任务标题
        binding.titleText.setText(item.getTaskName());

        // 设置任务过程提示
        if (!TextUtils.isEmpty(item.getTaskProcessPrompt())) {
            binding.processText.setVisibility(View.VISIBLE);
            binding.processText.setText(item.getTaskProcessPrompt());
        } else {
            binding.processText.setVisibility(View.GONE);
        }

        // 根据任务状态设置按钮样式和文本
        if (item.getTaskStatus() == 100) {
            // Status 100 uses the complete background, disables the button and hides the deadline;
            // the other listed statuses keep the button enabled, and any status not listed falls
            // to the final to-do style.
            binding.todoButton.setDisabledColor(0);
            binding.todoButton.setBackgroundDrawable(
                    AppCompatResources.getDrawable(context, com.heytap.research.resource.R.drawable.lib_res_todo_complete_button_bg));
            binding.todoButton.setTextColor(
                    context.getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
            binding.todoButton.setText(context.getString(R.string.task_status_completed));
            binding.todoButton.setEnabled(false);
            binding.deadlineText.setVisibility(View.GONE);
        } else if (item.getTaskStatus() == 1 || item.getTaskStatus() == 4) {
            // Statuses 1 and 4 share the in-progress look; this branch and the coloured branches
            // after it style the button with a drawable colour rather than the to-do or complete
            // background.
            binding.todoButton.setDrawableColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
            binding.todoButton.setTextColor(Color.WHITE);
            binding.todoButton.setText(context.getString(R.string.task_status_in_progress));
            binding.todoButton.setEnabled(true);
        } else if (item.getTaskStatus() == 2) {
            binding.todoButton.setBackgroundDrawable(null);
            binding.todoButton.setDrawableColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_FDF3E2));
            binding.todoButton.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_FF9100));
            binding.todoButton.setText(context.getString(R.string.task_status_pause));
            binding.todoButton.setEnabled(true);
        } else if (item.getTaskStatus() == 6) {
            binding.todoButton.setDrawableColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_F5F5F5));
            binding.todoButton.setTextColor(
                    context.getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
            binding.todoButton.setText(context.getString(R.string.task_status_completed));
            binding.todoButton.setEnabled(true);
            binding.deadlineText.setVisibility(View.GONE);
        } else if (item.getTaskStatus() == 5) {
            binding.todoButton.setDrawableColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_FFF6F7));
            binding.todoButton.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25));
            binding.todoButton.setText(context.getString(R.string.task_status_failed));
            binding.todoButton.setEnabled(true);
            binding.deadlineText.setVisibility(View.GONE);
        } else if (item.getTaskStatus() == 8) {
            binding.todoButton.setDrawableColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
            binding.todoButton.setTextColor(Color.WHITE);
            binding.todoButton.setText(context.getString(R.string.task_status_uploading));
            binding.todoButton.setEnabled(true);
            binding.deadlineText.setVisibility(View.GONE);
        } else if (item.getTaskStatus() == 9) {
            binding.todoButton.setDrawableColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
            binding.todoButton.setTextColor(Color.WHITE);
            binding.todoButton.setText(context.getString(R.string.task_status_compliance));
            binding.todoButton.setEnabled(true);
            binding.deadlineText.setVisibility(View.GONE);
        } else {
            binding.todoButton.setDrawableColor(0);
            binding.todoButton.setBackgroundDrawable(
                    AppCompatResources.getDrawable(context, com.heytap.research.resource.R.drawable.lib_res_todo_button_bg));
            binding.todoButton.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181));
            binding.todoButton.setText(context.getString(R.string.task_status_todo));
            binding.todoButton.setEnabled(true);
        }
        // isOut stays false when there is no end time, so such tasks never count as overdue.
        boolean isOut = false;
        if (!TextUtils.isEmpty(item.getTaskEndTime())) {
            long endTimeLong = DateUtil.parseTimeMillis(item.getTaskEndTime(), "yyyy-MM-dd HH:mm:ss");
            isOut = endTimeLong < System.currentTimeMillis();
        }
        // isWeek is false only for type 17 tasks whose status is not 0, so those tasks never get
        // the out-of-date override below; a type 17 task with status 6 keeps its status styling
        // even after its end time.
        boolean isWeek = !(item.getTaskType() == 17 && item.getTaskStatus() != 0);

        // 设置任务截止时间
        if ((!item.isCompleted() && isOut && isWeek)) {
            // Runs after the status chain, so an unfinished task whose end time has passed shows
            // the out-of-date text and a disabled button whatever its status; this path is the one
            // that skips bindDeadline.
            binding.todoButton.setDisabledColor(0);
            binding.todoButton.setBackgroundDrawable(
                    AppCompatResources.getDrawable(context, com.heytap.research.resource.R.drawable.lib_res_todo_complete_button_bg));
            binding.todoButton.setTextColor(
                    context.getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
            binding.todoButton.setText(context.getString(R.string.task_status_out_date));
            binding.todoButton.setEnabled(false);
            binding.deadlineText.setVisibility(View.GONE);
        } else {
            bindDeadline(binding, item);
        }

        if ((item.getTaskType() == 18)&&(item.getTaskStatus()==7))
        {
            // Applied after the status and overdue rules, so a type 18 task with status 7 always
            // ends with the abandon text and a disabled button, and its deadline line is replaced
            // by the abandon tip in the lib_res_color_FF4C25 colour.
            binding.todoButton.setDisabledColor(0);
            binding.todoButton.setBackgroundDrawable(
                    AppCompatResources.getDrawable(context, com.heytap.research.resource.R.drawable.lib_res_todo_complete_button_bg));
            binding.todoButton.setTextColor(
                    context.getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
            binding.todoButton.setText(context.getString(R.string.task_status_abandon));
            binding.todoButton.setEnabled(false);
            binding.deadlineText.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25));
            binding.deadlineText.setText(context.getString(R.string.task_seven_day_bp_measure_abandon_tips));
        }

        // Called after processText is filled, so for type 23 tasks the reminder can replace the
        // process prompt.
        bindReminder(binding,item);

        // 设置按钮点击事件
        binding.todoButton.setOnClickListener(new View.OnClickListener() {
            // The debounce state lives in this anonymous listener, which the next bind replaces,
            // so it covers repeated clicks on one bound row: clicks at t and t+400 ms drop the
            // second, while one at t+1200 ms goes through.
            private long lastClickTime = 0;
            private View lastClickView = null;

            @Override
            public void onClick(View view) {
                long currentTime = System.currentTimeMillis();
                // 判断是否为快速重复点击
                if (lastClickTime != 0 && currentTime - lastClickTime < 1000 && lastClickView == view) {
                    Log.d("ClickDebounce", "重复点击被拦截[onClick]: com/heytap/research/task/adapter/DayTaskAdapter$1");
                    return;
                }
                lastClickTime = currentTime;
                lastClickView = view;
                // 周七日血压监测，只有在今天能点击开始监测
                if (item.getTaskType() == 18 && !item.getTodayTask()) {
                    // Type 18 tasks react only when getTodayTask is true; otherwise a toast is
                    // shown and the listener is not called.
                    LogUtils.logErrorWithTag("DayTaskAdapter", "BP sevenDay monitor task is not today task");
                    ToastUtils.showLongToast(context.getString(R.string.task_status_not_started));
                    return;
                }

                // isCanDo is true when there is no end time or the end time is not yet past, and
                // is forced false while the task's date time still lies in the future.
                boolean isCanDo = TextUtils.isEmpty(item.getTaskEndTime());
                if (!isCanDo) {
                    isCanDo = DateUtil.parseTimeMillis(item.getTaskEndTime(), "yyyy-MM-dd HH:mm:ss")
                            >= System.currentTimeMillis();
                }
                if (item.getDateTime() > System.currentTimeMillis()) isCanDo = false;

                boolean isBpFinish = false;

                // Type 17 tasks with status 6 or 5 reach the listener even when isCanDo is false,
                // for example after their end time.
                if (item.getTaskType() == 17 && (item.getTaskStatus() == 6 || item.getTaskStatus() == 5)) {
                    isBpFinish = true;
                }

                // item and position are the values captured when this row was bound.
                if (listener != null && (isCanDo || isBpFinish)) {
                    listener.onItemClick(item, position);
                }


                // Checked apart from the listener call, so a future task always shows the
                // not-started toast, and a type 17 task with status 5 or 6 also gets the listener
                // call.
                if (item.getDateTime() > System.currentTimeMillis()) {
                    ToastUtils.showLongToast(context.getString(R.string.task_status_not_started));
                }
            }
        });
    }
    /**
     * 设置任务的提醒信息
     *
     * @param binding 视图绑定对象
     * @param item    任务数据对象
     */
    @SuppressLint("SetTextI18n")
    private void bindReminder(TaskItemLayoutBinding binding, PlanTaskBean item) {
        // 判断任务类型是否为血压监测并且包含有效的开始和结束时间
        if (!(item.getTaskType() == 23 && item.getTaskTime() != null && item.getTaskTime().size() >= 2)) {
            return;
        }
        // Only hours of day are compared: the current hour against the hours of the first range's
        // start and end and of the second range's end; minutes and dates are ignored.
        Calendar calendar = Calendar.getInstance(); // 创建Calendar实例
        int nowDateTime = calendar.get(Calendar.HOUR_OF_DAY);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);// 获取当前时间的小时

        int hour_start1;
        int hour_start2;
        int hour_end1;
        int hour_end2;
        boolean isSection1Uncompleted = false;
        boolean isSection2Uncompleted = false;
        // A failure to parse any of the four times below is logged and the method returns, leaving
        // processText as bindTaskItem set it.
        @SuppressLint("SimpleDateFormat") DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 创建日期格式化对象
        try {
            calendar.setTime(formatter.parse(item.getTaskTime().get(0).getStartTime())); // 解析第一个开始时间
            hour_start1 = calendar.get(Calendar.HOUR_OF_DAY); // 获取第一个开始时间的小时
            calendar.setTime(formatter.parse(item.getTaskTime().get(0).getEndTime())); // 解析第一个结束时间
            hour_end1 = calendar.get(Calendar.HOUR_OF_DAY); // 获取第一个结束时间的小时

            // 从第二个时间区间取时间
            calendar.setTime(formatter.parse(item.getTaskTime().get(1).getStartTime())); // 解析第二个开始时间
            hour_start2 = calendar.get(Calendar.HOUR_OF_DAY); // 获取第二个开始时间的小时
            calendar.setTime(formatter.parse(item.getTaskTime().get(1).getEndTime())); // 解析第二个结束时间
            hour_end2 = calendar.get(Calendar.HOUR_OF_DAY); // 获取第二个结束时间的小时
        } catch (Exception e) {
            LogUtils.logErrorWithTag("DayTaskAdapter", e.getMessage()); // 使用LogUtil记录错误信息
            return;
        }

        // 判断两个时间区间的完成状态
        if (item.getTaskTime().get(0).getGroupCompleted() == 0) {
            isSection1Uncompleted = true; // 第一个时间区间的状态为未完成
        }
        if (item.getTaskTime().get(1).getGroupCompleted() == 0) {
            isSection2Uncompleted = true; // 第二个时间区间的状态为未完成
        }

        // 根据当前时间和区间完成状态设置不同的提醒信息
        if (nowDateTime < hour_start1) {
            binding.processText.setText(context.getString(R.string.task_blood_pressure_plan_task_reminder5));
        } else if (nowDateTime < hour_end1 && isSection1Uncompleted) {
            binding.processText.setText(context.getString(R.string.task_blood_pressure_plan_task_reminder5));
        } else if (nowDateTime < hour_end2 && !isSection1Uncompleted && isSection2Uncompleted) {
            binding.processText.setText(context.getString(R.string.task_blood_pressure_plan_task_reminder6));
        } else if (nowDateTime < hour_end2 && isSection1Uncompleted && isSection2Uncompleted) {
            binding.processText.setText(context.getString(R.string.task_blood_pressure_plan_task_reminder7));
        }
    }

    // 截止时间格式化
    private String formatDeadline(long startTimeMillis, long endTimeMillis) {
        // todayStartTime and todayEndTime are offsets from the start of the current day
        // (0x5265c00L and 172799999L); the branches below compare endTimeMillis with them and with
        // the current time.
        final long todayStartTime = DateUtil.getStartOfDay(System.currentTimeMillis())
                + 0x5265c00L;
        final long todayEndTime = DateUtil.getStartOfDay(System.currentTimeMillis())
                + 172799999L;
        // In period mode only the end time is formatted: HH:mm when start and end fall on the same
        // day, otherwise with month and day as well.
        if (periodMode) {
            return DateUtil.formatTime(endTimeMillis,
                    DateUtil.isSameDay(startTimeMillis, endTimeMillis) ? "HH:mm"
                            : "M月d日 HH:mm");
        } else if (endTimeMillis > todayEndTime || endTimeMillis < System.currentTimeMillis()) {
            // A deadline past tomorrow, or one already passed, is shown with its date.
            return context.getString(R.string.task_deadline_over_oneday, DateUtil.formatTime(endTimeMillis, "M月d日 HH:mm"));
        } else if (endTimeMillis > System.currentTimeMillis()
                && endTimeMillis < todayStartTime) {
            // Reached for an end time still ahead and below todayStartTime; an end time from
            // todayStartTime up to todayEndTime falls to the else branch.
            return context.getString(R.string.task_deadline_within_today, DateUtil.formatTime(endTimeMillis, "HH:mm"));
        } else {
            return context.getString(R.string.task_deadline_within_tomorrow, DateUtil.formatTime(endTimeMillis, "HH:mm"));
        }
    }

    // 周期开始时间格式化
    private String formatPeriod(long startTimeMillis) {
        // Returns null outside period mode, which bindDeadline treats as having no prefix.
        if (!periodMode) return null;

        final long todayStart = DateUtil.getStartOfDay(System.currentTimeMillis());
        final long tomorrowEnd = DateUtil.getStartOfDay(System.currentTimeMillis()) + 172799999L;

        // Uses the same offsets as formatDeadline: below todayStart plus 0x5265c00L gives
        // task_period_today, below todayStart plus 172799999L gives task_period_tomorrow, and
        // anything later gets a bare date and time.
        if (startTimeMillis < todayStart + 0x5265c00L) { // 今日标准周期
            return context.getString(R.string.task_period_today, DateUtil.formatTime(startTimeMillis, "HH:mm"));
        } else if (startTimeMillis < tomorrowEnd) { // 明日标准周期
            return context.getString(R.string.task_period_tomorrow, DateUtil.formatTime(startTimeMillis, "HH:mm"));
        } else { // 长周期
            return DateUtil.formatTime(startTimeMillis, "M月d日 HH:mm");
        }
    }


    /**
     * After the flip, expanded true folds the list to three rows and false shows every item. The
     * next getItemCount recomputes the same expanded value from visibleCount. The listener
     * receives the new flag before the rows are notified: the rows after the third come or go,
     * and the footer is bound again at its new place.
     */
    private void toggleExpanded(View view) {
        expanded = !expanded;
        visibleCount = expanded ? 3 : items.size();

        if (collapseListener != null) {
            collapseListener.onCollapseChanged(expanded);
        }

        if (expanded) {
            // With 5 items, folding removes positions 3 and 4 and unfolding inserts them; the
            // range length items.size() - 3 is positive because the footer only exists with more
            // than three items.
            notifyItemRangeRemoved(3, items.size() - 3);
        } else {
            notifyItemRangeInserted(3, items.size() - 3);
        }
        // getItemCount here recomputes the flags from the new visibleCount, so the footer index is
        // the new one: 3 after folding, items.size() after unfolding.
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Colours and words the deadline line; an empty end time hides it instead.
     */
    private void bindDeadline(TaskItemLayoutBinding binding, PlanTaskBean item) {
        if (TextUtils.isEmpty(item.getTaskEndTime())) {
            binding.deadlineText.setVisibility(View.GONE);
            return;
        }

        long endTime = DateUtil.parseTimeMillis(item.getTaskEndTime(), "yyyy-MM-dd HH:mm:ss");

        // 过期状态处理
        if (endTime > DateUtil.getStartOfDay(System.currentTimeMillis()) + 172799999L) {
            binding.deadlineText.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));
        } else if (endTime > System.currentTimeMillis()) {
            binding.deadlineText.setTextColor(context.getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25));
        }

        // 生成周期显示文本（周期模式才显示）
        String periodText = formatPeriod(item.getDateTime());
        String deadlineText = formatDeadline(item.getDateTime(), endTime);

        // 组合显示文本（周期+截止时间）
        String finalText = !TextUtils.isEmpty(periodText) ?
                String.format("%s-%s", periodText, deadlineText) :
                deadlineText;

        binding.deadlineText.setText(finalText);
    }
    /**
     * A task type outside those listed leaves the icon from this view's previous bind unchanged.
     */
    private void bindTaskIcon(TaskItemLayoutBinding binding, PlanTaskBean item) {
        if (item.getTaskType() == 1
                || item.getTaskType() == 12
                || item.getTaskType() == 11
                || item.getTaskType() == 19
                || item.getTaskType() == 22
                || item.getTaskType() == 20
                || item.getTaskType() == 23) {
            //运动处方
            binding.dayTaskIcon.setImageResource(R.drawable.tsak_ic_sport);
        } else if (item.getTaskType() == 2) {
            //问卷
            binding.dayTaskIcon.setImageResource(R.drawable.task_ic_questionnaire);
        } else if (item.getTaskType() == 7
                || item.getTaskType() == 8
                || item.getTaskType() == 6) {
            //血压测量
            binding.dayTaskIcon.setImageResource(R.drawable.tsak_ic_bp_measure);
        } else if (item.getTaskType() == 5 || item.getTaskType() == 4) {
            //穿戴设备测量
            binding.dayTaskIcon.setImageResource(R.drawable.task_ic_device_wearing);
        } else if (item.getTaskType() == 9) {
            //上传相片
            binding.dayTaskIcon.setImageResource(R.drawable.task_ic_upload_pictures);
        } else if (item.getTaskType() == 13 || item.getTaskType() == 15) {
            //上传视频
            binding.dayTaskIcon.setImageResource(R.drawable.task_ic_video);
        } else if (item.getTaskType() == 14) {
            //图文展示
            binding.dayTaskIcon.setImageResource(R.drawable.task_ic_article);
        } else if (item.getTaskType() == 16 || item.getTaskType() == 10) {
            binding.dayTaskIcon.setImageResource(R.drawable.task_ic_upload_pictures);
        } else if (item.getTaskType() == 3 || item.getTaskType() == 21) {
            //设备佩戴
            binding.dayTaskIcon.setImageResource(R.drawable.task_ic_device_wearing);
        } else if (item.getTaskType() == 17) {
            //血压数据采集
            binding.dayTaskIcon.setImageResource(R.drawable.task_ic_bp_data_acquisition);
        } else if (item.getTaskType() == 18) {
            //周七日血压检测
            binding.dayTaskIcon.setImageResource(R.drawable.task_ic_device_wearing);
        }
    }

    /**
     * Reads showFooter from the most recent getItemCount: with a footer it picks 3 while folded
     * and items.size() while unfolded, without one at most 3 rows (2 items give 2); the next
     * getItemCount derives expanded from the result.
     */
    public void updateVisibleCount() {
        if (showFooter) {
            visibleCount = expanded ? 3 : items.size();
        } else {
            visibleCount = Math.min(items.size(), 3);
        }
    }

    /**
     * Once set, getItemCount never shows the footer and returns items.size(); nothing in this
     * class clears it.
     */
    public void disableFolding(){
        foldDisabled = true;
    }

    @Override
    protected int getLayoutId(int viewType) {
        // View type 2 is the footer type from getItemViewType; every other type gets the task row
        // layout.
        if (viewType == 2) {
            return com.heytap.research.common.R.layout.lib_common_expand_footer;
        }
        return R.layout.task_item_layout;
    }

    @Override
    public int getItemCount() {
        // Besides counting, this call recomputes showFooter and expanded, which getItemViewType
        // and the bind code read. Example: 5 items with visibleCount 3 give a footer, expanded
        // true and 4 rows; after unfolding, visibleCount 5 gives 6 rows.
        if (items == null || items.isEmpty()) return 0;
        showFooter = !foldDisabled && items.size() > 3;
        expanded = items.size() > visibleCount;
        return showFooter ? visibleCount + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the footer only when showFooter is set; every other position is a task
        // row of type 1.
        return showFooter && position == getItemCount() - 1 ? 2 : 1;
    }

    public interface OnListCollapseListener {
        void onCollapseChanged(boolean isExpanded);
    }

    public void setOnListCollapseListener(OnListCollapseListener listener) {
        this.collapseListener = listener;
    }

    /**
     * Takes effect on the next bind of each row; nothing is notified here.
     */
    public void setPeriodMode(boolean periodMode) {
        this.periodMode = periodMode;
    }
}
