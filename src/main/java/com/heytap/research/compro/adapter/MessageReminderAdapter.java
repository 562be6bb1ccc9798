/*
 * Binds one message reminder row. The push type string picks the title and icon through a switch.
 * A series of checks then sets the time text, and each later matching rule overwrites the earlier
 * one. The message body prefers push content over push title. Some types read nested data from the
 * item: "report" reads the report type, and "health_weekly" reads the report and weekly task ids.
 * Row taps reach the base adapter's listener only when one is set.
 */
package com.heytap.research.compro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.bumptech.glide.Glide;
import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.MessageReminderBean;
import com.heytap.research.compro.databinding.ComProListitemMessageReminderBinding;

public class MessageReminderAdapter extends BaseBindAdapter<MessageReminderBean, ComProListitemMessageReminderBinding> {

    public MessageReminderAdapter(Context context, ObservableArrayList<MessageReminderBean> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.com_pro_listitem_message_reminder;
    }

    @Override
    protected void bindItem(ComProListitemMessageReminderBinding binding, MessageReminderBean item, int position) {
        // Push types with no case, "week_task" among them, leave title and icon empty here. A null
        // push type throws.
        binding.titleText.setText("");
        // Clearing the icon and title before the switch stops a recycled row from keeping the
        // previous message's values when the new type sets neither.
        Glide.with(context).clear(binding.messageIcon);
        switch (item.getPushType()) {
            case "task":
                binding.titleText.setText(R.string.home_task_complete);
                Glide.with(context).load(R.drawable.com_pro_message_ic_test)
                        .into(binding.messageIcon);
               break;
            case "report":
                // A "medical_report" gets the test report analysis title and icon, and any other
                // report type gets the general report analysis ones.
                if (item.getData().getReportData().getReportType().equals("medical_report")) {
                    binding.titleText.setText(R.string.home_test_report_analysis);
                    Glide.with(context).load(R.drawable.com_pro_ic_test_report_analysis)
                            .into(binding.messageIcon);
                } else {
                    binding.titleText.setText(R.string.home_report_analysis);
                    Glide.with(context).load(R.drawable.com_pro_message_ic_report_analysis)
                            .into(binding.messageIcon);
                }
                break;
            case "plan":
                binding.titleText.setText(R.string.home_health_plan);
                Glide.with(context).load(R.drawable.com_pro_message_ic_health_plan)
                        .into(binding.messageIcon);
                break;
            case "device":
                binding.titleText.setText(R.string.home_device_connect);
                Glide.with(context).load(R.drawable.com_pro_ic_conner_device)
                        .into(binding.messageIcon);
                break;
            case "health_weekly":
                // A non-zero reportId uses the push title. Failing that, a non-zero taskWeeklyId
                // uses the weekly task title. If both are zero, the title stays empty.
                if (item.getData().getHealthWeeklyData().getReportId() != 0){
                    binding.titleText.setText(item.getPushTitle());
                }else if (item.getData().getHealthWeeklyData().getTaskWeeklyId() != 0){
                    binding.titleText.setText(R.string.home_week_task);
                }
                // The weekly icon is loaded whatever the title outcome.
                Glide.with(context).load(R.drawable.com_pro_message_ic_week_test_xml)
                        .into(binding.messageIcon);
                break;
            case "medicine_record":
                binding.titleText.setText(R.string.home_medication);
                Glide.with(context).load(R.drawable.com_pro_ic_medication)
                        .into(binding.messageIcon);
                break;
            case "advice":
                binding.titleText.setText(R.string.home_doctor_advice);
                Glide.with(context).load(R.drawable.com_pro_message_ic_proposal)
                        .into(binding.messageIcon);
                break;
            case "other":
                binding.titleText.setText(com.heytap.research.resource.R.string.lib_res_other);
                Glide.with(context).load(R.drawable.com_pro_message_ic_week_test_xml)
                        .into(binding.messageIcon);
                break;

            case "warning_event":
                binding.titleText.setText(R.string.home_message_alert);
                Glide.with(context).load(R.drawable.com_pro_ic_message_alert)
                        .into(binding.messageIcon);
                break;
            default:
                break;
        }

        // "week_task" shows only the date part of createTime, while other types show createTime as
        // it is.
        if (item.getPushType().equals("week_task")) {
            String dateOnly = DateUtil.formatDateString(item.getCreateTime(), DateUtil.Format.YYYYMMDD);
            binding.timeText.setText(dateOnly);
        } else {
            binding.timeText.setText(item.getCreateTime());
        }

        // Task messages with data replace that time with the task's end time.
        if (item.getPushType().equals("task") && item.getData() != null){
            binding.timeText.setText(item.getData().getTaskData().getEndTime());
        }

        // As the last rule, a "nutrient_analyze" report shows updateTime, or createTime when
        // updateTime is null, overriding both earlier time settings.
        if (item.getData() != null && item.getData().getReportData() != null
                && item.getData().getReportData().getReportType().equals("nutrient_analyze")) {
            if (item.getUpdateTime() != null) {
                binding.timeText.setText(item.getUpdateTime());
            } else {
                binding.timeText.setText(item.getCreateTime());
            }
        }

        // An empty or null push content falls back to the push title.
        if (!TextUtils.isEmpty(item.getPushContent())) {
            binding.messageText.setText(item.getPushContent());
        } else {
            binding.messageText.setText(item.getPushTitle());
        }
        binding.getRoot().setOnClickListener(v -> onItemClick(item, position, v));
    }

    private void onItemClick(MessageReminderBean item, int position, View view) {
        // Without a listener, taps are ignored.
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }
}
