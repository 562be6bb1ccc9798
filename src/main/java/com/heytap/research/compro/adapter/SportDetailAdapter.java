/*
 * Fills each row of a sport report list from one exercise record: doctor advice text, heart-rate
 * range, a heart-rate line chart, exercise name and duration, an exhaustion label, and blood
 * pressure before and after the exercise. The constructor loads the exhaustion label array once,
 * and bindItem reads from it through findStatusName. Chart axis settings are applied during the
 * bind, while the chart data itself is handed over later through a posted task. Blood pressure
 * values are shown only when both readings of a pair are positive, and are then graded by
 * setBloodPressureStatus.
 */
package com.heytap.research.compro.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.adapter.BaseBindAdapter;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.view.StatusTextView;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.SportAnalysisReportBean;
import com.heytap.research.compro.databinding.ComProSportDetailItemBinding;

import java.util.Locale;

public class SportDetailAdapter extends BaseBindAdapter<SportAnalysisReportBean.ExerciseBean, ComProSportDetailItemBinding> {

    /**
     * Exhaustion labels loaded from the array resource once in the constructor; findStatusName
     * picks the first one whose text starts with the numeric level.
     */
    private final String[] statusNames;

    public SportDetailAdapter(Context context, ObservableArrayList<SportAnalysisReportBean.ExerciseBean> itemList) {
        super(context, itemList);
        statusNames = context.getResources().getStringArray(R.array.com_pro_pre_status);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.com_pro_sport_detail_item;
    }

    @Override
    protected void bindItem(ComProSportDetailItemBinding binding, SportAnalysisReportBean.ExerciseBean item, int position) {
        // The advice view gets a fixed width of 264 dp converted to pixels, and TextUtils.isEmpty
        // sends a null or empty analysis to the stock no-advice string.
        binding.doctorAdvice.setLayoutWidth(DisplayUtils.dp2px(264.0F));
        if (TextUtils.isEmpty(item.getAnalyse())) {
            binding.doctorAdvice.setOriginalText(context.getText(R.string.home_no_doctor_advice));
        } else {
            binding.doctorAdvice.setOriginalText(item.getAnalyse());
        }

        // A null or empty heart-rate list swaps the range value and unit for the empty
        // placeholder; otherwise the range is printed from the separate min and max fields as
        // min-max.
        if (item.getHeartRateContent() == null || item.getHeartRateContent().isEmpty()) {
            binding.heartRateRangeUnit.setVisibility(View.GONE);
            binding.heartRateRangeValue.setVisibility(View.GONE);
            binding.heartRateRangeEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.heartRateRangeValue.setVisibility(View.VISIBLE);
            binding.heartRateRangeUnit.setVisibility(View.VISIBLE);
            binding.heartRateRangeEmpty.setVisibility(View.GONE);
            binding.heartRateRangeValue.setText(String.format(Locale.getDefault(), "%d-%d",
                    item.getHeartRateMin(), item.getHeartRateMax()));
        }

        // With no chart points the chart is hidden and none of the axis setup below runs.
        if (item.getLineChartBeans() == null || item.getLineChartBeans().isEmpty()) {
            binding.recordChartLayout.heartRateChart.setVisibility(View.GONE);
        } else {
            binding.recordChartLayout.heartRateChart.setVisibility(View.VISIBLE);
            int axis;
            // The exercise time divided by 60 and rounded up gives whole minutes, which set the X
            // axis: 40 minutes or less keeps a 40 axis, longer times round up to the next multiple
            // of ten. For example 2730 gives ceil(45.5) = 46 and an axis of 50, while exactly 60
            // stays 60.
            int time = (int) Math.ceil(item.getExerciseTime() / 60f);
            if (time > 40) {
                if (time % 10 != 0) {
                    axis = (time / 10 + 1) * 10;
                } else {
                    axis = time;
                }
            } else {
                axis = 40;
            }

            final long startTime = DateUtil.parseTimeMillis(item.getStartTime(), "yyyy-MM-dd HH:mm:ss");
            binding.recordChartLayout.heartRateChart.setAxisXMax(axis);
            // One label every ten units including zero, so an axis of 50 gives six labels 0, 10,
            // 20, 30, 40, 50; the first label is then replaced by a fixed text.
            int counts = axis / 10 + 1;
            String[] axisX = new String[counts];
            for (int i = 0, v = 0; i < counts; i++, v += 10) {
                axisX[i] = String.valueOf(v);
            }
            axisX[0] = "0(分钟)";
            binding.recordChartLayout.heartRateChart.setAxisXArray(axisX);
            binding.recordChartLayout.heartRateChart.setStartTimestamp(startTime);
            // Chart data is set in a task posted to the chart view, so it runs later on the main
            // thread, after this bind has set the axis maximum, labels and start timestamp.
            binding.recordChartLayout.heartRateChart.post(() -> bindChart(binding, item));
        }

        // Only the exact types aerobics and exercise_v2 get their own names; every other type is
        // shown with the resistance-exercise string.
        if (item.getExerciseType().equals("aerobics")) {
            binding.recordChartLayout.sportName.setText(R.string.home_sport_aerobic);
        } else if (item.getExerciseType().equals("exercise_v2")) {
            binding.recordChartLayout.sportName.setText(R.string.home_week_sport_task_name);
        } else {
            binding.recordChartLayout.sportName.setText(R.string.home_sport_resistance);
        }

        // Duration uses the same rounded-up minute count as the chart axis, followed by the minute
        // unit string.
        binding.recordChartLayout.sportDuration.setText(String.format(Locale.getDefault(), "%d%s",
                (int) Math.ceil(item.getExerciseTime() / 60F),
                context.getString(com.heytap.research.resource.R.string.lib_res_time_unit_minute)));
        binding.recordChartLayout.exhaustionLevel.setText(findStatusName(item.getExhausting()));

        SpannableStringBuilder pre = new SpannableStringBuilder();
        pre.append(context.getString(R.string.home_sport_bp_title)).append("（")
                .append(context.getString(R.string.home_before_sport)).append("）");
        // Both spans cover from the fourth character to the end, so the first three characters
        // keep the default style while the rest is drawn in the secondary color at 12 dp, the true
        // flag making the size device-independent.
        pre.setSpan(new ForegroundColorSpan(context.getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000)), 3, pre.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pre.setSpan(new AbsoluteSizeSpan(12, true), 3, pre.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.recordChartLayout.preBpTitle.setText(pre);

        // Values are printed and graded only when both pre-exercise readings are positive; a zero
        // or negative reading hides the status and shows two dashes.
        if (item.getPreSystolicPressure() > 0 && item.getPreDiastolicPressure() > 0) {
            binding.recordChartLayout.preBpValue.setText(String.format(Locale.getDefault(), "%d/%d%s",
                    item.getPreSystolicPressure(),
                    item.getPreDiastolicPressure(),
                    context.getString(R.string.home_bp_day_chart_card_bp_unit)));
            setBloodPressureStatus(binding.recordChartLayout.preBpStatus, item.getPreSystolicPressure(), item.getPreDiastolicPressure());
        } else {
            binding.recordChartLayout.preBpStatus.setVisibility(View.GONE);
            binding.recordChartLayout.preBpValue.setText("--");
        }

        SpannableStringBuilder aft = new SpannableStringBuilder();
        aft.append(context.getString(R.string.home_sport_bp_title)).append("（")
                .append(context.getString(R.string.home_after_sport)).append("）");
        // Same styling as the pre-exercise title, applied from the same fixed offset.
        aft.setSpan(new ForegroundColorSpan(context.getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000)), 3, aft.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        aft.setSpan(new AbsoluteSizeSpan(12, true), 3, aft.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.recordChartLayout.afterBpTitle.setText(aft);

        // Same positive-readings rule for the post-exercise pair.
        if (item.getAftSystolicPressure() > 0 && item.getAftDiastolicPressure() > 0) {
            binding.recordChartLayout.afterBpValue.setText(String.format(Locale.getDefault(), "%d/%d%s",
                    item.getAftSystolicPressure(),
                    item.getAftDiastolicPressure(),
                    context.getString(R.string.home_bp_day_chart_card_bp_unit)));
            setBloodPressureStatus(binding.recordChartLayout.afterBpStatus, item.getAftSystolicPressure(), item.getAftDiastolicPressure());
        } else {
            binding.recordChartLayout.afterBpStatus.setVisibility(View.GONE);
            binding.recordChartLayout.afterBpValue.setText("--");
        }
    }

    private static void bindChart(ComProSportDetailItemBinding binding, SportAnalysisReportBean.ExerciseBean item) {
        binding.recordChartLayout.heartRateChart.setChartData(item.getLineChartBeans());
    }

    /**
     * Compares against the decimal text of the level, so level 2 returns the first label in array
     * order starting with 2; when no label matches it returns two dashes.
     */
    private String findStatusName(int exhausting) {
        for (String name : statusNames) {
            if (name.startsWith(String.valueOf(exhausting))) {
                return name;
            }
        }
        return "--";
    }

    /**
     * Grades a reading by nested thresholds: both values must be under 140/90 to avoid too high,
     * both under 120/80 to avoid high, and both at least 90/60 to count as normal, else low. For
     * example 130/85 is high, 118/58 is low and 145/70 is too high.
     */
    private void setBloodPressureStatus(StatusTextView statusTextView, int systolic, int diastolic) {
        if (systolic < 140 && diastolic < 90) {
            if (systolic < 120 && diastolic < 80) {
                if (systolic >= 90 && diastolic >= 60) {
                    statusTextView.setTextAndBackground(context.getString(com.heytap.research.resource.R.string.lib_res_text_status_normal));
                } else {
                    statusTextView.setTextAndBackground(context.getString(com.heytap.research.resource.R.string.lib_res_text_status_low));
                }
            } else {
                // 120-139/80-89
                statusTextView.setTextAndBackground(context.getString(com.heytap.research.resource.R.string.lib_res_text_status_high));
            }
        } else {
            statusTextView.setTextAndBackground(context.getString(com.heytap.research.resource.R.string.lib_res_text_status_too_high));
        }
    }
}
