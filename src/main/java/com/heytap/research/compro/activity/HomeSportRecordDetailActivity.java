/*
 * Shows one recorded exercise session, read from the "sport_record" parcelable extra, on a
 * data-bound detail screen. setContent inflates the binding, setupViews builds the two
 * blood-pressure card titles, and initData fills every field from the record: heart-rate range,
 * chart axes, time span, sport name, duration, exhaustion text, pre- and post-exercise pressure
 * with a status badge, and feedback. Chart data is bound later through a posted runnable. Missing
 * values fall back to "--" or hide the related views.
 */
package com.heytap.research.compro.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.heytap.research.base.mvvm.BaseActivity;
import com.heytap.research.common.bean.LineChartBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.SportAnalysisReportBean;
import com.heytap.research.compro.bean.SportClockBean;
import com.heytap.research.compro.databinding.ComProActivitySportRecordDetailBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HomeSportRecordDetailActivity extends BaseActivity {

    /**
     * Stays null until setContent runs, so setupViews and initData only work if called after it.
     */
    private ComProActivitySportRecordDetailBinding binding;

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.home_sport_record);
    }

    @Override
    public void setContent() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    public void setupViews() {
        // Both titles use the same pattern: title, full-width brackets, then a phase label, with
        // only the tail styled.
        SpannableStringBuilder beforeSb = new SpannableStringBuilder();
        beforeSb.append(getString(R.string.home_sport_bp_title));
        beforeSb.append("（");
        beforeSb.append(getString(R.string.home_before_sport));
        beforeSb.append("）");
        // The colour and the 12dp size (true means device-independent pixels) cover character
        // index 3 through the end, so the first three characters keep the view's default style.
        beforeSb.setSpan(new ForegroundColorSpan(getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000)), 3, beforeSb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        beforeSb.setSpan(new AbsoluteSizeSpan(12, true), 3, beforeSb.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.sportDetail.preBpTitle.setText(beforeSb);
        SpannableStringBuilder afterSb = new SpannableStringBuilder();
        afterSb.append(getString(R.string.home_sport_bp_title));
        afterSb.append("（");
        afterSb.append(getString(R.string.home_after_sport));
        afterSb.append("）");
        afterSb.setSpan(new ForegroundColorSpan(getColor(com.heytap.research.resource.R.color.lib_res_color_8C000000)), 3, afterSb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        afterSb.setSpan(new AbsoluteSizeSpan(12, true), 3, afterSb.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.sportDetail.afterBpTitle.setText(afterSb);
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_pro_activity_sport_record_detail;
    }

    @Override
    public void initData() {
        // If the extra is absent, nothing below runs and the layout keeps its default content.
        SportClockBean sportRecord = getIntent().getParcelableExtra("sport_record");
        if(sportRecord != null) {
            // Zero in either bound means no heart-rate data: the placeholder string is shown and
            // the unit view is hidden.
            if(sportRecord.getHeartRateMin() != 0 && sportRecord.getHeartRateMax() != 0) {
                // Equal bounds print one number, for example 95; otherwise a range such as 88-132.
                if(sportRecord.getHeartRateMin() != sportRecord.getHeartRateMax()) {
                    binding.tvHeartRate.setText(String.format(Locale.getDefault(),
                            "%d-%d", sportRecord.getHeartRateMin(), sportRecord.getHeartRateMax()));
                }
                else {
                    binding.tvHeartRate.setText(String.valueOf(sportRecord.getHeartRateMin()));
                }
            }
            else{
                binding.tvHeartRate.setText(R.string.home_no_sport_heart_rate);
                binding.tvHeartRateUnit.setVisibility(View.GONE);
            }
            // The chart is configured only when samples exist; otherwise it is hidden.
            if(sportRecord.getHeartRateContents() != null && !sportRecord.getHeartRateContents().isEmpty()) {
                //获取图表的最大刻度
                int endTime = (int) Math.ceil(sportRecord.getTotalTime()/60f);
                // The axis spans at least 40 minutes; longer sessions round up to a multiple of
                // 10.
                int axisXMax = 40;
                if (endTime > 40) {
                    // Example: 2530 s becomes ceil(42.17) = 43 minutes, which rounds to 50, giving
                    // labels 0, 10, 20, 30, 40, 50.
                    if (endTime % 10 != 0) {
                        endTime = (endTime / 10 + 1) * 10;
                    }
                    axisXMax = endTime;
                }
                // Uses the same "yyyy-MM-dd HH:mm:ss" form that the substring calls below rely on.
                long startTimestamp = DateUtil.parseTimeMillis(sportRecord.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                binding.sportDetail.heartRateChart.setAxisXMax(axisXMax);
                int tempTime = 0;
                // One label every 10 minutes, including both ends, so axisXMax/10 + 1 entries.
                String[] axisXArray = new String[axisXMax / 10 + 1];
                for (int i = 0; i < axisXMax / 10 + 1; i++) {
                    axisXArray[i] = tempTime + "";
                    tempTime += 10;
                }
                // Only the first tick carries the minute unit, which keeps the other labels short.
                axisXArray[0] = "0(分钟)";
                binding.sportDetail.heartRateChart.setAxisXArray(axisXArray);
                binding.sportDetail.heartRateChart.setStartTimestamp(startTimestamp);
                if (sportRecord.getHeartRateContents() != null && !sportRecord.getHeartRateContents().isEmpty()) {
                    // Deferred to the chart's message queue, so the data arrives after the axis
                    // max, labels and start timestamp set above.
                    binding.sportDetail.heartRateChart.post(()->bindHeartRateChart(sportRecord));
                }
            }
            else{
                binding.sportDetail.heartRateChart.setVisibility(View.GONE);
            }
            // Characters 11–15 of "yyyy-MM-dd HH:mm:ss" are HH:mm, so the view shows a span such
            // as 07:30-08:10.
            String time = String.format("%s-%s", sportRecord.getStartTime().substring(11, 16), sportRecord.getEndTime().substring(11, 16));
            binding.tvSportTime.setText(time);
            // Any type other than the two matched strings, unknown ones included, gets the
            // resistance label.
            if(sportRecord.getExerciseType().equals("aerobics")) {
                binding.sportDetail.sportName.setText(R.string.home_sport_aerobic);
            }
            else if(sportRecord.getExerciseType().equals("exercise_v2")){
                binding.sportDetail.sportName.setText(R.string.home_week_sport_task_name);
            }
            else{
                binding.sportDetail.sportName.setText(R.string.home_sport_resistance);
            }
            // Seconds round up to whole minutes, so 61 s shows as 2. A total of zero or less shows
            // "--".
            if(sportRecord.getTotalTime() > 0) {
                binding.sportDetail.sportDuration.setText(String.format(Locale.getDefault(), "%d%s",
                    (int)Math.ceil(sportRecord.getTotalTime() / 60f), getString(com.heytap.research.resource.R.string.lib_res_time_unit_minute)));
            }
            else{
                binding.sportDetail.sportDuration.setText("--");
            }
            // The resource array supplies the text. A level that no entry matches shows "--".
            binding.sportDetail.exhaustionLevel.setText(getExhaustingStatus(sportRecord.getExhausting()));
            // No reading shows "--" and hides the status badge.
            if(sportRecord.getPreSportBp() != null) {
                int systolicPressure = sportRecord.getPreSportBp().getSystolicPressure();
                int diastolicPressure = sportRecord.getPreSportBp().getDiastolicPressure();
                binding.sportDetail.preBpValue.setText(String.format(Locale.getDefault(),
                        "%d/%d%s", systolicPressure, diastolicPressure, getString(R.string.home_bp_day_chart_card_bp_unit)));
                // Classification runs from the outside in. Either value at 140/90 or above is too
                // high. Otherwise, either value at 120/80 or above is high. Otherwise, either
                // value below 90/60 is low. Example: 130/85 is high, 85/70 is low.
                if(systolicPressure < 140 && diastolicPressure < 90) {
                    if(systolicPressure < 120 && diastolicPressure < 80) {
                        if(systolicPressure >= 90 && diastolicPressure >= 60) {
                            binding.sportDetail.preBpStatus.setTextAndBackground(getString(com.heytap.research.resource.R.string.lib_res_text_status_normal));
                        }
                        else{
                            binding.sportDetail.preBpStatus.setTextAndBackground(getString(com.heytap.research.resource.R.string.lib_res_text_status_low));
                        }
                    }
                    else{
                        binding.sportDetail.preBpStatus.setTextAndBackground(getString(com.heytap.research.resource.R.string.lib_res_text_status_high));
                    }
                }
                else{
                    binding.sportDetail.preBpStatus.setTextAndBackground(getString(com.heytap.research.resource.R.string.lib_res_text_status_too_high));
                }
            }
            else{
                binding.sportDetail.preBpValue.setText("--");
                binding.sportDetail.preBpStatus.setVisibility(View.GONE);
            }
            // Same display and classification as the pre-exercise reading, applied to the
            // post-exercise views.
            if(sportRecord.getAfterSportBp() != null) {
                int systolicPressure = sportRecord.getAfterSportBp().getSystolicPressure();
                int diastolicPressure = sportRecord.getAfterSportBp().getDiastolicPressure();
                binding.sportDetail.afterBpValue.setText(String.format(Locale.getDefault(),
                        "%d/%d%s", systolicPressure, diastolicPressure, getString(R.string.home_bp_day_chart_card_bp_unit)));
                if(systolicPressure < 140 && diastolicPressure < 90) {
                    if(systolicPressure < 120 && diastolicPressure < 80) {
                        if(systolicPressure >= 90 && diastolicPressure >= 60) {
                            binding.sportDetail.afterBpStatus.setTextAndBackground(getString(com.heytap.research.resource.R.string.lib_res_text_status_normal));
                        }
                        else{
                            binding.sportDetail.afterBpStatus.setTextAndBackground(getString(com.heytap.research.resource.R.string.lib_res_text_status_low));
                        }
                    }
                    else{
                        binding.sportDetail.afterBpStatus.setTextAndBackground(getString(com.heytap.research.resource.R.string.lib_res_text_status_high));
                    }
                }
                else{
                    binding.sportDetail.afterBpStatus.setTextAndBackground(getString(com.heytap.research.resource.R.string.lib_res_text_status_too_high));
                }
            }
            else{
                binding.sportDetail.afterBpValue.setText("--");
                binding.sportDetail.afterBpStatus.setVisibility(View.GONE);
            }
            // The title and the text are shown or hidden together, so an empty feedback leaves no
            // orphaned heading.
            if (!TextUtils.isEmpty(sportRecord.getFeedback())) {
                binding.sportDetail.rpeFeedbackTitle.setVisibility(View.VISIBLE);
                binding.sportDetail.rpeFeedback.setVisibility(View.VISIBLE);
                binding.sportDetail.rpeFeedback.setText(sportRecord.getFeedback());
            }
            else {
                binding.sportDetail.rpeFeedbackTitle.setVisibility(View.GONE);
                binding.sportDetail.rpeFeedback.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the first array entry, in resource order, whose text starts with the decimal form of
     * the level. The match is on a prefix, so 1 also matches an entry beginning with "10" if that
     * entry comes first.
     */
    private String getExhaustingStatus(int exhausting) {
        String[] status = getResources().getStringArray(R.array.com_pro_pre_status);
        for (String entry : status) {
            if (entry.startsWith(String.valueOf(exhausting))) {
                return entry;
            }
        }
        return "--";
    }

    /**
     * 绑定心率图表
     */
    private void bindHeartRateChart(SportClockBean sportRecord) {
        // Runs on the UI thread through post. It rereads the samples from the record captured in
        // the lambda.
        binding.sportDetail.heartRateChart.setChartData(toLineChartBeans(sportRecord.getHeartRateContents()));
    }

    /**
     * Produces one chart point per sample, in the same order, copying the value and its creation
     * timestamp. An empty input yields an empty list.
     */
    private List<LineChartBean> toLineChartBeans(List<SportAnalysisReportBean.ExerciseBean.HeartRateContent> contents) {
        List<LineChartBean> chartBeans = new ArrayList<>();
        for (SportAnalysisReportBean.ExerciseBean.HeartRateContent content : contents) {
            LineChartBean chartBean = new LineChartBean();
            chartBean.setValue(content.getHeartRateValue());
            chartBean.setTimestamp(content.getDataCreateTime());
            chartBeans.add(chartBean);
        }
        return chartBeans;
    }
}
