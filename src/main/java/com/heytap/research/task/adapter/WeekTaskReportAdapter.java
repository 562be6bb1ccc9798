/*
 * Binds weekly task-summary rows into the single task_item_week_task layout. bindItem hands each
 * TaskSummaryStaticBean to bindWeekTask, which picks an icon from the task type string and shows
 * the type name. It also turns the done and total counts into a progress percentage and fills
 * task_video_process with both counts.
 */
package com.heytap.research.task.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.task.R;
import com.heytap.research.task.bean.TaskSummaryStaticBean;
import com.heytap.research.task.databinding.TaskItemWeekTaskBinding;

/**
 * 功能描述：本周任务完成情况适配器
 */
public class WeekTaskReportAdapter extends BaseBindAdapter<TaskSummaryStaticBean, TaskItemWeekTaskBinding> {

    /**
     * Kept from the constructor for the string formatting in bindWeekTask.
     */
    private Context mContext;

    public WeekTaskReportAdapter(Context context, @NonNull ObservableArrayList<TaskSummaryStaticBean> data) {
        super(context, data);
        this.mContext = context;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.task_item_week_task;
    }

    @Override
    protected void bindItem(TaskItemWeekTaskBinding binding, TaskSummaryStaticBean item, int position) {
        bindWeekTask(binding, item);
    }

    /**
     * 本周统计任务列表item
     */
    private void bindWeekTask(TaskItemWeekTaskBinding binding,
            TaskSummaryStaticBean item) {
        // Each comparison puts the constant first, so a null task type matches nothing; an
        // unmatched type leaves the icon from the view's previous bind.
        if ("aerobics_plan".equals(item.getTaskType())
                || "psychological_plan".equals(item.getTaskType())
                || "action_plan".equals(item.getTaskType())) {
            binding.iconImage.setImageResource(R.drawable.task_ic_plan_task);
        } else if ("questionnaire".equals(item.getTaskType())) {
            binding.iconImage.setImageResource(R.drawable.task_ic_questionaire_task);
        } else if ("active_measure".equals(item.getTaskType())) {
            binding.iconImage.setImageResource(R.drawable.task_ic_measure_task);
        } else if ("device_wear".equals(item.getTaskType())) {
            binding.iconImage.setImageResource(R.drawable.task_ic_wear_task);
        } else if ("diet_picture".equals(item.getTaskType())
                || "medical_report".equals(item.getTaskType())) {
            binding.iconImage.setImageResource(R.drawable.task_ic_image_task);
        } else if ("action_video".equals(item.getTaskType())) {
            binding.iconImage.setImageResource(R.drawable.task_ic_video_task);
        } else if ("article_information".equals(item.getTaskType())) {
            binding.iconImage.setImageResource(R.drawable.task_ic_article_task);
        } else if ("bp_data_collection".equals(item.getTaskType())) {
            binding.iconImage.setImageResource(R.drawable.task_ic_special_task);
        }else if ("seven_day_bp_measure".equals(item.getTaskType())) {
            binding.iconImage.setImageResource(R.drawable.task_ic_seven_day_bp);
        }else if ("heart_rate".equals(item.getTaskType())) {
            binding.iconImage.setImageResource(R.drawable.task_ic_target_heart_rate);
        }else if ("action_plan_v2".equals(item.getTaskType())) {
            binding.iconImage.setImageResource(R.drawable.task_ic_action_plan_v2);
        }else if ("eating_plan_v2".equals(item.getTaskType())) {
            binding.iconImage.setImageResource(R.drawable.task_ic_eating_plan_v2);
        }else if ("psychological_plan_v2".equals(item.getTaskType())) {
            binding.iconImage.setImageResource(R.drawable.task_ic_psychological_plan_v2);
        }else if ("bp_measure_plan".equals(item.getTaskType())) {
            binding.iconImage.setImageResource(R.drawable.task_ic_bp_plan_task);
        }

        binding.valueText.setText(item.getTaskTypeName());

        // The percentage is an integer and truncates: 3 done of 7 gives 300 / 7 = 42; a total of 0
        // or less sets 0 and so never divides by zero.
        if (item.getTotalSum() > 0) {
            binding.progressBar.setProgress((item.getDoneSum() * 100) / item.getTotalSum());
        } else {
            binding.progressBar.setProgress(0);
        }

        // Both counts are turned into strings by concatenation before they fill the two format
        // arguments of task_video_process.
        binding.titleText.setText(mContext.getString(R.string.task_video_process,
                "" + item.getDoneSum(),
                "" + item.getTotalSum()));
    }
}
