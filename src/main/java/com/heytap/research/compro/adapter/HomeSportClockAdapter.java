/*
 * Binds one exercise record. It chooses a type label from the exercise type string and shows a
 * label only for records without a positive task instance id. It shows the effort text looked up
 * in a string array, an optional heart-rate range, and clock times cut from the start and end
 * timestamps. Row taps go to the base adapter's listener with the item and its position.
 */
package com.heytap.research.compro.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.SportClockBean;
import com.heytap.research.compro.databinding.ComProListitemSportClockBinding;

import java.util.Locale;

public class HomeSportClockAdapter extends BaseBindAdapter<SportClockBean, ComProListitemSportClockBinding> {

    public HomeSportClockAdapter(Context context, ObservableArrayList<SportClockBean> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.com_pro_listitem_sport_clock;
    }

    @Override
    protected void bindItem(ComProListitemSportClockBinding binding,
                            SportClockBean item, int position) {
        binding.setSportClock(item);
        // "aerobics" and "exercise_v2" have their own labels, and any other type falls back to the
        // resistance label. A null type throws.
        if (item.getExerciseType().equals("aerobics")) {
            binding.typeText.setText(R.string.home_sport_aerobic);
        } else if (item.getExerciseType().equals("exercise_v2")) {
            binding.typeText.setText(R.string.home_week_sport_task_name);
        } else {
            binding.typeText.setText(R.string.home_sport_resistance);
        }

        // A null or non-positive task instance id shows labelText.
        if (item.getTaskInstanceId() != null && item.getTaskInstanceId() > 0) {
            binding.labelText.setVisibility(View.GONE);
        } else {
            binding.labelText.setVisibility(View.VISIBLE);
        }

        binding.rpeText.setText(findExhaustingStatus(item.getExhausting()));
        if (item.getHeartRateContents() == null || item.getHeartRateContents().isEmpty()) {
            binding.heartRateText.setVisibility(View.GONE);
        } else {
            binding.heartRateText.setVisibility(View.VISIBLE);
            binding.heartRateText.setText(formatHeartRate(item));
        }
        // Characters 11 to 15 are taken, which for a "yyyy-MM-dd HH:mm:ss" timestamp is the
        // "HH:mm" part. Strings shorter than 16 characters throw.
        String startTime = item.getStartTime().substring(11, 16);
        String endTime = item.getEndTime().substring(11, 16);
        String sportTimeString = String.format("%s-%s", startTime, endTime);
        binding.timeText.setText(sportTimeString);
        binding.getRoot().setOnClickListener(v -> onItemClick(item, position, v));
    }

    private String formatHeartRate(SportClockBean item) {
        // Example: min 90 and max 120 format as "90-120" followed by the unit. Equal values show a
        // single number.
        if (item.getHeartRateMin() != item.getHeartRateMax()) {
            return String.format(Locale.getDefault(), "%d-%d%s",
                    item.getHeartRateMin(), item.getHeartRateMax(),
                    context.getString(R.string.home_ecg_chart_heart_rate_unit));
        } else {
            return String.format(Locale.getDefault(), "%d%s",
                    item.getHeartRateMin(),
                    context.getString(R.string.home_ecg_chart_heart_rate_unit));
        }
    }

    /**
     * Returns the first entry in the com_pro_pre_status array whose text begins with the decimal
     * digits of exhausting, or "--" when none does.
     */
    private String findExhaustingStatus(int exhausting) {
        String[] preStatusArray = context.getResources().getStringArray(R.array.com_pro_pre_status);
        for (String status : preStatusArray) {
            if (status.startsWith(String.valueOf(exhausting))) {
                return status;
            }
        }
        return "--";
    }

    private void onItemClick(SportClockBean item, int i, View view) {
        listener.onItemClick(item, i);
    }
}
